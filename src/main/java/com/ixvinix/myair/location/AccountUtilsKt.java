/*
 * Resolves the current account identity from stored preferences: getAccountId prefers the
 * converted member account and otherwise falls back to the virtual GUID. isLoggedIn reads the
 * login flag once, while isLoginLiveData exposes the "isLogin" key of the "account_preference"
 * file as an observable Boolean.
 */
package com.ixvinix.myair.location;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.ixvinix.myair.check.validation.PreferenceStore;
import com.ixvinix.myair.ui.util2.AccountIdConverter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class AccountUtilsKt {
  public static final String getAccountId() {
    PreferenceStore prefs = PreferenceStore.INSTANCE;
    String account = prefs.getAccountString("memberAccount");
    // getAccountString must return non-null here because length() is called on it; an empty
    // account string selects the virtual GUID branch.
    boolean hasAccount = account.length() > 0;
    String accountId;
    if (hasAccount) {
      accountId = AccountIdConverter.INSTANCE.convert(account);
    } else {
      if (hasAccount) {
        throw new NoWhenBranchMatchedException();
      }

      accountId = prefs.getAccountString("virtualGuid");
    }

    return accountId;
  }

  public static final String getVirtualGuid() {
    return PreferenceStore.INSTANCE.getAccountString("virtualGuid");
  }

  public static final boolean isLoggedIn() {
    // Exact, case-sensitive match with "true", so any other stored text, including "True", counts
    // as logged out.
    return Intrinsics.areEqual(PreferenceStore.INSTANCE.getAccountString("isLogin"), "true");
  }

  public static final LiveData<Boolean> isLoginLiveData(Context context) {
    Intrinsics.checkNotNullParameter(context, "$this$isLoginLiveData");
    LiveData loginData = null;
    SharedPreferences prefs = context.getSharedPreferences("account_preference", 0);
    if (prefs != null) {
      // The key defaults to "false", so a missing entry maps to false.
      LiveData source = new StringPreferenceLiveData(prefs, "isLogin", "false");
      Function1 mapper = new Function1() {

          @Override
          public final Object invoke(Object value) {
            String text = (String)value;
            // Boolean.parseBoolean ignores case, so "TRUE" maps to true here even though
            // isLoggedIn would reject it; a null value also yields false.
            return text != null ? Boolean.parseBoolean(text) : false;
          }
      };

      loginData = Transformations.map(source, mapper);
      Intrinsics.checkNotNullExpressionValue(loginData, "Transformations.map(this) { transform(it) }");
    }

    return loginData;
  }

}
