/*
 * Drives the login and register activities under Robolectric against a local test server. setUp
 * starts the server, sets up preferences and the session, and then reports a network to every
 * connectivity callback, so a network is available before any page opens. One test reaches the
 * login page through the launcher, the main activity and the settings tab, then polls the main
 * looper until the failure alert shows. The other two build the activities directly and check the
 * field errors that clicks set. The test database is closed before and after each test.
 */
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
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixvinix.myair.AppInitializer;
import com.ixvinix.myair.R;
import com.ixvinix.myair.TestApp;
import com.ixvinix.myair.activity.LauncherActivity;
import com.ixvinix.myair.activity.MainActivity;
import com.ixvinix.myair.check.validation.PreferenceStore;
import com.ixvinix.myair.db.TestDatabase;
import com.ixvinix.myair.fragment.MainFragment;
import com.ixvinix.myair.login.activity.LoginPageActivity;
import com.ixvinix.myair.login.activity.RegisterPageActivity;
import com.ixvinix.myair.network2.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import server.MyAirServer;

/**
 * The login page as the settings tab opens it: input rules, an account login whose fields the app
 * cannot encrypt (AesCipher's key is blank) ending in the page's failure alert, and the register
 * page it opens refusing passwords against its rules.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginPageTest {
    /**
     * Created in setUp, after the server has started.
     */
    private Application app;
    /**
     * Started in setUp and stopped in tearDown, so each test has its own.
     */
    private MyAirServer server;

    @Before
    public void setUp() {
        TestDatabase.INSTANCE.close();
        server = TestApp.startServer();
        // With LazyApplication ON, the application is created on this first access, after the
        // server is running.
        app = RuntimeEnvironment.getApplication();
        PreferenceStore.init(app);
        // The loop below reaches the callbacks registered by this point, so it must come after
        // this call.
        Session.INSTANCE.register(app);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            // Robolectric reports no network by itself, so each callback is told that a network
            // with id 1 is available.
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        // Runs whatever the callbacks posted to the main thread before a test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
        TestDatabase.INSTANCE.close();
    }

    /** The settings tab's first entry (my profile) tapped while logged out. */
    private static LoginPageActivity openedFromTheSettingsTab() {
        // Set before the launcher is built; the activity the launcher starts next is then built as
        // MainActivity.
        AppInitializer.INSTANCE.putValue("FIRST_OPEN", true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.action_navi_bottom_item_setting);
        // A one-element array lets the lambda store the list it finds, since lambdas capture only
        // effectively final locals.
        ExpandableListView[] list = new ExpandableListView[1];
        // Polls until a visible MainFragment's first child fragment has a view whose adapter holds
        // at least one group.
        TestApp.waitFor("the settings list", () -> {
            for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
                if (tab instanceof MainFragment && tab.isVisible() && ((MainFragment) tab).getFragments().get(0) != null) {
                    list[0] = (ExpandableListView) ((MainFragment) tab).getFragments().get(0).getView();
                }
            }
            return list[0] != null && list[0].getExpandableListAdapter() != null
                    && list[0].getExpandableListAdapter().getGroupCount() > 0;
        });
        // Expanding group 0 while logged out starts the login page; that intent is checked and
        // built into the page under test.
        list[0].expandGroup(0);
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginPageActivity.class.getName(), toLogin.getComponent().getClassName());
        return Robolectric.buildActivity(LoginPageActivity.class, toLogin).setup().get();
    }

    private static void type(LoginPageActivity page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    @Test
    public void accountLoginEndsInFailureAlertAndPageStays() throws Exception {
        LoginPageActivity page = openedFromTheSettingsTab();
        type(page, R.id.accountInput, "amy@example.com");
        type(page, R.id.passwordInput, "abc123");
        page.findViewById(R.id.loginButton).performClick();
        Dialog alert = null;
        // Up to 100 passes with 50 ms sleeps, about five seconds, idling the main looper each time
        // so the server's reply can reach the page.
        for (int i = 0; i < 100 && alert == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog latest = ShadowDialog.getLatestDialog();
            // Only a showing dialog whose message equals the login-failed text counts; any other
            // dialog is passed over.
            if (latest != null && latest.isShowing() && latest.findViewById(android.R.id.message) != null
                    && app.getString(R.string.login_loginFailed).equals(
                    ((TextView) latest.findViewById(android.R.id.message)).getText().toString())) {
                alert = latest;
            }
        }
        assertTrue("login-failed alert", alert != null);
        // The page stays open, and the stored isLogin flag is not "true".
        assertFalse(page.isFinishing());
        assertNotEquals("true", PreferenceStore.getAccountString("isLogin"));
    }

    @Test
    public void invalidAccountAndEmptyPasswordAreRefusedOnThePage() {
        // Built without an intent, because the input checks don't need the settings flow.
        LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        type(page, R.id.accountInput, "12345");
        page.findViewById(R.id.loginButton).performClick();
        TextView accountError = page.findViewById(R.id.accountError);
        assertEquals(View.VISIBLE, accountError.getVisibility());
        assertEquals(app.getString(R.string.login_accountFormatError), accountError.getText().toString());

        // 12345 was refused while this form is accepted, so the account error hides and the
        // password rule is checked next.
        type(page, R.id.accountInput, "0912345678");
        page.findViewById(R.id.loginButton).performClick();
        assertEquals(View.GONE, accountError.getVisibility());
        TextView passwordError = page.findViewById(R.id.passwordError);
        // With no password typed, the password error shows the hint text.
        assertEquals(app.getString(R.string.login_passwordHint), passwordError.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void registerPageOpenedFromLoginChecksPasswordRules() {
        LoginPageActivity page = Robolectric.buildActivity(LoginPageActivity.class).setup().get();
        // The register intent is taken from the shadow and used to build the next page.
        page.findViewById(R.id.register).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(RegisterPageActivity.class.getName(), next.getComponent().getClassName());
        RegisterPageActivity register = Robolectric.buildActivity(RegisterPageActivity.class, next).setup().get();
        ((CheckBox) register.findViewById(R.id.agreeCheckBox)).setChecked(true);
        ((TextView) register.findViewById(R.id.userIdInput)).setText("amy@example.com");
        ((TextView) register.findViewById(R.id.passwordInput)).setText("abcdef");
        // With the agreement box checked, "abcdef", letters only, is refused with the
        // invalid-password message.
        register.findViewById(R.id.submitButton).performClick();
        TextView passwordError = register.findViewById(R.id.passwordError);
        assertEquals(app.getString(R.string.login_passwordInvalid), passwordError.getText().toString());

        ((TextView) register.findViewById(R.id.passwordInput)).setText("abc123");
        ((TextView) register.findViewById(R.id.confirmPasswordInput)).setText("abc124");
        // "abc123" passes the rule, so the refusal moves to the confirmation, which differs in its
        // last character.
        register.findViewById(R.id.submitButton).performClick();
        TextView confirmError = register.findViewById(R.id.confirmPasswordError);
        assertEquals(app.getString(R.string.login_passwordMismatch), confirmError.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
