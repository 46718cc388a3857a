/*
 * Verifies a one-time code in one of two flows chosen by the FROM_PAGE extra. The REGISTER flow
 * uses verifyCode and requestVerifyCode with the user id. The NP flow uses checkEmailVerifyCode
 * and recoverAccount with UID, token and the e-mail passed as USER_ID. Submit shows a blocking
 * progress dialog and sends the code; the matching callback dismisses it and either moves on (the
 * registration success page, or a toast for NP) or shows an error dialog. That dialog's confirm
 * action is chosen from dialogMode, the flow and the error code, and may close the page or send
 * the user back to registration. Result codes 200 and 203 from pages started here are forwarded to
 * this page's caller.
 */
package com.ixvinix.myair.login.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvinix.myair.account.api.AccountService;
import com.ixvinix.myair.check.LayoutIds;
import com.ixvinix.myair.check.ResourceIds2;
import com.ixvinix.myair.check.ViewIds;
import com.ixvinix.myair.check.listener.ErrorListener;
import com.ixvinix.myair.check.listener.MessageListener;
import com.ixvinix.myair.check.listener.NavigationListener;
import com.ixvinix.myair.check.listener.SelectionListener;
import com.ixvinix.myair.check.validation.AccountAction;
import com.ixvinix.myair.login.view.RegisterStepView;
import com.ixvinix.myair.ui.util2.MessageUtils;

public class OTPPageActivity extends AppCompatActivity {
    private TextView submitView;
    private ImageView backView;
    private TextView descriptionView;
    private EditText otpInput;
    private TextView resendView;
    private TextView otpErrorView;
    private RegisterStepView stepView;
    private TextView titleView;
    private AccountService otpPresenter;

    /**
     * userId is shown in the description text, chooses the step indicator, and is sent as the user
     * id in REGISTER requests and as the e-mail in the NP resend.
     */
    private String userId;
    private String fromPage;
    /**
     * sendOtpErrorCode and sendOtpErrorDesc come from the launching page; when a code is present,
     * its dialog is shown as soon as the extras are read.
     */
    private String sendOtpErrorCode;
    private String sendOtpErrorDesc;
    private String uid;
    private String accessToken;
    private ProgressDialog progressDialog;

    /**
     * dialogMode is set to 0 only in readIntentExtras and is never set back to 1 in this class, so
     * after a send-OTP error every later error dialog on this page follows the mode 0 handling.
     */
    private int dialogMode=1;//0 send otp error ; 1 regular error;
    private AlertDialog alertDialog;


    /**
     * Used for verifyCode in the REGISTER flow. On success it opens RegisterSuccessActivity with
     * request code 10; on return, only the result code is examined.
     */
    private SelectionListener registerOtpCallback =new SelectionListener() {
        @Override
        public void onCancel() {
            dismissProgressDialog();
            // In mode 1 of the REGISTER flow, "9999" is not one of the dismiss-only codes, so
            // confirming this connection error opens RegisterPageActivity and closes this page. In
            // the NP flow it only dismisses the dialog.
            showErrorDialog("9999", getResources().getString(ResourceIds2.connection_error));
        }

        @Override
        public void onFailure(String s, String s1) {
            dismissProgressDialog();
            showErrorDialog(s,s1);
        }

        @Override
        public void onSuccess(String s) {
            dismissProgressDialog();
            Intent intent = new Intent(getApplicationContext(), RegisterSuccessActivity.class);
            intent.putExtra("USER_ID", userId);
            startActivityForResult(intent, 10);
        }
    };

    /**
     * Used for checkEmailVerifyCode in the NP flow. On success it only shows a toast; the page
     * stays open and no result is set.
     */
    private ErrorListener npOtpCallback =new ErrorListener() {
        @Override
        public void onCancel() {
            dismissProgressDialog();
            showErrorDialog("9999", getResources().getString(ResourceIds2.connection_error));
        }

        @Override
        public void onFailure(String s, String s1) {
            dismissProgressDialog();
            showErrorDialog(s,s1);
        }

        @Override
        public void onSuccess(String s) {
            dismissProgressDialog();
            MessageUtils.INSTANCE.showToast(OTPPageActivity.this, getResources().getString(ResourceIds2.bind_success), Toast.LENGTH_SHORT);
        }
    };

    /**
     * Resend requests never show a progress dialog, so these callbacks have nothing to dismiss.
     * Only a failure is visible to the user; cancel and success do nothing.
     */
    private MessageListener npResendCallback=new MessageListener() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onSuccess(String s) {
        }

        @Override
        public void onFailure(String s, String s1) {
            showErrorDialog(s,s1);
        }
    };

    private NavigationListener registerResendCallback=new NavigationListener() {
        @Override
        public void onCancel() {

        }

        @Override
        public void onSuccess(String s) {
        }

        @Override
        public void onFailure(String s, String s1) {
            showErrorDialog(s,s1);
        }
    };

    private void dismissProgressDialog() {
        try {
            if(progressDialog!=null){
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void readIntentExtras(){
        userId=getIntent().getStringExtra("USER_ID");
        uid=getIntent().getStringExtra("UID");
        accessToken=getIntent().getStringExtra("AccessToken");
        fromPage=getIntent().getStringExtra("FROM_PAGE");
        sendOtpErrorCode=getIntent().getStringExtra("SEND_OTP_ERROR_CODE");
        sendOtpErrorDesc =getIntent().getStringExtra("SEND_OTP_ERROR_DESC");

        // dialogMode must be 0 before showErrorDialog is called, because showErrorDialog picks its
        // branch from that field.
        if ((sendOtpErrorCode != null)) {
            dialogMode = 0;
            showErrorDialog(sendOtpErrorCode, sendOtpErrorDesc);
        }
    }

    /**
     * Does nothing when no view has focus; otherwise it hides the keyboard using the focused
     * view's window token.
     */
    private void hideKeyboard(){
        View view=getCurrentFocus();
        if(view !=null){
            InputMethodManager imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),0);
        }
    }

    private void initPresenter(){
        otpPresenter=new AccountService(this);
    }

    private void bindViews(){
        submitView =(TextView)findViewById(ViewIds.submit_text);
        backView= (ImageView) findViewById(ViewIds.back_image);
        descriptionView=(TextView) findViewById(ViewIds.description_text);
        otpInput=(EditText) findViewById(ViewIds.otp_input);
        resendView=(TextView)findViewById(ViewIds.resend_text);
        otpErrorView=(TextView)findViewById(ViewIds.error_text);
        titleView=(TextView)findViewById(ViewIds.title_text);
        titleView.setText(ResourceIds2.otp_title);

        stepView=(RegisterStepView)findViewById(ViewIds.step_view);
        // an e-mail user id uses the three-step flow, otherwise the four-step flow
        if(userId.contains("@")){
            stepView.setStep(RegisterStepView.WhichStep.STEP2.name(),RegisterStepView.TotalStep.THREE_STEP.name());
        }else{
            stepView.setStep(RegisterStepView.WhichStep.STEP3.name(),RegisterStepView.TotalStep.FOUR_STEP.name());
        }
    }

    private void setupListeners(){
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String otp=otpInput.getText().toString();
                    // An empty code sends nothing and shows otp_empty instead. The keyboard is
                    // hidden in both cases.
                    if(!TextUtils.isEmpty(otp)){
                        otpErrorView.setVisibility(View.INVISIBLE);
                        showProgressDialog();
                        // Only the REGISTER and NP values of fromPage lead to a request.
                        if(fromPage.equals(AccountAction.REGISTER.name())){
                            otpPresenter.verifyCode(userId,otp,registerOtpCallback);
                        }else if(fromPage.equals(AccountAction.NP.name())){
                            otpPresenter.checkEmailVerifyCode(accessToken, uid, otp,npOtpCallback);
                        }
                    }else{
                        otpErrorView.setVisibility(View.VISIBLE);
                        otpErrorView.setText(getResources().getString(ResourceIds2.otp_empty));
                    }
                    hideKeyboard();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        resendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast appears before the request is sent and whatever its result.
                MessageUtils.INSTANCE.showToast(getApplicationContext(), getResources().getString(ResourceIds2.otp_resent), Toast.LENGTH_SHORT);
                if(fromPage.equals(AccountAction.REGISTER.name())){
                    otpPresenter.requestVerifyCode(userId,registerResendCallback);
                }else if(fromPage.equals(AccountAction.NP.name())){
                    // The NP resend repeats the bind page's recoverAccount call with the same UID
                    // and token, passing userId (the e-mail typed there) as the address.
                    otpPresenter.recoverAccount(uid,accessToken,userId,npResendCallback);
                }
            }
        });
    }

    private void setDescriptionText(){
        try {
            // The otp_description string is formatted with userId as its argument. If formatting
            // fails, the error is logged and the view keeps its current text.
            String descriptionString=String.format(getResources().getString(ResourceIds2.otp_description),userId);
            descriptionView.setText(descriptionString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In mode 0, code "2001" opens RegisterPageActivity and finishes this page; any other code
     * only closes the dialog. In mode 1 of the NP flow, the listed codes finish the page, "9999"
     * dismisses, and unlisted codes fall through to AlertDialog's default close. In mode 1 of the
     * REGISTER flow, "2002" and "2003" dismiss and every other code restarts registration.
     */
    private void showErrorDialog(final String errorCode, String errorDesc) {
        try {
            switch (dialogMode){
                case 0:
                    alertDialog = new AlertDialog.Builder(this)
                            .setMessage(errorDesc)
                            .setCancelable(false)
                            .setPositiveButton(getResources().getString(ResourceIds2.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if ("2001".equals(errorCode)) {
                                        Intent intent = new Intent(getApplicationContext(), RegisterPageActivity.class);
                                        startActivityForResult(intent, 0);
                                        // This page finishes right after starting the registration
                                        // page, so the user does not return here.
                                        finish();
                                    } else {
                                        alertDialog.dismiss();
                                    }
                                }
                            })
                            .show();
                    break;
                case 1:
                    alertDialog = new AlertDialog.Builder(this)
                            .setMessage(errorDesc)
                            .setCancelable(false)
                            .setPositiveButton(getResources().getString(ResourceIds2.confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (fromPage.equals(AccountAction.NP.name())) {
                                        switch (errorCode) {
                                            case "9001":
                                            case "1001":
                                            case "1002":
                                            case "1003":
                                            case "1004":
                                            case "2001":
                                            case "2002":
                                            case "2003":
                                                finish();
                                                break;
                                            case "9999":
                                                alertDialog.dismiss();
                                                break;
                                        }
                                    } else {
                                        if ("2003".equals(errorCode) || "2002".equals(errorCode)) {
                                            alertDialog.dismiss();
                                        } else {
                                            Intent intent = new Intent(getApplicationContext(), RegisterPageActivity.class);
                                            startActivityForResult(intent, 0);
                                            finish();
                                        }
                                    }
                                }
                            })
                            .show();
                    break;
                // Any dialogMode other than 0 or 1 shows no dialog at all.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showProgressDialog() {
         progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(ResourceIds2.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 200 result is passed up with this page's own launching intent as data, so the caller
        // gets back the extras it sent. A 203 result is passed up with an empty intent. Both cases
        // finish this page.
        if(resultCode == 200){
            setResult(200,getIntent());
            finish();
        }else if(resultCode==203){
            setResult(203,new Intent());
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_otp_page);
        // readIntentExtras must run before bindViews, because bindViews reads userId to choose the
        // step. initPresenter must run before setupListeners, whose handlers call otpPresenter.
        readIntentExtras();
        initPresenter();
        bindViews();
        setDescriptionText();
        setupListeners();
    }
}
