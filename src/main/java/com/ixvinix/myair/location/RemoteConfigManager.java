/*
 * Reads app settings from Firebase Remote Config and parses the JSON ones with a lazily created
 * Gson. fetch sets a minimum fetch interval and local defaults, fetches, and on completion
 * activates and posts to the LiveData behind getConfigUpdated: true after activation, false when
 * the fetch fails. Getters read the active values. The JSON getters return empty or default
 * objects on bad input, except getDailyNotifyTimes, which returns null.
 */
package com.ixvinix.myair.location;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvinix.myair.R;
import com.ixvinix.myair.bean.AirMapZoomLevelMapping;
import com.ixvinix.myair.bean.BikeRoute;
import com.ixvinix.myair.bean.DailyAQNotifyTimes;
import com.ixvinix.myair.bean.DefaultPageConfig;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class RemoteConfigManager {
  public static final RemoteConfigManager INSTANCE;
  /**
   * Minimum fetch interval in seconds: 21,600 s is 6 hours, and fetches within that window can be
   * served from the cached config.
   */
  private static final long cacheExpirySeconds;
  private static final Lazy gsonLazy;
  /**
   * Backing mutable holder; loginStatus is the same object exposed read-only.
   */
  private static final MutableLiveData<Boolean> loginStatusMutable;
  private static final LiveData<Boolean> loginStatus;

  /**
   * Lets the fetch callback post to the private holder; it returns the shared holder whatever
   * manager is passed.
   */
  public static final MutableLiveData getMutableLoginStatus(RemoteConfigManager manager) {
    return loginStatusMutable;
  }

  public final void fetch() {
    FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
    builder.setMinimumFetchIntervalInSeconds(cacheExpirySeconds);
    FirebaseRemoteConfigSettings settings = builder.build();
    Intrinsics.checkNotNullExpressionValue(settings, "FirebaseRemoteConfigSett\u2026\n                .build()");
    FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
    // Settings and defaults go through asynchronous calls that this method does not wait on; the
    // remote_config_defaults values are what getters return for keys that have no activated remote
    // value.
    config.setConfigSettingsAsync(settings);
    config.setDefaultsAsync(R.xml.remote_config_defaults);
    Task fetchTask = config.fetch();
    // The outcome is reported later through getConfigUpdated, not by this method's return.
    fetchTask.addOnCompleteListener(new RemoteConfigManager.RemoteConfigFetchCallback<>(config));
  }

  public final AirMapZoomLevelMapping getZoomLevelMapping() {
    String json = FirebaseRemoteConfig.getInstance().getString("airMapZoomLevelMapping");

    try {
      // If Gson returns null, the null check throws and the catch gives the same fallback as
      // malformed JSON.
      Object mapping = INSTANCE.gson().fromJson(json, new RemoteConfigManager.AirMapZoomLevelToken().getType());
      Intrinsics.checkNotNullExpressionValue(mapping, "gson.fromJson(json, obje\u2026omLevelMapping>(){}.type)");
      return (AirMapZoomLevelMapping)mapping;
    } catch (Exception e) {
      // Any parse failure yields a fresh mapping object, so callers never see an exception.
      return new AirMapZoomLevelMapping(null, null, null, null, null, null, 63, null);
    }
  }

  public final String getAppCoverBannerCode() {
    return FirebaseRemoteConfig.getInstance().getString("appCoverBannerCode");
  }

  public final List<BikeRoute> getBike100Routes() {
    String json = FirebaseRemoteConfig.getInstance().getString("bike100Routes");
    RemoteConfigManager manager = INSTANCE;
    Intrinsics.checkNotNullExpressionValue(json, "json");
    return manager.parseBikeRoutes(json);
  }

  public final List<BikeRoute> getBikeRoutes() {
    String json = FirebaseRemoteConfig.getInstance().getString("bikeRoutes");
    RemoteConfigManager manager = INSTANCE;
    Intrinsics.checkNotNullExpressionValue(json, "json");
    return manager.parseBikeRoutes(json);
  }

  public final List<String> getDailyNotifyTimes() {
    List<String> times = null;
    try {
      String json = FirebaseRemoteConfig.getInstance().getString("dailyAQNotificationTimes");
      // Returns null, not an empty list, when the JSON parses to null or parsing fails; failures
      // are logged along with the exception.
      DailyAQNotifyTimes notifyTimes = (DailyAQNotifyTimes)INSTANCE.gson().fromJson(json, DailyAQNotifyTimes.class);
      if (notifyTimes != null) {
        times = notifyTimes.getTimes();
      }
    } catch (Exception e) {
      Log.e(RemoteConfigManager.class.getSimpleName(), e.getMessage(), e);
    }

    return times;
  }

  public final DefaultPageConfig getDefaultPageConfig() {
    try {
      String json = FirebaseRemoteConfig.getInstance().getString("defaultPage");
      Object config = INSTANCE.gson().fromJson(json, DefaultPageConfig.class);
      Intrinsics.checkNotNullExpressionValue(config, "FirebaseRemoteConfig.get\u2026class.java)\n            }");
      return (DefaultPageConfig)config;
    } catch (Exception e) {
      // Malformed JSON, or a null parse result rejected by the check above, yields a config built
      // with null fields.
      return new DefaultPageConfig(null, null);
    }
  }

  public final Integer getImmediateUpdateVersionCode() {
    // The long is narrowed to int, so values outside the int range wrap; a key with no value reads
    // as 0.
    return (int)FirebaseRemoteConfig.getInstance().getLong("immediateUpdateVersionCode");
  }

  public final List<BikeRoute> getMarathonCourses() {
    String json = FirebaseRemoteConfig.getInstance().getString("marathonCourses");
    RemoteConfigManager manager = INSTANCE;
    Intrinsics.checkNotNullExpressionValue(json, "json");
    return manager.parseBikeRoutes(json);
  }

  public final Integer getRecentAirQualityDays() {
    return (int)FirebaseRemoteConfig.getInstance().getLong("recentAirQualityDays");
  }

  public final boolean isLogSyncEnabled() {
    return FirebaseRemoteConfig.getInstance().getBoolean("logSyncData");
  }

  /**
   * Emits true once a fetch and its activation call complete and false when the fetch fails;
   * nothing is emitted before the first fetch finishes.
   */
  public final LiveData<Boolean> getConfigUpdated() {
    return loginStatus;
  }

  private final Gson gson() {
    return (Gson)gsonLazy.getValue();
  }

  /**
   * Shared by all three route keys: unparseable JSON or a null result gives an empty list rather
   * than an exception, so callers can iterate without checks.
   */
  private final List<BikeRoute> parseBikeRoutes(String json) {
    try {
      Object routes = this.gson().fromJson(json, new RemoteConfigManager.BikeRouteListToken().getType());
      Intrinsics.checkNotNullExpressionValue(routes, "gson.fromJson(json, obje\u2026ist<BikeRoute>>(){}.type)");
      return (List)routes;
    } catch (Exception e) {
      return (List)CollectionsKt.emptyList();
    }
  }

  private RemoteConfigManager() {}

  static {
    cacheExpirySeconds = 21_600L;
    RemoteConfigManager instance = new RemoteConfigManager();
    INSTANCE = instance;
    // Gson is created on the first gson() call, not when the class loads.
    gsonLazy = LazyKt.lazy(RemoteConfigManager.GsonFactory.INSTANCE);
    MutableLiveData<Boolean> status = new MutableLiveData<>();
    loginStatusMutable = status;
    loginStatus = status;
  }

  static final class RemoteConfigFetchCallback<TResult> implements OnCompleteListener<Void> {
    final FirebaseRemoteConfig config;

    RemoteConfigFetchCallback(FirebaseRemoteConfig config) {
      this.config = config;
    }

    @Override
    public final void onComplete(Task<Void> it) {
      Intrinsics.checkNotNullParameter(it, "it");
      boolean successful = it.isSuccessful();
      MutableLiveData status;
      Boolean fetched;
      if (successful) {
        RemoteConfigManager manager = RemoteConfigManager.INSTANCE;
        String tag = manager.getClass().getSimpleName();
        Log.d(tag, "Fetch Remote Config and activate succeeded");
        // true is posted when activation completes, whatever its outcome, because the listener
        // ignores the activation result.
        this.config.activate().addOnCompleteListener(activated ->
            RemoteConfigManager.getMutableLoginStatus(manager).postValue(true));
        return;
      } else {
        if (successful) {
          return;
        }

        RemoteConfigManager manager = RemoteConfigManager.INSTANCE;
        String tag = manager.getClass().getSimpleName();
        // A failed fetch posts false; postValue lets this callback run off the main thread.
        Log.d(tag, "Fetch Remote Config Failed");
        status = RemoteConfigManager.getMutableLoginStatus(manager);
        fetched = false;
      }

      status.postValue(fetched);
    }
  }

  static final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {
    public static final RemoteConfigManager.GsonFactory INSTANCE = new RemoteConfigManager.GsonFactory();

    GsonFactory() {
      super(0);
    }

    @Override
    public final Gson invoke() {
      return new Gson();
    }
  }

  /**
   * The token subclasses capture the full generic type, so Gson can build a List<BikeRoute>
   * despite erasure.
   */
  public static final class BikeRouteListToken extends TypeToken<List<? extends BikeRoute>> {
    BikeRouteListToken() {}
  }

  public static final class AirMapZoomLevelToken extends TypeToken<AirMapZoomLevelMapping> {
    AirMapZoomLevelToken() {}
  }
}
