package com.ixvinix.myair.network;

import java.net.URL;

import l.Interceptor;
import l.Request;
import l.Response;

/**
 * OkHttp interceptor that opens a performance trace before the call and closes it with the
 * response status.
 */
public final class ApiLoggingInterceptor implements Interceptor {
    private final ApiLogger apiLogging;

    public ApiLoggingInterceptor(ApiLogger apiLogging) {
        this.apiLogging = apiLogging;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        Request request = chain.f();
        String urlString = request.j().toString();
        URL url = request.j().G();
        String apiName = url.getPath();
        String requestMethod = request.g();
        ApiLogger logger = apiLogging;
        ApiLogger.ApiTraceInfo info = logger.startTrace(urlString, apiName, requestMethod);
        Response response = null;

        try {
            response = chain.proceed(request);
            // Size is the length of the string form of the response body object, not its byte
            // count. A failed proceed rethrows without stopping the trace.
            apiLogging.stopTrace(info, response.f(), (long) String.valueOf(response.a()).length());
        } catch (Exception e) {
            throw e;
        }

        return response;
    }
}
