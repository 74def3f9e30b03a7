/*
 * Validates login form input and performs the login, publishing outcomes through two LiveData
 * fields: loginDataChanged fills the form state and login fills the result. Both use setValue, so
 * they must run on the main thread.
 */
package com.alvobex.gvmlink.ui.login;

import android.util.Patterns;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.alvobex.gvmlink.R;
import com.alvobex.gvmlink.data.LoginRepository;
import com.alvobex.gvmlink.data.Result;
import com.alvobex.gvmlink.data.model.LoggedInUser;

public class LoginViewModel extends ViewModel {

    private MutableLiveData<LoginFormState> loginFormState = new MutableLiveData<>();
    private MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();
    private LoginRepository loginRepository;

    LoginViewModel(LoginRepository loginRepository) {
        this.loginRepository = loginRepository;
    }

    LiveData<LoginFormState> getLoginFormState() {
        return loginFormState;
    }

    LiveData<LoginResult> getLoginResult() {
        return loginResult;
    }

    public void login(String username, String password) {
        // The repository call runs directly on the calling thread; any result that is not a
        // Result.Success becomes a LoginResult carrying R.string.login_failed.
        Result<LoggedInUser> result = loginRepository.login(username, password);

        if (result instanceof Result.Success) {
            LoggedInUser data = ((Result.Success<LoggedInUser>) result).getData();
            loginResult.setValue(new LoginResult(new LoggedInUserView(data.getDisplayName())));
        } else {
            loginResult.setValue(new LoginResult(R.string.login_failed));
        }
    }

    public void loginDataChanged(String username, String password) {
        // Checks run in order and only the first failure is posted, so a bad username hides a bad
        // password.
        if (!isUserNameValid(username)) {
            loginFormState.setValue(new LoginFormState(R.string.invalid_username, null));
        } else if (!isPasswordValid(password)) {
            loginFormState.setValue(new LoginFormState(null, R.string.invalid_password));
        } else {
            loginFormState.setValue(new LoginFormState(true));
        }
    }

    // Username validation check
    private boolean isUserNameValid(String username) {
        if (username == null) {
            return false;
        }
        // An input containing "@" must be a full email address; anything else only needs one
        // non-whitespace character, so "bob" passes and "bob@" fails.
        if (username.contains("@")) {
            return Patterns.EMAIL_ADDRESS.matcher(username).matches();
        } else {
            return !username.trim().isEmpty();
        }
    }

    // Password validation check
    private boolean isPasswordValid(String password) {
        // Length is counted after trim, so 6 or more characters must remain: "abc123" passes,
        // while "  abc12  " does not.
        return password != null && password.trim().length() > 5;
    }
}
