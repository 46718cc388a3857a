/*
 * Attaches device and member details to Crashlytics as custom keys through one eagerly created
 * singleton. Later crash reports then carry the most recent product, firmware and account values.
 */
package com.ixvinix.myair.location;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixvinix.myair.ui.util2.AnalyticsTracker;

import kotlin.jvm.internal.Intrinsics;

public final class CrashReporter {
  public static final CrashReporter INSTANCE;

  public final void logDeviceInfo(String productId, String firmwareVersion) {
    Intrinsics.checkNotNullParameter(productId, "productId");
    Intrinsics.checkNotNullParameter(firmwareVersion, "firmwareVersion");
    // Each setCustomKey call replaces any earlier value under the same key, so calling this again
    // after a firmware change updates what reports show.
    FirebaseCrashlytics.getInstance().setCustomKey("ProductID", productId);
    FirebaseCrashlytics.getInstance().setCustomKey("FirmwareVersion", firmwareVersion);
  }

  public final void logMemberInfo(Context context, String memberGuid, String memberId, String account) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(memberGuid, "memberGuid");
    Intrinsics.checkNotNullParameter(memberId, "memberId");
    Intrinsics.checkNotNullParameter(account, "account");
    // Analytics account properties are refreshed from the context before the crash keys are set.
    AnalyticsTracker.INSTANCE.setAccountProperties(context);
    FirebaseCrashlytics.getInstance().setCustomKey("MemberGUID", memberGuid);
    FirebaseCrashlytics.getInstance().setCustomKey("MemberID", memberId);
    FirebaseCrashlytics.getInstance().setCustomKey("MemberAccount", account);
  }

  private CrashReporter() {
  }

  static {
    CrashReporter instance = new CrashReporter();
    INSTANCE = instance;
  }
}
