/*
 * Eager singleton with static logging entry points whose bodies only enforce their non-null
 * argument rules.
 */
package com.ixvinix.myair.location;

import kotlin.jvm.internal.Intrinsics;

public final class DebugLogger {
  public static final DebugLogger INSTANCE;

  public static void logDebug(String tag, String msg) {
    Intrinsics.checkNotNullParameter(tag, "tag");
    Intrinsics.checkNotNullParameter(msg, "msg");
  }

  public static void logError(String tag, String message, Throwable throwable) {
    Intrinsics.checkNotNullParameter(tag, "tag");
    // The message may be null; only tag and throwable must be non-null, or the check throws.
    Intrinsics.checkNotNullParameter(throwable, "throwable");
  }

  private DebugLogger() {
  }

  static {
    DebugLogger instance = new DebugLogger();
    INSTANCE = instance;
  }
}
