/*
 * Gives typed access to the OTA update fragment layout. inflate builds the layout, attaches it to
 * the parent only when asked, and passes it to bind. bind looks up eight views by id and throws,
 * naming the first missing one. Only the root, the two buttons, the device image and the status
 * text are kept as fields.
 */
package com.ixvinix.myair.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvinix.myair.R;

public final class FragmentOtaUpdateBinding {
    private final FrameLayout rootView;

    public final Button exitButton;

    public final ImageView deviceImage;

    public final Button retryButton;

    public final TextView statusText;

    /**
     * The progress bar, the status image, the status layout and the progress label are checked by
     * bind but not kept as fields.
     */
    private FragmentOtaUpdateBinding(FrameLayout frameLayout, Button button, Button button2,
            ProgressBar progressBar, ImageView imageView, ImageView imageView2,
            RelativeLayout relativeLayout, TextView textView, TextView textView2) {
        this.rootView = frameLayout;
        this.exitButton = button;
        this.retryButton = button2;
        // bind passes the iv_device view first of the two image views, so deviceImage is the
        // view with id iv_device.
        this.deviceImage = imageView;
        // statusText holds the tv_status view, not tv_progress_bar, following the order bind
        // passes them.
        this.statusText = textView2;
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * There is no one-argument inflate here, so callers always pass a parent argument, which may
     * be null only when z is false.
     */
    public static FragmentOtaUpdateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean z) {
        // attachToRoot is false so the returned view is the FrameLayout root that bind casts, not
        // the parent.
        View inflate = layoutInflater.inflate(R.layout.fragment_ota_update, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Variable names do not follow lookup order: button2 holds btn_exit and button holds
     * btn_retry, while imageView2 holds iv_device and imageView holds iv_status. i tracks the id
     * being looked up so the exception can name it.
     */
    public static FragmentOtaUpdateBinding bind(View view) {
        int i = R.id.btn_exit;
        Button button;
        Button button2 = (Button) view.findViewById(R.id.btn_exit);
        if (button2 != null) {
            i = R.id.btn_retry;
            button = (Button) view.findViewById(R.id.btn_retry);
            if (button != null) {
                i = R.id.circularProgressbar;
                ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.circularProgressbar);
                if (progressBar != null) {
                    i = R.id.iv_device;
                    ImageView imageView;
                    ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_device);
                    if (imageView2 != null) {
                        i = R.id.iv_status;
                        imageView = (ImageView) view.findViewById(R.id.iv_status);
                        if (imageView != null) {
                            i = R.id.rl_status;
                            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_status);
                            if (relativeLayout != null) {
                                i = R.id.tv_progress_bar;
                                TextView textView = (TextView) view.findViewById(R.id.tv_progress_bar);
                                if (textView != null) {
                                    i = R.id.tv_status;
                                    TextView textView2 = (TextView) view.findViewById(R.id.tv_status);
                                    if (textView2 != null) {
                                        // btn_exit is passed first and becomes exitButton, and
                                        // btn_retry is passed second and becomes retryButton. The
                                        // root must be a FrameLayout for the cast to succeed.
                                        return new FragmentOtaUpdateBinding((FrameLayout) view, button2, button, progressBar, imageView2, imageView, relativeLayout, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the id in i. For example, when only
        // tv_status is missing, i still holds R.id.tv_status here.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
