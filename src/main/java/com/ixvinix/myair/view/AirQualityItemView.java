/*
 * A RelativeLayout that inflates its item layout into itself on construction and shows an
 * indicator beside a suggestion text. The indicator is either a circle tinted with a color string
 * or an icon resource. setBackGround and setIcon each make their own view visible and hide the
 * other, so whichever was called last decides what shows. setSuggestion only sets the text.
 */
package com.ixvinix.myair.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvinix.myair.R;
import com.ixvinix.myair.binding.ItemSysLightBinding;
import com.ixvinix.myair.util.DrawableExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class AirQualityItemView extends RelativeLayout {
    /**
     * This binding is created once in the four-argument constructor. Every shorter constructor
     * delegates to that one, so it is always set.
     */
    private final ItemSysLightBinding binding;

    public AirQualityItemView(Context context) {
        this(context, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public AirQualityItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public AirQualityItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        this(context, attributeSet, defStyleAttr, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public AirQualityItemView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Intrinsics.checkNotNullParameter(context, "context");
        // Passing true attaches the inflated views to this layout as children.
        ItemSysLightBinding inflated = ItemSysLightBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Intrinsics.checkNotNullExpressionValue(inflated, "ItemSysLightBinding.infl\u2026rom(context), this, true)");
        this.binding = inflated;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, even after a
     * hash sign is added.
     */
    public final void setBackGround(String str) {
        Intrinsics.checkNotNullParameter(str, "color");
        // A missing hash sign is added, so "00FF00" becomes "#00FF00" before parsing.
        if (!str.startsWith("#")) {
            str = "#" + str;
        }
        View view = this.binding.viewCircle;
        Intrinsics.checkNotNullExpressionValue(view, "vb.viewCircle");
        // If the drawable lookup returns null, the circle's background is set to null rather than
        // tinted.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.pm_background_1);
        view.setBackground(drawable != null ? DrawableExtKt.tintColor(drawable, Color.parseColor(str)) : null);
        View view2 = this.binding.viewCircle;
        Intrinsics.checkNotNullExpressionValue(view2, "vb.viewCircle");
        // The circle is shown and the icon hidden, the reverse of setIcon.
        view2.setVisibility(View.VISIBLE);
        ImageView imageView = this.binding.ivIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "vb.ivIcon");
        imageView.setVisibility(View.GONE);
    }

    /**
     * The icon is shown and the tinted circle hidden. The circle keeps its last background, ready
     * for a later setBackGround.
     */
    public final void setIcon(int resId) {
        this.binding.ivIcon.setImageResource(resId);
        View view = this.binding.viewCircle;
        Intrinsics.checkNotNullExpressionValue(view, "vb.viewCircle");
        view.setVisibility(View.GONE);
        ImageView imageView = this.binding.ivIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "vb.ivIcon");
        imageView.setVisibility(View.VISIBLE);
    }

    public final void setSuggestion(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        TextView textView = this.binding.suggestion;
        Intrinsics.checkNotNullExpressionValue(textView, "vb.suggestion");
        textView.setText(str);
    }
}
