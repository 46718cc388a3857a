/*
 * View ID constants for the login screens and for the register step view. The class keeps no state
 * and cannot be instantiated. Several views have two constants in different spellings, camelCase
 * and snake_case, and each spelling is a distinct R.id entry. A lookup must therefore use the
 * spelling that the layout declares. The last seven constants give the step view's parts
 * positional names.
 */
package com.ixvinix.myair.check;

import com.ixvinix.myair.R;

/**
 * View ids of the login screens' layouts and of the register step view (check/databinding/LayoutBinding).
 */
public final class ViewIds {
    /**
     * Each constant equals the R.id value of the same name. These values are assigned at build
     * time and can change between builds, so they are fit for lookups only, not for storage.
     */
    public static final int accountError = R.id.accountError;
    public static final int accountInput = R.id.accountInput;
    public static final int agreeCheckBox = R.id.agreeCheckBox;
    public static final int backButton = R.id.backButton;
    public static final int back_image = R.id.back_image;
    public static final int bind_button = R.id.bind_button;
    public static final int cancelLogin = R.id.cancelLogin;
    public static final int cancel_text = R.id.cancel_text;
    public static final int closeButton = R.id.closeButton;
    public static final int codeError = R.id.codeError;
    public static final int codeInput = R.id.codeInput;
    public static final int confirmPasswordError = R.id.confirmPasswordError;
    public static final int confirmPasswordInput = R.id.confirmPasswordInput;
    /**
     * confirm_password_error and confirmPasswordError are different IDs. findViewById with the one
     * the layout does not declare returns null.
     */
    public static final int confirm_password_error = R.id.confirm_password_error;
    public static final int confirm_password_input = R.id.confirm_password_input;
    public static final int confirm_password_layout = R.id.confirm_password_layout;
    public static final int description_text = R.id.description_text;
    public static final int doneButton = R.id.doneButton;
    public static final int email_input = R.id.email_input;
    public static final int errorText = R.id.errorText;
    public static final int error_text = R.id.error_text;
    public static final int forgotPassword = R.id.forgotPassword;
    public static final int helpLink = R.id.helpLink;
    public static final int loginButton = R.id.loginButton;
    public static final int loginSubtitle = R.id.loginSubtitle;
    public static final int loginTitle = R.id.loginTitle;
    public static final int new_password_error = R.id.new_password_error;
    public static final int new_password_input = R.id.new_password_input;
    public static final int new_password_layout = R.id.new_password_layout;
    public static final int old_password_error = R.id.old_password_error;
    public static final int old_password_input = R.id.old_password_input;
    public static final int old_password_layout = R.id.old_password_layout;
    public static final int otp_input = R.id.otp_input;
    public static final int passwordError = R.id.passwordError;
    public static final int passwordInput = R.id.passwordInput;
    public static final int passwordLayout = R.id.passwordLayout;
    public static final int potentialNumberHint = R.id.potentialNumberHint;
    public static final int register = R.id.register;
    public static final int rememberMe = R.id.rememberMe;
    public static final int resend_text = R.id.resend_text;
    public static final int rootLayout = R.id.rootLayout;
    /**
     * stepView and step_view are two IDs, and the layout decides which one finds the step view.
     */
    public static final int stepView = R.id.stepView;
    public static final int step_view = R.id.step_view;
    public static final int submitButton = R.id.submitButton;
    public static final int submit_text = R.id.submit_text;
    public static final int switchLogin = R.id.switchLogin;
    public static final int termsText = R.id.termsText;
    public static final int titleText = R.id.titleText;
    /**
     * titleText and title_text are likewise separate IDs, as are errorText and error_text.
     */
    public static final int title_text = R.id.title_text;
    public static final int userIdError = R.id.userIdError;
    public static final int userIdInput = R.id.userIdInput;
    public static final int userIdLayout = R.id.userIdLayout;
    public static final int verifyButton = R.id.verifyButton;
    /**
     * firstView through seventhView alternate circle and line: step1Circle, step1Line,
     * step2Circle, step2Line, step3Circle, step3Line, step4Circle. That makes four circles joined
     * by three lines, with no line after the last circle.
     */
    public static final int firstView = R.id.step1Circle;
    public static final int secondView = R.id.step1Line;
    public static final int thirdView = R.id.step2Circle;
    public static final int fourthView = R.id.step2Line;
    public static final int fifthView = R.id.step3Circle;
    public static final int sixthView = R.id.step3Line;
    public static final int seventhView = R.id.step4Circle;

    /**
     * Private, so only the static fields are ever used.
     */
    private ViewIds() {
    }
}
