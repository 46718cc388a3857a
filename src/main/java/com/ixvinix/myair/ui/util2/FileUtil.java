package com.ixvinix.myair.ui.util2;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the member id that the device keeps as its user account (command 0x17, at most 11 ASCII
 * bytes after the 01 marker): Base64 of the id's UTF-8 bytes without padding or line breaks, so an
 * id of up to 8 characters fits.
 */
public final class FileUtil {
    private FileUtil() {
    }

    public static String encode(String value) {
        // Eight ASCII characters give 8 bytes and 11 Base64 characters. Non-ASCII characters take
        // more than one byte each.
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
