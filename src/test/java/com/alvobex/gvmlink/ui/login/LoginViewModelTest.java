package com.alvobex.gvmlink.ui.login;

import com.alvobex.gvmlink.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The login template's view model, made by its factory as a login screen would. */
@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {
    private static final Integer USER = R.string.invalid_username, PASSWORD = R.string.invalid_password;
    private final LoginViewModel model = new LoginViewModelFactory().create(LoginViewModel.class);

    /** username error, password error, valid */
    private Object[] form(String user, String password) {
        model.loginDataChanged(user, password);
        LoginFormState state = model.getLoginFormState().getValue();
        return new Object[]{state.getUsernameError(), state.getPasswordError(), state.isDataValid()};
    }

    @Test
    public void formReportsABadUserNameFirstThenAShortPassword() {
        assertArrayEquals(new Object[]{USER, null, false}, form("ann@", "secret1"));
        assertArrayEquals(new Object[]{USER, null, false}, form("  ", " ab "));
        assertArrayEquals(new Object[]{null, PASSWORD, false}, form("ann@mail.example", "  abcde "));
        assertArrayEquals(new Object[]{null, null, true}, form("ann@mail.example", "abcdef"));
        assertArrayEquals(new Object[]{null, null, true}, form("ann", "abcdef"));
    }

    @Test
    public void loginGivesTheDisplayNameOrLoginFailed() {
        model.login("ann@mail.example", "abcdef");
        LoginResult result = model.getLoginResult().getValue();
        assertEquals("ann", result.getSuccess().getDisplayName());
        assertNull(result.getError());
        model.login("ann", "");
        assertEquals(Integer.valueOf(R.string.login_failed), model.getLoginResult().getValue().getError());
    }
}
