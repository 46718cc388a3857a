/*
 * Arrays indexed by AirMapInfo.Source ordinal that give each constant a case number. The first
 * array maps USER to 1 and STATION to 2. The second maps only STATION to 1. Every other entry
 * stays 0.
 */
package com.ixvinix.myair.view;

import com.ixvinix.myair.service.model.AirMapInfo;

public final class AirMapSourceSwitchMap {
  public static final int[] $SwitchMap$com$ixvinix$myair$service$model$AirMapInfo$Source = new int[AirMapInfo.Source.values().length];
  public static final int[] $SwitchMap$com$ixvinix$myair$service$model$AirMapInfo$Source$;

  static {
    $SwitchMap$com$ixvinix$myair$service$model$AirMapInfo$Source[AirMapInfo.Source.USER.ordinal()] = 1;
    AirMapInfo.Source source = AirMapInfo.Source.STATION;
    $SwitchMap$com$ixvinix$myair$service$model$AirMapInfo$Source[source.ordinal()] = 2;
    $SwitchMap$com$ixvinix$myair$service$model$AirMapInfo$Source$ = new int[AirMapInfo.Source.values().length];
    $SwitchMap$com$ixvinix$myair$service$model$AirMapInfo$Source$[source.ordinal()] = 1;
  }
}
