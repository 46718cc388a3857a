/*
 * Routes a pollutant type string to one of eight LevelChecker instances given at construction,
 * acting as the CheckerFactory implementation. Each checker is required to be non-null, so
 * getChecker never returns null.
 */
package com.ixvinix.myair.data.airquality;

import com.ixvinix.myair.pollutant.PollutantType;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class CheckerRegistry implements CheckerFactory {
   @NotNull
   private final LevelChecker aqiChecker;
   @NotNull
   private final LevelChecker coChecker;
   @NotNull
   private final LevelChecker pm25Checker;
   @NotNull
   private final LevelChecker pm10Checker;
   @NotNull
   private final LevelChecker no2Checker;
   @NotNull
   private final LevelChecker so2Checker;
   @NotNull
   private final LevelChecker o3Checker;
   /**
    * Fallback checker for any type string that getChecker does not match.
    */
   @NotNull
   private final LevelChecker otherChecker;

   /**
    * Every argument is checked before any field is set, so a null argument makes construction fail
    * with an exception.
    */
   public CheckerRegistry(@NotNull LevelChecker aqiChecker, @NotNull LevelChecker coChecker, @NotNull LevelChecker pm25Checker, @NotNull LevelChecker pm10Checker, @NotNull LevelChecker no2Checker, @NotNull LevelChecker so2Checker, @NotNull LevelChecker o3Checker, @NotNull LevelChecker otherChecker) {
      Intrinsics.checkNotNullParameter(aqiChecker, "aqiChecker");
      Intrinsics.checkNotNullParameter(coChecker, "coChecker");
      Intrinsics.checkNotNullParameter(pm25Checker, "pm25Checker");
      Intrinsics.checkNotNullParameter(pm10Checker, "pm10Checker");
      Intrinsics.checkNotNullParameter(no2Checker, "no2Checker");
      Intrinsics.checkNotNullParameter(so2Checker, "so2Checker");
      Intrinsics.checkNotNullParameter(o3Checker, "o3Checker");
      Intrinsics.checkNotNullParameter(otherChecker, "otherChecker");
      this.aqiChecker = aqiChecker;
      this.coChecker = coChecker;
      this.pm25Checker = pm25Checker;
      this.pm10Checker = pm10Checker;
      this.no2Checker = no2Checker;
      this.so2Checker = so2Checker;
      this.o3Checker = o3Checker;
      this.otherChecker = otherChecker;
   }

   @Override
   @NotNull
   public LevelChecker getChecker(@NotNull String type) {
      Intrinsics.checkNotNullParameter(type, "type");
      // Compares type by exact, case-sensitive equality against the API names of AQI, PM25, PM10,
      // NO2, SO2, CO and O3, in that order, and the first match wins; any other string goes to
      // otherChecker. For example, a type equal to PollutantType.CO.getApiName() fails the first
      // five tests and returns coChecker.
      return Intrinsics.areEqual(type, PollutantType.AQI.getApiName()) ? this.aqiChecker : (Intrinsics.areEqual(type, PollutantType.PM25.getApiName()) ? this.pm25Checker : (Intrinsics.areEqual(type, PollutantType.PM10.getApiName()) ? this.pm10Checker : (Intrinsics.areEqual(type, PollutantType.NO2.getApiName()) ? this.no2Checker : (Intrinsics.areEqual(type, PollutantType.SO2.getApiName()) ? this.so2Checker : (Intrinsics.areEqual(type, PollutantType.CO.getApiName()) ? this.coChecker : (Intrinsics.areEqual(type, PollutantType.O3.getApiName()) ? this.o3Checker : this.otherChecker))))));
   }
}
