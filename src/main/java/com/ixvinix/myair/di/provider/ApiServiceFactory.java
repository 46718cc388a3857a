/*
 * Supplies the MyAirSuspendApiService binding to the dependency graph by taking one value from
 * each of six providers and handing them to NetworkModule.INSTANCE, which builds the service. The
 * graph calls create once to wire the providers, then calls get whenever it needs the service.
 * provideApiService is the static path that does the work, and it can also be called directly with
 * values that are already resolved. A null from the module becomes an exception and is never
 * passed on.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.network.ApiCallAdapterFactory;
import com.ixvinix.myair.network.ApiLoggingInterceptor;
import com.ixvinix.myair.network.GsonResponseConverterFactory;
import com.ixvinix.myair.network.InputStreamConverterFactory;
import com.ixvinix.myair.network.UserAgentInterceptor;
import com.ixvinix.myair.service.MyAirSuspendApiService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory implements Factory<MyAirSuspendApiService> {
  private final Provider<Context> contextProvider;

  private final Provider<UserAgentInterceptor> userAgentProvider;

  private final Provider<ApiLoggingInterceptor> performanceProvider;

  private final Provider<ApiCallAdapterFactory> callAdapterProvider;

  private final Provider<GsonResponseConverterFactory> decryptProvider;

  private final Provider<InputStreamConverterFactory> streamProvider;

  /**
   * Only stores the providers and resolves none of them, so building the factory never constructs
   * the interceptors or converters.
   */
  public ApiServiceFactory(Provider<Context> contextProvider,
      Provider<UserAgentInterceptor> userAgentProvider,
      Provider<ApiLoggingInterceptor> performanceProvider,
      Provider<ApiCallAdapterFactory> callAdapterProvider,
      Provider<GsonResponseConverterFactory> decryptProvider,
      Provider<InputStreamConverterFactory> streamProvider) {
    this.contextProvider = contextProvider;
    this.userAgentProvider = userAgentProvider;
    this.performanceProvider = performanceProvider;
    this.callAdapterProvider = callAdapterProvider;
    this.decryptProvider = decryptProvider;
    this.streamProvider = streamProvider;
  }

  @Override
  public MyAirSuspendApiService get() {
    // Each get resolves all six providers in the order of provideApiService's parameters, then
    // delegates. Whether repeated calls share instances depends on how those providers are scoped.
    return provideApiService(contextProvider.get(), userAgentProvider.get(), performanceProvider.get(), callAdapterProvider.get(), decryptProvider.get(), streamProvider.get());
  }

  public static ApiServiceFactory create(Provider<Context> contextProvider,
      Provider<UserAgentInterceptor> userAgentProvider,
      Provider<ApiLoggingInterceptor> performanceProvider,
      Provider<ApiCallAdapterFactory> callAdapterProvider,
      Provider<GsonResponseConverterFactory> decryptProvider,
      Provider<InputStreamConverterFactory> streamProvider) {
    return new ApiServiceFactory(contextProvider, userAgentProvider, performanceProvider, callAdapterProvider, decryptProvider, streamProvider);
  }

  public static MyAirSuspendApiService provideApiService(Context context,
      UserAgentInterceptor userAgentInterceptor, ApiLoggingInterceptor apiPerformanceLoggingInterceptor,
      ApiCallAdapterFactory callAdapterFactory, GsonResponseConverterFactory aesDecryptConverter,
      InputStreamConverterFactory streamConverter) {
    // checkNotNull throws with the given message if the module returns null, so callers of get
    // never receive a null service.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideApiService(context, userAgentInterceptor, apiPerformanceLoggingInterceptor, callAdapterFactory, aesDecryptConverter, streamConverter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
