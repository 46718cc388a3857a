/*
 * Holds the one module instance whose provideApiService builds MyAirSuspendApiService from a
 * context, two interceptors, a call adapter factory and two converter factories. ApiServiceFactory
 * reaches it through INSTANCE. The private constructor leaves INSTANCE as the only object of this
 * class.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.network.ApiCallAdapterFactory;
import com.ixvinix.myair.network.ApiLoggingInterceptor;
import com.ixvinix.myair.network.GsonResponseConverterFactory;
import com.ixvinix.myair.network.InputStreamConverterFactory;
import com.ixvinix.myair.network.UserAgentInterceptor;
import com.ixvinix.myair.service.MyAirSuspendApiService;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkModule {
  public static final NetworkModule INSTANCE = new NetworkModule();

  private NetworkModule() {
  }

  public final MyAirSuspendApiService provideApiService(
      Context context,
      UserAgentInterceptor userAgentInterceptor,
      ApiLoggingInterceptor apiPerformanceLoggingInterceptor,
      ApiCallAdapterFactory callAdapterFactory,
      GsonResponseConverterFactory aesDecryptConverter,
      InputStreamConverterFactory streamConverter
  ) {
    // Every parameter is checked first, so a null input throws and names that parameter before any
    // service is constructed.
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(userAgentInterceptor, "userAgentInterceptor");
    Intrinsics.checkNotNullParameter(apiPerformanceLoggingInterceptor, "apiPerformanceLoggingInterceptor");
    Intrinsics.checkNotNullParameter(callAdapterFactory, "callAdapterFactory");
    Intrinsics.checkNotNullParameter(aesDecryptConverter, "aesDecryptConverter");
    Intrinsics.checkNotNullParameter(streamConverter, "streamConverter");

    // Creates a new service object on every call. Any sharing of the service has to come from
    // scoping in the graph.
    return new MyAirSuspendApiService(
      context,
      userAgentInterceptor,
      apiPerformanceLoggingInterceptor,
      callAdapterFactory,
      aesDecryptConverter,
      streamConverter
    );
  }
}
