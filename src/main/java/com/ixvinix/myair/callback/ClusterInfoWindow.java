/*
 * Supplies the map's info window for clustered pollution markers. A click on a cluster or on a
 * single marker computes the highest value, that item's snippet and an integer average, and stores
 * them in the shared info field. When the map then asks for a window, getInfoWindow fills the one
 * inflated layout from that stored result and tints each number's circle with a color that
 * PollutantRepository gives for that "pm25" value. The click handlers must run before
 * getInfoWindow; until then the window shows the no-data placeholder with -1 for both numbers.
 */
package com.ixvinix.myair.callback;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ixvinix.myair.R;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.map.MarkerItem;
import com.ixvinix.myair.util.DrawableExtKt;

import java.util.Arrays;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.collections.CollectionsKt;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

public final class ClusterInfoWindow implements ClusterManager.OnClusterClickListener<MarkerItem>, ClusterManager.OnClusterItemClickListener<MarkerItem>, GoogleMap.InfoWindowAdapter {
    /**
     * Turns a pollutant key and a value into a color string, which createIcon parses with
     * Color.parseColor.
     */
    private final PollutantRepository util;

    /**
     * Inflated once in the constructor and reused; each getInfoWindow call overwrites its texts
     * and backgrounds.
     */
    private final View infoWindow;
    private final Drawable background;
    private final String maximumText;
    private final String noDataText;
    /**
     * Result of the latest click, read by createInfoWindow; it starts as the no-data placeholder.
     */
    private MaxAndAvg info;

    /**
     * Color.parseColor throws IllegalArgumentException if the repository returns a string it
     * cannot parse.
     */
    private final Drawable createIcon(float average) {
        int parseColor = Color.parseColor(this.util.formatAxis("pm25", average));
        return DrawableExtKt.tintColor(this.background, parseColor);
    }

    /**
     * The comparison starts from 0.0, so items with a value of zero or less never become the
     * maximum, and a collection holding only such items yields the no-data result. Values are
     * truncated before summing: 12.7, 30.2 and 5.9 sum to 12+30+5=47, giving an average of 47/3=15
     * and a maximum of 30 with the snippet of the 30.2 item.
     */
    private final MaxAndAvg pickMax(Collection<? extends MarkerItem> collection) {
        MarkerItem markerItem = null;

        int sum = 0;
        for (MarkerItem item : collection) {
            if (item.getValue() > (markerItem != null ? markerItem.getValue() : 0.0d)) {
                markerItem = item;
            }
            sum += (int) item.getValue();
        }
        // Skips the division for an empty collection; in that case no maximum was found, so the
        // no-data result is returned anyway.
        if (collection.size() > 0) {
            sum /= collection.size();
        }

        if (markerItem != null) {
            int value = (int) markerItem.getValue();
            String highValueText = markerItem.getSnippet();
            // A missing snippet becomes an empty string because MaxAndAvg rejects null.
            if (highValueText == null) {
                highValueText = "";
            }
            Intrinsics.checkNotNullExpressionValue(highValueText, "maxItem.snippet ?: \"\"");
            return new ClusterInfoWindow.MaxAndAvg(value, highValueText, sum);
        }
        // -1 stands for both the maximum and the average when there is no data.
        return new ClusterInfoWindow.MaxAndAvg(-1, this.noDataText, -1);

    }

    private final View createInfoWindow() {
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        // Joins the label and the snippet with one space, so texts M and S give "M S".
        String format = String.format("%s %s", Arrays.copyOf(new Object[]{this.maximumText, this.info.getMaxSnippet()}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");

        TextView findViewById = (TextView) this.infoWindow.findViewById(R.id.tv_highest_value_info_window_set);
        TextView findViewById2 = (TextView) this.infoWindow.findViewById(R.id.tv_average_value_info_window_set);
        Intrinsics.checkNotNullExpressionValue(findViewById, "tvHighest");
        findViewById.setText(String.valueOf(this.info.getMax()));
        Intrinsics.checkNotNullExpressionValue(findViewById2, "tvAverage");
        findViewById2.setText(String.valueOf(this.info.getAverage()));
        TextView findViewById3 = this.infoWindow.findViewById(R.id.tv_highest_time_info_window_set);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "infoWindow.findViewById<…est_time_info_window_set)");
        findViewById3.setText(format);
        // Each circle is colored from its own value; the int is widened to float, and with no data
        // the repository is asked for the color of -1.
        findViewById.setBackground(createIcon(this.info.getMax()));
        findViewById2.setBackground(createIcon(this.info.getAverage()));
        View view = this.infoWindow;
        Intrinsics.checkNotNullExpressionValue(view, "infoWindow");
        return view;
    }


    @Override
    public boolean onClusterClick(Cluster<MarkerItem> cluster) {
        Intrinsics.checkNotNullParameter(cluster, "cluster");
        Collection<MarkerItem> items = cluster.getItems();
        Intrinsics.checkNotNullExpressionValue(items, "cluster.items");
        // Stores the result for the following getInfoWindow call; returning false lets the cluster
        // manager go on with its default click handling.
        this.info = pickMax(items);
        return false;
    }


    @Override
    public boolean onClusterItemClick(MarkerItem markerItem) {
        Intrinsics.checkNotNullParameter(markerItem, "pm25Item");
        // A single marker is treated as a one-item collection, so its average equals its own
        // truncated value.
        this.info = pickMax(CollectionsKt.listOf(markerItem));
        return false;
    }


    @Override
    public View getInfoContents(Marker marker) {
        Intrinsics.checkNotNullParameter(marker, "p0");
        // The map asks for contents only when getInfoWindow returns null, and getInfoWindow here
        // always returns the view.
        return null;
    }


    @Override
    public View getInfoWindow(Marker marker) {
        Intrinsics.checkNotNullParameter(marker, "marker");
        return this.createInfoWindow();
    }

    public ClusterInfoWindow(Context context, PollutantRepository pollutantRepository) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pollutantRepository, "polluterLightUtil");
        this.util = pollutantRepository;
        // Inflated with no parent, because the map takes the returned view directly.
        View layout = LayoutInflater.from(context).inflate(R.layout.info_window_set, null);
        this.infoWindow = layout;
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.info_windows_circle_background);
        // The background drawable must exist; checkNotNull throws if the resource lookup returns
        // null.
        Intrinsics.checkNotNull(drawable);
        Intrinsics.checkNotNullExpressionValue(drawable, "ContextCompat.getDrawabl…dows_circle_background)!!");
        this.background = drawable;
        String string = context.getString(R.string.maximum);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.maximum)");
        this.maximumText = string;
        String leanInfoString = context.getString(R.string.no_data);
        Intrinsics.checkNotNullExpressionValue(leanInfoString, "context.getString(R.string.no_data)");
        this.noDataText = leanInfoString;
        this.info = new MaxAndAvg(-1, ClusterInfoWindow.this.noDataText, -1);
    }

    /**
     * Immutable holder for one click result, whose equality and hash cover all three fields.
     */
    public static final class MaxAndAvg {
        private final int average;
        private final int max;
        private final String maxSnippet;

        public final int getAverage() {
            return this.average;
        }

        public final int getMax() {
            return this.max;
        }

        public final String getMaxSnippet() {
            return this.maxSnippet;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof MaxAndAvg) {
                    MaxAndAvg maxAndAvg = (MaxAndAvg) other;
                    if (!(this.max == maxAndAvg.max && Intrinsics.areEqual(this.maxSnippet, maxAndAvg.maxSnippet) && this.average == maxAndAvg.average)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }


        @Override
        public int hashCode() {
            // Combines the fields as (max*31 + snippetHash)*31 + average; for example, max 1, hash
            // 2 and average 3 give (31+2)*31+3 = 1026.
            int i = this.max * 31;
            String str = this.maxSnippet;
            return ((i + (str != null ? str.hashCode() : 0)) * 31) + this.average;
        }


        @Override
        public String toString() {
            return "MaxAndAvg(max=" + this.max + ", maxSnippet=" + this.maxSnippet + ", avg=" + this.average + ")";
        }

        public MaxAndAvg(int max, String maxSnippet, int average) {
            Intrinsics.checkNotNullParameter(maxSnippet, "maxSnippet");
            this.max = max;
            this.maxSnippet = maxSnippet;
            this.average = average;
        }

    }
}
