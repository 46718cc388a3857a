/*
 * Shows one tutorial page with an image, an icon, a title and a description, each chosen by a
 * resource id passed in the fragment arguments. onCreate reads those ids, onCreateView inflates
 * the view binding, and onViewCreated fills the views from the stored ids, so the arguments must
 * be set before the fragment is created. The binding exists only between onCreateView and
 * onDestroyView. The finish button is shown and wired only on the page flagged as last, and a
 * click there is passed to the OnFinishListener if one is set.
 */
package com.ixvinix.myair.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixvinix.myair.binding.FragmentTutorialBinding;
import com.ixvinix.myair.ui.util2.TextSpanHelper;

public final class TutorialFragment extends Fragment {

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView so the fragment does not
     * hold on to the old view hierarchy.
     */
    private FragmentTutorialBinding binding;
    private OnFinishListener listener;
    private int imageResId;
    private int iconResId;
    private int titleResId;
    private int descResId;
    private boolean isLast;

    /**
     * Lets the click listener's inner class reach the binding through requireBinding.
     */
    public static final FragmentTutorialBinding getBindingOf(TutorialFragment fragment) {
        return fragment.requireBinding();
    }

    /**
     * checkNotNull throws a NullPointerException if this is called before onCreateView or after
     * onDestroyView.
     */
    private FragmentTutorialBinding requireBinding() {
        FragmentTutorialBinding binding = this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        return binding;
    }

    public final OnFinishListener getListener() {
        return listener;
    }

    public final void setListener(OnFinishListener onFinishListener) {
        listener = onFinishListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, every id stays 0 and isLast stays false; 0 is not a valid resource
        // id, so callers must supply each key.
        if (arguments != null) {
            imageResId = arguments.getInt("imageResId", 0);
            iconResId = arguments.getInt("iconResId", 0);
            titleResId = arguments.getInt("titleResId", 0);
            descResId = arguments.getInt("descResId", 0);
            isLast = arguments.getBoolean("isLast", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");

        binding = FragmentTutorialBinding.inflate(inflater, container, false);
        return requireBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Both drawables come from the ids read in onCreate; requireContext throws if the fragment
        // is no longer attached.
        requireBinding().ivTutorial.setImageDrawable(ContextCompat.getDrawable(requireContext(), imageResId));
        requireBinding().ivTutorialDesc.setImageDrawable(ContextCompat.getDrawable(requireContext(), iconResId));
        String desc = getString(descResId);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(desc, "getString(descResId)");

        // Descriptions mentioning PM2.5 get the "2.5" part scaled down
        if (kotlin.text.StringsKt.contains(desc, "PM2.5", false)) {
            // Reached only when the text contains "PM2.5" in exactly that case, because ignoreCase
            // is false; the text is then passed with "2.5" and 0.7f to TextSpanHelper.highlight.
            TextView tvFragmentTutorialDesc = requireBinding().tvFragmentTutorialDesc;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvFragmentTutorialDesc, "vb.tvFragmentTutorialDesc");
            tvFragmentTutorialDesc.setText(TextSpanHelper.highlight$default(TextSpanHelper.INSTANCE, desc, "2.5", 0.7f, false, 8, null));
        } else {
            TextView textView = requireBinding().tvFragmentTutorialDesc;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "vb.tvFragmentTutorialDesc");
            textView.setText(desc);
        }

        TextView textView = requireBinding().tvFragmentTutorialTitle;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "vb.tvFragmentTutorialTitle");
        textView.setText(getString(titleResId));

        // Only the last page touches the finish button; on other pages it keeps whatever
        // visibility and state the layout gives it.
        if (isLast) {
            Button button = requireBinding().btnFragmentTutorialFinish;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "vb.btnFragmentTutorialFinish");
            Button button1 = button;
            // 0 is View.VISIBLE.
            button1.setVisibility(0);

            button1 = requireBinding().btnFragmentTutorialFinish;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button1, "vb.btnFragmentTutorialFinish");
            button = button1;
            button.setEnabled(true);

            // The listener is read at click time, so one set after the view is built still gets
            // the click; with no listener set, the click does nothing.
            requireBinding().btnFragmentTutorialFinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TutorialFragment.OnFinishListener onFinishListener = getListener();
                    if (onFinishListener != null) {
                        Button button = TutorialFragment.getBindingOf(TutorialFragment.this).btnFragmentTutorialFinish;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "vb.btnFragmentTutorialFinish");
                        onFinishListener.onFinishClick(button);
                    }
                }
            });
        }
    }

    /**
     * The host implements this to react when the finish button on the last page is clicked; it
     * receives that button.
     */
    public interface OnFinishListener {
        void onFinishClick(Button button);
    }
}
