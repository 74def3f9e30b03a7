/*
 * Stand-in for the sign-in service, which is not rebuilt here (see README): it signs in any user
 * who gives a user name and a password, with the name before any "@" as the display name, and
 * refuses an empty one.
 */
package com.alvobex.gvmlink.data;

import com.alvobex.gvmlink.data.model.LoggedInUser;

import java.io.IOException;

/**
 * Class that handles authentication w/ login credentials and retrieves user information.
 */
public class LoginDataSource {

    public Result<LoggedInUser> login(String username, String password) {
        if (username == null || username.trim().isEmpty() || password == null || password.isEmpty()) {
            return new Result.Error(new IOException("Error logging in"));
        }
        String name = username.trim();
        LoggedInUser user = new LoggedInUser(name.contains("@") ? name.substring(0, name.indexOf('@')) : name);
        return new Result.Success<>(user);
    }
}
