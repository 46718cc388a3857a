/*
 * Shows the final registration screen, chooses the highlighted step of the progress indicator from
 * the user id it receives, and returns result code 200 on every way out. onCreate binds views,
 * attaches listeners and then sets the step. The back button, the done button and system back all
 * set 200 on the launching intent and finish.
 */
package com.ixvinix.myair.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvinix.myair.check.LayoutIds;
import com.ixvinix.myair.check.ResourceIds2;
import com.ixvinix.myair.check.ViewIds;
import com.ixvinix.myair.login.view.RegisterStepView;

public class RegisterSuccessActivity extends AppCompatActivity {

    private ImageView backButton;
    private TextView titleText, doneButton;
    private RegisterStepView stepView;

    private void updateStepView() {
        // Requires the USER_ID extra; without it getStringExtra returns null and contains throws.
        // An id containing an at sign, such as an email address, is shown as step three of three;
        // any other id is shown as step four of four.
        if (getIntent().getStringExtra("USER_ID").contains("@")) {
            stepView.setStep(RegisterStepView.WhichStep.STEP3.name(), RegisterStepView.TotalStep.THREE_STEP.name());
        } else {
            stepView.setStep(RegisterStepView.WhichStep.STEP4.name(), RegisterStepView.TotalStep.FOUR_STEP.name());
        }
    }

    private void bindViews() {
        backButton = (ImageView) findViewById(ViewIds.backButton);
        doneButton = (TextView) findViewById(ViewIds.doneButton);
        titleText = (TextView) findViewById(ViewIds.titleText);
        titleText.setText(ResourceIds2.successTitle);
        stepView = (RegisterStepView) findViewById(ViewIds.stepView);
    }

    private void setClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();
                setResult(200, intent);
                finish();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();
                setResult(200, intent);
                finish();
            }
        });
    }

    /**
     * Overridden so that system back also reports 200 instead of the default canceled result.
     */
    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        setResult(200, intent);
        finish();
    }

    /* Activity Lifecycle */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.registerSuccess);
        bindViews();
        setClickListeners();
        updateStepView();
    }
}
