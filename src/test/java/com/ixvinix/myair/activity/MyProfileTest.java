/*
 * Shows and edits a logged-in member's profile against the test server. Each test gets a fresh
 * server, a member account in the preferences, a Wi-Fi network and a profile seeded on the server,
 * all before the screen is built. The tests drive the screen's list popups through pick and check
 * the server's side by asking it for the profile again through profileOnServer. The second test
 * reroutes the update call so the server refuses the first edit, then checks that logging out
 * sends that edit again.
 */
package com.ixvinix.myair.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvinix.bluetooth.service.BluetoothLeService;
import com.ixvinix.myair.R;
import com.ixvinix.myair.TestApp;
import com.ixvinix.myair.check.validation.PreferenceStore;
import com.ixvinix.myair.db.TestDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.MyAirServer;

/**
 * The settings tab's "My profile" screen (MyProfileActivity with the MyProfileFragment its layout
 * names) for a logged-in member: it shows the profile the replacement server keeps, and a field
 * picked from its list is saved back there.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyProfileTest {
    /**
     * Started again for each test and stopped after it; post and profileOnServer both call its
     * base URL.
     */
    private MyAirServer server;

    @Before
    public void setUp() throws IOException {
        // The test database is closed both before and after each test.
        TestDatabase.INSTANCE.close();
        server = TestApp.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The account keys are written before any activity is built, so the screen loads as
        // member-1.
        PreferenceStore.putAccountString("memberGuid", "member-1");
        PreferenceStore.putAccountString("authToken", "token-1");
        PreferenceStore.putAccountString("isLogin", "true");
        // The active network reports a Wi-Fi transport, so any check of the network's capabilities
        // sees a connection.
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        // This seeds the profile the first test expects (Male, 1990 and an email). It runs after
        // startServer because post needs the server's base URL.
        post("member/updateMemberInfo", new FormBody.Builder().add("memberGuid", "member-1")
                .add("gender", "Male").add("birthYear", "1990").add("email", "amy@example.com").build());
    }

    @After
    public void tearDown() {
        server.stop();
        TestDatabase.INSTANCE.close();
    }

    private String post(String path, FormBody form) throws IOException {
        // This is a blocking call on the test thread, made with a new client each time.
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form).build();
        // The try-with-resources block closes the response once its body text has been read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /**
     * Asks the server for member-1's profile and returns the "data" object of the JSON reply; this
     * fails if the reply is not a JSON object.
     */
    private JsonObject profileOnServer() throws IOException {
        String body = post("member/memberInfo", new FormBody.Builder().add("memberGuid", "member-1").build());
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void showsTheMembersProfileAndSavesEachPickedField() throws Exception {
        // The profile loads asynchronously after setup(), so the fields are polled instead of read
        // at once.
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        TextView year = activity.findViewById(R.id.tvYear);
        TextView sex = activity.findViewById(R.id.tvSex);
        TestApp.waitFor("the server's profile shown", () -> "1990".contentEquals(year.getText()));

        assertEquals("Male", sex.getText().toString());
        assertEquals("amy@example.com", ((TextView) activity.findViewById(R.id.tvEmail)).getText().toString());

        // the sex list's second item, then the year list's first: each pick is saved on the server
        pick(activity, sex, 1);
        // The field's text changes as soon as the row is tapped, while the save to the server
        // completes later, so the next line polls the server.
        assertEquals("Female", sex.getText().toString());
        TestApp.waitFor("the pick on the server", () -> "Female".equals(onServer("gender")));
        pick(activity, year, 0);
        // Row 0 of the year list reads 1900, so the list starts at that year.
        assertEquals("1900", year.getText().toString());
        TestApp.waitFor("the second pick on the server", () -> "1900".equals(onServer("birthYear")));
    }

    @Test
    public void anEditTheServerRefusedIsSentAgainWhenTheMemberLogsOut() {
        // Uses a copy-on-write list because the route handler may add to it on a thread other than
        // the one polling it.
        List<String> sent = new CopyOnWriteArrayList<>();
        server.route("member/updateMemberInfo", request -> {
            sent.add(request.param("gender"));
            // Only the first update is refused with "busy" and every later one succeeds, so sent
            // reaching size 2 marks the resend.
            return sent.size() == 1 ? MyAirServer.Reply.fail("busy") : MyAirServer.Reply.ok(new JsonObject());
        });
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        TextView sex = activity.findViewById(R.id.tvSex);
        // The pick waits until the loaded profile is on screen.
        TestApp.waitFor("the server's profile shown", () -> "Male".contentEquals(sex.getText()));
        pick(activity, sex, 1);
        TestApp.waitFor("the refused update", () -> sent.size() == 1);

        // the logout's disconnect unbinds the device service: the platform names its component
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(activity, BluetoothLeService.class), null);
        activity.findViewById(R.id.logout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor("the edit sent again before the logout", () -> sent.size() == 2);
        // The resent request carries the value picked earlier, not the profile's original Male.
        assertEquals("Female", sent.get(1));
        TestApp.waitFor("the logout done (the login page next)", activity::isFinishing);
    }

    /** Opens FIELD's list popup and picks its ROW-th item. */
    private static void pick(MyProfileActivity activity, TextView field, int row) {
        field.performClick();
        // The popup belongs to the application shadow's latest popup window, and its list is found
        // inside the content view.
        RecyclerView list = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_pop_window);
        // The rows are laid out asynchronously, so the list must have more than ROW children
        // before one can be tapped.
        TestApp.waitFor("the list", () -> list.getChildCount() > row);
        list.getChildAt(row).findViewById(R.id.text_view).performClick();
    }

    private String onServer(String field) {
        // Wraps the checked IOException in an AssertionError, so a failed request fails the test
        // from inside a waitFor condition.
        try {
            return profileOnServer().get(field).getAsString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
