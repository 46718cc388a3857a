/*
 * Turns a response body into an InputStreamFile by handing over its byte stream unread. Whoever
 * holds the result does the reading.
 */
package com.ixvinix.myair.network;

import com.ixvinix.myair.service.model.InputStreamFile;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class InputStreamConverter<F, T> implements Converter<ResponseBody, Object> {

    public static final InputStreamConverter INSTANCE;

    @Override
    public final Object convert(ResponseBody value) {

        return new InputStreamFile(value.byteStream());

    }

    static {

        InputStreamConverter converter = new InputStreamConverter();
        // A single shared instance works because the converter keeps no state.
        INSTANCE = converter;
    }
}
