/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, using one fixed key that
 * is decoded from Base64 on every call. encrypt turns UTF-8 bytes into Base64 text and decrypt
 * reverses that, so a value decrypts only with the same key and transformation.
 */
package com.ixvinix.myair.check.validation;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private static String transformation = "AES/ECB/PKCS5Padding";

    public static String decrypt(String encrypted) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {
        // Null or empty input returns an empty string without touching the cipher; encrypt does
        // the same, so the empty string maps to itself both ways.
        if (TextUtils.isEmpty(encrypted)) {
            return "";
        }
        SecretKeySpec key = new SecretKeySpec(Base64.decode("AES_KEY_BASE64_PLACEHOLDER", 0), "AES");
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.DECRYPT_MODE, key);
        // A wrong key or damaged ciphertext usually fails here with BadPaddingException or
        // IllegalBlockSizeException.
        byte[] original = cipher.doFinal(Base64.decode(encrypted, 0));
        return new String(original, "UTF8");
    }

    public static String encrypt(String value) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, UnsupportedEncodingException {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        SecretKeySpec key = new SecretKeySpec(Base64.decode("AES_KEY_BASE64_PLACEHOLDER", 0), "AES");
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = cipher.doFinal(value.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, 0);
    }
}
