/*
 * Small string utilities for formatting, hashing, colour parsing and gzip compression, plus span
 * helpers that mark the first occurrence of a substring in a SpannableString. The span helpers
 * change the receiver in place and return it, so calls can be chained.
 */
package com.ixvinix.myair.util

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Log
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.ixvinix.myair.CoreApplication
import com.ixvinix.myair.location.DebugLogger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.zip.GZIPOutputStream

/**
 * Example: "MYAIR_ab1" becomes "myAir_AB1". Everything after the first underscore is uppercased,
 * and a name without an underscore only gets the brand replacement.
 */
fun String.Companion.formatDeviceName(name: String): String {
    var result = name.replace("MyAir", "myAir", ignoreCase = true)
    result.indexOf("_").takeIf { it >= 0 }?.let { idx ->
        result = result.substring(0, idx + 1) + result.substring(idx + 1).uppercase()
    }
    return result
}

fun String.isNumeric(): Boolean {
    // Accepts an optional leading minus and an optional fraction with at least one digit: "-3.5"
    // matches, but "1." and ".5" do not.
    val pattern = "-?\\d+(\\.\\d+)?"
    return matches(pattern.toRegex())
}

fun String.md5(): String {
    return try {
        // Each byte is converted with the sign masked off and padded to two hex digits, so the
        // result is the standard 32-digit form.
        MessageDigest.getInstance("MD5")
            .apply { update(toByteArray()) }
            .digest()
            .fold(StringBuilder()) { sb, i -> sb.append("%02x".format(i.toInt() and 0xFF)) }
            .toString()
    } catch (e: NoSuchAlgorithmException) {
        // If MD5 is unavailable, the original string is returned unchanged.
        e.printStackTrace()
        this
    }
}

fun String.toColor(): Int? {
    return try {
        // A leading # is added when it is missing, so "FF0000" and "#FF0000" parse the same way;
        // unparseable input is logged and yields 0.
        when {
            this.startsWith("#") -> Color.parseColor(this)
            else -> Color.parseColor("#$this")
        }
    } catch (e: Exception) {
        Log.e("parseColor", "color= $this")
        0
    }
}

fun String.toGzip(): ByteArrayOutputStream {
    val outputStream = ByteArrayOutputStream()
    ByteArrayInputStream(this.toByteArray()).use { inputStream ->
        val originSize = inputStream.available()
        GZIPOutputStream(outputStream).use { gzipOutputStream ->
            inputStream.copyTo(gzipOutputStream)
        }
        // The gzip stream has already been closed above, so the logged size includes the trailer.
        DebugLogger.logDebug(
            "toGzip",
            "origin size => $originSize bytes, " + "zipped size => ${outputStream.size()} bytes"
        )
    }
    return outputStream
}

fun SpannableString.withClickableSpan(text: String, clickableSpan: ClickableSpan): SpannableString {
    val clickablePart = text
    // Only the first occurrence gets the click and underline spans; if the text is absent, the
    // string is returned untouched.
    val startIndex = indexOf(clickablePart)
    if (startIndex >= 0) {
        setSpan(
            clickableSpan, 
            startIndex, startIndex + clickablePart.length, 
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(
            UnderlineSpan(),
            startIndex, startIndex + clickablePart.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    return this
}

fun SpannableString.withColor(text: String, @ColorRes color: Int): SpannableString {
    val colorPart = text
    val resId = color
    // color is a resource id resolved against the application context; when no context is
    // available, no span is applied.
    CoreApplication.getAppContext()?.let {
        val startIndex = indexOf(colorPart)
        if (startIndex >= 0) {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(it, resId)),
                startIndex, startIndex + colorPart.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return this
}
