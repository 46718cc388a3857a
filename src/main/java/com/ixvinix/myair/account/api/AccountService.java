/*
 * Sends account requests to the server in the background and reports each outcome through a
 * listener. The requests cover member lookup, registration, verification codes, password change
 * and recovery, identity checks, token deactivation and phone number lookup. Each public method
 * stores its listener in a field, then starts a private AsyncTask on the shared thread pool. The
 * task's doInBackground builds a CustomRegistrationClient, runs the call through RetrofitProvider
 * and returns the parsed response or null. onPostExecute reads the same field and picks failure,
 * error or success from the result and status strings. Several requests read a stored
 * "accessToken" that only the register and forgot-password tasks write, so those requests depend
 * on one of those having succeeded.
 */
package com.ixvinix.myair.account.api;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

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

import api.CustomRegistrationClient;
import api.ResponseKey;
import api.RetrofitProvider;
import com.ixvinix.myair.check.ResourceIds2;
import com.ixvinix.myair.check.listener.ClickListener;
import com.ixvinix.myair.check.listener.CodeListener;
import com.ixvinix.myair.check.listener.ConfirmListener;
import com.ixvinix.myair.check.listener.DetailListener;
import com.ixvinix.myair.check.listener.ErrorListener;
import com.ixvinix.myair.check.listener.MessageListener;
import com.ixvinix.myair.check.listener.NavigationListener;
import com.ixvinix.myair.check.listener.ProgressListener;
import com.ixvinix.myair.check.listener.ResponseListener;
import com.ixvinix.myair.check.listener.SelectionListener;
import com.ixvinix.myair.check.listener.StatusListener;
import com.ixvinix.myair.check.validation.AesCipher;
import com.ixvinix.myair.check.validation.PreferenceStore;

import retrofit2.Call;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Keeps one listener field per request kind, not one per call. A task reads its field only when it
 * finishes, so whichever listener is in the field at that moment receives the result.
 */
public class AccountService {
    
    /**
     * Member type codes checked after a successful account lookup. Matching is by exact string, so
     * "3001" matches but "3001 " does not.
     */
    private final String[] typeCodes = {"0008", "0009", "3001", "3002", "3003"};
    /**
     * Shared by getMemberInfoByAccount and getMemberInfoByPhone, so both lookups report through
     * whichever listener was set last.
     */
    private ResponseListener memberInfoListener;
    private ClickListener msisdnListener;
    private ErrorListener checkEmailListener;
    private DetailListener changePasswordListener;
    private MessageListener recoverListener;
    private ConfirmListener forgetListener;
    /**
     * Shared by queryCbgIdentity and fetchCbgIdentity. Both tasks call the same onSuccess, onError
     * and onFailure methods on it.
     */
    private StatusListener cbgListener;
    private SelectionListener verifyCodeListener;
    private NavigationListener codeRequestListener;
    private ProgressListener registerListener;
    private CodeListener ssoTokenListener;
    /**
     * Read from the background thread only to load the baseUrl string resource each time a task
     * builds its client.
     */
    private Context context;
    
    public AccountService(Context context) {
        this.context = context;
    }
    
    //  ================ Helper Methods ================
    
    private void saveSession(String guid, String token) {
        // Writes only the "authToken" and "memberGuid" keys, leaving any "uId" and "memberId"
        // stored by an earlier saveMemberSession as they were. CheckEmailVerifyTask calls it on
        // status "0000".
        PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
        preferenceStore.putAccountString("authToken", token);
        preferenceStore.putAccountString("memberGuid", guid);
    }
    
    /**
     * Writes all four account keys, so each successful member lookup replaces every one of them.
     * "authToken" here is a different key from the "accessToken" written by the register and
     * forgot-password tasks.
     */
    private void saveMemberSession(String guid, String token, String uId, String memberId) {
        PreferenceStore preferenceStore = PreferenceStore.INSTANCE;
        preferenceStore.putAccountString("authToken", token);
        preferenceStore.putAccountString("memberGuid", guid);
        preferenceStore.putAccountString("uId", uId);
        preferenceStore.putAccountString("memberId", memberId);
    }
    
    /**
     * Returns true only on an exact match in typeCodes. For example "3002" gives true and "0001"
     * gives false. null also gives false, since List.contains matches null only when the list
     * holds a null element.
     */
    private boolean isAllowedMemberType(String typeCode) {
        List<String> typeList = Arrays.asList(typeCodes);
        if (typeList.contains(typeCode)) {
            return true;
        } else {
            return false;
        }
    }
    
    //  ================ Requests ================
    
    public void inactiveSsoToken(String ssoToken, String shopCode, CodeListener listener) {
        // The listener is set before the task starts so onPostExecute, which runs later on the
        // main thread, finds it. The two strings reach doInBackground as params[0] and params[1]
        // in this order.
        ssoTokenListener = listener;
        new InactiveSsoTokenTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, ssoToken, shopCode);
    }

    public void registerMember(String msisdn, String authCode, ProgressListener listener) {
        registerListener = listener;
        // Both values go through AesCipher.encrypt inside the task before the call is made.
        new MemberRegisterTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, msisdn, authCode);
    }
    
    public void requestVerifyCode(String msisdn, NavigationListener listener) {
        codeRequestListener = listener;
        // Only the number is passed in. The task adds the stored "accessToken" itself, so a useful
        // request relies on an earlier successful register or forgot-password call.
        new VerifyCodeRequestTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, msisdn);
    }
    
    public void changePassword(String msisdn, String oldPassword, String newPassword, DetailListener listener) {
        changePasswordListener = listener;
        // The three strings map to params[0], params[1] and params[2] in order. Only the two
        // passwords go through AesCipher.encrypt; msisdn is sent as given.
        new ChangePasswordTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, msisdn, oldPassword, newPassword);
    }
    
    public void queryCbgIdentity(String email, String verifyCode, StatusListener listener) {
        cbgListener = listener;
        // Runs CbgIdentityQueryTask. It sends both values through AesCipher.encrypt to
        // checkCbgIdentity, together with the stored "accessToken".
        new CbgIdentityQueryTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email, verifyCode);
    }
    
    public void checkEmailVerifyCode(String email, String verifyCode, String newPassword, ErrorListener listener) {
        checkEmailListener = listener;
        // Runs CheckEmailVerifyTask. Only newPassword goes through AesCipher.encrypt; email and
        // code are sent as given.
        new CheckEmailVerifyTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email, verifyCode, newPassword);
    }
    
    public void fetchMsisdn(ClickListener listener) {
        msisdnListener = listener;
        // The task takes no caller input. It asks the server for a number using a fixed shop code
        // and hands back the result of AesCipher.decrypt.
        new MsisdnTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }
    
    public void verifyCode(String email, String verifyCode, SelectionListener listener) {
        verifyCodeListener = listener;
        // The email becomes params[0]. VerifyCodeTask encrypts it and passes it as the first
        // argument of checkVerifyCode, followed by the stored "accessToken" and the encrypted
        // code.
        new VerifyCodeTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email, verifyCode);
    }
    
    public void fetchCbgIdentity(String email, String identityNo, StatusListener listener) {
        cbgListener = listener;
        // Runs CbgIdentityTask, which calls confirmForgetPassword rather than checkCbgIdentity.
        // Results come back through the same cbgListener field that queryCbgIdentity uses.
        new CbgIdentityTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email, identityNo);
    }
    
    public void forgetPassword(String email, ConfirmListener listener) {
        forgetListener = listener;
        // On status "0000" the task replaces the stored "accessToken". The later verify-code and
        // identity tasks read that value.
        new ForgetPasswordTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, email);
    }
    
    public void recoverAccount(String identityNo, String yyyyMMdd, String email, MessageListener listener) {
        recoverListener = listener;
        // The yyyyMMdd string and identityNo are forwarded unchanged, and no date format is
        // checked. Only email goes through AesCipher.encrypt.
        new RecoverAccountTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, identityNo, yyyyMMdd, email);
    }
    
    public void getMemberInfoByAccount(String email, String password, String shopCode, ResponseListener listener) {
        memberInfoListener = listener;
        // The argument order changes here: shopCode goes first as params[0], then email and
        // password. This is the order MemberInfoByAccountTask reads them.
        new MemberInfoByAccountTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, shopCode, email, password);
    }
    
    public void getMemberInfoByPhone(String msisdn, ResponseListener listener) {
        memberInfoListener = listener;
        // Runs MemberInfoByPhoneTask, which reports through the same memberInfoListener as the
        // account lookup.
        new MemberInfoByPhoneTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, msisdn);
    }

    //  ================ Asynchronous Task ================
    
    private class InactiveSsoTokenTask extends AsyncTask<String, Void, JsonInactiveSSOToken> {
        
        /**
         * A missing response code or a thrown exception becomes an empty JsonInactiveSSOToken
         * carrying the Throwable. This lets onPostExecute tell a transport failure from a server
         * refusal. The method returns null only when a response code is present but the response
         * object is absent.
         */
        @Override
        protected JsonInactiveSSOToken doInBackground(String... params) {
            String ssoToken = params[0];
            String shopCode = params[1];
            JsonInactiveSSOToken jsonResponse;
            
            try {
                // A new client is built on every request from the baseUrl string resource, so each
                // task sends to whatever that resource holds when it runs.
                CustomRegistrationClient apiClient = new CustomRegistrationClient(context.getResources().getString(ResourceIds2.baseUrl));
                Call<JsonInactiveSSOToken> call = apiClient.inactiveSsoToken(ssoToken, shopCode);
                Map<ResponseKey, Object> resultMap = RetrofitProvider.INSTANCE.executeApiCall(call);
                
                // Without a response code, the map's EXCEPTION entry becomes the cause. If that
                // entry is also absent, the throwable stays null and the empty object is judged by
                // its status string like a server reply.
                Integer responseCode = (Integer) resultMap.get(ResponseKey.RESPONSE_CODE);
                if (responseCode != null) {
                    jsonResponse = (JsonInactiveSSOToken) resultMap.get(ResponseKey.RESPONSE_OBJ);
                } else {
                    jsonResponse = new JsonInactiveSSOToken();
                    jsonResponse.setThrowable((Throwable) resultMap.get(ResponseKey.EXCEPTION));
                }
            } catch (Exception e) {
                jsonResponse = new JsonInactiveSSOToken();
                jsonResponse.setThrowable(e);
            }
            return jsonResponse;
        }
        
        @Override
        protected void onPostExecute(JsonInactiveSSOToken jsonObj) {
            super.onPostExecute(jsonObj);

            // Success here is status "0", not the "0000" the other tasks use. Any other status
            // passes the server message to onFailure. A null or throwable-carrying result passes
            // null as the message, so the listener can tell the two failure kinds apart.
            if (jsonObj == null || jsonObj.getThrowable() != null) {
                ssoTokenListener.onFailure(1, null);
            } else if ("0".equals(jsonObj.getStatus())) {
                ssoTokenListener.onSuccess(1);
            } else {
                ssoTokenListener.onFailure(1, jsonObj.getMessage());
            }
        }
    }
    
    /**
     * Registers a number with an auth code. On success it stores the returned access token, which
     * the code-request and identity tasks later send.
     */
    private class MemberRegisterTask extends AsyncTask<String, Void, JsonMemberRegister> {
        private Integer responseCode;

        /**
         * Returns the parsed response only when the map holds both a response code and a response
         * object. A null map, a missing code or object, or any exception (including one from
         * AesCipher.encrypt) yields null, which onPostExecute reports as onFailure rather than
         * onError.
         */
        @Override
        protected JsonMemberRegister doInBackground(String... params) {
            
            try {
                String msisdn = AesCipher.encrypt(params[0]);
                String authCode = AesCipher.encrypt(params[1]);
                CustomRegistrationClient apiClient = new CustomRegistrationClient(context.getResources().getString(ResourceIds2.baseUrl));
                Call<JsonMemberRegister> call = apiClient.registerMember(msisdn, authCode);
                Map<ResponseKey, Object> resultMap = RetrofitProvider.INSTANCE.executeApiCall(call);
                if (resultMap == null) {
                    return null;
                }
                
                responseCode = (Integer) resultMap.get(ResponseKey.RESPONSE_CODE);
                String apiName = (String) resultMap.get(ResponseKey.API_NAME);
                String request = (String) resultMap.get(ResponseKey.REQUEST_BODY);
                String headers = (String) resultMap.get(ResponseKey.HEADERS_FROM_REQUEST);
                String responseMsg = (String) resultMap.get(ResponseKey.RESPONSE_MESSAGE);
                
                if (responseCode != null) {
                    JsonMemberRegister jsonObj = (JsonMemberRegister) resultMap.get(ResponseKey.RESPONSE_OBJ);
                    if (jsonObj != null) {
                        return jsonObj;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            return null;
        }
        
        @Override
        protected void onPostExecute(JsonMemberRegister jsonObj) {
            super.onPostExecute(jsonObj);

            if (registerListener != null) {
                try {
                    // Only a result of exactly "error" counts as a failed request here. Any other
                    // result, even an unexpected one, goes on to the status check. A null result
                    // string throws, and the catch reports onFailure.
                    if (jsonObj == null || jsonObj.getResult().equals("error")) {
                        // request failed
                        registerListener.onFailure();
                        
                    } else if ("0000".equals(jsonObj.getStatus())) {
                        // response success
                        PreferenceStore.INSTANCE.putAccountString("accessToken", jsonObj.getAccessToken());
                        // Only "Y" yields true; "N" or any other string yields false. A null flag
                        // throws after the access token has already been stored, and the listener
                        // then gets onFailure.
                        boolean hashChanged = jsonObj.getHashChangedFlag().equals("Y") ? true : false;
                        registerListener.onSuccess(hashChanged);
                        
                    } else {
                        // response fail
                        registerListener.onError(1, jsonObj.getStatus(), jsonObj.getErrorCode(), jsonObj.getErrorMessage());
                    }
                } catch (Exception e) {
                    // Exceptions thrown by the listener's own onSuccess or onError also land here
                    // and trigger onFailure on that same listener.
                    e.printStackTrace();
                    registerListener.onFailure();
                }
            }
        }
    }
    
    /**
     * Asks the server to send a verification code to a number, authenticating with the stored
     * "accessToken".
     */
    private class VerifyCodeRequestTask extends AsyncTask<String, Void, JsonVerifyCode> {
        private Integer responseCode;
        
        @Override
        protected JsonVerifyCode doInBackground(String... params) {
            try {
                String msisdn = AesCipher.encrypt(params[0]);
                // Reads the token last written by MemberRegisterTask or ForgetPasswordTask in this
                // class. If neither has succeeded, the request carries whatever getAccountString
                // returns for an unset key.
                String authToken = PreferenceStore.INSTANCE.getAccountString("accessToken");
                CustomRegistrationClient apiClient = new CustomRegistrationClient(context.getResources().getString(ResourceIds2.baseUrl));
                Call<JsonVerifyCode> call = apiClient.sendVerifyCode(msisdn, authToken);
                Map<ResponseKey, Object> resultMap = RetrofitProvider.INSTANCE.executeApiCall(call);
                
                // No null check on the map comes before this line. A null map throws here, and the
                // catch turns it into a null result, so the listener still gets onFailure.
                responseCode = (Integer) resultMap.get(ResponseKey.RESPONSE_CODE);
                String apiName = (String) resultMap.get(ResponseKey.API_NAME);
                String request = (String) resultMap.get(ResponseKey.REQUEST_BODY);
                String headers = (String) resultMap.get(ResponseKey.HEADERS_FROM_REQUEST);
                String responseMsg = (String) resultMap.get(ResponseKey.RESPONSE_MESSAGE);
                
                if (responseCode != null) {
                    JsonVerifyCode jsonObj = (JsonVerifyCode) resultMap.get(ResponseKey.RESPONSE_OBJ);
                    if (jsonObj != null) {
                        return jsonObj;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            return null;
        }
        
        @Override
        protected void onPostExecute(JsonVerifyCode jsonObj) {
            super.onPostExecute(jsonObj);

            if (codeRequestListener != null) {
                try {
                    // This task needs the result to be exactly "ok". Any other value, not only
                    // "error", is treated as a failed request, so this check is stricter than the
                    // register task's.
                    if (jsonObj == null || !jsonObj.getResult().equals("ok")) {
                        // request failed
                        codeRequestListener.onFailure();
                        
                    } else if ("0000".equals(jsonObj.getStatus())) {
                        // response success
                        codeRequestListener.onSuccess(jsonObj.getDetail());
                        
                    } else {
                        // response fail
                        codeRequestListener.onError(jsonObj.getStatus(), jsonObj.getErrorMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    codeRequestListener.onFailure();
                }
            }
        }
    }
    
    /**
     * Changes a password for a number. On success the listener gets the status and message; on any
     * other status it also gets the error code.
     */
    private class ChangePasswordTask extends AsyncTask<String, Void, JsonChangePassword> {
        private Integer responseCode;

        @Override
        protected JsonChangePassword doInBackground(String... params) {
            try {
                // The number is sent as given, while both passwords go through AesCipher.encrypt.
                // An exception from either encryption skips the network call entirely and ends in
                // onFailure.
                String msisdn = params[0];
                String authOld = AesCipher.encrypt(params[1]);
                String authNew = AesCipher.encrypt(params[2]);
                CustomRegistrationClient apiClient = new CustomRegistrationClient(context.getResources().getString(ResourceIds2.baseUrl));
                Call<JsonChangePassword> call = apiClient.changePassword(msisdn, authOld, authNew);
                Map<ResponseKey, Object> resultMap = RetrofitProvider.INSTANCE.executeApiCall(call);

                responseCode = (Integer) resultMap.get(ResponseKey.RESPONSE_CODE);
                String apiName = (String) resultMap.get(ResponseKey.API_NAME);
                String request = (String) resultMap.get(ResponseKey.REQUEST_BODY);
                String headers = (String) resultMap.get(ResponseKey.HEADERS_FROM_REQUEST);
                String responseMsg = (String) resultMap.get(ResponseKey.RESPONSE_MESSAGE);

                if (responseCode != null) {
                    JsonChangePassword jsonObj = (JsonChangePassword) resultMap.get(ResponseKey.RESPONSE_OBJ);
                    if (jsonObj != null) {
                        return jsonObj;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JsonChangePassword jsonObj) {
            super.onPostExecute(jsonObj);

            if (changePasswordListener != null) {
                try {
                    // Nothing is written to PreferenceStore on any branch, so stored tokens stay
                    // as they were after a password change.
                    if (jsonObj == null || jsonObj.getResult().equals("error")) {
                        // request failed
                        changePasswordListener.onFailure();

                    } else if ("0000".equals(jsonObj.getStatus())) {
                        // response success
                        changePasswordListener.onSuccess(jsonObj.getStatus(), jsonObj.getMessage());

                    } else {
                        // response fail
                        changePasswordListener.onError(jsonObj.getStatus(), jsonObj.getErrorCode(), jsonObj.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    changePasswordListener.onFailure();
                }
            }
        }
    }
    
    /**
     * Sends an email and a second value, both through AesCipher.encrypt, to confirmForgetPassword
     * along with the stored "accessToken". It reports through cbgListener.
     */
    private class CbgIdentityTask extends AsyncTask<String, Void, JsonCBGIdentity> {
        private Integer responseCode;

        @Override
        protected JsonCBGIdentity doInBackground(String... params) {
            try {
                String email = AesCipher.encrypt(params[0]);
                String authPass = AesCipher.encrypt(params[1]);

                // Same token source as the code-request task: the value last written by the
                // register or forgot-password task.
                String authToken = PreferenceStore.INSTANCE.getAccountString("accessToken");
                CustomRegistrationClient apiClient = new CustomRegistrationClient(context.getResources().getString(ResourceIds2.baseUrl));
                Call<JsonCBGIdentity> call = apiClient.confirmForgetPassword(email, authPass, authToken);
                Map<ResponseKey, Object> resultMap = RetrofitProvider.INSTANCE.executeApiCall(call);

                responseCode = (Integer) resultMap.get(ResponseKey.RESPONSE_CODE);
                String apiName = (String) resultMap.get(ResponseKey.API_NAME);
                String request = (String) resultMap.get(ResponseKey.REQUEST_BODY);
                String headers = (String) resultMap.get(ResponseKey.HEADERS_FROM_REQUEST);
                String responseMsg = (String) resultMap.get(ResponseKey.RESPONSE_MESSAGE);

                if (responseCode != null) {
                    JsonCBGIdentity jsonObj = (JsonCBGIdentity) resultMap.get(ResponseKey.RESPONSE_OBJ);
                    if (jsonObj != null) {
                        return jsonObj;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JsonCBGIdentity jsonObj) {
            super.onPostExecute(jsonObj);
            
            if (cbgListener != null) {
                try {
                    // A null result or a result of "error" fails. Status "0000" succeeds with the
                    // message, and any other status goes to onError with status and message.
                    if (jsonObj == null || jsonObj.getResult().equals("error")) {
                        // request failed
                        cbgListener.onFailure();

                    } else if ("0000".equals(jsonObj.getStatus())) {
                        // response success
                        cbgListener.onSuccess(jsonObj.getMessage());

                    } else {
                        // response fail
                        cbgListener.onError(jsonObj.getStatus(), jsonObj.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cbgListener.onFailure();
                }
            }
        }
    }
    
    /**
     * Starts password recovery for an email. On success it replaces the stored "accessToken" and
     * reports two server flags.
     */
    private class ForgetPasswordTask extends AsyncTask<String, Void, JsonForgetPassword> {
        private Integer responseCode;

        @Override
        protected JsonForgetPassword doInBackground(String... params) {
            try {
                // The email goes through AesCipher.encrypt. No token is sent, so this request can
                // run before any token has been stored.
                String email = AesCipher.encrypt(params[0]);
                CustomRegistrationClient apiClient = new CustomRegistrationClient(context.getResources().getString(ResourceIds2.baseUrl));
                Call<JsonForgetPassword> call = apiClient.forgetPassword(email);
                Map<ResponseKey, Object> resultMap = RetrofitProvider.INSTANCE.executeApiCall(call);

                responseCode = (Integer) resultMap.get(ResponseKey.RESPONSE_CODE);
                String apiName = (String) resultMap.get(ResponseKey.API_NAME);
                String request = (String) resultMap.get(ResponseKey.REQUEST_BODY);
                String headers = (String) resultMap.get(ResponseKey.HEADERS_FROM_REQUEST);
                String responseMsg = (String) resultMap.get(ResponseKey.RESPONSE_MESSAGE);

                if (responseCode != null) {
                    JsonForgetPassword jsonObj = (JsonForgetPassword) resultMap.get(ResponseKey.RESPONSE_OBJ);
                    if (jsonObj != null) {
                        return jsonObj;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JsonForgetPassword jsonObj) {
            super.onPostExecute(jsonObj);

            if (forgetListener != null) {
                try {
                    if (jsonObj == null || jsonObj.getResult().equals("error")) {
                        // request failed
                        forgetListener.onFailure();

                    } else if ("0000".equals(jsonObj.getStatus())) {
                        // response success
                        PreferenceStore.INSTANCE.putAccountString("accessToken", jsonObj.getAccessToken());
                        // Each flag is true only for exactly "Y". For example, cbgFlag "Y" and
                        // pushFlag "N" give onSuccess(true, false, message). A null flag throws
                        // after the token above was replaced, and the listener gets onFailure.
                        boolean isCbgMember = jsonObj.getCbgFlag().equals("Y") ? true : false;
                        boolean isPushEnabled = jsonObj.getPushFlag().equals("Y") ? true : false;
                        forgetListener.onSuccess(isCbgMember, isPushEnabled, jsonObj.getMessage());
                        
                    } else {
                        // response fail
                        forgetListener.onError(jsonObj.getStatus(), jsonObj.getErrorCode(), jsonObj.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    forgetListener.onFailure();
                }
            }
        }
    }
    
    /**
     * Recovers an account from an identity number, a date string and an email. Only the email goes
     * through AesCipher.encrypt.
     */
    private class RecoverAccountTask extends AsyncTask<String, Void, JsonRecoverAccount> {
        private Integer responseCode;

        @Override
        protected JsonRecoverAccount doInBackground(String... params) {
            try {
                String identityNo = params[0];
                String yyyyMMdd = params[1];
                String email = AesCipher.encrypt(params[2]);

                CustomRegistrationClient apiClient = new CustomRegistrationClient(context.getResources().getString(ResourceIds2.baseUrl));
                Call<JsonRecoverAccount> call = apiClient.recoverAccount(identityNo, yyyyMMdd, email);
                Map<ResponseKey, Object> resultMap = RetrofitProvider.INSTANCE.executeApiCall(call);

                responseCode = (Integer) resultMap.get(ResponseKey.RESPONSE_CODE);
                String apiName = (String) resultMap.get(ResponseKey.API_NAME);
                String request = (String) resultMap.get(ResponseKey.REQUEST_BODY);
                String headers = (String) resultMap.get(ResponseKey.HEADERS_FROM_REQUEST);
                String responseMsg = (String) resultMap.get(ResponseKey.RESPONSE_MESSAGE);

                if (responseCode != null) {
                    JsonRecoverAccount jsonObj = (JsonRecoverAccount) resultMap.get(ResponseKey.RESPONSE_OBJ);
                    if (jsonObj != null) {
                        return jsonObj;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JsonRecoverAccount jsonObj) {
            super.onPostExecute(jsonObj);

            if (recoverListener != null) {
                try {
                    // The listener receives only status and message on every branch, and nothing
                    // is stored on success.
                    if (jsonObj == null || jsonObj.getResult().equals("error")) {
                        // request failed
                        recoverListener.onFailure();

                    } else if ("0000".equals(jsonObj.getStatus())) {
                        // response success
                        recoverListener.onSuccess(jsonObj.getMessage());

                    } else {
                        // response fail
                        recoverListener.onError(jsonObj.getStatus(), jsonObj.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    recoverListener.onFailure();
                }
            }
        }
    }
    
    /**
     * Logs in with shop code, email and password, then chooses among four outcomes: failure,
     * incomplete member, special member type or success.
     */
    private class MemberInfoByAccountTask extends AsyncTask<String, Void, JsonMemberInfoByAccount> {
        private Integer responseCode;
        private String lastAccount = "";

        @Override
        protected JsonMemberInfoByAccount doInBackground(String... params) {
            try {
                // Reads the arguments in the order getMemberInfoByAccount passes them: shop code,
                // email, password. The shop code is sent as given; the other two go through
                // AesCipher.encrypt.
                String shopCode = params[0];
                lastAccount = params[1];
                String memberMail = AesCipher.encrypt(lastAccount);
                String authPass = AesCipher.encrypt(params[2]);
                
                CustomRegistrationClient apiClient = new CustomRegistrationClient(context.getResources().getString(ResourceIds2.baseUrl));
                Call<JsonMemberInfoByAccount> call = apiClient.getMemberInfoByAccount(shopCode, memberMail, authPass);
                Map<ResponseKey, Object> resultMap = RetrofitProvider.INSTANCE.executeApiCall(call);
                if (resultMap == null) {
                    return null;
                }
                
                responseCode = (Integer) resultMap.get(ResponseKey.RESPONSE_CODE);
                String apiName = (String) resultMap.get(ResponseKey.API_NAME);
                String request = (String) resultMap.get(ResponseKey.REQUEST_BODY);
                String headers = (String) resultMap.get(ResponseKey.HEADERS_FROM_REQUEST);
                String responseMsg = (String) resultMap.get(ResponseKey.RESPONSE_MESSAGE);
                
                if (responseCode != null) {
                    JsonMemberInfoByAccount jsonObj = (JsonMemberInfoByAccount) resultMap.get(ResponseKey.RESPONSE_OBJ);
                    if (jsonObj != null) {
                        return jsonObj;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            return null;
        }
        
        @Override
        protected void onPostExecute(JsonMemberInfoByAccount jsonObj) {
            super.onPostExecute(jsonObj);
            
            // The completeness check runs before anything is saved. A reply whose uid or auth
            // token is null or empty leaves PreferenceStore untouched and passes the server's
            // initPassword on to onIncompleteMember.
            if (memberInfoListener != null) {
                try {
                    // In the member-info tasks, the catch below reports any exception here as
                    // onFailure.
                    if (jsonObj == null || !jsonObj.getResult().equals("ok")) {
                        // request failed
                        memberInfoListener.onFailure();
                        
                    } else if (TextUtils.isEmpty(jsonObj.getUid()) || TextUtils.isEmpty(jsonObj.getAuthToken())) {
                        // incomplete member data
                        memberInfoListener.onIncompleteMember(1, jsonObj.getMemberType(), jsonObj.getErrorCode(), jsonObj.getErrorMessage(), jsonObj.getUid(), jsonObj.getInitPassword());
                        
                    } else {
                        // response success
                        saveMemberSession(jsonObj.getMemberGuid(), jsonObj.getAuthToken(), jsonObj.getUid(), jsonObj.getMemberId());
                        
                        // The session is saved before this check. A member whose type is in
                        // typeCodes therefore has guid, token, uId and memberId stored even though
                        // the listener gets onSpecialMemberType. For example, type "0008" goes to
                        // onSpecialMemberType and "0001" goes to onSuccess(1).
                        if (isAllowedMemberType(jsonObj.getMemberType())) {
                            memberInfoListener.onSpecialMemberType(1, jsonObj.getMemberType(), jsonObj.getErrorCode(), jsonObj.getErrorMessage());
                        } else {
                            memberInfoListener.onSuccess(1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    memberInfoListener.onFailure();
                }
            }
        }
    }
    
    /**
     * Looks up a member by number. It follows the same flow as the account lookup but has no
     * member-type check and checks different fields for completeness.
     */
    private class MemberInfoByPhoneTask extends AsyncTask<String, Void, JsonMemberInfoByPhone> {
        private Integer responseCode;
        private String lastPhone = "";

        @Override
        protected JsonMemberInfoByPhone doInBackground(String... params) {
            try {
                lastPhone = params[0];
                String memberPhone = AesCipher.encrypt(lastPhone);

                CustomRegistrationClient apiClient = new CustomRegistrationClient(context.getResources().getString(ResourceIds2.baseUrl));
                Call<JsonMemberInfoByPhone> call = apiClient.getMemberInfoByPhone(memberPhone);
                Map<ResponseKey, Object> resultMap = RetrofitProvider.INSTANCE.executeApiCall(call);
                if (resultMap == null) {
                    return null;
                }

                responseCode = (Integer) resultMap.get(ResponseKey.RESPONSE_CODE);
                String apiName = (String) resultMap.get(ResponseKey.API_NAME);
                String request = (String) resultMap.get(ResponseKey.REQUEST_BODY);
                String headers = (String) resultMap.get(ResponseKey.HEADERS_FROM_REQUEST);
                String responseMsg = (String) resultMap.get(ResponseKey.RESPONSE_MESSAGE);

                if (responseCode != null) {
                    JsonMemberInfoByPhone jsonObj = (JsonMemberInfoByPhone) resultMap.get(ResponseKey.RESPONSE_OBJ);
                    if (jsonObj != null) {
                        return jsonObj;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JsonMemberInfoByPhone jsonObj) {
            super.onPostExecute(jsonObj);

            // Completeness here depends on authPass and authToken rather than uid, and
            // onIncompleteMember gets null as its last argument. A complete reply saves all four
            // session keys and then calls onSuccess(1).
            if (memberInfoListener != null) {
                try {
                    if (jsonObj == null || !jsonObj.getResult().equals("ok")) {
                        // request failed
                        memberInfoListener.onFailure();

                    } else if (TextUtils.isEmpty(jsonObj.getAuthPass()) || TextUtils.isEmpty(jsonObj.getAuthToken())) {
                        // incomplete member data
                        memberInfoListener.onIncompleteMember(1, jsonObj.getMemberType(), jsonObj.getErrorCode(), jsonObj.getErrorMessage(), jsonObj.getUid(), null);

                    } else {
                        // response success
                        saveMemberSession(jsonObj.getMemberGuid(), jsonObj.getAuthToken(), jsonObj.getUid(), jsonObj.getMemberId());
                        memberInfoListener.onSuccess(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    memberInfoListener.onFailure();
                }
            }
        }
    }

    /**
     * Checks an account and password, both through AesCipher.encrypt, with the stored
     * "accessToken" against checkCbgIdentity. Outcomes go to cbgListener by the same rules as
     * CbgIdentityTask.
     */
    private class CbgIdentityQueryTask extends AsyncTask<String, Void, JsonCBGIdentity> {
        private Integer responseCode;

        @Override
        protected JsonCBGIdentity doInBackground(String... params) {
            try {
                String account = AesCipher.encrypt(params[0]);
                String password = AesCipher.encrypt(params[1]);

                String authToken = PreferenceStore.INSTANCE.getAccountString("accessToken");
                CustomRegistrationClient apiClient = new CustomRegistrationClient(context.getResources().getString(ResourceIds2.baseUrl));
                Call<JsonCBGIdentity> call = apiClient.checkCbgIdentity(account, password, authToken);
                Map<ResponseKey, Object> resultMap = RetrofitProvider.INSTANCE.executeApiCall(call);

                responseCode = (Integer) resultMap.get(ResponseKey.RESPONSE_CODE);
                String apiName = (String) resultMap.get(ResponseKey.API_NAME);
                String request = (String) resultMap.get(ResponseKey.REQUEST_BODY);
                String headers = (String) resultMap.get(ResponseKey.HEADERS_FROM_REQUEST);
                String responseMsg = (String) resultMap.get(ResponseKey.RESPONSE_MESSAGE);

                if (responseCode != null) {
                    JsonCBGIdentity jsonObj = (JsonCBGIdentity) resultMap.get(ResponseKey.RESPONSE_OBJ);
                    if (jsonObj != null) {
                        return jsonObj;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JsonCBGIdentity jsonObj) {
            super.onPostExecute(jsonObj);

            if (cbgListener != null) {
                try {
                    if (jsonObj == null || jsonObj.getResult().equals("error")) {
                        // request failed
                        cbgListener.onFailure();

                    } else if ("0000".equals(jsonObj.getStatus())) {
                        // response success
                        cbgListener.onSuccess(jsonObj.getMessage());

                    } else {
                        // response fail
                        cbgListener.onError(jsonObj.getStatus(), jsonObj.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cbgListener.onFailure();
                }
            }
        }
    }

    /**
     * Submits a received verification code for checking, with the stored token.
     */
    private class VerifyCodeTask extends AsyncTask<String, Void, JsonVerifyCode> {
        private Integer responseCode;

        @Override
        protected JsonVerifyCode doInBackground(String... params) {
            try {
                // The token is read between the two encryptions and sent in the middle position:
                // encrypted params[0], then the token, then the encrypted code.
                String msisdn = AesCipher.encrypt(params[0]);
                String authToken = PreferenceStore.INSTANCE.getAccountString("accessToken");
                String verifyCode = AesCipher.encrypt(params[1]);
                
                CustomRegistrationClient apiClient = new CustomRegistrationClient(context.getResources().getString(ResourceIds2.baseUrl));
                Call<JsonVerifyCode> call = apiClient.checkVerifyCode(msisdn, authToken, verifyCode);
                Map<ResponseKey, Object> resultMap = RetrofitProvider.INSTANCE.executeApiCall(call);

                responseCode = (Integer) resultMap.get(ResponseKey.RESPONSE_CODE);
                String apiName = (String) resultMap.get(ResponseKey.API_NAME);
                String request = (String) resultMap.get(ResponseKey.REQUEST_BODY);
                String headers = (String) resultMap.get(ResponseKey.HEADERS_FROM_REQUEST);
                String responseMsg = (String) resultMap.get(ResponseKey.RESPONSE_MESSAGE);

                if (responseCode != null) {
                    JsonVerifyCode jsonObj = (JsonVerifyCode) resultMap.get(ResponseKey.RESPONSE_OBJ);
                    if (jsonObj != null) {
                        return jsonObj;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JsonVerifyCode jsonObj) {
            super.onPostExecute(jsonObj);

            if (verifyCodeListener != null) {
                try {
                    // Status "0000" means the code matched, and the listener gets the response
                    // detail. With result "ok", any other status is a mismatch reported with
                    // status and error message.
                    if (jsonObj == null || !jsonObj.getResult().equals("ok")) {
                        // request failed
                        verifyCodeListener.onFailure();
                        
                    } else if ("0000".equals(jsonObj.getStatus())) {
                        // code match
                        verifyCodeListener.onSuccess(jsonObj.getDetail());
                        
                    } else {
                        // code not match
                        verifyCodeListener.onError(jsonObj.getStatus(), jsonObj.getErrorMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    verifyCodeListener.onFailure();
                }
            }
        }
    }

    /**
     * Asks the server for the number tied to the current connection. It yields the number after
     * AesCipher.decrypt, or null when the lookup fails.
     */
    private class MsisdnTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String msisdn = null;

            try {
                // Fixed shop code sent with every lookup; callers cannot change it.
                String shopCode = "twmebook0935";
                CustomRegistrationClient apiClient = new CustomRegistrationClient(context.getResources().getString(ResourceIds2.baseUrl));
                Call<JsonMsisdn> call = apiClient.getMsisdnByIp(shopCode);
                Map<ResponseKey, Object> resultMap = RetrofitProvider.INSTANCE.executeApiCall(call);

                Integer responseCode = (Integer) resultMap.get(ResponseKey.RESPONSE_CODE);

                if (responseCode != null) {
                    JsonMsisdn jsonObj = (JsonMsisdn) resultMap.get(ResponseKey.RESPONSE_OBJ);
                    if (jsonObj != null) {
                        // Only a response code of 200 with a parsed object is accepted. For
                        // example, a code of 500 with a body leaves msisdn null, and the listener
                        // gets onFailure.
                        if (responseCode == 200) {
                            msisdn = jsonObj.getMsisdn();
                            // An empty number skips AesCipher.decrypt and comes back as the empty
                            // string, so onPostExecute calls onSuccess("") rather than onFailure.
                            // A null number stays null and fails.
                            if (!TextUtils.isEmpty(msisdn)) {
                                msisdn = AesCipher.decrypt(msisdn);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return msisdn;
        }

        @Override
        protected void onPostExecute(String msisdn) {
            super.onPostExecute(msisdn);

            if (msisdnListener != null) {
                // null is the only failure signal, since this task returns a plain string rather
                // than a response object with status fields.
                if (msisdn == null) {
                    msisdnListener.onFailure();
                } else {
                    msisdnListener.onSuccess(msisdn);
                }
            }
        }
    }

    /**
     * Checks an email verification code and sets a new password. On success it stores the returned
     * guid and auth token through saveSession.
     */
    private class CheckEmailVerifyTask extends AsyncTask<String, Void, JsonCheckEmailVerifyCode> {
        private Integer responseCode;

        @Override
        protected JsonCheckEmailVerifyCode doInBackground(String... params) {
            try {
                // Email and code are sent as given; only the new password goes through
                // AesCipher.encrypt.
                String email = params[0];
                String verifyCode = params[1];
                String newPassword = AesCipher.encrypt(params[2]);
                
                CustomRegistrationClient apiClient = new CustomRegistrationClient(context.getResources().getString(ResourceIds2.baseUrl));
                Call<JsonCheckEmailVerifyCode> call = apiClient.checkEmailVerifyCode(email, verifyCode, newPassword);
                Map<ResponseKey, Object> resultMap = RetrofitProvider.INSTANCE.executeApiCall(call);

                responseCode = (Integer) resultMap.get(ResponseKey.RESPONSE_CODE);
                String apiName = (String) resultMap.get(ResponseKey.API_NAME);
                String request = (String) resultMap.get(ResponseKey.REQUEST_BODY);
                String headers = (String) resultMap.get(ResponseKey.HEADERS_FROM_REQUEST);
                String responseMsg = (String) resultMap.get(ResponseKey.RESPONSE_MESSAGE);

                if (responseCode != null) {
                    JsonCheckEmailVerifyCode jsonObj = (JsonCheckEmailVerifyCode) resultMap.get(ResponseKey.RESPONSE_OBJ);
                    if (jsonObj != null) {
                        return jsonObj;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JsonCheckEmailVerifyCode jsonObj) {
            super.onPostExecute(jsonObj);
            
            if (checkEmailListener != null) {
                try {
                    // Requires the result to be exactly "ok" before the status is examined, as the
                    // code-request and member-info tasks do.
                    if (jsonObj == null || !jsonObj.getResult().equals("ok")) {
                        // request failed
                        checkEmailListener.onFailure();

                    } else if ("0000".equals(jsonObj.getStatus())) {
                        // response success
                        saveSession(jsonObj.getMemberGuid(), jsonObj.getAuthToken());
                        // Runs after saveSession, so the listener can already read the new
                        // "authToken" from PreferenceStore. Any "uId" and "memberId" from an
                        // earlier lookup stay unchanged.
                        checkEmailListener.onSuccess(jsonObj.getMessage());

                    } else {
                        // response fail
                        checkEmailListener.onError(jsonObj.getStatus(), jsonObj.getMessage());
                    }
                    
                } catch (Exception e) {
                    e.printStackTrace();
                    checkEmailListener.onFailure();
                }
            }
        }
    }
}
