/*
 * Converts excess-map detail records into map markers, parsing the latitude, longitude and value
 * strings to doubles and formatting the publish time through DateUtil; null input gives an empty
 * list.
 */
package com.ixvinix.myair.chartdata;

import com.ixvinix.myair.db.entity.ExcessMapDetail;
import com.ixvinix.myair.location.DateUtil;
import com.ixvinix.myair.map.MarkerItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ExcessMapMapper implements Mapper<List<ExcessMapDetail>, List<MarkerItem>>{

    @Override
    public List<MarkerItem> map(List<ExcessMapDetail> input) {
        List markerList = new ArrayList();
        if (input != null) {
            Iterator iterator = (input).iterator();
            String rawPublishTime;
            while(iterator.hasNext()) {
                ExcessMapDetail data = (ExcessMapDetail)iterator.next();
                // A null or non-numeric coordinate or value string throws and aborts the whole
                // list.
                double lat = Double.parseDouble(data.getLat());
                double lng = Double.parseDouble(data.getLng());
                DateUtil dateUtil = DateUtil.instance;
                rawPublishTime = data.getPublishtime();
                // A missing publish time is formatted as an empty string instead of null.
                if (rawPublishTime == null) {
                    rawPublishTime = "";
                }

                String publishTime = DateUtil.formatPublishTime(dateUtil, rawPublishTime, null, 2, null);
                String valueText = data.getValue();
                Intrinsics.checkNotNull(valueText);
                double value = Double.parseDouble(valueText);
                // Each marker gets an empty string as its third argument.
                MarkerItem marker = new MarkerItem(lat, lng, "", publishTime, value);
                markerList.add(marker);
            }

        }

        return markerList;
    }
}
