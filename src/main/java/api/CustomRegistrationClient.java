/*
 * Builds a Retrofit proxy over the member-centre form endpoints and exposes one method per
 * endpoint, each returning that endpoint's unexecuted Call. The constructor picks the base URL
 * once: the stored API URL when getApiUrl gives a non-empty one, otherwise the caller's baseUrl,
 * and makes sure it ends in a slash. Each public method passes its arguments unchanged to the
 * matching MemberCenterApi method. Nothing is sent until the caller executes or enqueues the Call,
 * for instance through RetrofitProvider.executeApiCall. Gson decodes each response body into the
 * bean type named in the method's signature.
 */
package api;

import com.ixvinix.myair.AppInitializer;

import bean.JsonCBGIdentity;
import bean.JsonChangePassword;
import bean.JsonCheckEmailVerifyCode;
import bean.JsonForgetPassword;
import bean.JsonInactiveSSOToken;
import bean.JsonMemberInfoByAccount;
import bean.JsonMemberInfoByPhone;
import bean.JsonMemberRegister;
import bean.JsonMsisdn;
import bean.JsonRecoverAccount;
import bean.JsonVerifyCode;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Client of the member centre (registration, identity and one-time codes, login, passwords).
 * Requests are form posts under "memberCenter/" of the given base URL; the API URL the app stores
 * (preference "myAir.API.URL", as config/ApiUrlProvider) comes first when one is stored.
 */
public final class CustomRegistrationClient {

    interface MemberCenterApi {
        @FormUrlEncoded
        @POST("memberCenter/inactiveSsoToken")
        Call<JsonInactiveSSOToken> inactiveSsoToken(@Field("ssoToken") String ssoToken, @Field("shopCode") String shopCode);

        @FormUrlEncoded
        @POST("memberCenter/registerMember")
        Call<JsonMemberRegister> registerMember(@Field("msisdn") String msisdn, @Field("authCode") String authCode);

        @FormUrlEncoded
        @POST("memberCenter/sendVerifyCode")
        Call<JsonVerifyCode> sendVerifyCode(@Field("msisdn") String msisdn, @Field("accessToken") String accessToken);

        @FormUrlEncoded
        @POST("memberCenter/changePassword")
        Call<JsonChangePassword> changePassword(@Field("uid") String uid, @Field("authOld") String authOld, @Field("authNew") String authNew);

        /**
         * Decoded into JsonCBGIdentity, the same body type checkCbgIdentity returns, so both
         * results are read the same way.
         */
        @FormUrlEncoded
        @POST("memberCenter/confirmForgetPassword")
        Call<JsonCBGIdentity> confirmForgetPassword(@Field("email") String email, @Field("authPass") String authPass, @Field("accessToken") String accessToken);

        @FormUrlEncoded
        @POST("memberCenter/forgetPassword")
        Call<JsonForgetPassword> forgetPassword(@Field("email") String email);

        @FormUrlEncoded
        @POST("memberCenter/recoverAccount")
        Call<JsonRecoverAccount> recoverAccount(@Field("uid") String uid, @Field("accessToken") String accessToken, @Field("email") String email);

        @FormUrlEncoded
        @POST("memberCenter/getMemberInfoByAccount")
        Call<JsonMemberInfoByAccount> getMemberInfoByAccount(@Field("shopCode") String shopCode, @Field("memberMail") String memberMail, @Field("authPass") String authPass);

        @FormUrlEncoded
        @POST("memberCenter/getMemberInfoByPhone")
        Call<JsonMemberInfoByPhone> getMemberInfoByPhone(@Field("memberPhone") String memberPhone);

        @FormUrlEncoded
        @POST("memberCenter/checkCbgIdentity")
        Call<JsonCBGIdentity> checkCbgIdentity(@Field("account") String account, @Field("identity") String identity, @Field("accessToken") String accessToken);

        /**
         * Pairs with sendVerifyCode: it uses the same msisdn and accessToken keys plus the code,
         * and the same JsonVerifyCode body type.
         */
        @FormUrlEncoded
        @POST("memberCenter/checkVerifyCode")
        Call<JsonVerifyCode> checkVerifyCode(@Field("msisdn") String msisdn, @Field("accessToken") String accessToken, @Field("verifyCode") String verifyCode);

        @FormUrlEncoded
        @POST("memberCenter/getMsisdnByIp")
        Call<JsonMsisdn> getMsisdnByIp(@Field("shopCode") String shopCode);

        @FormUrlEncoded
        @POST("memberCenter/checkEmailVerifyCode")
        Call<JsonCheckEmailVerifyCode> checkEmailVerifyCode(@Field("accessToken") String accessToken, @Field("uid") String uid, @Field("verifyCode") String verifyCode);
    }

    /**
     * Built once in the constructor and used by every public method, so the base URL chosen there
     * holds for the whole life of the instance.
     */
    private final MemberCenterApi api;

    public CustomRegistrationClient(String baseUrl) {
        // An empty result from getApiUrl falls back to the caller's baseUrl; any other result
        // replaces it.
        String stored = AppInitializer.INSTANCE.getApiUrl("");
        String url = stored.isEmpty() ? baseUrl : stored;
        // Retrofit resolves the relative endpoint paths against the base and rejects a base whose
        // path lacks a trailing slash. A base ending in /api becomes /api/, so
        // memberCenter/forgetPassword resolves to /api/memberCenter/forgetPassword rather than
        // replacing the api segment.
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        // GsonConverterFactory decodes each response body into the call's Json bean type; the
        // String form fields go out as they are.
        api = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MemberCenterApi.class);
    }

    /**
     * Returns a fresh, unexecuted Call. A Retrofit Call runs only once, so a retry needs a new
     * call from this method or clone().
     */
    public Call<JsonInactiveSSOToken> inactiveSsoToken(String ssoToken, String shopCode) {
        return api.inactiveSsoToken(ssoToken, shopCode);
    }

    public Call<JsonMemberRegister> registerMember(String msisdn, String authCode) {
        return api.registerMember(msisdn, authCode);
    }

    public Call<JsonVerifyCode> sendVerifyCode(String msisdn, String accessToken) {
        return api.sendVerifyCode(msisdn, accessToken);
    }

    public Call<JsonChangePassword> changePassword(String uid, String authOld, String authNew) {
        return api.changePassword(uid, authOld, authNew);
    }

    public Call<JsonCBGIdentity> confirmForgetPassword(String email, String authPass, String accessToken) {
        return api.confirmForgetPassword(email, authPass, accessToken);
    }

    public Call<JsonForgetPassword> forgetPassword(String email) {
        return api.forgetPassword(email);
    }

    public Call<JsonRecoverAccount> recoverAccount(String uid, String accessToken, String email) {
        return api.recoverAccount(uid, accessToken, email);
    }

    /**
     * The mail and password go in the form body as memberMail and authPass, together with
     * shopCode.
     */
    public Call<JsonMemberInfoByAccount> getMemberInfoByAccount(String shopCode, String memberMail, String authPass) {
        return api.getMemberInfoByAccount(shopCode, memberMail, authPass);
    }

    public Call<JsonMemberInfoByPhone> getMemberInfoByPhone(String memberPhone) {
        return api.getMemberInfoByPhone(memberPhone);
    }

    public Call<JsonCBGIdentity> checkCbgIdentity(String account, String identity, String accessToken) {
        return api.checkCbgIdentity(account, identity, accessToken);
    }

    public Call<JsonVerifyCode> checkVerifyCode(String msisdn, String accessToken, String verifyCode) {
        return api.checkVerifyCode(msisdn, accessToken, verifyCode);
    }

    public Call<JsonMsisdn> getMsisdnByIp(String shopCode) {
        return api.getMsisdnByIp(shopCode);
    }

    /** The code sent to the e-mail recoverAccount binds (the OTP page passes access token, uid, code). */
    public Call<JsonCheckEmailVerifyCode> checkEmailVerifyCode(String accessToken, String uid, String verifyCode) {
        // The arguments keep the interface's accessToken, uid, verifyCode order, unlike
        // recoverAccount, which takes uid, accessToken, email.
        return api.checkEmailVerifyCode(accessToken, uid, verifyCode);
    }
}
