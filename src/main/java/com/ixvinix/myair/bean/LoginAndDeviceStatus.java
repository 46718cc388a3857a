/*
 * Holds two mutable nullable flags, whether the user is logged in and whether a device matched,
 * and either may stay null. A fresh status starts with both flags null; setters fill them in
 * later. equals and hashCode read the current values, so a status kept in a hash-based collection
 * changes its hash whenever a setter runs.
 */
package com.ixvinix.myair.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LoginAndDeviceStatus
{
    private Boolean isDeviceMatched;
    private Boolean isLogin;

    public LoginAndDeviceStatus()
    {
        // Mask 3 sets bits 1 and 2, so both arguments are replaced by null and both flags start
        // null.
        this((Boolean)null, (Boolean)null, 3, (DefaultConstructorMarker)null);
    }

    public LoginAndDeviceStatus(Boolean isLogin, Boolean isDeviceMatched)
    {
        this.isLogin = isLogin;
        this.isDeviceMatched = isDeviceMatched;
    }

    // Default-argument constructor: each set bit in the mask replaces that argument with null.
    public LoginAndDeviceStatus(Boolean isLogin, Boolean isDeviceMatched, int mask, DefaultConstructorMarker marker)
    {
        // Bit 1 guards isLogin and bit 2 guards isDeviceMatched; with mask 2 the login value is
        // kept and the match flag becomes null.
        this((mask & 1) != 0 ? null : isLogin, (mask & 2) != 0 ? null : isDeviceMatched);
    }

    public final Boolean getIsDeviceMatched()
    {
        return this.isDeviceMatched;
    }

    public final Boolean getIsLogin()
    {
        return this.isLogin;
    }

    public final void setIsDeviceMatched(Boolean isDeviceMatched)
    {
        this.isDeviceMatched = isDeviceMatched;
    }

    public final void setIsLogin(Boolean isLogin)
    {
        this.isLogin = isLogin;
    }

    @Override
    public boolean equals(Object other)
    {
        boolean result;
        if (this != other) {
            same: {
                if (other instanceof LoginAndDeviceStatus) {
                    LoginAndDeviceStatus status = (LoginAndDeviceStatus)other;
                    // Null equals null here, so two freshly built statuses compare equal.
                    if (Intrinsics.areEqual(this.isLogin, status.isLogin) && Intrinsics.areEqual(this.isDeviceMatched, status.isDeviceMatched)) {
                        break same;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    @Override
    public int hashCode()
    {
        Boolean flag = this.isLogin;
        int matchedHash = 0;
        int loginHash;
        if (flag != null) {
            loginHash = flag.hashCode();
        } else {
            loginHash = 0;
        }

        flag = this.isDeviceMatched;
        if (flag != null) {
            matchedHash = flag.hashCode();
        }

        // Boolean.hashCode gives 1231 for true and 1237 for false; with both flags true the result
        // is 1231 * 31 + 1231 = 39392.
        return loginHash * 31 + matchedHash;
    }

    @Override
    public String toString()
    {
        return "LoginAndDeviceStatus(isLogin=" + this.isLogin + ", isDeviceMatched=" + this.isDeviceMatched + ")";
    }
}
