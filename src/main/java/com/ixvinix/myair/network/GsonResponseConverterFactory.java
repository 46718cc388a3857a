/*
 * Retrofit converter factory that returns the same kind of converter for every response type. The
 * converter reads the whole body as a string, passes it through ResponseDecoder, and parses the
 * result with Gson into the requested type.
 */
package com.ixvinix.myair.network;

import com.ixvinix.myair.util.net.codec.ResponseDecoder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonResponseConverterFactory extends Converter.Factory {
    private final Gson gson;

    public GsonResponseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, Object> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public final Object convert(ResponseBody body) {
                // result stays null if decoding or parsing throws; the exception is only printed,
                // so the caller receives a null body instead of an error.
                Object result = null;
                try {
                    // body.string() reads the entire body into memory and closes it, so the body
                    // cannot be read a second time.
                    String json = ResponseDecoder.decode(body.string());
                    result = gson.getAdapter(TypeToken.get(type)).fromJson(json);
                } catch (Exception e){
                    e.printStackTrace();
                }

                return result;
            }
        };
    }

}
