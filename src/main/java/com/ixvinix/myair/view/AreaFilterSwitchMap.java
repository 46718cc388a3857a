package com.ixvinix.myair.view;

import com.ixvinix.myair.filter.AreaFilter;
import com.ixvinix.myair.filter.SourceFilter;

/**
 * Two ordinal-to-case tables; reordering AreaFilter or SourceFilter constants is safe because
 * lookups go through ordinal() at class load.
 */
public final class AreaFilterSwitchMap {
  public static final int[] $SwitchMap$com$ixvinix$myair$filter$AreaFilter = new int[AreaFilter.values().length];
  public static final int[] $SwitchMap$com$ixvinix$myair$filter$SourceFilter;

  static {
    $SwitchMap$com$ixvinix$myair$filter$AreaFilter[AreaFilter.ALL.ordinal()] = 1;
    $SwitchMap$com$ixvinix$myair$filter$AreaFilter[AreaFilter.INDOOR.ordinal()] = 2;
    $SwitchMap$com$ixvinix$myair$filter$AreaFilter[AreaFilter.OUTDOOR.ordinal()] = 3;
    // Sized from SourceFilter's own values(), not AreaFilter's, so differing enum lengths cannot
    // overflow it.
    $SwitchMap$com$ixvinix$myair$filter$SourceFilter = new int[SourceFilter.values().length];
    $SwitchMap$com$ixvinix$myair$filter$SourceFilter[SourceFilter.ALL.ordinal()] = 1;
    $SwitchMap$com$ixvinix$myair$filter$SourceFilter[SourceFilter.USER.ordinal()] = 2;
    $SwitchMap$com$ixvinix$myair$filter$SourceFilter[SourceFilter.OPEN_DATA.ordinal()] = 3;
  }
}
