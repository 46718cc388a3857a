/*
 * Supplies ApiCallAdapter for service methods whose return type is Call<X> and passes X on as the
 * body type. It returns null for any other return type, so Retrofit moves on to its next adapter
 * factory.
 */
package com.ixvinix.myair.network;

import android.content.Context;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class ApiCallAdapterFactory extends CallAdapter.Factory {
    private final Context context;
    private final ApiLogger apiLogging;

    public ApiCallAdapterFactory(Context context, ApiLogger apiLogging) {

        super();

        this.context = context;
        this.apiLogging = apiLogging;
    }

    @Override
    public ApiCallAdapter get(Type returnType, Annotation[] annotations, Retrofit retrofit) {

        if (!Intrinsics.areEqual(CallAdapter.Factory.getRawType(returnType), Call.class)) {
            return null;
        } else {
            // Precondition: the Call is parameterized. For example, Call<StationInfo> yields
            // StationInfo as the body type.
            Type type = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) returnType);

            return new ApiCallAdapter(this.context, type, this.apiLogging);
        }
    }
}
