/*
 * Lets a signed-in user change their password. It checks three fields locally, reads the account
 * uId from PreferenceStore, and calls AccountService.changePassword. A non-cancelable progress
 * dialog covers the request. resetCallback dismisses it and reports the outcome through
 * showErrorDialog, which is used for success as well as failure. The dialog's confirm button
 * finishes the page only when the code is "0000"; otherwise it just closes the dialog.
 */
package com.ixvinix.myair.login.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.ixvinix.myair.check.LayoutIds;
import com.ixvinix.myair.check.RegexPatterns;
import com.ixvinix.myair.check.ResourceIds;
import com.ixvinix.myair.check.ResourceIds2;
import com.ixvinix.myair.check.ViewIds;
import com.ixvinix.myair.check.listener.DetailListener;
import com.ixvinix.myair.check.validation.PreferenceStore;
import com.ixvinix.myair.check.validation.StringValidator;
import com.ixvinix.myair.account.api.AccountService;

public class ReSetPasswordActivity extends AppCompatActivity {
    private TextInputLayout oldPasswordLayout;
    private TextInputLayout newPasswordLayout;
    private TextInputLayout confirmPasswordLayout;
    private EditText newPasswordInput;
    private EditText oldPasswordInput;
    private EditText confirmPasswordInput;
    private TextView submitView;
    private ImageView backView;
    private TextView oldPasswordError;
    private TextView newPasswordError;
    private TextView confirmPasswordError;
    private AccountService resetPresenter;
    private ProgressDialog progressDialog;
    private TextView helpView;
    private AlertDialog alertDialog;

    /**
     * onFailure shows its third argument as the message and ignores the second. onSuccess pairs
     * the returned code with the fixed password_changed text.
     */
    private DetailListener resetCallback=new DetailListener() {
        @Override
        public void onCancel() {
            dismissProgressDialog();
            // "9999" is not "0000", so confirming this dialog keeps the page open for another
            // attempt.
            showErrorDialog("9999", getResources().getString(ResourceIds2.connection_error));
        }

        @Override
        public void onFailure(String s, String s1, String s2) {
            dismissProgressDialog();
            showErrorDialog(s,s2);
        }

        @Override
        public void onSuccess(String s, String s1) {
            dismissProgressDialog();
            // The success code decides what confirm does: "0000" finishes the page, while any
            // other non-empty code only closes the dialog.
            showErrorDialog(s,getResources().getString(ResourceIds2.password_changed));
        }
    };

    /**
     * All three errors are hidden first, so at most one message is visible after a check. The
     * checks run in order: old password empty, new password empty, confirmation empty, new
     * password format, then match, and the first failure returns false. For example, with every
     * field empty only the old-password error appears.
     */
    private boolean validateInputs(){
        oldPasswordError.setVisibility(View.GONE);
        newPasswordError.setVisibility(View.GONE);
        confirmPasswordError.setVisibility(View.GONE);

        String oldPasswordString=oldPasswordInput.getText().toString();
        String newPasswordString=newPasswordInput.getText().toString();
        String confirmPasswordString=confirmPasswordInput.getText().toString();

        if(TextUtils.isEmpty(oldPasswordString)){
            oldPasswordError.setVisibility(View.VISIBLE);
            oldPasswordError.setText(getResources().getString(ResourceIds2.old_password_hint));
            return false;
        }
        if(TextUtils.isEmpty(newPasswordString)){
            newPasswordError.setVisibility(View.VISIBLE);
            newPasswordError.setText(getResources().getString(ResourceIds2.new_password_hint));
            return false;
        }
        if(TextUtils.isEmpty(confirmPasswordString)){
            confirmPasswordError.setVisibility(View.VISIBLE);
            confirmPasswordError.setText(getResources().getString(ResourceIds2.confirm_password_hint));
            return false;
        }
        // The format check comes before the match check, so a new password that fails
        // RegexPatterns.password shows the format error even when the confirmation differs.
        if(!StringValidator.matchesNonEmptyPattern(newPasswordString, RegexPatterns.password)){
            newPasswordError.setVisibility(View.VISIBLE);
            newPasswordError.setText(getResources().getString(ResourceIds2.password_format_error));
            return false;
        }

        // String.equals is an exact, case-sensitive comparison, so "Abc1" and "abc1" count as a
        // mismatch.
        if(!newPasswordString.equals(confirmPasswordString)){
            confirmPasswordError.setVisibility(View.VISIBLE);
            confirmPasswordError.setText(getResources().getString(ResourceIds2.password_mismatch));
            return false;
        }
        return true;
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

    private void initPresenter(){
        resetPresenter=new AccountService(this);
    }

    private void bindViews(){
        backView=(ImageView) findViewById(ViewIds.back_image);
        submitView=(TextView) findViewById(ViewIds.submit_text);
        oldPasswordLayout=(TextInputLayout)findViewById(ViewIds.old_password_layout);
        newPasswordLayout=(TextInputLayout)findViewById(ViewIds.new_password_layout);
        confirmPasswordLayout=(TextInputLayout)findViewById(ViewIds.confirm_password_layout);
        newPasswordInput=(EditText)findViewById(ViewIds.new_password_input);
        oldPasswordInput=(EditText)findViewById(ViewIds.old_password_input);
        confirmPasswordInput=(EditText)findViewById(ViewIds.confirm_password_input);
        oldPasswordError=(TextView)findViewById(ViewIds.old_password_error);
        newPasswordError=(TextView)findViewById(ViewIds.new_password_error);
        confirmPasswordError=(TextView)findViewById(ViewIds.confirm_password_error);
        // Each hint reuses the same string shown as that field's empty-field error.
        oldPasswordInput.setHint(getResources().getString(ResourceIds2.old_password_hint));
        newPasswordInput.setHint(getResources().getString(ResourceIds2.new_password_hint));
        confirmPasswordInput.setHint(getResources().getString(ResourceIds2.confirm_password_hint));
        oldPasswordLayout.setPasswordVisibilityToggleDrawable(ContextCompat.getDrawable(this, ResourceIds.password_visibility_toggle));
        newPasswordLayout.setPasswordVisibilityToggleDrawable(ContextCompat.getDrawable(this, ResourceIds.password_visibility_toggle));
        confirmPasswordLayout.setPasswordVisibilityToggleDrawable(ContextCompat.getDrawable(this, ResourceIds.password_visibility_toggle));
        // The shared title view shows the reset-password title.
        helpView=(TextView)findViewById(ViewIds.title_text);
        helpView.setText(ResourceIds2.reset_password_title);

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
                // Nothing is sent unless validateInputs passes. The passwords are then read again
                // from the fields for the request.
                if(validateInputs()){
                   try {
                       showProgressDialog();
                       // The account id is read from PreferenceStore under the key "uId". Any
                       // exception in this block is caught and only logged.
                       String uId= PreferenceStore.INSTANCE.getAccountString("uId");
                       String oldPassword=oldPasswordInput.getText().toString();
                       String newPassword=newPasswordInput.getText().toString();
                       resetPresenter.changePassword(uId,oldPassword,newPassword,resetCallback);
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                }
            }
        });
    }

    /**
     * A null or empty code returns before either branch runs, and the dialog then closes through
     * AlertDialog's default button handling. Because the dialog is not cancelable, only the
     * confirm button closes it.
     */
    private void showErrorDialog(final String errorCode, String errorDesc) {
        try {
            alertDialog = new AlertDialog.Builder(this)
                    .setMessage(errorDesc)
                    .setCancelable(false)
                    .setPositiveButton(getResources().getString(ResourceIds2.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(TextUtils.isEmpty(errorCode)){
                                return;
                            }
                            if(errorCode.equals("0000")){
                                finish();
                            }else{
                                alertDialog.dismiss();
                            }
                        }
                    })
                    .show();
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews looks up views, and resetPresenter must exist
        // before setupListeners installs the submit handler that uses it.
        setContentView(LayoutIds.activity_reset_password);
        initPresenter();
        bindViews();
        setupListeners();
    }
}
