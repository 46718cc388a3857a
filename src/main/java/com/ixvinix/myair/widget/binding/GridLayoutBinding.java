/*
 * Holds the inflated grid layout's root and its GridRecyclerView, so callers need not call
 * findViewById. inflate builds the view tree and passes it to bind. bind looks up the one required
 * child by id and throws NullPointerException naming the resource if it is absent. The root must
 * be a ConstraintLayout, or the cast in bind throws.
 */
package com.ixvinix.myair.widget.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinix.myair.gallery.view.GridRecyclerView;
import com.ixvinix.myair.gallery.EditorViewIds;
import com.ixvinix.myair.gallery.LayoutResIds;

public final class GridLayoutBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final GridRecyclerView recyclerView;

    private GridLayoutBinding(@NonNull ConstraintLayout root, @NonNull GridRecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root is the layout itself and not the parent. It is
        // added afterwards only if asked, and then parent must be non-null.
        View root = inflater.inflate(LayoutResIds.gridLayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GridLayoutBinding bind(@NonNull View view) {
        int id;

        id = EditorViewIds.recyclerView;
        GridRecyclerView recyclerView = view.findViewById(id);
        if (recyclerView == null) {
            // The resource name makes the error point at the missing id in the layout.
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // ClassCastException if the layout's root is not a ConstraintLayout.
        return new GridLayoutBinding((ConstraintLayout) view, recyclerView);
    }
}
