package com.alvobex.gvmlink.data;

import com.alvobex.gvmlink.data.model.LoggedInUser;

/**
 * Class that requests authentication and user information from the remote data source.
 */
public class LoginRepository {

    private static volatile LoginRepository instance;

    private LoginDataSource dataSource;

    // private constructor : singleton access
    private LoginRepository(LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public static LoginRepository getInstance(LoginDataSource dataSource) {
        if (instance == null) {
            instance = new LoginRepository(dataSource);
        }
        return instance;
    }

    public Result<LoggedInUser> login(String username, String password) {
        return dataSource.login(username, password);
    }
}
