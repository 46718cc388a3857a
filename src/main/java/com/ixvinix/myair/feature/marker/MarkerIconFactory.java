/*
 * Builds AirMapMarkerController instances for Dagger from six providers: a Context, a Gson, two
 * BitmapDrawer implementations, a PollutantRepository and an InterestedSpotRepository. get() pulls
 * one value from each provider and passes them through newInstance to the controller constructor,
 * so the argument order here must match that constructor.
 */
package com.ixvinix.myair.feature.marker;

import android.content.Context;

import com.google.gson.Gson;

import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.repository.InterestedSpotRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class MarkerIconFactory implements Factory<AirMapMarkerController> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> paintProvider;

  private final Provider<BitmapDrawer> drawerProvider;

  /**
   * Has the same type as drawerProvider, so only position tells the two drawers apart; swapping
   * them in create() swaps which drawer the controller receives as its third and fourth argument.
   */
  private final Provider<BitmapDrawer> secondDrawerProvider;

  private final Provider<PollutantRepository> polluterLightUtilProvider;

  private final Provider<InterestedSpotRepository> valueProvider;

  public MarkerIconFactory(Provider<Context> contextProvider, Provider<Gson> paintProvider,
      Provider<BitmapDrawer> drawerProvider, Provider<BitmapDrawer> secondDrawerProvider,
      Provider<PollutantRepository> polluterLightUtilProvider,
      Provider<InterestedSpotRepository> valueProvider) {
    this.contextProvider = contextProvider;
    this.paintProvider = paintProvider;
    this.drawerProvider = drawerProvider;
    this.secondDrawerProvider = secondDrawerProvider;
    this.polluterLightUtilProvider = polluterLightUtilProvider;
    this.valueProvider = valueProvider;
  }

  public static MarkerIconFactory create(Provider<Context> contextProvider,
      Provider<Gson> paintProvider, Provider<BitmapDrawer> drawerProvider,
      Provider<BitmapDrawer> secondDrawerProvider,
      Provider<PollutantRepository> polluterLightUtilProvider,
      Provider<InterestedSpotRepository> valueProvider) {
    return new MarkerIconFactory(contextProvider, paintProvider, drawerProvider, secondDrawerProvider, polluterLightUtilProvider, valueProvider);
  }

  public static AirMapMarkerController newInstance(Context context, Gson paint,
      BitmapDrawer drawer, BitmapDrawer secondDrawer, PollutantRepository polluterLightUtil,
      InterestedSpotRepository value) {
    return new AirMapMarkerController(context, paint, drawer, secondDrawer, polluterLightUtil, value);
  }

  @Override
  public AirMapMarkerController get() {
    // Every provider is queried on each call, so a provider that returns new objects yields a
    // controller with fresh dependencies each time.
    return newInstance(contextProvider.get(), paintProvider.get(), drawerProvider.get(), secondDrawerProvider.get(), polluterLightUtilProvider.get(), valueProvider.get());
  }
}
