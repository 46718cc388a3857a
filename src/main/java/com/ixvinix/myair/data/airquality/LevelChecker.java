/*
 * Contract for grading a pollutant reading by type, giving a color and a description plus an
 * optional state, level text and level index. Bands are kept in two stores: a per-type top band in
 * the parameter map and per-type band lists, which BaseLevelChecker reads and fills.
 * refreshParameters takes a context and a code and completes through a continuation.
 */
package com.ixvinix.myair.data.airquality;

import android.content.Context;

import com.ixvinix.myair.db.entity.SysParameterLight;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;

import k.Unit;
import k.x.Continuation;

public interface LevelChecker {
    @Nullable
    HashMap<String, SysParameterLight> getParameterMap();

    void setParameterMap(@Nullable HashMap<String, SysParameterLight> parameterMap);

    @Nullable
    HashMap<String, List<SysParameterLight>> getParameterLists();

    @Nullable
    String getDescription(@NotNull String data, float value);

    @NotNull
    String getColor(@NotNull String type, float value);

    @Nullable
    Object refreshParameters(@NotNull Context context, @NotNull String code, @NotNull Continuation<? super Unit> continuation);

    @Nullable
    LevelState getState(int index, float value);

    @Nullable
    String getLevelText(float value, boolean isLollipop, @NotNull Context context);

    @Nullable
    Integer getLevelIndex(float value);
}
