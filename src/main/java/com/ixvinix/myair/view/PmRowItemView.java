/*
 * Row for one particulate reading: it inflates a content layout with a title, main and sub
 * descriptions, an optional extra note, and info and status icons. It then applies the title text,
 * two text sizes and the note's visibility from XML attributes, and callers fill the row through
 * the getters. An error view lives in a ViewStub that is inflated on the first showError and
 * reused after that; showError hides the content and shows the error, while hideError only hides
 * the error view.
 */
package com.ixvinix.myair.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.AttrIds;
import com.ixvinix.myair.R;
import com.ixvinix.myair.binding.ViewPmRowItemBinding;
import com.ixvinix.myair.binding.ViewPmRowItemErrorBinding;
import com.ixvinix.myair.util.ViewExtKt;

public final class PmRowItemView extends FrameLayout {
    private final ViewPmRowItemBinding binding;
    private final ConstraintLayout contentLayout;
    private final ImageView infoIcon;
    private final View statusIcon;

    private final TextView titleView, mainDescView, subDescView, extraNoteView;

    private ViewPmRowItemErrorBinding errorBinding;

    public PmRowItemView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);

        binding = ViewPmRowItemBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
        );

        contentLayout = binding.clPmRowItemContent;
        infoIcon = binding.ivPmRowItemInfoIcon;
        statusIcon = binding.viewPmRowItemStatusIcon;
        titleView = binding.tvPmRowItemTitle;
        mainDescView = binding.tvPmRowItemDescMain;
        subDescView = binding.tvPmRowItemDescSub;
        extraNoteView = binding.tvPmRowItemExtraNote;

        final float sizeNormal = getResources().getDimension(R.dimen.text_size_normal);
        final float sizeXLarge = getResources().getDimension(R.dimen.text_size_xlarge);

        // COMPLEX_UNIT_PX returns the value unchanged, so these are the pixel sizes from
        // getDimension; they are the fallbacks when the title and main size attributes are absent.
        final float dimensionNormal = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                sizeNormal,
                getResources().getDisplayMetrics()
        );

        final float dimensionXLarge = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                sizeXLarge,
                getResources().getDisplayMetrics()
        );

        // Zero style arguments mean only the XML attributes and the theme supply values.
        final TypedArray attributes = context
                .getTheme()
                .obtainStyledAttributes(attrs, AttrIds.PM_ROW_ITEM_VIEW, 0, 0);

        try {
            binding.tvPmRowItemTitle.setText(attributes.getString(2));
            // Index 3 sets the title size in pixels, falling back to the normal text size.
            binding.tvPmRowItemTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes.getDimension(
                    3,
                    dimensionNormal
            ));
            // Index 0 sets the main description size, defaulting to the extra-large size.
            binding.tvPmRowItemDescMain.setTextSize(TypedValue.COMPLEX_UNIT_PX, attributes.getDimension(
                    0,
                    dimensionXLarge
            ));
            // Index 1 decides whether the extra note is shown; without it the note is GONE and
            // takes no space.
            binding.tvPmRowItemExtraNote.setVisibility(
                    attributes.getBoolean(1, false) ?
                            View.VISIBLE :
                            View.GONE
            );
        } finally {
            // Recycled in finally so the array is released even if a setter throws.
            attributes.recycle();
        }

        ViewExtKt.expandTouchArea(binding.ivPmRowItemInfoIcon, 24f);
    }

    private ViewPmRowItemErrorBinding ensureErrorBinding() {
        if (errorBinding == null) {
            // A ViewStub can be inflated only once because it removes itself from the layout, so
            // the resulting binding is cached and later calls reuse it.
            errorBinding = ViewPmRowItemErrorBinding.bind(
                    binding.viewStubPmRowItemError.inflate()
            );
        }

        return errorBinding;
    }

    public void hideError() {
        // Before the first showError nothing has been inflated, so there is nothing to hide; the
        // content layout's visibility is not touched here.
        if (errorBinding != null) {
            ViewGroup root = errorBinding.getRoot();

            if (root != null) {
                root.setVisibility(GONE);
            }
        }
    }

    public void showError(@NonNull String title) {
        showError(title, null);
    }

    public void showError(@NonNull String title, @Nullable String description) {
        binding.clPmRowItemContent.setVisibility(GONE);

        ViewPmRowItemErrorBinding errorBinding = ensureErrorBinding();
        errorBinding.getRoot().setVisibility(VISIBLE);
        errorBinding.tvPmRowItemErrorTitle.setText(title);
        errorBinding.tvPmRowItemErrorDesc.setText(description);
        // A null description clears the text and collapses its view, which is what
        // showError(title) relies on.
        errorBinding.tvPmRowItemErrorDesc.setVisibility(description != null ? VISIBLE : GONE);
    }

    public ConstraintLayout getClContent() { return contentLayout; }

    public ImageView getIvInfoIcon() { return infoIcon; }

    public View getIvStatus() { return statusIcon; }

    public TextView getTvTitle() { return titleView; }

    public TextView getTvExtraNote() { return extraNoteView; }

    public TextView getTvMainDesc() { return mainDescView; }

    public TextView getTvSubDesc() { return subDescView; }

}
