/*
 * String resource IDs as constants for the login, register, verify, reset-password, OTP and
 * account-binding screens. Each constant holds an ID, not text, so callers resolve it through
 * getString or hand it to a view, and the wording can differ per locale without code changes.
 * Field names mostly repeat the resource name minus its login_ prefix. baseUrl is the one
 * exception, reading api_url instead. The class keeps no state and cannot be instantiated.
 */
package com.ixvinix.myair.check;

import com.ixvinix.myair.R;

/**
 * String resources of the login screens (res/values/strings_login.xml); baseUrl is the member
 * centre's base URL, served by the app's API server (see api/CustomRegistrationClient).
 */
public final class ResourceIds2 {
    /**
     * This is an integer ID, not a URL, and must be resolved with getString before being used as
     * one.
     */
    public static final int baseUrl = R.string.api_url;
    public static final int accountFormatError = R.string.login_accountFormatError;
    public static final int accountHint = R.string.login_accountHint;
    public static final int accountLoginTitle = R.string.login_accountLoginTitle;
    public static final int agreeTermsMessage = R.string.login_agreeTermsMessage;
    public static final int alertButton = R.string.login_alertButton;
    public static final int bind_success = R.string.login_bind_success;
    public static final int cancelDialogRightButton = R.string.login_cancelDialogRightButton;
    public static final int changePasswordOpened = R.string.login_changePasswordOpened;
    public static final int codeEmpty = R.string.login_codeEmpty;
    public static final int codeInvalid = R.string.login_codeInvalid;
    /**
     * confirm and confirmButton point at two separate resources, so editing one string leaves the
     * other unchanged.
     */
    public static final int confirm = R.string.login_confirm;
    public static final int confirmButton = R.string.login_confirmButton;
    public static final int confirmPasswordEmpty = R.string.login_confirmPasswordEmpty;
    public static final int confirm_password_hint = R.string.login_confirm_password_hint;
    public static final int connection_error = R.string.login_connection_error;
    public static final int dialogCancelledMessage = R.string.login_dialogCancelledMessage;
    public static final int dialogLeftButton = R.string.login_dialogLeftButton;
    public static final int dialogRightButton = R.string.login_dialogRightButton;
    public static final int email_empty = R.string.login_email_empty;
    public static final int email_invalid = R.string.login_email_invalid;
    public static final int getPasswordTitle = R.string.login_getPasswordTitle;
    public static final int loading = R.string.login_loading;
    public static final int loadingMessage = R.string.login_loadingMessage;
    public static final int loggingIn = R.string.login_loggingIn;
    public static final int loginFailed = R.string.login_loginFailed;
    public static final int networkError = R.string.login_networkError;
    public static final int networkUnavailable = R.string.login_networkUnavailable;
    public static final int new_password_hint = R.string.login_new_password_hint;
    public static final int okButton = R.string.login_okButton;
    public static final int old_password_hint = R.string.login_old_password_hint;
    public static final int otp_description = R.string.login_otp_description;
    /**
     * otp_empty and codeEmpty are different resources, so the OTP and code-entry screens can word
     * an empty input differently.
     */
    public static final int otp_empty = R.string.login_otp_empty;
    public static final int otp_resent = R.string.login_otp_resent;
    public static final int otp_title = R.string.login_otp_title;
    public static final int passwordEmpty = R.string.login_passwordEmpty;
    public static final int passwordHint = R.string.login_passwordHint;
    /**
     * passwordInvalid and password_format_error are separate strings as well. Each screen shows
     * whichever one its code names.
     */
    public static final int passwordInvalid = R.string.login_passwordInvalid;
    /**
     * passwordMismatch and password_mismatch read login_passwordMismatch and
     * login_password_mismatch, which are two resources. Both must be edited to change the message
     * everywhere.
     */
    public static final int passwordMismatch = R.string.login_passwordMismatch;
    public static final int password_changed = R.string.login_password_changed;
    public static final int password_format_error = R.string.login_password_format_error;
    public static final int password_mismatch = R.string.login_password_mismatch;
    public static final int phoneHint = R.string.login_phoneHint;
    /**
     * Length and prefix failures of a phone number have separate messages, so a check can report
     * which rule failed.
     */
    public static final int phoneLengthError = R.string.login_phoneLengthError;
    public static final int phonePrefixError = R.string.login_phonePrefixError;
    public static final int phoneLoginTitle = R.string.login_phoneLoginTitle;
    public static final int registerTitle = R.string.login_registerTitle;
    public static final int requestFailedMessage = R.string.login_requestFailedMessage;
    public static final int reset_password_title = R.string.login_reset_password_title;
    public static final int singleDialogButton = R.string.login_singleDialogButton;
    public static final int successTitle = R.string.login_successTitle;
    public static final int userIdEmpty = R.string.login_userIdEmpty;
    public static final int userIdHint = R.string.login_userIdHint;
    public static final int userIdInvalid = R.string.login_userIdInvalid;
    public static final int verifyTitle = R.string.login_verifyTitle;

    /**
     * Private, so only the constants are ever used.
     */
    private ResourceIds2() {
    }
}
