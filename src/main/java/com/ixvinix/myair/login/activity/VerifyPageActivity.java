/*
 * Takes a four-character code for the user id it was started with and checks it through
 * AccountService. Its behaviour differs between the REGISTER and FORGETPASSWORD actions named in
 * the VERIFY_PAGE extra. A verify click validates the code, shows the progress dialog, and calls
 * queryCbgIdentity or fetchCbgIdentity with verifyCallback. In register mode a successful check
 * leads to requestVerifyCode and then OTPPageActivity; in forgot-password mode the outcome is
 * shown in an alert whose OK button can set result 100. A 200 from the child screen, or a 100 for
 * request code 11, is passed back up and closes this page.
 */
package com.ixvinix.myair.login.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvinix.myair.check.LayoutIds;
import com.ixvinix.myair.check.ResourceIds2;
import com.ixvinix.myair.check.ViewIds;
import com.ixvinix.myair.check.listener.NavigationListener;
import com.ixvinix.myair.check.listener.StatusListener;
import com.ixvinix.myair.check.validation.AccountAction;
import com.ixvinix.myair.account.api.AccountService;
import com.ixvinix.myair.login.view.RegisterStepView;

public class VerifyPageActivity extends AppCompatActivity {

    private TextView verifyButton, closeButton;
    private EditText codeInput;
    private TextView codeError, helpLink, titleText, potentialNumberHint;
    private ImageView backButton;
    private RegisterStepView stepView;
    /**
     * Both values are read once in readIntentExtras. verifyPage selects the service call, the
     * success branch and the alert rules, so it is expected to hold REGISTER or FORGETPASSWORD.
     */
    private String verifyPage, userId;
    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;
    /**
     * Comes from the IS_POTENTIAL_NUMBER extra and is false when absent; it only controls whether
     * potentialNumberHint is visible.
     */
    private boolean isPotentialNumber;
    private AccountService accountPresenter;
    /**
     * Receives the reply to the identity check. After a register-mode success the progress dialog
     * stays open because the follow-up one-time code request is still running; sendOtpCallback
     * dismisses it. A network cancellation is reported with code 9999, which closes the page on OK
     * in either mode.
     */
    private StatusListener verifyCallback = new StatusListener() {
        @Override
        public void onCancel() {
            dismissProgressDialog();
            showAlertDialog("9999", getResources().getString(ResourceIds2.networkError));
        }

        @Override
        public void onSuccess(String msg) {
            if (verifyPage.equals(AccountAction.REGISTER.name())) {
                accountPresenter.requestVerifyCode(userId, sendOtpCallback);
            } else if (verifyPage.equals(AccountAction.FORGETPASSWORD.name())) {
                dismissProgressDialog();
                // Passing 0000 makes the alert's OK button set result 100 before closing.
                showAlertDialog("0000", msg);
            }
        }

        @Override
        public void onFailure(String errorCode, String message) {
            dismissProgressDialog();
            showAlertDialog(errorCode, message);
        }
    };
    /**
     * Only reached in register mode. Success opens OTPPageActivity under request code 10 with the
     * REGISTER action and the stored userId; failure shows the error in the register-mode alert.
     */
    private NavigationListener sendOtpCallback = new NavigationListener() {
        @Override
        public void onCancel() {
            dismissProgressDialog();
            showAlertDialog("9999", getResources().getString(ResourceIds2.networkError));
        }

        @Override
        public void onSuccess(String userid) {
            dismissProgressDialog();
            Intent intent = new Intent(getApplicationContext(), OTPPageActivity.class);
            intent.putExtra("FROM_PAGE", AccountAction.REGISTER.name());
            intent.putExtra("USER_ID", userId);
            startActivityForResult(intent, 10);
        }

        @Override
        public void onFailure(String errorCode, String message) {
            dismissProgressDialog();
            showAlertDialog(errorCode, message);
        }
    };

    private void openUrl(String theUrl) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(theUrl));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void setClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String code = codeInput.getText().toString();
                    // Empty input and a wrong length get separate messages. getTrimmedLength
                    // ignores surrounding whitespace, so 12345 (length 5) is rejected while
                    // exactly four characters pass. Only when the check passes is the error label
                    // hidden and the request sent.
                    if (TextUtils.isEmpty(code)) {
                        codeError.setVisibility(View.VISIBLE);
                        codeError.setText(getResources().getString(ResourceIds2.codeEmpty));
                    } else if (TextUtils.getTrimmedLength(code) != 4) {
                        codeError.setVisibility(View.VISIBLE);
                        codeError.setText(getResources().getString(ResourceIds2.codeInvalid));
                    } else {
                        codeError.setVisibility(View.INVISIBLE);
                        showProgressDialog();
                        // The two modes use different service calls but share verifyCallback,
                        // which checks verifyPage again when the reply arrives.
                        if (verifyPage.equals(AccountAction.REGISTER.name())) {
                            accountPresenter.queryCbgIdentity(userId, code, verifyCallback);
                        } else if (verifyPage.equals(AccountAction.FORGETPASSWORD.name())) {
                            accountPresenter.fetchCbgIdentity(userId, code, verifyCallback);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        helpLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUrl("https://member.carrier.example/MemberCenter/register/register_page_id_describe.jsp");
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The alert is not cancelable, and what OK does depends on the mode and errorCode. In register
     * mode only 2005 keeps the user here by dismissing; every other code closes the page. In
     * forgot-password mode 2003 dismisses, 0000 sets result 100 on the launching intent and
     * closes, and any other code closes without a result. For example, 9999 closes the page in
     * either mode.
     */
    private void showAlertDialog(String errorCode, String message) {
        try {
            alertDialog = (verifyPage.equals(AccountAction.REGISTER.name())) ?
                    new AlertDialog.Builder(this)
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(getResources().getString(ResourceIds2.okButton), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if ("2005".equals(errorCode)) {
                                        alertDialog.dismiss();
                                    } else {
                                        finish();
                                    }
                                }
                            }).show() :
                    new AlertDialog.Builder(this).setTitle("").setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(getResources().getString(ResourceIds2.okButton), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if ("2003".equals(errorCode)) {
                                        alertDialog.dismiss();
                                    } else {
                                        if ("0000".equals(errorCode)) {
                                            Intent intent = getIntent();
                                            setResult(100, intent);
                                        }
                                        finish();
                                    }
                                }
                            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call replaces the field with a new dialog, so only the latest one can be dismissed.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(ResourceIds2.loadingMessage));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        try {
            if (progressDialog != null) progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before bindViews, which reads isPotentialNumber to set the hint's visibility.
     */
    private void readIntentExtras() {
        userId = getIntent().getStringExtra("USER_ID");
        verifyPage = getIntent().getStringExtra("VERIFY_PAGE");
        isPotentialNumber = getIntent().getBooleanExtra("IS_POTENTIAL_NUMBER", false);
    }

    private void initPresenter() {
        accountPresenter = new AccountService(this);
    }

    private void bindViews() {
        backButton = (ImageView) findViewById(ViewIds.backButton);
        codeInput = (EditText) findViewById(ViewIds.codeInput);
        codeError = (TextView) findViewById(ViewIds.codeError);
        helpLink = (TextView) findViewById(ViewIds.helpLink);
        potentialNumberHint = (TextView) findViewById(ViewIds.potentialNumberHint);
        closeButton = (TextView) findViewById(ViewIds.closeButton);
        verifyButton = (TextView) findViewById(ViewIds.verifyButton);
        potentialNumberHint.setVisibility((isPotentialNumber) ? View.VISIBLE : View.INVISIBLE);
        titleText = (TextView) findViewById(ViewIds.titleText);
        titleText.setText(ResourceIds2.verifyTitle);
        stepView = (RegisterStepView) findViewById(ViewIds.stepView);
        // On this page the indicator is always at step two of four.
        stepView.setStep(RegisterStepView.WhichStep.STEP2.name(), RegisterStepView.TotalStep.FOUR_STEP.name());
    }

    /* Activity Lifecycle */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A 200 from a child is passed up whatever the request code. A 100 is passed up only for
        // request code 11. Every other result returns early and leaves this page open.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200) {
            setResult(200, getIntent());
        } else if (requestCode == 11 && resultCode == 100) {
            setResult(100, getIntent());
        } else {
            return;
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // readIntentExtras runs before bindViews because bindViews needs isPotentialNumber.
        // Listeners are attached last, once the fields they use are bound.
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.verifyPage);
        readIntentExtras();
        initPresenter();
        bindViews();
        setClickListeners();
    }
}
