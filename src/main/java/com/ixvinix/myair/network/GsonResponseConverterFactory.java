package com.ixvinix.myair.network;

import com.ixvinix.myair.util.net.codec.ResponseDecoder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.Gson;

import l.ResponseBody;

import o.Converter;
import o.Retrofit;

/**
 * Retrofit converter factory that decodes the raw body before parsing it with Gson into the
 * requested type.
 */
public final class GsonResponseConverterFactory extends Converter.Factory {
    private final Gson gson;

    public GsonResponseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, Object> d(final Type type, Annotation[] annotations, Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public final Object convert(ResponseBody body) {
                // Any decode or parse failure is only printed and yields null, so callers must
                // handle a null body.
                Object result = null;
                try {
                    String json = ResponseDecoder.decode(body.S());
                    result = gson.getAdapter(f.b.f.a0.TypeToken.b(type)).b(json);
                } catch (Exception e){
                    e.printStackTrace();
                }

                return result;
            }
        };
    }

}
