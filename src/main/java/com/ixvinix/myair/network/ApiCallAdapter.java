/*
 * Adapts calls that ApiCallAdapterFactory accepts. It reports their body type to Retrofit and
 * wraps each call in a LoggingCall, which logs the outcome of enqueued calls.
 */
package com.ixvinix.myair.network;

import android.content.Context;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

public final class ApiCallAdapter implements CallAdapter<Type, Call<Type>> {

    private final Context context;
    private final Type type;
    private final ApiLogger apiLogging;

    public ApiCallAdapter(Context context, Type type, ApiLogger apiLogging) {
        this.context = context;
        this.type = type;
        this.apiLogging = apiLogging;
    }

    @Override
    public Type responseType() {
        // Retrofit uses this type to pick the response body converter.
        return this.type;
    }

    @Override
    public Call<Type> adapt(Call<Type> call) {

        return new LoggingCall<Type>(this.context, call, this.apiLogging);

    }
}
