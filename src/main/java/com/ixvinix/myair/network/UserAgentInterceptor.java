/*
 * Replaces the User-Agent header of each request passing through with device, app and member
 * details. These values are read afresh per request, so a new login or token shows on the next
 * call.
 */
package com.ixvinix.myair.network;

import com.ixvinix.myair.CoreApplication;
import com.ixvinix.myair.check.validation.PreferenceStore;
import com.ixvinix.myair.location.DeviceInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        // Five values follow the fixed prefix, separated by semicolons: Android version, device
        // model, member guid, access token and app version. A null appears as the text null.
        String userAgent = "myAir;Android;" + deviceInfo.getAndroidVersionName() + ';' + deviceInfo.getDeviceModel() + ';' + this.getMemberGuid() + ';' + this.getAccessToken() + ';' + deviceInfo.getVersionName();
        Request.Builder builder = chain.request().newBuilder();

        // Removal must come first because addHeader appends, which would otherwise send two
        // User-Agent values.
        builder.removeHeader("User-Agent");
        builder.addHeader("User-Agent", userAgent);

        Response response = chain.proceed(builder.build());

        return response;
    }

    private String getMemberGuid() {
        return PreferenceStore.INSTANCE.getAccountString("memberGuid");
    }

    private String getAccessToken() {

        return CoreApplication.Companion.getAccessToken();
    }

}
