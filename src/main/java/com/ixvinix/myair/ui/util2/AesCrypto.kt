/*
 * Encrypts and decrypts short strings with AES under one fixed key, carrying the ciphertext as
 * Base64 text. Both methods decode the key constant on every call and never throw: null or empty
 * input, and every failure, give back an empty string.
 */
package com.ixvinix.myair.ui.util2

import android.text.TextUtils
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class AesCrypto {

    companion object CryptoHelper {
        private val transformation = "AES/ECB/PKCS5Padding"
        private val secretKey = "YOUR_BASE64_AES_KEY"

        /**
         * Reverses encrypt: it Base64-decodes the input, decrypts it and reads the bytes as UTF-8.
         * A bad Base64 string, a wrong key or broken padding is printed and returns "", the same
         * result as empty input.
         */
        fun decrypt(value: String?): String {
            try {
                if (TextUtils.isEmpty(value)) return ""
                val AESKey = Base64.decode(secretKey, Base64.DEFAULT)
                val secretKey = SecretKeySpec(AESKey, "AES")
                var cipher = Cipher.getInstance("AES")
                cipher.init(Cipher.DECRYPT_MODE, secretKey, null as AlgorithmParameterSpec?)
                val plainText: ByteArray = cipher.doFinal(Base64.decode(value, Base64.DEFAULT))
                return String(plainText, StandardCharsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }

        fun encrypt(value: String?): String {
            try {
                if (TextUtils.isEmpty(value)) return ""
                val AESKey = Base64.decode(secretKey, Base64.DEFAULT)
                val secretKey =  SecretKeySpec(AESKey, "AES")
                // Base64.DEFAULT output is wrapped with line breaks, which the DEFAULT decoding in
                // decrypt accepts.
                val cipher = Cipher.getInstance(transformation)
                cipher.init(Cipher.ENCRYPT_MODE, secretKey)
                val plainText = cipher.doFinal(value?.toByteArray(StandardCharsets.UTF_8))
                return Base64.encodeToString(plainText, Base64.DEFAULT)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return ""
        }
    }

}
