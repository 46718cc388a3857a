/*
 * Grades a reading of a given pollutant type against bands held in the two LevelChecker stores,
 * which subclasses supply through getParameterMap and getParameterLists. storeParameters fills a
 * type's band list, and storeMaxParameter records the band in it with the highest upper limit.
 * findParameter consults both, so a type needs both stored before getColor and getDescription can
 * match values above its top band as well as within its bands. When no band matches, getColor
 * returns white and getDescription returns an empty string.
 */
package com.ixvinix.myair.data.airquality;

import android.content.Context;

import com.ixvinix.myair.R;
import com.ixvinix.myair.db.entity.SysParameterLight;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class BaseLevelChecker implements LevelChecker {
    @NotNull
    private final Map<Integer, String> colorMap;
    @NotNull
    private final Map<Integer, String> commentMap;
    @NotNull
    protected final Map<Integer, String> getColorMap() {
        return this.colorMap;
    }

    @NotNull
    protected final Map<Integer, String> getCommentMap() {
        return this.commentMap;
    }

    public BaseLevelChecker(@NotNull Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        // Both maps are built once from the context and are keyed by levels 1 to 5, so a lookup
        // with any other key returns null.
        colorMap = MapsKt.mapOf(
                new Pair(1, context.getString(R.color.pm_1)),
                new Pair(2, context.getString(R.color.pm_2)),
                new Pair(3, context.getString(R.color.pm_3)),
                new Pair(4, context.getString(R.color.pm_4)),
                new Pair(5, context.getString(R.color.pm_5))
        );
        commentMap = MapsKt.mapOf(
                new Pair(1, context.getString(R.string.pm25_comment_1)),
                new Pair(2, context.getString(R.string.pm25_comment_2)),
                new Pair(3, context.getString(R.string.pm25_comment_3)),
                new Pair(4, context.getString(R.string.pm25_comment_4)),
                new Pair(5, context.getString(R.string.pm25_comment_5))
        );
    }

    /**
     * Checks the type's top band first, and a value strictly above its upper limit returns that
     * band. Otherwise it scans the type's list in stored order and returns the first band whose
     * closed range holds the value. With bands 0–12 and 12–35, a value of 12 returns the first
     * band. A value below every lower limit, in a gap between bands, or NaN returns null.
     */
    private final SysParameterLight findParameter(String typeName, float value) {
        HashMap<String, SysParameterLight> parameterMap = getParameterMap();
        SysParameterLight param = parameterMap != null ? parameterMap.get(typeName) : null;

        // Values above the top threshold map to the top parameter
        boolean exceeded = param != null && value > param.getUpperLimitValue();

        if (exceeded) {
            return param;
        } else {
            HashMap<String, List<SysParameterLight>> parameterLists = getParameterLists();
            if (parameterLists != null) {
                List<SysParameterLight> matchingParams = parameterLists.get(typeName);
                if (matchingParams != null) {
                    Iterable<SysParameterLight> candidates = CollectionsKt.toMutableList(matchingParams);
                    if (candidates != null) {
                        for (SysParameterLight p : candidates) {
                            if (value >= p.getLowerLimitValue() && value <= p.getUpperLimitValue()) {
                                return p;
                            }
                        }
                    }
                }
            }

            return null;
        }
    }

    @Override
    @NotNull
    public String getDescription(@NotNull String type, float value) {
        Intrinsics.checkNotNullParameter(type, "type");
        SysParameterLight param = this.findParameter(type, value);
        if (param != null) {
            String description = param.getDescription();
            if (description != null) {
                return description;
            }
        }

        // Returns an empty string, not null, when no band matches or the band has no description.
        return "";
    }

    @Override
    @NotNull
    public String getColor(@NotNull String type, float value) {
        Intrinsics.checkNotNullParameter(type, "type");
        SysParameterLight param = this.findParameter(type, value);
        if (param != null) {
            String color = param.getColor();
            if (color != null) {
                // Stored colors may lack the leading '#', so one is added: 00FF00 becomes #00FF00,
                // while a value that already starts with '#' is returned as is.
                if (!StringsKt.startsWith(color, "#", false)) {
                    color = "#" + color;
                }

                return color;
            }
        }

        // White is the fallback when no band matches or the matched band has no color.
        return "#FFFFFF";
    }

    @Override
    @Nullable
    public LevelState getState(int index, float value) {
        return null;
    }

    @Override
    @Nullable
    public String getLevelText(float value, boolean isLollipop, @NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return null;
    }

    @Override
    @Nullable
    public Integer getLevelIndex(float value) {
        return null;
    }

    /**
     * Replaces the stored list for this type in place, keeping the existing list object for an
     * already-known type whose list can change (the built-in bands are fixed-size lists: those get
     * a copy). Nothing is stored when getParameterLists() returns null.
     */
    protected final void storeParameters(@NotNull String type, @NotNull List<SysParameterLight> list) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(list, "list");
        HashMap<String, List<SysParameterLight>> parameterLists = this.getParameterLists();
        if (parameterLists != null) {
            // toMutableList yields an ArrayList, so the first store for a type puts in a copy, and
            // later stores for that type clear this list and refill it in place.
            if (parameterLists.get(type) instanceof ArrayList) {
                List<SysParameterLight> existing = parameterLists.get(type);

                if (existing != null) {
                    // Clearing first drops the old bands rather than keeping them beside the new
                    // ones.
                    existing.clear();
                }

                List<SysParameterLight> target = parameterLists.get(type);

                if (target != null) {
                    target.addAll(list);
                }
            } else {
                // New types get a copy of the list made by CollectionsKt.toMutableList.
                parameterLists.put(type, CollectionsKt.toMutableList(list));
            }
        }

    }

    /**
     * Finds the band with the greatest upper limit and stores it as the type's top band. Ties keep
     * the earliest band, because only a strictly greater limit replaces it: limits 12, 35, 35 pick
     * the first 35 band. Float.compare ranks NaN above every number, so a band with a NaN limit
     * wins. An empty list stores nothing.
     */
    protected final void storeMaxParameter(@NotNull String type, @NotNull List<SysParameterLight> list) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(list, "list");
        SysParameterLight maxElement = null;
        Iterator<SysParameterLight> iterator = list.iterator();
        if (iterator.hasNext()) {
            maxElement = iterator.next();
            if (iterator.hasNext()) {
                float maxValue = maxElement.getUpperLimitValue();

                do {
                    SysParameterLight candidate = iterator.next();
                    float candidateValue = candidate.getUpperLimitValue();
                    if (Float.compare(maxValue, candidateValue) < 0) {
                        maxElement = candidate;
                        maxValue = candidateValue;
                    }
                } while (iterator.hasNext());
            }
        }

        SysParameterLight target = maxElement;

        if (target != null) {
            HashMap<String, SysParameterLight> parameterMap = this.getParameterMap();

            if (parameterMap != null) {
                parameterMap.put(type, target);
            } else {
                // Unlike storeParameters, which does nothing when its store is null, this creates
                // a new map that holds just this entry.
                this.setParameterMap(MapsKt.hashMapOf(new Pair(type, target)));
            }
        }

    }
}
