/*
 * Wraps another AqiFormatter and re-rounds its formatted values by magnitude. Formatter lookup and
 * the base DecimalFormat come from the delegate, while formatValue parses the delegate's text back
 * to a float and reformats it with one of three shared HALF_UP patterns chosen by range.
 */
package com.ixvinix.myair.location;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import com.ixvinix.myair.data.airquality.TitleFormatter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RoundingValueFormatter extends AqiFormatter {
  private final AqiFormatter delegate;
  private static final DecimalFormat formatInteger;
  private static final DecimalFormat formatTwoDecimals;
  private static final DecimalFormat formatOneDecimal;

  // Adds the increment when the fractional part reaches the threshold.
  private final float roundWithThreshold(float value, float threshold, float increment) {
    // The int cast truncates toward zero; for 123.495 the fraction is 0.495. Only non-negative
    // values reach this method.
    return value - (int) value >= threshold ? value + increment : value;
  }

  @Override
  public TitleFormatter formatterFor(String type) {
    Intrinsics.checkNotNullParameter(type, "type");
    return this.delegate.formatterFor(type);
  }

  @Override
  public String formatValue(String type, float value) {
    // If the delegate's text does not parse as a float, String.valueOf(value) is returned instead.
    String result = this.decimalFormatFor(type).format(Float.valueOf(value));
    Intrinsics.checkNotNullExpressionValue(result, "getValueFormat(type).format(value)");
    Float parsed = StringsKt.toFloatOrNull(result);
    if (parsed == null) {
      String fallback = String.valueOf(value);
      return fallback;
    } else {
      float parsedValue = parsed.floatValue();
      String formatted;
      // From 100 upward no decimals are kept, and exactly 100 lands here rather than in the
      // one-decimal branch. For 123.495 the fraction 0.495 reaches 0.49, so the value becomes
      // 123.595 and prints "124", where plain HALF_UP would print "123".
      if(100.0D <= parsedValue && (double)parsedValue <= Float.MAX_VALUE) {
        formatted = formatInteger.format(Float.valueOf(this.roundWithThreshold(parsed.floatValue(), 0.49F, 0.1F)));
        Intrinsics.checkNotNullExpressionValue(formatted, "decimalToInteger.format(\u2026lue(result, 0.49f, 0.1f))");
        return formatted;
      } else {
        parsedValue = parsed.floatValue();
        if (10.0D <= parsedValue && (double)parsedValue <= 100.0D) {
          // From 10 to 100 one decimal is kept. For 12.45 the fraction, about 0.45, reaches 0.449,
          // so the value becomes about 12.46 and prints "12.5". The threshold tests the whole
          // fraction, not only its last digit.
          formatted = formatOneDecimal.format(Float.valueOf(this.roundWithThreshold(parsed.floatValue(), 0.449F, 0.01F)));
          Intrinsics.checkNotNullExpressionValue(formatted, "decimalToFirst.format(ge\u2026e(result, 0.449f, 0.01f))");
          return formatted;
        } else {
          parsedValue = parsed.floatValue();
          if(0.0D <= parsedValue && (double) parsedValue <= 10.0D) {
            // From 0 to 10 two decimals are kept, after adding 0.001 when the fraction is at least
            // 0.4949.
            formatted = formatTwoDecimals.format(Float.valueOf(this.roundWithThreshold(parsed.floatValue(), 0.4949F, 0.001F)));
            Intrinsics.checkNotNullExpressionValue(formatted, "decimalToSecond.format(g\u2026result, 0.4949f, 0.001f))");
            return formatted;
          } else {
            // Negative values fail every range check and are printed without re-rounding.
            formatted = String.valueOf(parsed.floatValue());
            return formatted;
          }
        }
      }
    }
  }

  @Override
  public DecimalFormat decimalFormatFor(String type) {
    return this.delegate.decimalFormatFor(type);
  }

  public RoundingValueFormatter(AqiFormatter display) {
    super();
    Intrinsics.checkNotNullParameter(display, "display");
    this.delegate = display;
  }

  static {
    // The three patterns are static and shared by every instance; HALF_UP replaces DecimalFormat's
    // default HALF_EVEN rounding.
    DecimalFormat integerFormat = new DecimalFormat("####");
    integerFormat.setRoundingMode(RoundingMode.HALF_UP);
    formatInteger = integerFormat;
    DecimalFormat twoDecimalsFormat = new DecimalFormat("#.##");
    twoDecimalsFormat.setRoundingMode(RoundingMode.HALF_UP);
    formatTwoDecimals = twoDecimalsFormat;
    DecimalFormat oneDecimalFormat = new DecimalFormat("##.#");
    oneDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
    formatOneDecimal = oneDecimalFormat;
  }
}
