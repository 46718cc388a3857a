/*
 * Builds NearByStationDetail objects for Dagger: it holds one Provider per constructor argument
 * and, on each get(), asks every provider for a value and passes the ten results to newInstance.
 * create is a static alternative to the constructor, and newInstance builds an instance directly
 * from plain values without providers.
 */
package com.ixvinix.myair.db.entity;

import com.ixvinix.myair.bean.Polluter;
import com.ixvinix.myair.service.model.AirData;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.List;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NearByStationDetail_Factory implements Factory<NearByStationDetail> {
  // Provider<Integer> is unboxed into newInstance's int uid, so a provider that returns null makes
  // get() throw NullPointerException.
  private final Provider<Integer> uidProvider;

  private final Provider<String> stationIdProvider;

  private final Provider<String> pm25Provider;

  private final Provider<String> countryProvider;

  private final Provider<String> countyProvider;

  private final Provider<String> siteProvider;

  private final Provider<String> publishTimeProvider;

  private final Provider<String> sourceProvider;

  private final Provider<List<AirData>> airDataProvider;

  private final Provider<List<Polluter>> pastPollutersProvider;

  public NearByStationDetail_Factory(Provider<Integer> uidProvider,
      Provider<String> stationIdProvider, Provider<String> pm25Provider,
      Provider<String> countryProvider, Provider<String> countyProvider,
      Provider<String> siteProvider, Provider<String> publishTimeProvider,
      Provider<String> sourceProvider, Provider<List<AirData>> airDataProvider,
      Provider<List<Polluter>> pastPollutersProvider) {
    // The providers are stored as given with no null check; a null provider only fails later, when
    // get() calls it.
    this.uidProvider = uidProvider;
    this.stationIdProvider = stationIdProvider;
    this.pm25Provider = pm25Provider;
    this.countryProvider = countryProvider;
    this.countyProvider = countyProvider;
    this.siteProvider = siteProvider;
    this.publishTimeProvider = publishTimeProvider;
    this.sourceProvider = sourceProvider;
    this.airDataProvider = airDataProvider;
    this.pastPollutersProvider = pastPollutersProvider;
  }

  @Override
  public NearByStationDetail get() {
    // Arguments are read in constructor order, uid through pastPolluters, and each call builds a
    // new NearByStationDetail rather than reusing one. Because seven of the arguments are String,
    // swapping two of those providers would still compile and would silently swap the fields.
    return newInstance(uidProvider.get(), stationIdProvider.get(), pm25Provider.get(), countryProvider.get(), countyProvider.get(), siteProvider.get(), publishTimeProvider.get(), sourceProvider.get(), airDataProvider.get(), pastPollutersProvider.get());
  }

  public static NearByStationDetail_Factory create(Provider<Integer> uidProvider,
      Provider<String> stationIdProvider, Provider<String> pm25Provider,
      Provider<String> countryProvider, Provider<String> countyProvider,
      Provider<String> siteProvider, Provider<String> publishTimeProvider,
      Provider<String> sourceProvider, Provider<List<AirData>> airDataProvider,
      Provider<List<Polluter>> pastPollutersProvider) {
    return new NearByStationDetail_Factory(uidProvider, stationIdProvider, pm25Provider, countryProvider, countyProvider, siteProvider, publishTimeProvider, sourceProvider, airDataProvider, pastPollutersProvider);
  }

  public static NearByStationDetail newInstance(int uid, String stationId, String pm25,
      String country, String county, String site, String publishTime, String source,
      List<AirData> airData, List<Polluter> pastPolluters) {
    // Parameters are passed by position, so their order here has to match NearByStationDetail's
    // constructor.
    return new NearByStationDetail(uid, stationId, pm25, country, county, site, publishTime, source, airData, pastPolluters);
  }
}
