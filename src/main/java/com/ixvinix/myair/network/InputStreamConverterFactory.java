/*
 * Offers InputStreamConverter only when the requested body type is exactly InputStreamFile. Any
 * other type gets null, so Retrofit tries its next converter factory.
 */
package com.ixvinix.myair.network;

import com.ixvinix.myair.service.model.InputStreamFile;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class InputStreamConverterFactory extends Converter.Factory {


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        return !Intrinsics.areEqual(InputStreamFile.class, type) ? null : InputStreamConverter.INSTANCE;
    }
}
