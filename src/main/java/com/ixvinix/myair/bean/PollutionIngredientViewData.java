/*
 * Prepares one pollutant row for display: an id selects the formatting rules, title and value
 * arrive as strings, and color may be null. Each instance builds its own formatter chain, a
 * RoundingValueFormatter wrapped around an AqiValueFormatter that holds per-pollutant title
 * formatters. buildTitle asks that chain for the id's formatter to style the title, and
 * formatValue parses the raw value and hands the number to the chain. The formatter is kept out of
 * equals, hashCode and toString, so two rows with the same four inputs are equal.
 */
package com.ixvinix.myair.bean;

import android.text.SpannableString;

import com.ixvinix.myair.location.AqiFormatter;
import com.ixvinix.myair.location.AqiValueFormatter;
import com.ixvinix.myair.location.RoundingValueFormatter;
import com.ixvinix.myair.data.airquality.DefaultTitleFormatter;
import com.ixvinix.myair.data.airquality.No2TitleFormatter;
import com.ixvinix.myair.data.airquality.O3TitleFormatter;
import com.ixvinix.myair.data.airquality.Pm10TitleFormatter;
import com.ixvinix.myair.data.airquality.Pm25TitleFormatter;
import com.ixvinix.myair.data.airquality.So2TitleFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class PollutionIngredientViewData {
    private final Integer color;
    /**
     * Created by the constructor rather than passed in; formatterFor and formatValue are the only
     * calls made on it here.
     */
    private final AqiFormatter polluterDisplay;
    private final String pollutionId;
    private final String title;
    private final String value;

    public PollutionIngredientViewData(String pollutionId, String title, String value, Integer color) {
        // pollutionId, title and value are required, while a null color is kept as is.
        Intrinsics.checkNotNullParameter(pollutionId, "pollutionId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(value, "value");
        this.pollutionId = pollutionId;
        this.title = title;
        this.value = value;
        this.color = color;
        this.polluterDisplay = new RoundingValueFormatter(new AqiValueFormatter(new Pm25TitleFormatter(), new Pm10TitleFormatter(), new O3TitleFormatter(), new So2TitleFormatter(), new No2TitleFormatter(), new DefaultTitleFormatter()));
    }

    public final Integer getColor() {
        return this.color;
    }

    public final SpannableString buildTitle() {
        // Two-step lookup: formatterFor picks a title formatter from pollutionId, and that
        // formatter's format turns the plain title into a SpannableString.
        return this.polluterDisplay.formatterFor(this.pollutionId).format(this.title);
    }

    public final String formatValue() {
        // toFloatOrNull returns null for text that is not a valid float, such as "abc", which
        // skips formatting and yields "--".
        Number number = kotlin.text.StringsKt.toFloatOrNull(this.value);
        if (number != null) {
            // The chain may itself return null for this id and number, and that also falls back to
            // "--".
            String formatted = this.polluterDisplay.formatValue(this.pollutionId, number.floatValue());
            if (formatted != null) {
                return formatted;
            }
        }

        // Placeholder returned whenever the value cannot be parsed or formatted.
        return "--";
    }

    public final String getPollutionId() {
        return this.pollutionId;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (this != other) {
            same: {
                if (other instanceof PollutionIngredientViewData) {
                    PollutionIngredientViewData data = (PollutionIngredientViewData)other;
                    if (Intrinsics.areEqual(this.pollutionId, data.pollutionId) && Intrinsics.areEqual(this.title, data.title) && Intrinsics.areEqual(this.value, data.value) && Intrinsics.areEqual(this.color, data.color)) {
                        break same;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    @Override
    public int hashCode() {
        String text = this.pollutionId;
        int colorHash = 0;
        int idHash;
        if (text != null) {
            idHash = text.hashCode();
        } else {
            idHash = 0;
        }

        text = this.title;
        int titleHash;
        if (text != null) {
            titleHash = text.hashCode();
        } else {
            titleHash = 0;
        }

        text = this.value;
        int valueHash;
        if (text != null) {
            valueHash = text.hashCode();
        } else {
            valueHash = 0;
        }

        Integer colorValue = this.color;
        if (colorValue != null) {
            colorHash = colorValue.hashCode();
        }

        // Folds id, title, value and color in that order, with 0 for a null color.
        return ((idHash * 31 + titleHash) * 31 + valueHash) * 31 + colorHash;
    }

    @Override
    public String toString() {
        return "PollutionIngredientViewData(pollutionId=" + this.pollutionId + ", title=" + this.title + ", value=" + this.value + ", color=" + this.color + ")";
    }
}
