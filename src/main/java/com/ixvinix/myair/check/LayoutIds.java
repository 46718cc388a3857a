/*
 * Layout resource IDs copied into constants: eight login and register screens plus the step view's
 * layout. The class keeps no state and cannot be instantiated.
 */
package com.ixvinix.myair.check;

import com.ixvinix.myair.R;

/**
 * Layouts of the login screens and of the register step view.
 */
public final class LayoutIds {
    public static final int loginPage = R.layout.activity_login_page;
    public static final int registerPage = R.layout.activity_register_page;
    public static final int verifyPage = R.layout.activity_verify_page;
    public static final int activityGetPassword = R.layout.activity_get_password;
    public static final int activity_reset_password = R.layout.activity_reset_password;
    public static final int activity_otp_page = R.layout.activity_otp_page;
    public static final int activity_np_bind_account = R.layout.activity_np_bind_account;
    public static final int registerSuccess = R.layout.activity_register_success;
    /**
     * Belongs to the step view, not to a screen. The IDs that this layout's children carry are
     * among the last constants in ViewIds.
     */
    public static final int bindingLayout = R.layout.view_register_step;

    /**
     * Private, so only the static fields are ever used.
     */
    private LayoutIds() {
    }
}
