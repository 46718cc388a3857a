package com.ixvinix.myair.location;

import android.os.Build;

import java.lang.reflect.Field;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class DeviceInfo {
  public static final DeviceInfo INSTANCE;

  /**
   * The version is fixed at "1.2.4". Group 1 keeps the first three parts and drops any fourth
   * part.
   */
  public final String getVersionName() {
    Regex versionRegex = new Regex("(\\d+\\.\\d+\\.\\d+)(\\.\\d+)*");
    String version = "1.2.4";
    MatchResult match = versionRegex.find("1.2.4", 0);
    if (match != null) {
      MatchResult.Destructured destructured = match.getDestructured();
      if (destructured != null) {
        String group = (String)destructured.getMatch().getGroupValues().get(1);
        if (group != null) {
          version = group;
        }
      }
    }

    return version;
  }

  public final String getManufacturer() {
    String manufacturer = Build.MANUFACTURER;
    Intrinsics.checkNotNullExpressionValue(manufacturer, "Build.MANUFACTURER");
    return manufacturer;
  }

  public final String getDeviceModel() {
    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
    String format = "%s %s";
    // Example: "Google Pixel 7".
    Object[] args = new Object[]{Build.MANUFACTURER, Build.MODEL};
    format = String.format(format, Arrays.copyOf(args, args.length));
    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
    return format;
  }

  public final String getAndroidVersionName() {
    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
    String format = "%s (%s)";
    Object[] args = new Object[2];
    // Looks up a VERSION_CODES field by SDK number. This relies on reflection order matching API
    // numbers and throws if SDK_INT is beyond the array length.
    Field field = Build.VERSION_CODES.class.getFields()[Build.VERSION.SDK_INT];
    Intrinsics.checkNotNullExpressionValue(field, "Build.VERSION_CODES::cla\u2026ds[Build.VERSION.SDK_INT]");
    args[0] = field.getName();
    args[1] = Build.VERSION.RELEASE;
    format = String.format(format, Arrays.copyOf(args, args.length));
    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
    return format;
  }

  private DeviceInfo() {
  }

  static {
    DeviceInfo instance = new DeviceInfo();
    INSTANCE = instance;
  }
}
