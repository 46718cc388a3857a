package com.ixvinix.myair.network;

/**
 * Factory that creates a new interceptor from the logger provider on each get.
 */
public final class ApiLoggingInterceptorProvider implements h.b.Factory<ApiLoggingInterceptor> {
    private final j.a.Provider<ApiLogger> apiLoggingProvider;

    public ApiLoggingInterceptorProvider(j.a.Provider<ApiLogger> apiLoggingProvider){
        this.apiLoggingProvider = apiLoggingProvider;
    }

    @Override
    public ApiLoggingInterceptor get() {
        return newInstance(apiLoggingProvider.get());
    }

    public static ApiLoggingInterceptorProvider create(j.a.Provider<ApiLogger> apiLoggingProvider) {
        return new ApiLoggingInterceptorProvider(apiLoggingProvider);
    }

    public static ApiLoggingInterceptor newInstance(ApiLogger apiLogger) {
        return new ApiLoggingInterceptor(apiLogger);
    }
}
