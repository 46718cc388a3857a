/*
 * Runs the first registration screen: it collects a user id, a password and a confirmation, checks
 * them locally, and submits them through AccountService. The next screen depends on the reply. A
 * submit click runs isInputValid and then submitRegistration, which shows a progress dialog and
 * passes mCheckUserCallback to registerMember. That callback either opens VerifyPageActivity or
 * requests a one-time code through sendOtpCallback, which opens OTPPageActivity. Both child
 * screens are started for a result, and a 200 from either one closes this page with 200 as well.
 */
package com.ixvinix.myair.login.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.ixvinix.myair.check.LayoutIds;
import com.ixvinix.myair.check.RegexPatterns;
import com.ixvinix.myair.check.ResourceIds;
import com.ixvinix.myair.check.ResourceIds2;
import com.ixvinix.myair.check.ViewIds;
import com.ixvinix.myair.check.listener.NavigationListener;
import com.ixvinix.myair.check.listener.ProgressListener;
import com.ixvinix.myair.check.validation.AccountAction;
import com.ixvinix.myair.check.validation.StringValidator;
import com.ixvinix.myair.account.api.AccountService;
import com.ixvinix.myair.login.view.RegisterStepView;
import com.ixvinix.myair.ui.util2.MessageUtils;

public class RegisterPageActivity extends AppCompatActivity {

    /**
     * All view fields are filled by bindViews during onCreate, so none of them can be used before
     * then.
     */
    private RelativeLayout rootLayout;
    private TextInputLayout userIdLayout, passwordLayout;
    private EditText userIdInput, passwordInput, confirmPasswordInput;
    private TextView userIdError, passwordError;
    private TextView confirmPasswordError;
    private CheckBox agreeCheckBox;
    private TextView termsText;
    private TextView submitButton;
    private TextView titleText;
    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;
    private ImageView backButton;
    private RegisterStepView stepView;
    /**
     * Built from this activity in initPresenter; every network call made by this page goes through
     * it.
     */
    private AccountService accountPresenter;
    /**
     * Receives the reply to registerMember. Every branch dismisses the progress dialog first,
     * because submitRegistration opened it just before the call.
     */
    private ProgressListener mCheckUserCallback = new ProgressListener() {
        @Override
        public void onToggle(boolean registered) {
            dismissProgressDialog();
            try {
                String userid = userIdInput.getText().toString();
                if (registered) {
                    stepView.setStep(RegisterStepView.WhichStep.STEP1.name(), RegisterStepView.TotalStep.FOUR_STEP.name());
                    Intent intent = new Intent(getApplicationContext(), VerifyPageActivity.class);
                    intent.putExtra("VERIFY_PAGE", AccountAction.REGISTER.name());
                    intent.putExtra("USER_ID", userid);
                    startActivityForResult(intent, 10);
                } else {
                    stepView.setStep(RegisterStepView.WhichStep.STEP1.name(), RegisterStepView.TotalStep.THREE_STEP.name());
                    accountPresenter.requestVerifyCode(userid, sendOtpCallback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSuccess(int code, String responseCode, String responseDesc, String rspBdy) {
            dismissProgressDialog();
            showAlertDialog(rspBdy);
        }

        @Override
        public void onCancel() {
            dismissProgressDialog();
            showAlertDialog(getResources().getString(ResourceIds2.networkError));
        }
    };
    /**
     * Handles the reply to requestVerifyCode from the false branch above. Success and failure both
     * open OTPPageActivity under request code 0, so the one-time code page is reached either way.
     * On failure the error code and message are added as extras. No progress dialog is open at
     * this point, so none is dismissed.
     */
    private NavigationListener sendOtpCallback = new NavigationListener() {
        @Override
        public void onCancel() {
            showAlertDialog(getResources().getString(ResourceIds2.networkError));
        }

        @Override
        public void onSuccess(String userid) {
            try {
                Intent intent = new Intent(getApplicationContext(), OTPPageActivity.class);
                // The id comes from the input field, not from the callback's userid argument.
                intent.putExtra("USER_ID", userIdInput.getText().toString());
                intent.putExtra("FROM_PAGE", AccountAction.REGISTER.name());
                startActivityForResult(intent, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String errorCode, String message) {
            try {
                Intent intent = new Intent(getApplicationContext(), OTPPageActivity.class);
                intent.putExtra("USER_ID", userIdInput.getText().toString());
                intent.putExtra("FROM_PAGE", AccountAction.REGISTER.name());
                intent.putExtra("SEND_OTP_ERROR_CODE", errorCode);
                intent.putExtra("SEND_OTP_ERROR_DESC", message);
                startActivityForResult(intent, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Joins two HTML font runs into one consent line. termsText must already be bound, which
     * bindViews ensures by calling this after finding the view.
     */
    private void setTermsText() {
        String r1 = "<font color='#333333'>"
                + "\u6211\u5df2\u95b1\u8b80\u4e26\u540c\u610f" /* 我已閱讀並同意 */ +
                "</font>";
        String r2 = "<font color='#3177C8'><u>"
                + "\u7bc4\u4f8b\u96fb\u4fe1\u5ba2\u6236\u4f7f\u7528\u689d\u6b3e"
                + "</u></font>";
        String result = r1 + r2;
        // SPANNABLE keeps the styled spans from the HTML, so the dark grey lead-in text and the blue
        // underlined link text both render.
        termsText.setText(Html.fromHtml(result), TextView.BufferType.SPANNABLE);
    }

    private void setClickListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When a check fails, only an error label or a toast is shown and no request is
                // sent.
                if (isInputValid()) submitRegistration();
            }
        });
        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the terms page in an external viewer; openUrl covers the case where no
                // handler exists.
                openUrl("https://member.carrier.example/MemberCenter/resources/jsp/service.jsp");
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The dialog is not cancelable, so only the OK button closes it. The built dialog is stored in
     * alertDialog because the button listener dismisses it through that field. A later call
     * replaces the field, so the newest dialog is the one the field points to. Any exception while
     * building or showing it is printed and swallowed.
     */
    private void showAlertDialog(String message) {
        try {
            alertDialog = new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(ResourceIds2.okButton), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call creates a fresh dialog and overwrites the field, so dismissProgressDialog can
     * reach only the latest one.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(ResourceIds2.loadingMessage));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Checks in a fixed order and stops at the first problem: terms consent, then user id, then
     * password, then confirmation. Only one error is reported per click, and labels made visible
     * by earlier clicks are not hidden again here.
     */
    private boolean isInputValid() {
        if (!agreeCheckBox.isChecked()) {
            MessageUtils.INSTANCE.showToast(this, getResources().getString(ResourceIds2.agreeTermsMessage), Toast.LENGTH_LONG);
            return false;
        }
        String userid = userIdInput.getText().toString(),
                password = passwordInput.getText().toString(),
                confirmPassword = confirmPasswordInput.getText().toString();
        if (TextUtils.isEmpty(userid)) {
            userIdError.setVisibility(View.VISIBLE);
            userIdError.setText(getResources().getString(ResourceIds2.userIdEmpty));
            return false;
        } else if ((userid.length() == 10 && PhoneNumberUtils.isGlobalPhoneNumber(userid))
                || StringValidator.matchesPattern(userid, Patterns.EMAIL_ADDRESS)) {
        } else {
            userIdError.setText(getResources().getString(ResourceIds2.userIdInvalid));
            userIdError.setVisibility(View.VISIBLE);
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            passwordError.setVisibility(View.VISIBLE);
            passwordError.setText(getResources().getString(ResourceIds2.passwordEmpty));
            return false;
        } else if (!StringValidator.matchesNonEmptyPattern(password, RegexPatterns.passwordPattern)) {
            passwordError.setVisibility(View.VISIBLE);
            passwordError.setText(getResources().getString(ResourceIds2.passwordInvalid));
            return false;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            confirmPasswordError.setVisibility(View.VISIBLE);
            confirmPasswordError.setText(getResources().getString(ResourceIds2.confirmPasswordEmpty));
            return false;
        } else if (!StringValidator.matchesNonEmptyPattern(confirmPassword, RegexPatterns.passwordPattern)) {
            confirmPasswordError.setVisibility(View.VISIBLE);
            confirmPasswordError.setText(getResources().getString(ResourceIds2.passwordInvalid));
            return false;
        } else if (!password.equals(confirmPassword)) {
            confirmPasswordError.setVisibility(View.VISIBLE);
            confirmPasswordError.setText(getResources().getString(ResourceIds2.passwordMismatch));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Does nothing if no dialog has been created yet; any failure while dismissing is printed and
     * ignored.
     */
    private void dismissProgressDialog() {
        try {
            if (progressDialog != null) progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitRegistration() {
        try {
            String userid = userIdInput.getText().toString();
            // The confirmation field is sent as the password; isInputValid has already required it
            // to equal the password field.
            String password = confirmPasswordInput.getText().toString();
            // The dialog is shown before the request, so every reply path in mCheckUserCallback
            // has a dialog to dismiss.
            showProgressDialog();
            accountPresenter.registerMember(userid, password, mCheckUserCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPresenter() {
        accountPresenter = new AccountService(this);
    }

    /**
     * Looks up every view this page uses and sets its starting text and hints. The step indicator
     * starts at step one of four; mCheckUserCallback switches it to three steps when the flow goes
     * straight to the one-time code.
     */
    private void bindViews() {
        userIdLayout = (TextInputLayout) findViewById(ViewIds.userIdLayout);
        passwordLayout = (TextInputLayout) findViewById(ViewIds.passwordLayout);
        userIdInput = (EditText) findViewById(ViewIds.userIdInput);
        passwordInput = (EditText) findViewById(ViewIds.passwordInput);
        confirmPasswordInput = (EditText) findViewById(ViewIds.confirmPasswordInput);
        agreeCheckBox = (CheckBox) findViewById(ViewIds.agreeCheckBox);
        termsText = (TextView) findViewById(ViewIds.termsText);
        submitButton = (TextView) findViewById(ViewIds.submitButton);
        userIdError = (TextView) findViewById(ViewIds.userIdError);
        passwordError = (TextView) findViewById(ViewIds.passwordError);
        confirmPasswordError = (TextView) findViewById(ViewIds.confirmPasswordError);
        backButton = (ImageView) findViewById(ViewIds.backButton);
        rootLayout = (RelativeLayout) findViewById(ViewIds.rootLayout);
        userIdLayout.setPasswordVisibilityToggleDrawable(ContextCompat.getDrawable(this, ResourceIds.passwordToggleIcon));
        passwordLayout.setPasswordVisibilityToggleDrawable(ContextCompat.getDrawable(this, ResourceIds.passwordToggleIcon));
        userIdInput.setHint(getResources().getString(ResourceIds2.userIdEmpty));
        passwordInput.setHint(getResources().getString(ResourceIds2.passwordEmpty));
        confirmPasswordInput.setHint(getResources().getString(ResourceIds2.confirmPasswordEmpty));
        setTermsText();
        titleText = (TextView) findViewById(ViewIds.titleText);
        titleText.setText(ResourceIds2.registerTitle);
        stepView = (RegisterStepView) findViewById(ViewIds.stepView);
        stepView.setStep(RegisterStepView.WhichStep.STEP1.name(), RegisterStepView.TotalStep.FOUR_STEP.name());
    }

    /**
     * Only a missing handler is caught; in that case the tap shows nothing and only a stack trace
     * is printed.
     */
    private void openUrl(String str) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /* Activity Lifecycle */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is ignored, so a 200 from either child (started with code 10 or 0) is
        // passed back to this page's caller with the original intent, and this page closes. Any
        // other result leaves the user on the form.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200) {
            setResult(200, getIntent());
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before bindViews looks up views, and setClickListeners uses the
        // fields that bindViews fills, so this order is required.
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.registerPage);
        initPresenter();
        bindViews();
        setClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
