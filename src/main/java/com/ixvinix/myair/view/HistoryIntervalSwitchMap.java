/*
 * An array indexed by AggregationPeriod ordinal gives Hourly case 1 and Daily case 2; any other
 * constant maps to 0.
 */
package com.ixvinix.myair.view;

import com.ixvinix.myair.pollutant.AggregationPeriod;

public final class HistoryIntervalSwitchMap {
  public static final int[] $SwitchMap$com$ixvinix$myair$filter$HistoryInterval = new int[AggregationPeriod.values().length];

  static {
    $SwitchMap$com$ixvinix$myair$filter$HistoryInterval[AggregationPeriod.Hourly.ordinal()] = 1;
    $SwitchMap$com$ixvinix$myair$filter$HistoryInterval[AggregationPeriod.Daily.ordinal()] = 2;
  }
}
