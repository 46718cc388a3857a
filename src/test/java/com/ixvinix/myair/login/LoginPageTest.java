package com.ixvinix.myair.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixvinix.myair.R;
import com.ixvinix.myair.check.validation.PreferenceStore;
import com.ixvinix.myair.login.activity.LoginPageActivity;
import com.ixvinix.myair.login.activity.RegisterPageActivity;
import com.ixvinix.myair.network2.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

/**
 * The login page as the settings tab opens it: input rules, an account login whose fields the app
 * cannot encrypt (AesCipher's key is blank) ending in the page's failure alert, and the register
 * page it opens refusing passwords against its rules.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PreferenceStore.init(app);
        Session.INSTANCE.register(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(LoginPageActivity page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    @Test
    public void accountLoginEndsInFailureAlertAndPageStays() throws Exception {
        ActivityController<LoginPageActivity> controller = Robolectric.buildActivity(LoginPageActivity.class).setup();
        LoginPageActivity page = controller.get();
        type(page, R.id.accountInput, "amy@example.com");
        type(page, R.id.passwordInput, "abc123");
        page.findViewById(R.id.loginButton).performClick();
        Dialog alert = null;
        for (int i = 0; i < 100 && alert == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing() && latest.findViewById(android.R.id.message) != null
                    && app.getString(R.string.login_loginFailed).equals(
                    ((TextView) latest.findViewById(android.R.id.message)).getText().toString())) {
                alert = latest;
            }
        }
        assertTrue("login-failed alert", alert != null);
        assertFalse(page.isFinishing());
        assertNotEquals("true", PreferenceStore.getAccountString("isLogin"));
    }

    @Test
    public void invalidAccountAndEmptyPasswordAreRefusedOnThePage() {
        LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        type(page, R.id.accountInput, "12345");
        page.findViewById(R.id.loginButton).performClick();
        TextView accountError = page.findViewById(R.id.accountError);
        assertEquals(View.VISIBLE, accountError.getVisibility());
        assertEquals(app.getString(R.string.login_accountFormatError), accountError.getText().toString());

        type(page, R.id.accountInput, "0912345678");
        page.findViewById(R.id.loginButton).performClick();
        assertEquals(View.GONE, accountError.getVisibility());
        TextView passwordError = page.findViewById(R.id.passwordError);
        assertEquals(app.getString(R.string.login_passwordHint), passwordError.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void registerPageOpenedFromLoginChecksPasswordRules() {
        LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        page.findViewById(R.id.register).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(RegisterPageActivity.class.getName(), next.getComponent().getClassName());
        RegisterPageActivity register = Robolectric.buildActivity(RegisterPageActivity.class, next).setup().get();
        ((CheckBox) register.findViewById(R.id.agreeCheckBox)).setChecked(true);
        ((TextView) register.findViewById(R.id.userIdInput)).setText("amy@example.com");
        ((TextView) register.findViewById(R.id.passwordInput)).setText("abcdef");
        register.findViewById(R.id.submitButton).performClick();
        TextView passwordError = register.findViewById(R.id.passwordError);
        assertEquals(app.getString(R.string.login_passwordInvalid), passwordError.getText().toString());

        ((TextView) register.findViewById(R.id.passwordInput)).setText("abc123");
        ((TextView) register.findViewById(R.id.confirmPasswordInput)).setText("abc124");
        register.findViewById(R.id.submitButton).performClick();
        TextView confirmError = register.findViewById(R.id.confirmPasswordError);
        assertEquals(app.getString(R.string.login_passwordMismatch), confirmError.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
