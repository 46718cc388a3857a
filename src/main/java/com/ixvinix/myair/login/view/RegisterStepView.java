/*
 * Custom LinearLayout that inflates a step-indicator layout into itself and marks progress for a
 * three-step or four-step flow. setStep takes the step and the total as enum names passed as
 * strings and sets backgrounds from ResourceIds on the bound views; a three-step total first hides
 * sixthView and seventhView. It only adds backgrounds and never resets them, so marks from an
 * earlier call remain.
 */
package com.ixvinix.myair.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvinix.myair.check.databinding.LayoutBinding;
import com.ixvinix.myair.check.ResourceIds;

import kotlin.jvm.internal.Intrinsics;

public final class RegisterStepView extends LinearLayout {
    /**
     * Generated binding that holds firstView through seventhView.
     */
    private final LayoutBinding binding;

    /**
     * Only the constant names are used, compared as strings in setStep.
     */
    public enum TotalStep {
        THREE_STEP,
        FOUR_STEP;

        private TotalStep() {
        }
    }

    public enum WhichStep {
        STEP1,
        STEP2,
        STEP3,
        STEP4;

        private WhichStep() {
        }
    }

    public RegisterStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToRoot true adds the inflated children directly to this view.
        LayoutBinding register_step_view = LayoutBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(register_step_view, "RegisterStepViewBinding.…rom(context), this, true)");
        this.binding = register_step_view;
    }

    /**
     * For example, ("STEP3", "THREE_STEP") hides sixthView and seventhView, then sets thirdView to
     * firstId, fourthView to secondId and fifthView to firstId. STEP2 and later start from
     * thirdView, so firstView and secondView keep their earlier backgrounds, and names that match
     * no branch change nothing.
     */
    public final void setStep(String whichStep, String totalStep) {
        Intrinsics.checkNotNullParameter(whichStep, "whichStep");
        Intrinsics.checkNotNullParameter(totalStep, "totalStep");
        // The comparison is exact and case-sensitive, so "three_step" matches neither branch.
        if (Intrinsics.areEqual(TotalStep.THREE_STEP.name(), totalStep)) {
            View view = this.binding.sixthView;
            Intrinsics.checkNotNullExpressionValue(view, "vb.step3Line");
            view.setVisibility(View.GONE);
            View view_14 = this.binding.seventhView;
            Intrinsics.checkNotNullExpressionValue(view_14, "vb.step4Circle");
            view_14.setVisibility(View.GONE);
            // This branch has no case for STEP4, so a fourth step in a three-step flow paints
            // nothing after the hiding.
            if (Intrinsics.areEqual(whichStep, WhichStep.STEP1.name())) {
                this.binding.firstView.setBackgroundResource(ResourceIds.firstId);
                this.binding.secondView.setBackgroundResource(ResourceIds.secondId);
            } else if (Intrinsics.areEqual(whichStep, WhichStep.STEP2.name())) {
                this.binding.thirdView.setBackgroundResource(ResourceIds.firstId);
                this.binding.fourthView.setBackgroundResource(ResourceIds.secondId);
            } else if (Intrinsics.areEqual(whichStep, WhichStep.STEP3.name())) {
                this.binding.thirdView.setBackgroundResource(ResourceIds.firstId);
                this.binding.fourthView.setBackgroundResource(ResourceIds.secondId);
                this.binding.fifthView.setBackgroundResource(ResourceIds.firstId);
            }
        } else if (Intrinsics.areEqual(TotalStep.FOUR_STEP.name(), totalStep)) {
            if (Intrinsics.areEqual(whichStep, WhichStep.STEP1.name())) {
                this.binding.firstView.setBackgroundResource(ResourceIds.firstId);
                this.binding.secondView.setBackgroundResource(ResourceIds.secondId);
            } else if (Intrinsics.areEqual(whichStep, WhichStep.STEP2.name())) {
                this.binding.thirdView.setBackgroundResource(ResourceIds.firstId);
                this.binding.fourthView.setBackgroundResource(ResourceIds.secondId);
            } else if (Intrinsics.areEqual(whichStep, WhichStep.STEP3.name())) {
                this.binding.thirdView.setBackgroundResource(ResourceIds.firstId);
                this.binding.fourthView.setBackgroundResource(ResourceIds.secondId);
                this.binding.fifthView.setBackgroundResource(ResourceIds.firstId);
            } else if (Intrinsics.areEqual(whichStep, WhichStep.STEP4.name())) {
                // Only branch that paints sixthView and seventhView, both of which stay visible in
                // a four-step flow.
                this.binding.thirdView.setBackgroundResource(ResourceIds.firstId);
                this.binding.fourthView.setBackgroundResource(ResourceIds.secondId);
                this.binding.fifthView.setBackgroundResource(ResourceIds.firstId);
                this.binding.sixthView.setBackgroundResource(ResourceIds.secondId);
                this.binding.seventhView.setBackgroundResource(ResourceIds.firstId);
            }
        }
    }
}
