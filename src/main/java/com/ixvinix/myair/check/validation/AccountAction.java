/*
 * Names three account actions: REGISTER, FORGETPASSWORD and NP.
 */
package com.ixvinix.myair.check.validation;

public enum AccountAction {
    REGISTER,
    FORGETPASSWORD,
    NP
}
