/*
 * Builds readable device and version strings from Build fields through an eager singleton. The app
 * version comes from a constant trimmed by a regex, and the Android version name is found by
 * reflecting over Build.VERSION_CODES.
 */
package com.ixvinix.myair.location;

import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

public final class DeviceInfo {
  public static final DeviceInfo INSTANCE;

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
    // Produces "<manufacturer> <model>", joined by a single space.
    Object[] args = new Object[]{Build.MANUFACTURER, Build.MODEL};
    format = String.format(format, Arrays.copyOf(args, args.length));
    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
    return format;
  }

  public final String getAndroidVersionName() {
    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
    String format = "%s (%s)";
    Object[] args = new Object[2];
    // Looks up the VERSION_CODES field whose value equals the SDK number, falling back to the
    // number itself when no field matches.
    String name = String.valueOf(Build.VERSION.SDK_INT);
    // getFields guarantees no order, so if several constants share the SDK value, whichever one is
    // returned first supplies the name.
    for (Field field : Build.VERSION_CODES.class.getFields()) {
      try {
        if (Modifier.isStatic(field.getModifiers()) && field.getInt(null) == Build.VERSION.SDK_INT) {
          name = field.getName();
          break;
        }
      } catch (IllegalAccessException | IllegalArgumentException e) {
        // Not a readable int constant; skip it.
      }
    }
    // The result reads "<constant name> (<release>)", or "<sdk number> (<release>)" when no
    // constant matched.
    args[0] = name;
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
