/*
 * Dagger factory for the AqiFormatter built from six TitleFormatters. It holds one provider per
 * pollutant slot, and get pulls a formatter from each one. It passes them in a fixed order to
 * CheckerModule.providePolluterDisplay, which wraps them in a new AqiValueFormatter. The slot a
 * formatter lands in is decided only by parameter position, so the order used by the constructor,
 * create, provideDisplayFromFormatters and get must stay aligned with the module method.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.data.airquality.TitleFormatter;
import com.ixvinix.myair.location.AqiFormatter;

public final class PolluterDisplayFactory implements dagger.internal.Factory<AqiFormatter> {
    /**
     * Fields are declared alphabetically, not in parameter order; the constructor assigns them by
     * name, so the declaration order has no effect on wiring.
     */
    private final javax.inject.Provider<TitleFormatter> no2FormatterProvider;
    private final javax.inject.Provider<TitleFormatter> o3FormatterProvider;
    private final javax.inject.Provider<TitleFormatter> otherFormatterProvider;
    private final javax.inject.Provider<TitleFormatter> pm10FormatterProvider;
    private final javax.inject.Provider<TitleFormatter> pm25FormatterProvider;
    private final javax.inject.Provider<TitleFormatter> so2FormatterProvider;

    /**
     * Parameter order is pm25, pm10, o3, so2, no2, other, the same as providePolluterDisplay. All
     * six share one type, so a caller swapping two providers gets no compile error.
     */
    public PolluterDisplayFactory(javax.inject.Provider<TitleFormatter> pm25FormatterProvider, javax.inject.Provider<TitleFormatter> pm10FormatterProvider, javax.inject.Provider<TitleFormatter> o3FormatterProvider, javax.inject.Provider<TitleFormatter> so2FormatterProvider, javax.inject.Provider<TitleFormatter> no2FormatterProvider, javax.inject.Provider<TitleFormatter> otherFormatterProvider) {
        this.pm25FormatterProvider = pm25FormatterProvider;
        this.pm10FormatterProvider = pm10FormatterProvider;
        this.o3FormatterProvider = o3FormatterProvider;
        this.so2FormatterProvider = so2FormatterProvider;
        this.no2FormatterProvider = no2FormatterProvider;
        this.otherFormatterProvider = otherFormatterProvider;
    }

    public static PolluterDisplayFactory create(javax.inject.Provider<TitleFormatter> pm25FormatterProvider, javax.inject.Provider<TitleFormatter> pm10FormatterProvider, javax.inject.Provider<TitleFormatter> o3FormatterProvider, javax.inject.Provider<TitleFormatter> so2FormatterProvider, javax.inject.Provider<TitleFormatter> no2FormatterProvider, javax.inject.Provider<TitleFormatter> otherFormatterProvider) {
        return new PolluterDisplayFactory(pm25FormatterProvider, pm10FormatterProvider, o3FormatterProvider, so2FormatterProvider, no2FormatterProvider, otherFormatterProvider);
    }

    public static AqiFormatter provideDisplayFromFormatters(TitleFormatter pm25Formatter, TitleFormatter pm10Formatter, TitleFormatter o3Formatter, TitleFormatter so2Formatter, TitleFormatter no2Formatter, TitleFormatter otherPolluterFormatter) {
        // Forwards the six formatters unchanged in the same positional order, and turns a null
        // from the module into a NullPointerException with this message.
        return (AqiFormatter) dagger.internal.Preconditions.checkNotNull(CheckerModule.instance.providePolluterDisplay(pm25Formatter, pm10Formatter, o3Formatter, so2Formatter, no2Formatter, otherPolluterFormatter), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AqiFormatter get() {
        // Calls the six providers left to right, pm25 first and other last, on every get, so each
        // call builds a new AqiValueFormatter from whatever formatters the providers return at
        // that moment.
        return provideDisplayFromFormatters(this.pm25FormatterProvider.get(), this.pm10FormatterProvider.get(), this.o3FormatterProvider.get(), this.so2FormatterProvider.get(), this.no2FormatterProvider.get(), this.otherFormatterProvider.get());
    }
}
