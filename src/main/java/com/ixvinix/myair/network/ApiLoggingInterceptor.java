/*
 * OkHttp interceptor that opens a trace named after the URL path before passing the request down
 * the chain. It closes that trace with the response code once a response comes back.
 */
package com.ixvinix.myair.network;

import java.io.IOException;
import java.net.URL;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiLoggingInterceptor implements Interceptor {
    private final ApiLogger apiLogging;

    public ApiLoggingInterceptor(ApiLogger apiLogging) {
        this.apiLogging = apiLogging;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String urlString = request.url().toString();
        URL url = request.url().url();
        String apiName = url.getPath();
        String requestMethod = request.method();
        ApiLogger logger = apiLogging;
        ApiLogger.ApiTraceInfo info = logger.startTrace(urlString, apiName, requestMethod);
        Response response = null;

        try {
            response = chain.proceed(request);
            // The size passed is the length of String.valueOf applied to the body object, not a
            // byte count read from the body content.
            apiLogging.stopTrace(info, response.code(), (long) String.valueOf(response.body()).length());
        } catch (Exception e) {
            // If proceed throws, the exception is rethrown unchanged and stopTrace is not reached
            // for this request.
            throw e;
        }

        return response;
    }
}
