/*
 * Calls the member-centre endpoints through the app's Retrofit client against a local test server
 * and checks the status fields in the JSON bodies. setUp starts the server, initialises
 * AppInitializer and stores the server's address under the API URL key, and only then builds the
 * client, so that put must come first. body runs each call through RetrofitProvider and takes the
 * parsed object out of the returned map. Each test's calls depend on earlier ones, since tokens
 * and codes come from previous replies.
 */
package com.ixvinix.myair.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.ixvinix.myair.AppInitializer;
import com.ixvinix.myair.check.ResourceIds2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.CustomRegistrationClient;
import api.ResponseKey;
import api.RetrofitProvider;
import bean.JsonMemberInfoByAccount;
import bean.JsonMemberRegister;
import bean.JsonVerifyCode;
import retrofit2.Call;
import server.MemberCenterEndpoints;
import server.MyAirServer;

/**
 * Registration and login at the member centre through the app's client (AccountService's calls).
 * The app sends ids and passwords AES-encrypted with a key it keeps blank (AccountService cannot
 * encrypt with it), so the values here are the opaque strings the centre compares.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterTest {
    private MyAirServer server;
    private CustomRegistrationClient client;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = MyAirServer.start();
        AppInitializer.INSTANCE.init(app);
        AppInitializer.INSTANCE.putValue("myAir.API.URL", server.baseUrl());
        client = new CustomRegistrationClient(app.getString(ResourceIds2.baseUrl));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private static <T> T body(Call<T> call) {
        // executeApiCall returns a map; the parsed body sits under RESPONSE_OBJ and is cast
        // unchecked to the caller's type.
        return (T) RetrofitProvider.INSTANCE.executeApiCall(call).get(ResponseKey.RESPONSE_OBJ);
    }

    @Test
    public void registerThenLogInThenWrongPasswordRefused() {
        // Registration answers 0000 and gives an access token that the code calls below must
        // carry.
        JsonMemberRegister register = body(client.registerMember("id:amy", "pw:secret1"));
        assertEquals("0000", register.getStatus());
        assertEquals("N", register.getHashChangedFlag());
        String token = register.getAccessToken();
        assertEquals("0000", body(client.sendVerifyCode("id:amy", token)).getStatus());

        // A wrong code gives 2003; sentCode reads back the code the test server issued for this
        // id.
        JsonVerifyCode wrong = body(client.checkVerifyCode("id:amy", token, "000000-not"));
        assertEquals("2003", wrong.getStatus());
        JsonVerifyCode verified = body(client.checkVerifyCode("id:amy", token, MemberCenterEndpoints.sentCode("id:amy")));
        assertEquals("0000", verified.getStatus());

        // The registered password yields the member guid that verification returned in its detail,
        // plus a uid and a non-empty token.
        JsonMemberInfoByAccount member = body(client.getMemberInfoByAccount("2", "id:amy", "pw:secret1"));
        assertEquals("ok", member.getResult());
        assertEquals(verified.getDetail(), member.getMemberGuid());
        assertNotNull(member.getUid());
        assertFalse(member.getAuthToken().isEmpty());

        // A wrong password still reports result "ok"; the refusal shows as a null token and member
        // type 0003.
        JsonMemberInfoByAccount refused = body(client.getMemberInfoByAccount("2", "id:amy", "pw:other"));
        assertEquals("ok", refused.getResult());
        assertNull(refused.getAuthToken());
        assertEquals("0003", refused.getMemberType());
        // Registering an existing id again gives 0001.
        assertEquals("0001", body(client.registerMember("id:amy", "pw:again")).getStatus());
    }

    @Test
    public void codeBelongsToItsRegistrationAndUnknownAccountIsRefused() {
        String first = body(client.registerMember("id:bob", "pw:a1b2c3")).getAccessToken();
        String second = body(client.registerMember("id:cat", "pw:a1b2c3")).getAccessToken();
        // A token from another registration gives 2001, as does checking a code against the wrong
        // id.
        assertEquals("2001", body(client.sendVerifyCode("id:bob", second)).getStatus());
        assertEquals("0000", body(client.sendVerifyCode("id:bob", first)).getStatus());
        assertEquals("2001", body(client.checkVerifyCode("id:cat", first, MemberCenterEndpoints.sentCode("id:bob"))).getStatus());
        // This id was registered but never verified, and logging in reports member type 0001.
        assertEquals("0001", body(client.getMemberInfoByAccount("2", "id:bob", "pw:a1b2c3")).getMemberType());
        // An empty id fails at the result level with "error".
        assertEquals("error", body(client.registerMember("", "pw:a1b2c3")).getResult());
    }
}
