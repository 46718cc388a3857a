/*
 * Checks a file against an expected MD5 hex string. verify rejects an empty digest string or a
 * null file. computeMd5 then streams the file through MessageDigest in 1 KB chunks and formats the
 * hash as lowercase hex, and the comparison ignores case.
 */
package com.ixvinix.myair.location

import android.text.TextUtils
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

class FileVerifier {
    companion object {
        private val TAG = FileVerifier::class.java.name

        fun verify(md5: String, file: File?): Boolean {
            if (TextUtils.isEmpty(md5) || file == null) {
                Log.e(TAG, "MD5 string empty or updateFile null")
                return false
            }

            // On any read or digest error computeMd5 returns an empty string, which cannot equal
            // the non-empty md5, so verify returns false.
            val calculatedDigest = computeMd5(file)

            return if (calculatedDigest != null) {
                Log.v(TAG, "Calculated digest: $calculatedDigest")
                Log.v(TAG, "Provided digest: $md5")
                calculatedDigest.equals(md5, ignoreCase = true)
            } else {
                Log.e(TAG, "calculatedDigest null")
                false
            }
        }

        private fun computeMd5(updateFile: File?): String {
            var calculatedDigest = ""

            try {
                val fis = FileInputStream(updateFile)
                val buffer = ByteArray(1024)
                val complete = MessageDigest.getInstance("MD5")
                var numRead = 0

                do {
                    numRead = fis.read(buffer)
                    if (numRead > 0) {
                        complete.update(buffer, 0, numRead)
                    }
                } while (numRead != -1)

                fis.close()
                val messageDigest = complete.digest()

                for (b in messageDigest) {
                    // Adding 0x100 forces three hex digits and dropping the first keeps two, so
                    // byte 0x0A gives 266, then "10a", then "0a".
                    calculatedDigest += Integer.toString((b.toInt() and 0xFF) + 0x100, 16).substring(1)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            return calculatedDigest
        }
    }
}
