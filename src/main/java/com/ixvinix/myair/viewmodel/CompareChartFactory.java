/*
 * Supplies LifeFragmentViewModel to Dagger from eight providers: an Android Context, the API
 * service, three DAOs, a DataStore, a Compare-to-CompareLineData mapper and a coroutine
 * dispatcher. The providers are stored at construction and read only inside get, which passes
 * their current values, in constructor order, to newInstance. newInstance is the one place here
 * that calls the view model constructor, so a change to that constructor's parameters must also be
 * made here, in create and in the fields.
 */
package com.ixvinix.myair.viewmodel;

import android.content.Context;

import com.ixvinix.myair.chart.model.CompareLineData;
import com.ixvinix.myair.chartdata.Mapper;
import com.ixvinix.myair.db.dao.AverageValueDao;
import com.ixvinix.myair.db.dao.ExcessDaysDao;
import com.ixvinix.myair.db.dao.CompareDao;
import com.ixvinix.myair.db.entity.Compare;
import com.ixvinix.myair.location.DataStore;
import com.ixvinix.myair.service.MyAirSuspendApiService;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class CompareChartFactory implements Factory<LifeFragmentViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<MyAirSuspendApiService> serviceProvider;

  /**
   * Field names do not match their types here: compareDaoProvider yields AverageValueDao,
   * recordDaoProvider yields ExcessDaysDao and statDaoProvider yields CompareDao.
   */
  private final Provider<AverageValueDao> compareDaoProvider;

  private final Provider<ExcessDaysDao> recordDaoProvider;

  private final Provider<CompareDao> statDaoProvider;

  private final Provider<DataStore> repositoryProvider;

  /**
   * The mapper's type arguments, Compare to CompareLineData, must match the view model's
   * constructor parameter exactly, or the call in newInstance will not compile.
   */
  private final Provider<Mapper<Compare, CompareLineData>> mapperProvider;

  /**
   * The dispatcher is injected rather than chosen inside the view model, so the view model
   * receives whichever CoroutineDispatcher the graph binds.
   */
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CompareChartFactory(Provider<Context> contextProvider,
      Provider<MyAirSuspendApiService> serviceProvider,
      Provider<AverageValueDao> compareDaoProvider, Provider<ExcessDaysDao> recordDaoProvider,
      Provider<CompareDao> statDaoProvider, Provider<DataStore> repositoryProvider,
      Provider<Mapper<Compare, CompareLineData>> mapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.contextProvider = contextProvider;
    this.serviceProvider = serviceProvider;
    this.compareDaoProvider = compareDaoProvider;
    this.recordDaoProvider = recordDaoProvider;
    this.statDaoProvider = statDaoProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LifeFragmentViewModel get() {
    // Each call resolves all eight providers anew, left to right, and builds a separate
    // LifeFragmentViewModel; whether the dependencies themselves are shared depends on how each
    // provider is bound.
    return newInstance(contextProvider.get(), serviceProvider.get(), compareDaoProvider.get(), recordDaoProvider.get(), statDaoProvider.get(), repositoryProvider.get(), mapperProvider.get(), dispatcherProvider.get());
  }

  public static CompareChartFactory create(
      Provider<Context> contextProvider,
      Provider<MyAirSuspendApiService> serviceProvider,
      Provider<AverageValueDao> compareDaoProvider,
      Provider<ExcessDaysDao> recordDaoProvider,
      Provider<CompareDao> statDaoProvider,
      Provider<DataStore> repositoryProvider,
      Provider<Mapper<Compare, CompareLineData>> mapperProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CompareChartFactory(contextProvider, serviceProvider, compareDaoProvider, recordDaoProvider, statDaoProvider, repositoryProvider, mapperProvider, dispatcherProvider);
  }

  /**
   * Proxies {@link LifeFragmentViewModel#LifeFragmentViewModel} .
   */
  public static LifeFragmentViewModel newInstance(Context context, MyAirSuspendApiService service,
      AverageValueDao compareDao, ExcessDaysDao recordDao, CompareDao statDao,
      DataStore repository, Mapper<Compare, CompareLineData> mapper, CoroutineDispatcher dispatcher) {
    return new LifeFragmentViewModel(context, service, compareDao, recordDao, statDao, repository, mapper, dispatcher);
  }
}
