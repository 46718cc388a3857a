/*
 * Maps a pollutant type string to the LevelChecker that grades it.
 */
package com.ixvinix.myair.data.airquality;

import org.jetbrains.annotations.NotNull;

public interface CheckerFactory {
    @NotNull
    LevelChecker getChecker(@NotNull String type);
}
