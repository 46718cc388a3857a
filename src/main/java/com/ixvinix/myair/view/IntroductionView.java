/*
 * Inflates an introduction layout into a RelativeLayout and forwards taps on its detail button to
 * an optional IntroEventListener. Every constructor chains down to the four-argument one, which
 * inflates the layout before wiring the click handler, because the handler is attached to a button
 * held by the binding. The listener can be set or replaced at any time after construction, and a
 * tap while no listener is set does nothing.
 */
package com.ixvinix.myair.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixvinix.myair.binding.ItemIntroductionViewBinding;

import java.util.Optional;

/**
 * Introduction view that reports clicks to an {@link IntroEventListener}.
 */
public final class IntroductionView extends RelativeLayout {

    /**
     * Assigned by inflateLayout and read by setupClickListener, so it must be set first.
     */
    private ItemIntroductionViewBinding binding;
    private IntroEventListener introEventListener;

    public IntroductionView(Context context) {
        this(context, null);
    }

    public IntroductionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntroductionView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public IntroductionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Must run before setupClickListener, which dereferences binding.
        inflateLayout();
        setupClickListener();
    }

    private void inflateLayout() {
        this.binding = ItemIntroductionViewBinding.inflateAndAttach(LayoutInflater.from(getContext()), this, true);
    }

    private void setupClickListener() {
        this.binding.detailButton.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The listener is looked up at tap time, so one set after construction still
                // receives taps.
                if (getIntroEventListener() != null)
                    Optional.of(getIntroEventListener()).get().onIntroClicked();
            }
        });
    }

    public interface IntroEventListener {
        void onIntroClicked();
    }

    public IntroEventListener getIntroEventListener() {
        return this.introEventListener;
    }

    /**
     * Passing null stops taps from being reported.
     */
    public void setIntroEventListener(IntroEventListener introEventListener) {
        this.introEventListener = introEventListener;
    }
}
