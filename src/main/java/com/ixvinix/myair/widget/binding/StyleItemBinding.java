/*
 * Binds the style-list row layout, exposing its LinearLayout root and the GradientTextView that
 * WidgetStyleAdapter colours and fills. inflate creates the row without attaching it by default
 * and hands it to bind. bind casts the root, then finds the text view by id, and throws a
 * NullPointerException with the resource name when that view is missing.
 */
package com.ixvinix.myair.widget.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvinix.myair.library.view.GradientTextView;
import com.ixvinix.myair.gallery.EditorViewIds;
import com.ixvinix.myair.gallery.LayoutResIds;

public final class StyleItemBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final GradientTextView gradientTextView;

    private StyleItemBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootLayout, @NonNull GradientTextView gradientTextView) {
        this.root = root;
        this.gradientTextView = gradientTextView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static StyleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the returned view as the row root. Attaching is done separately
        // and needs a non-null parent.
        View root = inflater.inflate(LayoutResIds.styleItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyleItemBinding bind(@NonNull View view) {
        int id;

        // The cast comes before the lookup, so a root of the wrong type throws ClassCastException
        // before any missing-view error.
        LinearLayout rootLayout = (LinearLayout) view;

        id = EditorViewIds.gradientTextView;
        GradientTextView gradientTextView = view.findViewById(id);
        if (gradientTextView == null) {
            // Reports the missing id by resource name so the layout can be checked.
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new StyleItemBinding((LinearLayout) view, rootLayout, gradientTextView);
    }
}
