@file:JvmName("StringValidatorExt")

package com.ixvinix.myair.check.validation

import android.util.Patterns
import java.util.regex.Pattern

/** Whether the text is a non-empty e-mail address ([StringValidator.matchesEmail$default] for Kotlin callers). */
fun String.matchesEmail(pattern: Pattern = Patterns.EMAIL_ADDRESS): Boolean =
    StringValidator.matchesPattern(this, pattern)
