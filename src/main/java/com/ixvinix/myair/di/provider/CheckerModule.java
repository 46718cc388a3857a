/*
 * Module that supplies air quality checkers, title formatters, display formatters, a repository, a
 * geocoder and scheduling and upload helpers, reached by the factory classes through the shared
 * instance field. Checker providers fetch a companion getInstance(context) object rather than
 * constructing one, while formatter and helper providers build a new object per call. The pieces
 * compose in layers: six TitleFormatters feed providePolluterDisplay, whose AqiFormatter can be
 * wrapped by provideDecoratedPolluterDisplay. Eight LevelCheckers feed provideCheckerSet, whose
 * CheckerFactory feeds provideRepository together with a DAO and a Context. Every method that
 * takes parameters rejects null arguments through Intrinsics before building anything.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;
import android.location.Geocoder;

import com.ixvinix.myair.data.airquality.AqiPolluterChecker;
import com.ixvinix.myair.data.airquality.CheckerFactory;
import com.ixvinix.myair.data.airquality.CheckerRegistry;
import com.ixvinix.myair.data.airquality.COPolluterChecker;
import com.ixvinix.myair.data.airquality.DefaultTitleFormatter;
import com.ixvinix.myair.data.airquality.LevelChecker;
import com.ixvinix.myair.data.airquality.No2PolluterChecker;
import com.ixvinix.myair.data.airquality.No2TitleFormatter;
import com.ixvinix.myair.data.airquality.O3PolluterChecker;
import com.ixvinix.myair.data.airquality.O3TitleFormatter;
import com.ixvinix.myair.data.airquality.OtherPolluterChecker;
import com.ixvinix.myair.data.airquality.PM25PolluterChecker;
import com.ixvinix.myair.data.airquality.Pm10PolluterChecker;
import com.ixvinix.myair.data.airquality.Pm10TitleFormatter;
import com.ixvinix.myair.data.airquality.Pm25TitleFormatter;
import com.ixvinix.myair.data.airquality.SO2PolluterChecker;
import com.ixvinix.myair.data.airquality.So2TitleFormatter;
import com.ixvinix.myair.data.airquality.TitleFormatter;
import com.ixvinix.myair.db.dao.SysParameterLightDao;
import com.ixvinix.myair.location.AqiFormatter;
import com.ixvinix.myair.location.AqiValueFormatter;
import com.ixvinix.myair.location.PolluterLightUtil;
import com.ixvinix.myair.location.LocationHelper;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.NotificationHelper;
import com.ixvinix.myair.location.Notifier;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.location.RoundingValueFormatter;
import com.ixvinix.myair.location.WorkManagerScheduler;
import com.ixvinix.myair.location.WorkScheduler;
import com.ixvinix.myair.ui.util2.FirebaseStorageUploader;
import com.ixvinix.myair.ui.util2.Uploader;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class CheckerModule {

    /**
     * Single shared module object; the private constructor keeps it the only instance, and the
     * factories call the instance provide methods through this field.
     */
    public static final CheckerModule instance = new CheckerModule();

    private CheckerModule() {
    }

    public final LevelChecker provideAqiChecker(Context context) {
        // Intrinsics.checkNotNullParameter throws a NullPointerException naming the parameter if
        // context is null, before any checker is fetched.
        Intrinsics.checkNotNullParameter(context, "context");
        // The checker comes from the class's companion getInstance, not a constructor, so how many
        // objects exist is decided there, not here.
        return AqiPolluterChecker.Companion.getInstance(context);
    }

    public final LevelChecker provideCoChecker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return COPolluterChecker.Companion.getInstance(context);
    }

    public final AqiFormatter providePolluterDisplay(TitleFormatter pm25Formatter, TitleFormatter pm10Formatter, TitleFormatter o3Formatter, TitleFormatter so2Formatter, TitleFormatter no2Formatter, TitleFormatter otherPolluterFormatter) {
        Intrinsics.checkNotNullParameter(pm25Formatter, "pm25Formatter");
        Intrinsics.checkNotNullParameter(pm10Formatter, "pm10Formatter");
        Intrinsics.checkNotNullParameter(o3Formatter, "o3Formatter");
        Intrinsics.checkNotNullParameter(so2Formatter, "so2Formatter");
        Intrinsics.checkNotNullParameter(no2Formatter, "no2Formatter");
        Intrinsics.checkNotNullParameter(otherPolluterFormatter, "otherPolluterFormatter");
        // AqiValueFormatter takes the six formatters by position and all share the TitleFormatter
        // type, so swapping two arguments still compiles but hands a formatter to the wrong slot.
        return new AqiValueFormatter(pm25Formatter, pm10Formatter, o3Formatter, so2Formatter, no2Formatter, otherPolluterFormatter);
    }

    public final Geocoder provideGeocoder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Locale.getDefault() is read at provide time, so a later locale change only affects
        // Geocoders provided after it.
        return new Geocoder(context, Locale.getDefault());
    }

    public final LocationService provideLocationHelper() {
        // Builds a new LocationHelper on each call and exposes it only through the LocationService
        // interface.
        return new LocationHelper();
    }

    public final AqiFormatter provideDecoratedPolluterDisplay(AqiFormatter polluterDisplay) {
        Intrinsics.checkNotNullParameter(polluterDisplay, "polluterDisplay");
        // Decorator step: wraps the given AqiFormatter, for example the AqiValueFormatter from
        // providePolluterDisplay, in a RoundingValueFormatter of the same AqiFormatter type.
        return new RoundingValueFormatter(polluterDisplay);
    }

    public final LevelChecker providePm25Checker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return No2PolluterChecker.Companion.getInstance(context);
    }

    public final TitleFormatter providePm25Formatter() {
        // Each formatter provider takes no input and returns a new object per call.
        return new No2TitleFormatter();
    }

    public final NotificationHelper provideTimeFormatter() {
        return new Notifier();
    }

    public final LevelChecker providePm10Checker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return O3PolluterChecker.Companion.getInstance(context);
    }

    public final TitleFormatter providePm10Formatter() {
        return new O3TitleFormatter();
    }

    public final LevelChecker provideO3Checker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return OtherPolluterChecker.Companion.getInstance(context);
    }

    public final TitleFormatter provideO3Formatter() {
        return new DefaultTitleFormatter();
    }

    public final LevelChecker provideSo2Checker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return Pm10PolluterChecker.Companion.getInstance(context);
    }

    public final TitleFormatter provideSo2Formatter() {
        return new Pm10TitleFormatter();
    }

    public final LevelChecker provideNo2Checker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return PM25PolluterChecker.Companion.getInstance(context);
    }

    public final TitleFormatter provideNo2Formatter() {
        return new Pm25TitleFormatter();
    }

    public final CheckerFactory provideCheckerSet(LevelChecker aqiChecker, LevelChecker coChecker, LevelChecker pm25Checker, LevelChecker pm10Checker, LevelChecker no2Checker, LevelChecker so2Checker, LevelChecker o3Checker, LevelChecker otherChecker) {
        Intrinsics.checkNotNullParameter(aqiChecker, "aqiChecker");
        Intrinsics.checkNotNullParameter(coChecker, "coChecker");
        Intrinsics.checkNotNullParameter(pm25Checker, "pm25Checker");
        Intrinsics.checkNotNullParameter(pm10Checker, "pm10Checker");
        Intrinsics.checkNotNullParameter(no2Checker, "no2Checker");
        Intrinsics.checkNotNullParameter(so2Checker, "so2Checker");
        Intrinsics.checkNotNullParameter(o3Checker, "o3Checker");
        Intrinsics.checkNotNullParameter(otherChecker, "otherChecker");
        // CheckerRegistry takes the eight checkers by position in this order: aqi, co, pm25, pm10,
        // no2, so2, o3, other. They all share the LevelChecker type, so a swapped argument
        // compiles silently.
        return new CheckerRegistry(aqiChecker, coChecker, pm25Checker, pm10Checker, no2Checker, so2Checker, o3Checker, otherChecker);
    }

    public final PollutantRepository provideRepository(Context context, SysParameterLightDao dao, CheckerFactory factory) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(factory, "factory");
        // Combines the Context, the DAO and a CheckerFactory, such as the CheckerRegistry from
        // provideCheckerSet, into a PolluterLightUtil exposed as PollutantRepository.
        return new PolluterLightUtil(context, dao, factory);
    }

    public final LevelChecker provideOtherChecker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return SO2PolluterChecker.Companion.getInstance(context);
    }

    public final TitleFormatter provideOtherFormatter() {
        return new So2TitleFormatter();
    }

    public final WorkScheduler provideHistoryProvider() {
        // Returns a new WorkManagerScheduler per call, typed as the WorkScheduler interface.
        return new WorkManagerScheduler();
    }

    /**
     * Unlike the other providers this one is static, so ResourceProviderFactory calls it on the
     * class and not through instance.
     */
    public static final Uploader provideResourceProvider() {
        return new FirebaseStorageUploader();
    }
}
