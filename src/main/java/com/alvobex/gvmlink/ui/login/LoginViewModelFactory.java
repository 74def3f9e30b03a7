/*
 * Supplies LoginViewModel instances to ViewModelProvider, each built on
 * LoginRepository.getInstance with a new LoginDataSource.
 */
package com.alvobex.gvmlink.ui.login;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alvobex.gvmlink.data.LoginDataSource;
import com.alvobex.gvmlink.data.LoginRepository;

/**
 * ViewModel provider factory to instantiate LoginViewModel.
 * Required given LoginViewModel has a non-empty constructor
 */
public class LoginViewModelFactory implements ViewModelProvider.Factory {

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom also accepts ViewModel itself as modelClass; any unrelated class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(LoginRepository.getInstance(new LoginDataSource()));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
