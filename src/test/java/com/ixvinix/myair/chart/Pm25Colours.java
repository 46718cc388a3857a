/*
 * Fakes PollutantRepository for the chart tests with just formatAxis working: it returns one
 * colour string for values above 35 and another for the rest, and appends every queried value to
 * asked so tests can check which values, in which order, the code coloured by. Every other method
 * throws UnsupportedOperationException, so a code path that reaches them stops with an exception
 * instead of getting invented data.
 */
package com.ixvinix.myair.chart;

import android.content.Context;

import com.ixvinix.myair.bean.Polluter;
import com.ixvinix.myair.data.airquality.LevelState;
import com.ixvinix.myair.db.entity.SysParameterLight;
import com.ixvinix.myair.location.PollutantRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Test double of the app's pollutant repository (its PolluterLightUtil needs the database, not yet
 * in the build): colours like the PM2.5 checker at its first limit, above 35 is an excess.
 */
final class Pm25Colours implements PollutantRepository {
    /**
     * In the #RRGGBB form Color.parseColor accepts; the tests compare the parsed ints with what
     * the charts hold.
     */
    static final String EXCESS = "#FF0000";
    static final String GOOD = "#00FF00";

    /**
     * Appended in call order and never cleared, so one instance per test keeps the list exact.
     */
    final List<Float> asked = new ArrayList<>();

    @Override
    public String formatAxis(String type, float value) {
        asked.add(value);
        // 35 itself counts as GOOD; only values strictly above it are EXCESS.
        return value > 35f ? EXCESS : GOOD;
    }

    @Override
    public String formatDisplay(String type, float value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public List<SysParameterLight> getSysParameters(String type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Integer getLevelIndex(String type, float value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String formatLevelText(String type, float value, boolean isForecast, Context context) {
        throw new UnsupportedOperationException();
    }

    /**
     * A Kotlin suspend function as Java sees it: it takes a Continuation and returns Object.
     */
    @Override
    public Object getAllPolluters(Continuation<? super List<Polluter>> continuation) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object preloadInMemory(Continuation<? super kotlin.Unit> continuation) {
        throw new UnsupportedOperationException();
    }

    @Override
    public LevelState getLevelRange(String type, int level, float value) {
        throw new UnsupportedOperationException();
    }
}
