package com.ixvinix.myair.util.net.codec;

import com.ixvinix.myair.check.validation.AesCipher;

/**
 * Turns a REST response body into the JSON text Gson parses: a body that already is JSON passes
 * as it is, any other body is taken as the AES-encrypted form and decrypted with the app's key
 * (AesCipher).
 */
public final class ResponseDecoder {

    private ResponseDecoder() {
    }

    public static String decode(String body) throws Exception {
        String text = body.trim();
        if (text.isEmpty() || text.startsWith("{") || text.startsWith("[")) {
            // The untrimmed body is returned; trimming only decides the branch. An empty or blank
            // body is never decrypted.
            return body;
        }
        return AesCipher.decrypt(text);
    }
}
