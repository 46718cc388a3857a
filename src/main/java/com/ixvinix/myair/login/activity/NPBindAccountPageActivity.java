/*
 * Lets the user enter an e-mail address, checks it locally, and asks AccountService.recoverAccount
 * to bind it to the account named by the UID and AccessToken extras received at launch. A
 * non-cancelable progress dialog covers the request. bindCallback dismisses it and then either
 * opens OTPPageActivity in the NP flow, passing the typed e-mail, UID and token, or shows an error
 * dialog. Depending on the error code, that dialog's confirm button closes the page or only the
 * dialog. A 203 result coming back from the OTP page is passed to this page's caller and closes
 * this page as well.
 */
package com.ixvinix.myair.login.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvinix.myair.account.api.AccountService;
import com.ixvinix.myair.check.ResourceIds2;
import com.ixvinix.myair.check.LayoutIds;
import com.ixvinix.myair.check.ViewIds;
import com.ixvinix.myair.check.listener.MessageListener;
import com.ixvinix.myair.check.validation.AccountAction;
import com.ixvinix.myair.check.validation.StringValidator;

public class NPBindAccountPageActivity extends AppCompatActivity {
    private EditText emailInput;
    private Button bindButton;
    private TextView emailErrorView;
    private TextView cancelView;
    /**
     * Created by initPresenter in onCreate; the bind click handler uses it, so it must exist
     * before setupListeners wires that handler.
     */
    private AccountService bindPresenter;
    /**
     * uid and accessToken are read once in readIntentExtras and are null when the launching intent
     * lacks those extras; both go to recoverAccount and are forwarded to the OTP page.
     */
    private String uid;
    private String accessToken;
    private ProgressDialog progressDialog;
    private AlertDialog alertDialog;


   /**
    * Receives the outcome of recoverAccount. Every branch first dismisses the progress dialog, so
    * the screen is never left blocked after a response.
    */
   private MessageListener bindCallback = new MessageListener() {
       @Override
       public void onCancel() {
           dismissProgressDialog();
           // The code "9999" falls in showErrorDialog's dismiss-only group, so after a cancelled
           // request the user stays on this page and can try again.
           showErrorDialog("9999", getResources().getString(ResourceIds2.connection_error));
       }

       @Override
       public void onSuccess(String s) {
           dismissProgressDialog();
           Intent intent = new Intent(NPBindAccountPageActivity.this, OTPPageActivity.class);
           intent.putExtra("FROM_PAGE", AccountAction.NP.name());
           // The e-mail is read from the field when the response arrives, not when the button was
           // clicked, and becomes USER_ID on the OTP page.
           intent.putExtra("USER_ID", emailInput.getText().toString());
           intent.putExtra("UID", uid);
           intent.putExtra("AccessToken", accessToken);
           // Request code 201 is not checked on return; onActivityResult reacts only to the result
           // code.
           startActivityForResult(intent, 201);
       }

       @Override
       public void onFailure(String errorCode, String errorDesc) {
           dismissProgressDialog();
           showErrorDialog(errorCode, errorDesc);
       }
   };


    /**
     * The confirm button's action depends on the code. The codes 9001, 1001 to 1004, 2001 and 2002
     * finish the activity, and 9999, 2003 and 3001 dismiss only the dialog. Any other code matches
     * no case, and the dialog closes through AlertDialog's default button handling while the page
     * stays open. Because the dialog is not cancelable, back or an outside tap cannot skip it.
     */
    private void showErrorDialog(String errorCode, String errorDesc) {
        try {
            alertDialog = new AlertDialog.Builder(this)
                    .setMessage(errorDesc)
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(ResourceIds2.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (errorCode) {
                                case "9001":
                                case "1001":
                                case "1002":
                                case "1003":
                                case "1004":
                                case "2001":
                                case "2002":
                                    finish();
                                    break;
                                case "9999":
                                case "2003":
                                case "3001":
                                    alertDialog.dismiss();
                                    break;
                            }
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dismissProgressDialog() {
        try {
            if(progressDialog!=null){
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only for non-empty text that matches Patterns.EMAIL_ADDRESS. Emptiness is
     * checked first, so "" shows email_empty rather than email_invalid, while "user@" shows
     * email_invalid. On success the error text is cleared and the view is set to GONE, so an
     * earlier message does not linger.
     */
    private boolean validateEmail(String email) {

        if (TextUtils.isEmpty(email)) {
            emailErrorView.setVisibility(View.VISIBLE);
            emailErrorView.setText(getResources().getString(ResourceIds2.email_empty));
            return false;
        }

        if (!StringValidator.matchesPattern(email, Patterns.EMAIL_ADDRESS)) {
            emailErrorView.setVisibility(View.VISIBLE);
            emailErrorView.setText(getResources().getString(ResourceIds2.email_invalid));
            return false;
        }
        emailErrorView.setText("");
        emailErrorView.setVisibility(View.GONE);

        return true;
    }

    private void showProgressDialog() {
         // Each call creates a new dialog and replaces the field, so dismissProgressDialog reaches
         // only the most recently shown one.
         progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(ResourceIds2.loading));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void readIntentExtras(){
        uid=getIntent().getStringExtra("UID");
        accessToken=getIntent().getStringExtra("AccessToken");
    }

    private void setupListeners(){
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email=emailInput.getText().toString();
                // The request is sent, and the progress dialog shown, only after local validation
                // passes; rejected input produces just the inline error.
                if(validateEmail(email)){
                    showProgressDialog();
                    bindPresenter.recoverAccount(uid, accessToken ,email, bindCallback);
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initPresenter(){
        bindPresenter=new AccountService(this);
    }

    private void bindViews(){
        emailInput=(EditText) findViewById(ViewIds.email_input);
        bindButton=(Button) findViewById(ViewIds.bind_button);
        emailErrorView= (TextView) findViewById(ViewIds.error_text);
        cancelView=(TextView) findViewById(ViewIds.cancel_text);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 203 result from the OTP page is passed up with an empty intent, and this page
        // finishes, so the chain of pages closes back to the caller. Any other result leaves this
        // page open.
        if(resultCode==203){
            setResult(203,new Intent());
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews looks up views, and views, extras and presenter
        // must all be ready before setupListeners installs handlers that use them.
        setContentView(LayoutIds.activity_np_bind_account);
        bindViews();
        readIntentExtras();
        initPresenter();
        setupListeners();
    }
}
