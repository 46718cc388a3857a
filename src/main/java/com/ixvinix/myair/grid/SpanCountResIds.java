package com.ixvinix.myair.grid;

import com.ixvinix.myair.R;

/**
 * Integer resources of the gallery grid's column count: the default and the bounds a pinch may
 * reach (the same integers as gallery/ButtonResIds).
 */
public final class SpanCountResIds {
    /**
     * These are resource ids, not counts. Read the actual values with Resources.getInteger.
     */
    public static final int defaultSpanCount = R.integer.gallery_default_span_count;
    public static final int minSpanCount = R.integer.gallery_min_span_count;
    public static final int maxSpanCount = R.integer.gallery_max_span_count;

    private SpanCountResIds() {}
}
