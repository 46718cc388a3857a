/*
 * Runs the forgotten-password screen: the user enters an account ID, and the screen sends it to
 * AccountService.forgetPassword and reacts to the reply. Submitting a non-empty ID shows a
 * blocking progress dialog, then requestCallback dismisses it and either shows an alert or opens
 * VerifyPageActivity. Confirming an alert whose code is "0000" opens LoginPageActivity with the
 * entered ID and closes this screen. A result of 100 from a page started here is passed back to
 * this screen's caller.
 */
package com.ixvinix.myair.login.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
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
import com.ixvinix.myair.account.api.AccountService;
import com.ixvinix.myair.check.listener.ConfirmListener;
import com.ixvinix.myair.check.validation.AccountAction;

public class GetPasswordPageActivity extends AppCompatActivity {

    private EditText userIdInput;
        private TextView titleText;
        private TextView errorText;
        private ImageView backButton;
        private TextView submitText;

    private ProgressDialog progressDialog;
    private AlertDialog    alertDialog;

    private AccountService passwordApi;

    /**
     * Handles the replies to forgetPassword. onCancel shows a fallback message under code "9999",
     * which is not "0000", so confirming it only closes the alert. onSuccess passes the reply's
     * code through, so only a "0000" success leads to the login screen.
     */
    private  ConfirmListener requestCallback = new  ConfirmListener() {
        @Override
        public void onCancel() {
            dismissProgress();
            Resources resources = getResources();
            String fallback = resources.getString(ResourceIds2.requestFailedMessage);
            showAlert("9999", fallback);
        }

        @Override
        public void onSuccess(String resultCode,
                              String unused,
                              String resultMessage) {
            dismissProgress();
            showAlert(resultCode, resultMessage);
        }

        @Override
        public void onFailure(boolean openVerify,
                              boolean isPotentialNumber,
                              String errorText) {
            dismissProgress();
            // When openVerify is set, the verification page opens instead of an alert. It receives
            // the action name, the typed ID and the isPotentialNumber flag, and request code 11
            // routes its result to onActivityResult.
            if (openVerify) {
                try {
                    Intent nextPage =
                            new Intent(getApplicationContext(),
                                                VerifyPageActivity.class);
                    String accountId =
                            userIdInput.getText().toString();
                    nextPage.putExtra("VERIFY_PAGE",
                                        AccountAction.FORGETPASSWORD.name());
                    nextPage.putExtra("USER_ID", accountId);
                    nextPage.putExtra("IS_POTENTIAL_NUMBER", isPotentialNumber);
                    startActivityForResult(nextPage, 11);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // This alert is given code "0000", so confirming it opens the login screen, the
                // same as a "0000" success.
                showAlert("0000", errorText);
            }
        }
    };

    /**
     * The null check covers a reply arriving before showProgress ever ran. Any exception from
     * dismiss is printed and ignored, so the alert or navigation that follows still happens.
     */
    private void dismissProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initApi() {
        passwordApi = new AccountService(this);
    }

    private void initViews() {
        backButton  = findViewById(ViewIds.backButton);
        submitText  = findViewById(ViewIds.submitButton);
        userIdInput = findViewById(ViewIds.userIdInput);
        errorText   = findViewById(ViewIds.errorText);

        userIdInput.setHint(getResources().getString(ResourceIds2.userIdHint));

        titleText = findViewById(ViewIds.titleText);
        titleText.setText(ResourceIds2.getPasswordTitle);
    }

    private void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty ID sends no request; the hint text is reused as the error message.
                if (TextUtils.isEmpty(userIdInput.getText().toString())) {
                    errorText.setVisibility(View.VISIBLE);
                    errorText.setText(getResources().getString(ResourceIds2.userIdHint));
                } else {
                    // INVISIBLE rather than GONE keeps the error line's space, so the layout does
                    // not shift between attempts.
                    errorText.setVisibility(View.INVISIBLE);
                    try {
                        String enteredAccount = userIdInput.getText().toString();
                        // The progress dialog is shown before the call, so it is already up when
                        // any callback dismisses it. It is not cancelable, so the screen stays
                        // blocked until a callback arrives.
                        showProgress();
                        passwordApi.forgetPassword(enteredAccount, requestCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * resultCode is final because the button listener reads it later. The alert is not cancelable,
     * so pressing the button is the only way past it.
     */
    private void showAlert(final String resultCode, String message) {
        try {
            alertDialog = new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(ResourceIds2.confirmButton), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if ("0000".equals(resultCode)) {
                                String enteredAccount = userIdInput.getText().toString();
                                Intent toLogin =
                                        new Intent(getApplicationContext(),
                                                            LoginPageActivity.class);
                                toLogin.putExtra("USER_ACCOUNT_ID", enteredAccount);
                                // CLEAR_TOP brings an existing login screen to the front and
                                // removes the activities above it; finish then closes this screen
                                // as well.
                                toLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                              | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivityForResult(toLogin, 11);
                                finish();
                            } else {
                                alertDialog.dismiss();
                            }
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(ResourceIds2.loadingMessage));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 100 on request 11 is forwarded with this screen's own intent, and the screen then
        // closes. This lets a success from a later page unwind back through this screen.
        if (requestCode == 11 && resultCode == 100) {
            setResult(100, getIntent());
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before bindListeners, which sets click handlers on the views it
        // finds. initApi must run before any submit, since the submit handler uses passwordApi.
        setContentView(LayoutIds.activityGetPassword);
        initViews();
        initApi();
        bindListeners();
    }
}
