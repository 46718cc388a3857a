/*
 * Dagger factory for InputStreamConverterFactory with no dependencies. A single provider, created
 * lazily through the holder class, serves every caller, while each get() builds a new converter
 * factory.
 */
package com.ixvinix.myair.network;

import dagger.internal.Factory;

public final class InputStreamConverterFactoryProvider implements Factory<InputStreamConverterFactory> {

    @Override
    public InputStreamConverterFactory get() {
        return newInstance();
    }

    public static InputStreamConverterFactoryProvider getInstance() {
        return InstanceHolder.instance;
    }

    public static InputStreamConverterFactory newInstance() {
        return new InputStreamConverterFactory();
    }

    private static final class InstanceHolder {
        private static final InputStreamConverterFactoryProvider instance = new InputStreamConverterFactoryProvider();
    }
}
