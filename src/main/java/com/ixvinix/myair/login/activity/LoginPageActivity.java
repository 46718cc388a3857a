/*
 * Drives a login screen with two modes: phone login, shown once the device reports its own number,
 * and account login with an account and a password. onCreate binds the views and listeners and
 * starts in account mode. On a connected mobile network it then asks AccountService for the device
 * number, and phoneCallback picks the mode from the answer. The login button validates the input
 * for the current mode and passes it to AccountService with loginCallback. That callback either
 * saves encrypted account state to PreferenceStore and finishes with result 100, or hands server
 * codes to handleLoginResult, which opens another page or shows a ConfirmDialog answered in
 * dialogCallback.
 */
package com.ixvinix.myair.login.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixvinix.myair.check.LayoutIds;
import com.ixvinix.myair.check.ResourceIds;
import com.ixvinix.myair.check.ResourceIds2;
import com.ixvinix.myair.check.ViewIds;
import com.ixvinix.myair.account.api.AccountService;
import com.ixvinix.myair.check.listener.ClickListener;
import com.ixvinix.myair.check.listener.ResponseListener;
import com.ixvinix.myair.check.validation.AesCipher;
import com.ixvinix.myair.check.validation.PreferenceStore;
import com.ixvinix.myair.check.validation.StringValidator;
import com.ixvinix.myair.masking.MaskingTransformation;
import com.ixvinix.myair.network2.Session;
import com.ixvinix.myair.ui.util2.MessageUtils;
import com.ixvinix.myair.login.view.ConfirmDialog;

/**
 * Reports 100 to its caller after a successful login. A cancel click reports 0 with the extra
 * isClickCancel set to true.
 */
public class LoginPageActivity extends AppCompatActivity {

    private static final String TAG = LoginPageActivity.class.getSimpleName();

    private Context context; // activity context
    private TextView titleText; // title of the current login mode
    private TextView subtitleText; // subtitle for account login
    private EditText accountInput; // EditText for account
    private TextInputEditText passwordInput; // EditText for password
    private TextView forgotPasswordText; // link to forgot password page
    private TextView registerText; // link to registration page
    private Button loginButton; // login button
    private TextView cancelText; // cancel login (go back)
    private TextView errorText; // error message for account input
    private TextView passwordError; // error message for password
    private CheckBox rememberCheckBox; // remember me checkbox
    private Button switchButton; // button to switch to account login
    private TextInputLayout passwordLayout; // layout for password field

    private ProgressDialog progressDialog; // progress dialog while authenticating
    private String phoneNumber; // phone number obtained from device
    /**
     * Filled by loginCallback.onItemLongClick just before handleLoginResult runs, which forwards
     * it to the bind page for codes 3001 to 3003.
     */
    private String accessToken = ""; // access token passed to the NP bind page
    /**
     * Set together with accessToken. dialogCallback later decrypts it with AesCipher to build the
     * password-change address for codes 0006 and 0007.
     */
    private String uid = ""; // uid passed to the NP bind page
    /**
     * Written only by showAccountLogin and showPhoneLogin. attemptLogin, loadSavedAccount,
     * saveLoginState, handleLoginResult and dialogCallback all branch on it.
     */
    private int loginMode; // 1: phone login, 2: account login
    /**
     * Written by showLoginDialog before the dialog appears, so dialogCallback sees the type of the
     * most recent dialog.
     */
    private int loginType; // type of the last login result dialog
    /**
     * Also stashed by showLoginDialog, so dialogCallback can route on the code that produced the
     * dialog.
     */
    private String resultCode; // server result code

    private AccountService authManager;

    /**
     * Only ever set to true in this class, so the prefilled account is wiped at most once per
     * activity instance.
     */
    private boolean accountCleared = false; // flag to clear prefilled account once

    /**
     * Receives the answer to authManager.fetchMsisdn. Both a cancel and an empty number fall back
     * to account login; any other number switches to phone login.
     */
    private ClickListener phoneCallback = new ClickListener() {
        @Override
        public void onCancel() {
            showAccountLogin();
        }

        @Override
        public void onSuccess(String phoneNumber) {
            Log.d(TAG, "phoneNumber=" + phoneNumber);
            // Stored because attemptLogin later compares the typed number against it through
            // isPhoneMatching.
            LoginPageActivity.this.phoneNumber = phoneNumber;
            if (!TextUtils.isEmpty(phoneNumber)) {
                showPhoneLogin();
            } else {
                showAccountLogin();
            }
        }
    };

    /**
     * Receives login results from AccountService. onSelect and onItemClick save the login state
     * and finish with 100; onItemLongClick keeps the page open; onCancel shows a generic failure
     * alert. Each method dismisses the progress dialog that attemptLogin opened.
     */
    private ResponseListener loginCallback = new ResponseListener() {
        @Override
        public void onSelect(int entryId) {
            PreferenceStore store = PreferenceStore.INSTANCE;
            store.getAccountString("memberGuid");
            store.getAccountString("virtualGuid");
            // Runs before finish, while accountInput still holds the typed account and loginMode
            // still picks the preference key it is stored under.
            saveLoginState();
            dismissProgress();
            Log.d(TAG, "OnLoginCompleteListener AuthLogin =>" + entryId);
            Intent intent = getIntent();
            // The caller receives 100 as the success code, the same code onActivityResult passes
            // on after the password page.
            setResult(100, intent);
            finish();
        }

        @Override
        public void onItemLongClick(int alertAction, String message, String resultCode, String errorMessage, String uid, String accessToken) {
            dismissProgress();
            // uid and accessToken are stored before handleLoginResult, because that method and
            // dialogCallback read them from these fields.
            LoginPageActivity.this.uid = uid;
            LoginPageActivity.this.accessToken = accessToken;
            handleLoginResult(message, errorMessage);
        }

        @Override
        public void onItemClick(int mode, String light, String iccid, String errorMessage) {
            PreferenceStore store = PreferenceStore.INSTANCE;
            store.getAccountString("memberGuid");
            store.getAccountString("virtualGuid");
            saveLoginState();
            dismissProgress();
            Log.d(TAG, "OnLoginCompleteListener AuthLogin =>" + mode);
            // Unlike onSelect, this path also sends the server code through handleLoginResult
            // before finishing with 100.
            handleLoginResult(light, errorMessage);
            Intent intent = getIntent();
            setResult(100, intent);
            finish();
        }

        @Override
        public void onCancel() {
            dismissProgress();
            showAlert(getResources().getString(ResourceIds2.loginFailed));
        }
    };

    /**
     * Selection 1 with a loginType other than 2 routes by resultCode. 0001 and 0002 open
     * registration, 0003 opens password retrieval, and 0006 or 0007 opens a password-change page
     * in the browser. Selection 0 in phone mode with code 0001 moves to account login and empties
     * the field. Any other combination does nothing.
     */
    private ConfirmDialog.OptionListener dialogCallback = new ConfirmDialog.OptionListener() {
        @Override
        public void onOptionSelected(int selection) {
            if (selection != 0) {
                if (selection == 1) {
                    if (loginType == 2) {
                        MessageUtils.INSTANCE.showToast(context,
                                getResources().getString(ResourceIds2.dialogCancelledMessage), Toast.LENGTH_SHORT);
                    } else {
                        Intent intent = null;
                        // Example: resultCode "0003" builds an intent for GetPasswordPageActivity,
                        // which the call below starts with request code 0.
                        switch (resultCode) {
                            case "0001":
                            case "0002":
                                intent = new Intent(getApplicationContext(), RegisterPageActivity.class);
                                break;
                            case "0003":
                                intent = new Intent(getApplicationContext(), GetPasswordPageActivity.class);
                                break;
                            case "0006":
                            case "0007":
                                try {
                                    // If decryption throws, the catch below only logs it, and
                                    // neither the browser nor the toast appears.
                                    String decryptedUid = AesCipher.decrypt(uid);
                                    String url = "https://member-center.example/MemberCenter/changePasswordSSO_Mobile/begin.do?" +
                                            "CallerId=YOUR_CALLER_ID" +
                                            "&UID=" + decryptedUid;
                                    openUrl(url);
                                    MessageUtils.INSTANCE.showToast(context,
                                            getResources().getString(ResourceIds2.changePasswordOpened), Toast.LENGTH_SHORT);
                                    // Returning here skips startActivityForResult below, since
                                    // intent is still null on this path.
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    return;
                                }
                            default:
                                // Unlisted codes return for the same reason: no intent was built.
                                return;
                        }
                        // Request code 0 is ignored by onActivityResult, so results from these
                        // pages do not change this activity's result.
                        startActivityForResult(intent, 0);
                    }
                }
            } else if (loginMode == 1 && "0001".equals(resultCode)) {
                showAccountLogin();
                // The clear comes after showAccountLogin because that method reloads the saved
                // external account into the field.
                clearAccountInput();
            }
        }
    };

    /**
     * Validate input and attempt login.
     */
    private void attemptLogin() {
        // Phone mode sends only the number. Account mode also sends the password and an account
        // type.
        if (loginMode == 1) {
            if (!validatePhone(accountInput.getText().toString())) {
                return;
            }
            String phone = accountInput.getText().toString();
            // Runs only when the device number is known. Example: device "+886912345678" and input
            // "0987654321" do not match, so the page switches to account login instead of logging
            // in.
            if (!TextUtils.isEmpty(phoneNumber) && !isPhoneMatching()) {
                showAccountLogin();
                return;
            }
            // The dialog cannot be cancelled, so it stays up until a loginCallback method
            // dismisses it.
            showProgress(getResources().getString(ResourceIds2.loggingIn));
            authManager.getMemberInfoByPhone(phone, loginCallback);
        } else if (loginMode == 2) {
            // The || short-circuits, so the password is validated only after the account passes.
            if (!validateAccount(accountInput.getText().toString())
                    || !validatePassword(passwordInput.getText().toString())) {
                return;
            }
            String accountType = accountInput.getText().toString().contains("@") ? "2" : "1";
            String account = null;
            String password = null;
            try {
                account = accountInput.getText().toString();
                password = passwordInput.getText().toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            showProgress(getResources().getString(ResourceIds2.loggingIn));
            authManager.getMemberInfoByAccount(account, password, accountType, loginCallback);
        }
    }

    /**
     * Check if the phone number input is valid.
     */
    private boolean validatePhone(String input) {
        // Checks run in order: empty, then length exactly 10, then the "09" prefix. Example:
        // "0912345678" passes, "912345678" fails on length, and "1912345678" fails on the prefix.
        if (TextUtils.isEmpty(input)) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getResources().getString(ResourceIds2.phoneHint));
            return false;
        } else if (input.length() != 10) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getResources().getString(ResourceIds2.phoneLengthError));
            return false;
        } else if (!input.substring(0, 2).equals("09")) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getResources().getString(ResourceIds2.phonePrefixError));
            return false;
        }
        // A passing input clears and hides any earlier error.
        errorText.setText("");
        errorText.setVisibility(View.GONE);
        return true;
    }

    /**
     * Check if the account input (phone or email) is valid.
     */
    private boolean validateAccount(String input) {
        // Accepts either a 10-character string that PhoneNumberUtils treats as a global phone
        // number, or a string matching the email pattern. Unlike validatePhone, it does not
        // require the "09" prefix.
        if (TextUtils.isEmpty(input)) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getResources().getString(ResourceIds2.accountHint));
            return false;
        } else if ((input.length() == 10 && PhoneNumberUtils.isGlobalPhoneNumber(input)) ||
                StringValidator.matchesPattern(input, Patterns.EMAIL_ADDRESS)) {
            errorText.setText("");
            errorText.setVisibility(View.GONE);
            return true;
        } else {
            errorText.setText(getResources().getString(ResourceIds2.accountFormatError));
            errorText.setVisibility(View.VISIBLE);
            return false;
        }
    }

    /**
     * Determine if the phone number from the device matches the input field.
     */
    private boolean isPhoneMatching() {
        // phoneNumber is non-empty here, because attemptLogin checks that before calling.
        String fullPhone = phoneNumber;
        // Checks that the device number ends with the input without its leading character, e.g.
        // "+886912345678" ends with "912345678" taken from "0912345678", so they match. The input
        // needs at least one character.
        String inputPhone = accountInput.getText().toString().substring(1);
        return fullPhone.endsWith(inputPhone);
    }

    /**
     * Request the phone number of this device.
     */
    private void requestPhoneNumber() {
        // The answer arrives in phoneCallback, which switches the mode and reloads the saved
        // account into the field.
        authManager.fetchMsisdn(phoneCallback);
    }

    /**
     * Hook run before the phone number request; currently does nothing.
     */
    private void onSessionReady() {
    }

    /**
     * Validate the password input.
     */
    private boolean validatePassword(String input) {
        // Only emptiness is checked. The message goes to passwordError, which is separate from the
        // account error text.
        if (TextUtils.isEmpty(input)) {
            passwordError.setVisibility(View.VISIBLE);
            passwordError.setText(getResources().getString(ResourceIds2.passwordHint));
            return false;
        }
        passwordError.setText("");
        passwordError.setVisibility(View.GONE);
        return true;
    }

    /**
     * Clear the account input field.
     */
    private void clearAccountInput() {
        // Clearing fires the text watcher. If the field held text and accountCleared was false,
        // the watcher also sets the flag and removes the masking.
        accountInput.setText("");
    }

    /**
     * Dismiss the progress dialog if it is showing.
     */
    private void dismissProgress() {
        // Exceptions from dismiss are caught and only logged. The field keeps the old dialog
        // reference, so a repeated call targets the same dialog again.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hide the soft keyboard.
     */
    private void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With no focused view, a new View stands in so that getWindowToken is never called on
        // null.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Initialize the authentication manager.
     */
    private void initAuthManager() {
        // Must run before requestPhoneNumber and before any login click, which is why onCreate
        // calls it first.
        authManager = new AccountService(this);
    }

    /**
     * Find and initialize the activity's UI views.
     */
    private void initViews() {
        titleText = (TextView) findViewById(ViewIds.loginTitle);
        loginButton = (Button) findViewById(ViewIds.loginButton);
        subtitleText = (TextView) findViewById(ViewIds.loginSubtitle);
        accountInput = (EditText) findViewById(ViewIds.accountInput);
        passwordInput = (TextInputEditText) findViewById(ViewIds.passwordInput);
        forgotPasswordText = (TextView) findViewById(ViewIds.forgotPassword);
        registerText = (TextView) findViewById(ViewIds.register);
        cancelText = (TextView) findViewById(ViewIds.cancelLogin);
        errorText = (TextView) findViewById(ViewIds.accountError);
        passwordError = (TextView) findViewById(ViewIds.passwordError);
        rememberCheckBox = (CheckBox) findViewById(ViewIds.rememberMe);
        switchButton = (Button) findViewById(ViewIds.switchLogin);
        passwordLayout = (TextInputLayout) findViewById(ViewIds.passwordLayout);
        passwordLayout.setPasswordVisibilityToggleDrawable(ContextCompat.getDrawable(this,
                ResourceIds.passwordToggle));
        // parseBoolean turns a missing value, or anything other than "true", into false, so the
        // box then starts unchecked. The listener that writes this key is bound later in
        // bindListeners, so this setChecked does not write the preference back.
        String storedRememberMe = PreferenceStore.INSTANCE.getAccountString("rememberMe");
        rememberCheckBox.setChecked(Boolean.parseBoolean(storedRememberMe));

        // The caller can replace the cancel label through the extra "loginCancelWords". The local
        // name shadows the field, hence this.cancelText.
        String cancelText = getIntent().getStringExtra("loginCancelWords");
        if (cancelText != null) {
            this.cancelText.setText(cancelText);
        }
    }

    /**
     * Handle cancel button click.
     */
    private void onCancelClicked(View view) {
        // This is the only cancel result the page sends, since onBackPressed does nothing.
        Intent intent = new Intent();
        intent.putExtra("isClickCancel", true);
        setResult(0, intent);
        finish();
    }

    /**
     * Open a URL in a browser.
     */
    private void openUrl(String url) {
        try {
            // If no app handles the VIEW intent, the exception is only logged. The caller in
            // dialogCallback shows its toast either way.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handle login result and navigate to next page or show error dialog.
     *
     * @param errorCode    error code from server
     * @param errorMessage corresponding error message
     */
    private void handleLoginResult(String errorCode, String errorMessage) {
        // Example in account mode: "0003" gives a two-button dialog (type 1); "0008" only shows a
        // toast; "3002" opens NPBindAccountPageActivity with uid and accessToken; an unlisted code
        // such as "9999" falls through to a type 0 dialog.
        int dialogType = 0;
        if (loginMode == 2) {
            switch (errorCode) {
                case "0001":
                case "0002":
                case "0003":
                case "0006":
                case "0007":
                    dialogType = 1;
                    break;
                case "0008":
                case "0009":
                    showToast(errorMessage);
                    return;
                case "3001":
                case "3002":
                case "3003":
                    Intent intent = new Intent(getApplicationContext(), NPBindAccountPageActivity.class);
                    intent.putExtra("UID", uid);
                    intent.putExtra("AccessToken", accessToken);
                    startActivityForResult(intent, 0);
                    return;
                default:
                    break;
            }
        } else {
            // In phone mode only 0001 and 6666 produce a dialog; every other code returns
            // silently.
            if (errorCode.equals("0001") || errorCode.equals("6666")) {
                dialogType = 0;
            } else {
                return;
            }
        }
        showLoginDialog(errorCode, errorMessage, dialogType);
    }

    /**
     * Save the user's login state and account info.
     */
    private void saveLoginState() {
        // isLogin is set to true first. A missing rememberMe counts as true, while "false" stores
        // an encrypted empty account. The account goes to the current mode's key, the other mode's
        // key is blanked, and a copy goes under "account". Example: phone mode, "0912345678",
        // remember on: internalAccount and account hold its encryption, and externalAccount is "".
        PreferenceStore store = PreferenceStore.INSTANCE;
        store.putAccountString("isLogin", "true");
        String rememberMe = store.getAccountString("rememberMe");
        String account = "";
        try {
            if (Boolean.parseBoolean(!TextUtils.isEmpty(rememberMe) ? rememberMe : "true")) {
                account = accountInput.getText().toString();
            }
            if (loginMode == 1) {
                store.putAccountString("internalAccount", AesCipher.encrypt(account));
                store.putAccountString("externalAccount", "");
            } else {
                store.putAccountString("externalAccount", AesCipher.encrypt(account));
                store.putAccountString("internalAccount", "");
            }
            store.putAccountString("account", AesCipher.encrypt(account));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set up click listeners for various UI elements.
     */
    private void bindListeners() {
        // The keyboard is hidden on every tap, even when there is no network.
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(LoginPageActivity.this);
                if (Session.INSTANCE.isConnected()) {
                    attemptLogin();
                } else {
                    MessageUtils.INSTANCE.showToast(getApplicationContext(),
                            getResources().getString(ResourceIds2.networkUnavailable), Toast.LENGTH_SHORT);
                }
            }
        });

        // Only reachable in phone mode, since showPhoneLogin shows this button and
        // showAccountLogin hides it.
        switchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccountLogin();
            }
        });

        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), RegisterPageActivity.class);
                startActivityForResult(intent, 0);
            }
        });

        forgotPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), GetPasswordPageActivity.class);
                // Request code 11 is the one onActivityResult watches: a result of 100 from this
                // page makes this activity's result 100 as well.
                startActivityForResult(intent, 11);
            }
        });

        cancelText.setOnClickListener(view -> {
            onCancelClicked(view);
        });

        rememberCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferenceStore store = PreferenceStore.INSTANCE;
                // Written on every toggle, so saveLoginState reads the current choice.
                store.putAccountString("rememberMe", isChecked ? "true" : "false");
            }
        });

        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clear the prefilled, masked account once when the user starts typing
                if (!TextUtils.isEmpty(accountInput.getText()) && !accountCleared) {
                    // The flag is set before setText(null), because that call re-enters this
                    // watcher; the nested call sees the flag and does not clear again.
                    accountCleared = true;
                    accountInput.setText(null);
                    // Removing the transformation drops the masking that loadSavedAccount applied,
                    // so new text shows unmasked.
                    accountInput.setTransformationMethod(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Show an alert dialog with the given message.
     */
    private void showAlert(String message) {
        // Skipped once finish has been called. The button's listener is empty, so pressing it only
        // closes the dialog.
        if (!isFinishing()) {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this);
            builder.setMessage(message);
            builder.setPositiveButton(getString(ResourceIds2.alertButton),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
            builder.show();
        }
    }

    /**
     * Load the last saved account info into the input field.
     */
    private void loadSavedAccount() {
        // The key follows loginMode, so each mode shows the account last saved for that mode by
        // saveLoginState.
        String accountKey = (loginMode == 1) ? "internalAccount" : "externalAccount";
        String savedAccount = "";

        try {
            String encryptedAccount = PreferenceStore.INSTANCE.getAccountString(accountKey);
            savedAccount = AesCipher.decrypt(encryptedAccount);

            if (!TextUtils.isEmpty(savedAccount)) {
                if (savedAccount.contains("@")) {
                    accountInput.setTransformationMethod(
                            new MaskingTransformation(3, null, Patterns.EMAIL_ADDRESS, "*"));
                } else {
                    accountInput.setTransformationMethod(
                            new MaskingTransformation(5, 8, Patterns.PHONE, "*"));
                }
            } else {
                // With nothing saved there is nothing to wipe, so the flag keeps the user's first
                // typed character from being cleared.
                accountCleared = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a decryption failure the stored value is overwritten with "" and the field is
            // left empty.
            savedAccount = "";
            PreferenceStore.INSTANCE.putAccountString(accountKey, savedAccount);
        }

        // The transformation is set before the text, so the saved account appears masked from the
        // start.
        accountInput.setText(savedAccount);
    }

    /**
     * Show a progress dialog with the given message.
     */
    private void showProgress(String message) {
        // Each call creates a new dialog and replaces the reference that dismissProgress uses.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Show a toast message.
     */
    private void showToast(String message) {
        // The duration 1 is the value of Toast.LENGTH_LONG.
        MessageUtils.INSTANCE.showToast(context, message, 1);
    }

    /**
     * Show a dialog for login results.
     *
     * @param errorCode    error code from server
     * @param errorMessage error message to display
     * @param type         dialog type (0, 1 or 2), selects which buttons are shown
     */
    private void showLoginDialog(String errorCode, String errorMessage, int type) {
        try {
            // Both fields are set before the dialog is shown, because dialogCallback reads them
            // when an option is chosen.
            loginType = type;
            resultCode = errorCode;
            ConfirmDialog dialogObj = null;
            String leftText = type == 0 ? context.getString(ResourceIds2.singleDialogButton) : context.getString(ResourceIds2.dialogLeftButton);
            String rightText = type == 2 ? context.getString(ResourceIds2.cancelDialogRightButton) : context.getString(ResourceIds2.dialogRightButton);

            // Type 0 shows only the left button, type 2 only a right cancel-labelled button, and
            // type 1 both buttons. For any other type dialogObj stays null, and the resulting
            // exception is caught and logged without showing anything.
            if (type == 0) {
                dialogObj = new ConfirmDialog(context, "", errorMessage, leftText, null, dialogCallback);
            } else if (type == 2) {
                dialogObj = new ConfirmDialog(context, "", errorMessage, null, rightText, dialogCallback);
            } else if (type == 1) {
                dialogObj = new ConfirmDialog(context, "", errorMessage, leftText, rightText, dialogCallback);
            }
            dialogObj.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switch UI to account login mode.
     */
    private void showAccountLogin() {
        titleText.setText(ResourceIds2.accountLoginTitle);
        subtitleText.setVisibility(View.VISIBLE);
        accountInput.setHint(getResources().getString(ResourceIds2.accountHint));
        accountInput.setInputType(InputType.TYPE_CLASS_TEXT);
        passwordInput.setVisibility(View.VISIBLE);
        passwordInput.setHint(getResources().getString(ResourceIds2.passwordHint));
        passwordLayout.setVisibility(View.VISIBLE);
        switchButton.setVisibility(View.GONE);
        // The mode is set before loadSavedAccount, which picks its preference key from it.
        loginMode = 2;
        loadSavedAccount();
    }

    /**
     * Switch UI to phone login mode.
     */
    private void showPhoneLogin() {
        titleText.setText(ResourceIds2.phoneLoginTitle);
        subtitleText.setVisibility(View.GONE);
        accountInput.setHint(getResources().getString(ResourceIds2.phoneHint));
        accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
        passwordInput.setVisibility(View.GONE);
        passwordLayout.setVisibility(View.GONE);
        switchButton.setVisibility(View.VISIBLE);
        // Also set before loadSavedAccount, so the phone key (internalAccount) is loaded.
        loginMode = 1;
        loadSavedAccount();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the password-retrieval page, started with request code 11, can pass on success. The
        // activity records 100 but stays open.
        if (requestCode == 11 && resultCode == 100) {
            Intent intent = getIntent();
            setResult(100, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is blocked on the login page.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before listeners, and both before showAccountLogin, which writes to the
        // views and loads the external account. Account mode is the default until phoneCallback
        // answers.
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.loginPage);
        context = this;
        initAuthManager();
        initViews();
        bindListeners();
        showAccountLogin();

        Session networkMonitor = Session.INSTANCE;
        // The device number is requested only on a connected mobile network; otherwise the page
        // stays in account login.
        if (networkMonitor.isConnected() && networkMonitor.isMobile()) {
            onSessionReady();
            requestPhoneNumber();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Nothing extra is saved, so after recreation onCreate rebuilds the mode and fields from
        // its defaults and PreferenceStore.
        super.onSaveInstanceState(outState);
    }
}
