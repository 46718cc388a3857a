/*
 * Builds PM25Route objects for Dagger from twelve providers. The constructor and create only keep
 * the providers. get pulls one value from each, in declaration order, and passes them to
 * newInstance, which calls the PM25Route constructor in the same order. Several dependencies share
 * a type (three BitmapDrawer, two PointSmoother and two RouteContributeFetcher), so only their
 * position tells them apart.
 */
package com.ixvinix.myair.map.layer;

import javax.inject.Provider;
import dagger.internal.Factory;
import com.google.gson.Gson;

import android.content.Context;

import com.ixvinix.myair.bicyclepath.RouteDataSource;
import com.ixvinix.myair.feature.marker.BitmapDrawer;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.repository.WeatherRepository;

public final class RouteLayerFactory implements Factory<PM25Route> {
  private final Provider<Context> contextProvider;

  private final Provider<RouteDataSource> routeDataSourceProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The three BitmapDrawer providers are told apart only by name, tagged AQI, PM and O3. Keeping
   * them in this order in the constructor, in get and in newInstance is what sends each drawer to
   * the right PM25Route parameter.
   */
  private final Provider<BitmapDrawer> bitmapPolylineGeneratorAQIProvider;

  private final Provider<BitmapDrawer> bitmapPolylineGeneratorPMProvider;

  private final Provider<BitmapDrawer> bitmapPolylineGeneratorO3Provider;

  private final Provider<WeatherRepository> sessionProvider;

  /**
   * solclenProvider and essuitProvider both supply a PointSmoother. Swapping them anywhere still
   * compiles and gives PM25Route the other smoother.
   */
  private final Provider<PointSmoother> solclenProvider;

  private final Provider<PointSmoother> essuitProvider;

  /**
   * The two RouteContributeFetcher providers follow the same rule: PM25 comes before AQI in every
   * parameter list here.
   */
  private final Provider<RouteContributeFetcher> routeContributeFetcherPM25Provider;

  private final Provider<RouteContributeFetcher> routeContributeFetcherAQIProvider;

  private final Provider<PollutantRepository> polluterLightUtilProvider;

  /**
   * Takes the twelve providers in the same order as the fields, so callers that pass same-typed
   * providers by position must keep that order.
   */
  public RouteLayerFactory(Provider<Context> contextProvider,
      Provider<RouteDataSource> routeDataSourceProvider, Provider<Gson> gsonProvider,
      Provider<BitmapDrawer> bitmapPolylineGeneratorAQIProvider,
      Provider<BitmapDrawer> bitmapPolylineGeneratorPMProvider,
      Provider<BitmapDrawer> bitmapPolylineGeneratorO3Provider,
      Provider<WeatherRepository> sessionProvider,
      Provider<PointSmoother> solclenProvider,
      Provider<PointSmoother> essuitProvider,
      Provider<RouteContributeFetcher> routeContributeFetcherPM25Provider,
      Provider<RouteContributeFetcher> routeContributeFetcherAQIProvider,
      Provider<PollutantRepository> polluterLightUtilProvider) {
    this.contextProvider = contextProvider;
    this.routeDataSourceProvider = routeDataSourceProvider;
    this.gsonProvider = gsonProvider;
    this.bitmapPolylineGeneratorAQIProvider = bitmapPolylineGeneratorAQIProvider;
    this.bitmapPolylineGeneratorPMProvider = bitmapPolylineGeneratorPMProvider;
    this.bitmapPolylineGeneratorO3Provider = bitmapPolylineGeneratorO3Provider;
    this.sessionProvider = sessionProvider;
    this.solclenProvider = solclenProvider;
    this.essuitProvider = essuitProvider;
    this.routeContributeFetcherPM25Provider = routeContributeFetcherPM25Provider;
    this.routeContributeFetcherAQIProvider = routeContributeFetcherAQIProvider;
    this.polluterLightUtilProvider = polluterLightUtilProvider;
  }

  @Override
  public PM25Route get() {
    // Every call builds a new PM25Route and asks each of the twelve providers once, from left to
    // right.
    return newInstance(contextProvider.get(), routeDataSourceProvider.get(), gsonProvider.get(), bitmapPolylineGeneratorAQIProvider.get(), bitmapPolylineGeneratorPMProvider.get(), bitmapPolylineGeneratorO3Provider.get(), sessionProvider.get(), solclenProvider.get(), essuitProvider.get(), routeContributeFetcherPM25Provider.get(), routeContributeFetcherAQIProvider.get(), polluterLightUtilProvider.get());
  }

  public static RouteLayerFactory create(Provider<Context> contextProvider,
      Provider<RouteDataSource> routeDataSourceProvider, Provider<Gson> gsonProvider,
      Provider<BitmapDrawer> bitmapPolylineGeneratorAQIProvider,
      Provider<BitmapDrawer> bitmapPolylineGeneratorPMProvider,
      Provider<BitmapDrawer> bitmapPolylineGeneratorO3Provider,
      Provider<WeatherRepository> sessionProvider,
      Provider<PointSmoother> solclenProvider,
      Provider<PointSmoother> essuitProvider,
      Provider<RouteContributeFetcher> routeContributeFetcherPM25Provider,
      Provider<RouteContributeFetcher> routeContributeFetcherAQIProvider,
      Provider<PollutantRepository> polluterLightUtilProvider) {
    // Forwards the providers in unchanged order; create and the constructor share one parameter
    // list.
    return new RouteLayerFactory(contextProvider, routeDataSourceProvider, gsonProvider, bitmapPolylineGeneratorAQIProvider, bitmapPolylineGeneratorPMProvider, bitmapPolylineGeneratorO3Provider, sessionProvider, solclenProvider, essuitProvider, routeContributeFetcherPM25Provider, routeContributeFetcherAQIProvider, polluterLightUtilProvider);
  }

  public static PM25Route newInstance(Context context, RouteDataSource routeDataSource, Gson gson,
      BitmapDrawer bitmapPolylineGeneratorAQI, BitmapDrawer bitmapPolylineGeneratorPM,
      BitmapDrawer bitmapPolylineGeneratorO3, WeatherRepository session, PointSmoother solclen,
      PointSmoother essuit, RouteContributeFetcher routeContributeFetcherPM25,
      RouteContributeFetcher routeContributeFetcherAQI, PollutantRepository polluterLightUtil) {
    // Arguments reach the PM25Route constructor by position. A swap among same-typed arguments
    // would still type-check and would silently change which object fills each role.
    return new PM25Route(context, routeDataSource, gson, bitmapPolylineGeneratorAQI, bitmapPolylineGeneratorPM, bitmapPolylineGeneratorO3, session, solclen, essuit, routeContributeFetcherPM25, routeContributeFetcherAQI, polluterLightUtil);
  }
}
