/*
 * Dagger factory for the interceptor. Each get pulls a logger from the injected provider and wraps
 * it in a new ApiLoggingInterceptor. create and newInstance let generated code build the factory
 * or the interceptor directly.
 */
package com.ixvinix.myair.network;

public final class ApiLoggingInterceptorProvider implements dagger.internal.Factory<ApiLoggingInterceptor> {
    private final javax.inject.Provider<ApiLogger> apiLoggingProvider;

    public ApiLoggingInterceptorProvider(javax.inject.Provider<ApiLogger> apiLoggingProvider){
        this.apiLoggingProvider = apiLoggingProvider;
    }

    @Override
    public ApiLoggingInterceptor get() {
        // The logger is fetched on every get, so its scope is decided by the provider, not here.
        return newInstance(apiLoggingProvider.get());
    }

    public static ApiLoggingInterceptorProvider create(javax.inject.Provider<ApiLogger> apiLoggingProvider) {
        return new ApiLoggingInterceptorProvider(apiLoggingProvider);
    }

    public static ApiLoggingInterceptor newInstance(ApiLogger apiLogger) {
        return new ApiLoggingInterceptor(apiLogger);
    }
}
