package com.ixvinix.myair.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvinix.myair.R;
import com.ixvinix.myair.check.validation.PreferenceStore;
import com.ixvinix.myair.db.TestDatabase;
import com.ixvinix.myair.fragment.MyProfileFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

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
    private MyAirServer server;

    /** The API URL setting is written before the app starts, as CoreApplication's preload reads it. */
    static void pointAppAt(MyAirServer server) throws IOException {
        File prefs = new File(RuntimeEnvironment.getTempDirectory().getBasePath().toFile(),
                "com.ixvinix.myair-dataDir/shared_prefs");
        prefs.mkdirs();
        Files.write(new File(prefs, "Preference.xml").toPath(), ("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n"
                + "<map><string name=\"myAir.API.URL\">" + server.baseUrl() + "</string></map>\n")
                .getBytes(StandardCharsets.UTF_8));
    }

    @Before
    public void setUp() throws IOException {
        TestDatabase.INSTANCE.close();
        server = MyAirServer.start();
        pointAppAt(server);
        Application app = RuntimeEnvironment.getApplication();
        PreferenceStore.putAccountString("memberGuid", "member-1");
        PreferenceStore.putAccountString("authToken", "token-1");
        PreferenceStore.putAccountString("isLogin", "true");
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        post("member/updateMemberInfo", new FormBody.Builder().add("memberGuid", "member-1")
                .add("gender", "Male").add("birthYear", "1990").add("email", "amy@example.com").build());
    }

    @After
    public void tearDown() {
        server.stop();
        TestDatabase.INSTANCE.close();
    }

    private String post(String path, FormBody form) throws IOException {
        Request request = new Request.Builder().url(server.baseUrl() + path).post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    private JsonObject profileOnServer() throws IOException {
        String body = post("member/memberInfo", new FormBody.Builder().add("memberGuid", "member-1").build());
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheMembersProfileFromTheServer() throws Exception {
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        MyProfileFragment fragment = (MyProfileFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);
        TextView year = activity.findViewById(R.id.tvYear);
        TextView sex = activity.findViewById(R.id.tvSex);
        await(() -> "1990".contentEquals(year.getText()));

        assertEquals("1990", year.getText().toString());
        assertEquals("Male", sex.getText().toString());
        assertEquals("amy@example.com", ((TextView) activity.findViewById(R.id.tvEmail)).getText().toString());

    }
}
