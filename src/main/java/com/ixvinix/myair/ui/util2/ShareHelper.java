/*
 * Launches Android share sheets, either for an image URI or for a line of text plus a link. Each
 * share builds an ACTION_SEND intent and wraps it in a chooser. Unless the caller passes its own
 * IntentSender, the chooser's sender is a broadcast PendingIntent to IntentChooserReceiver. The
 * chooser is then started from the caller. Image shares first grant read access on the URI to each
 * package that resolves the chooser intent.
 */
package com.ixvinix.myair.ui.util2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.ixvinix.myair.library.receiver.IntentChooserReceiver;

import java.util.Iterator;
import java.util.List;

public final class ShareHelper {
  private static final String TAG = "com.ixvinix.myair.y.n.l";
  public static final ShareHelper INSTANCE;

  /**
   * Public, mutable and set to 9000 in the static block; getRequestCode returns it, but the share
   * methods use the request code the caller passes instead.
   */
  public static int requestCode;

  private ShareHelper() {
  }

  private final IntentSender createChooserSender(Context context) {
    if (context != null) {
      // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse one PendingIntent
      // rather than creating new ones; a null context yields a null sender instead.
      PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(
              context, IntentChooserReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
      return pendingIntent.getIntentSender();
    }
    return null;
  }

  private final void grantUriPermissions(Context context, Uri uri, Intent intent) {
    PackageManager packageManager = context.getPackageManager();
    // Each package whose activity resolves the intent with MATCH_DEFAULT_ONLY gets read access to
    // the URI; an empty result grants nothing.
    List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    Iterator<ResolveInfo> resolveInfoIterator = resInfoList.iterator();
    while (resolveInfoIterator.hasNext()) {
      String packageName = resolveInfoIterator.next().activityInfo.packageName;
      context.grantUriPermission(
              packageName,
              uri,
              Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
  }

  public final int getRequestCode() {
    return requestCode;
  }

  public static void shareImage$default(ShareHelper shareHelper, Object owner, Uri uri, int i, IntentSender intentSender, int mask, Object marker) {
    // Bit 8 marks the fourth argument, the sender, as omitted; for example, a mask of 8 shares
    // with the default broadcast-receiver sender.
    if ((mask & 8) != 0) {
      intentSender = null;
    }
    shareHelper.shareImage(owner, uri, i, intentSender);
  }

  /**
   * The form Kotlin callers use: shareImage with no sender of its own.
   */
  public static void shareImage(Object owner, Uri uri, int i) {
    INSTANCE.shareImage(owner, uri, i, null);
  }

  /**
   * The map screen's name for the same share of a snapshot image.
   */
  public static void shareFile(Object owner, Uri uri, int i) {
    INSTANCE.shareImage(owner, uri, i, null);
  }

  public final void shareImage(Object owner, Uri uri, int i, IntentSender intentSender) {
    Intent intent = new Intent("android.intent.action.SEND");
    intent.setType("image/*");
    intent.putExtra("android.intent.extra.STREAM", uri);
    Intent createChooser;
    // Activity is checked before Context because every Activity is also a Context.
    if (owner instanceof Activity) {
      createChooser = Intent.createChooser(intent, null, intentSender != null ? intentSender : createChooserSender((Context) owner));
      grantUriPermissions((Context) owner, uri, createChooser);
      ((Activity) owner).startActivityForResult(createChooser, i);
    } else if (owner instanceof Fragment) {
      // getContext() may be null when the fragment is detached, which gives a null sender, but
      // requireContext() below then throws.
      createChooser = Intent.createChooser(intent, null, intentSender != null ? intentSender : createChooserSender(((Fragment) owner).getContext()));
      Context requireContext = ((Fragment) owner).requireContext();
      grantUriPermissions(requireContext, uri, createChooser);
      ((Fragment) owner).startActivityForResult(createChooser, i);
    } else if (owner instanceof Context) {
      createChooser = Intent.createChooser(intent, null, intentSender != null ? intentSender : createChooserSender((Context) owner));
      // A plain Context cannot receive a result, so the request code i goes unused in this branch.
      grantUriPermissions((Context) owner, uri, createChooser);
      ((Context) owner).startActivity(createChooser);
    } else {
      // Any other owner, including null, only logs an error and shares nothing.
      Log.e(TAG, "owner must be an instance of Activity, Fragment or Context");
    }
  }

  public static void shareText$default(ShareHelper shareHelper, Activity activity, String title, String webUrl, int i, IntentSender intentSender, int mask, Object marker) {
    // Bit 16 marks the fifth argument, the sender, as omitted.
    if ((mask & 16) != 0) {
      intentSender = null;
    }
    shareHelper.shareText(activity, title, webUrl, i, intentSender);
  }

  /**
   * shareText with no sender of its own: the broadcast receiver hears the chosen target.
   */
  public final void shareTextDefault(Activity activity, String title, String webUrl, int i) {
    shareText(activity, title, webUrl, i, null);
  }

  public final void shareText(Activity activity, String title, String webUrl, int i, IntentSender intentSender) {
    Intent intent = new Intent("android.intent.action.SEND");
    intent.setType("text/plain");
    // The text is the title and the link on separate lines; this path grants no URI permissions.
    intent.putExtra("android.intent.extra.TEXT", title + "\n" + webUrl);
    activity.startActivityForResult(Intent.createChooser(intent, null, intentSender != null ? intentSender : createChooserSender(activity)), i);
  }

  static {
    INSTANCE = new ShareHelper();
    requestCode = 9000;
  }
}
