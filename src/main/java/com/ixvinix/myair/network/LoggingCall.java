package com.ixvinix.myair.network;

import android.content.Context;

import com.ixvinix.myair.config.ApiUrlProvider;
import com.ixvinix.myair.service.model.ResponseData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Call decorator that records every request outcome through ApiLogger before handing it to the
 * caller's callback.
 */
public final class LoggingCall<T> extends AbstractDelegatingCall<T, T> {

    private final Context context;
    private final ApiLogger apiLogging;

    public LoggingCall(Context context, Call<T> proxy, ApiLogger apiLogging) {
        super(proxy);

        this.context = context;
        this.apiLogging = apiLogging;
    }

    @Override
    public LoggingCall<T> cloneCall() {

        // Cloning the proxy gives a fresh, unexecuted call that still keeps the logging wrapper.
        Context context = this.context;
        Call<T> proxy = this.getProxy().clone();

        return new LoggingCall<T>(context, proxy, this.apiLogging);
    }

    @Override
    public void enqueueImpl(Callback<T> callback) {

        this.getProxy().enqueue(new Callback<T>() {

            @Override
            public void onFailure(Call<T> call, Throwable throwable) {

                String fullUrl = call.request().url().toString();
                String path;
                path = LoggingCall.this.stripBaseUrl(LoggingCall.this.context, fullUrl);
                // Failures are logged with no HTTP code or return code, only the throwable's
                // message, which may itself be null.
                LoggingCall.this.apiLogging.logError(path, null, null, throwable != null ? throwable.getMessage() : null);
                callback.onFailure(call, throwable);

            }

            @Override
            public void onResponse(Call<T> call, Response<T> response) {

                String fullUrl = call.request().url().toString();
                String path;
                path = LoggingCall.this.stripBaseUrl(LoggingCall.this.context, fullUrl);
                int code = response.code();
                // Any status other than 200 is logged; the caller still gets the response, which
                // Retrofit turns into an HttpException.
                if (code != 200) {
                    LoggingCall.this.apiLogging.logError(path, String.valueOf(code), null, response.message());
                } else {
                    // For a 200 response, only bodies that are ResponseData carry a return code
                    // and description; they also receive the HTTP code so later code can read it.
                    Object body = response.body();
                    ResponseData data;
                    if (!(body instanceof ResponseData)) {
                        data = null;
                    } else {
                        (data = (ResponseData) body).setHttpStatusCode(code);
                    }

                    // logError runs for successful responses too, with the server return code and
                    // description.
                    LoggingCall.this.apiLogging.logError(path, String.valueOf(code), data != null ? data.getReturnCode() : null, data != null ? data.getDescription() : null);
                }
                // Every response reaches the caller (a null body becomes an error there). Passes
                // this wrapper, not the inner call, so callers that clone or cancel keep the
                // logging decorator.
                callback.onResponse(LoggingCall.this, response);

            }
        });
    }

    /**
     * Removes the server base URL so that only the relative path is logged.
     */
    public final String stripBaseUrl(Context context, String url) {
        String baseUrl = ApiUrlProvider.INSTANCE.resolveBaseUrl(context);
        // The length check keeps a URL equal to the base URL as is, so an empty path is never
        // logged.
        if (url.startsWith(baseUrl) && url.length() > baseUrl.length()) {
            url = url.substring(baseUrl.length());
        }
        return url;
    }
}
