/*
 * Dagger factory for the logger. The single factory object is created lazily by the holder class
 * on the first getInstance call. Each get builds a new ApiLoggerImpl.
 */
package com.ixvinix.myair.network;

public final class ApiLoggerProvider implements dagger.internal.Factory<ApiLoggerImpl>  {
    @Override
    public ApiLoggerImpl get() {
        return newInstance();
    }

    public static ApiLoggerProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static ApiLoggerImpl newInstance() {
        return new ApiLoggerImpl();
    }

    private static final class SingletonHolder {
        private static final ApiLoggerProvider INSTANCE = new ApiLoggerProvider();
    }
}
