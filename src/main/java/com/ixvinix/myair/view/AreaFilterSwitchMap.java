/*
 * Two arrays give constants case numbers by ordinal. LocationFilter ALL, INDOOR and OUTDOOR map to
 * 1, 2 and 3. DataSource ALL, USER and OPEN_DATA map to 1, 2 and 3. Any other constant stays 0.
 */
package com.ixvinix.myair.view;

import com.ixvinix.myair.pollutant.LocationFilter;
import com.ixvinix.myair.pollutant.DataSource;

public final class AreaFilterSwitchMap {
  public static final int[] $SwitchMap$com$ixvinix$myair$filter$AreaFilter = new int[LocationFilter.values().length];
  public static final int[] $SwitchMap$com$ixvinix$myair$filter$SourceFilter;

  static {
    $SwitchMap$com$ixvinix$myair$filter$AreaFilter[LocationFilter.ALL.ordinal()] = 1;
    $SwitchMap$com$ixvinix$myair$filter$AreaFilter[LocationFilter.INDOOR.ordinal()] = 2;
    $SwitchMap$com$ixvinix$myair$filter$AreaFilter[LocationFilter.OUTDOOR.ordinal()] = 3;
    // This is the pollutant package's DataSource enum, imported above, not the paging library's
    // DataSource.
    $SwitchMap$com$ixvinix$myair$filter$SourceFilter = new int[DataSource.values().length];
    $SwitchMap$com$ixvinix$myair$filter$SourceFilter[DataSource.ALL.ordinal()] = 1;
    $SwitchMap$com$ixvinix$myair$filter$SourceFilter[DataSource.USER.ordinal()] = 2;
    $SwitchMap$com$ixvinix$myair$filter$SourceFilter[DataSource.OPEN_DATA.ordinal()] = 3;
  }
}
