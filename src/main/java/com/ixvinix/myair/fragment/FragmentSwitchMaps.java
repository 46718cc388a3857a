/*
 * Builds lookup tables that turn enum constants into small case numbers for switch statements over
 * AirMapInfo.Source, RealTimeMapFragment.Direction, AreaMode, GpsLocator.LocateError and
 * PlaceFilter. Each table is indexed by ordinal() and sized by values().length, so every constant
 * has a slot. Any constant not listed keeps the default 0. All tables are filled once, in the
 * static initializer, when the class is first used.
 */
package com.ixvinix.myair.fragment;

import com.ixvinix.myair.gps.GpsLocator;
import com.ixvinix.myair.map.AreaMode;
import com.ixvinix.myair.map.PlaceFilter;
import com.ixvinix.myair.service.model.AirMapInfo;

public final class FragmentSwitchMaps {
    /**
     * Created at its declaration, which runs before the static block, so the block can write into
     * it straight away; it maps USER to 1 and STATION to 2.
     */
    public static final int[] $SwitchMap$com$ixvinix$myair$service$model$AirMapInfo$Source = new int[AirMapInfo.Source.values().length];
    /**
     * This second Source table gives a case number only to STATION (1), so USER and any other
     * constant read 0 here.
     */
    public static final int[] $SwitchMap$com$ixvinix$myair$service$model$AirMapInfo$Source$;
    public static final int[] $SwitchMap$com$ixvinix$myair$fragment$RealTimeMapFragment$Direction;
    /**
     * This third Source table repeats the first table's mapping: USER to 1, STATION to 2.
     */
    public static final int[] $SwitchMap$com$ixvinix$myair$service$model$AirMapInfo$Source$$;
    public static final int[] $SwitchMap$com$ixvinix$myair$map$AreaMode;
    public static final int[] $SwitchMap$com$ixvinix$myair$gps$GpsLocator$LocateError;
    public static final int[] $SwitchMap$com$ixvinix$myair$map$PlaceFilter;

    static {
        // The USER and STATION constants are kept in locals and reused to fill all three Source
        // tables.
        AirMapInfo.Source source = AirMapInfo.Source.USER;
        $SwitchMap$com$ixvinix$myair$service$model$AirMapInfo$Source[source.ordinal()] = 1;
        AirMapInfo.Source source1 = AirMapInfo.Source.STATION;
        $SwitchMap$com$ixvinix$myair$service$model$AirMapInfo$Source[source1.ordinal()] = 2;
        $SwitchMap$com$ixvinix$myair$service$model$AirMapInfo$Source$ = new int[AirMapInfo.Source.values().length];
        $SwitchMap$com$ixvinix$myair$service$model$AirMapInfo$Source$[source1.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$fragment$RealTimeMapFragment$Direction = new int[RealTimeMapFragment.Direction.values().length];
        $SwitchMap$com$ixvinix$myair$fragment$RealTimeMapFragment$Direction[RealTimeMapFragment.Direction.UP.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$fragment$RealTimeMapFragment$Direction[RealTimeMapFragment.Direction.DOWN.ordinal()] = 2;
        $SwitchMap$com$ixvinix$myair$service$model$AirMapInfo$Source$$ = new int[AirMapInfo.Source.values().length];
        $SwitchMap$com$ixvinix$myair$service$model$AirMapInfo$Source$$[source.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$service$model$AirMapInfo$Source$$[source1.ordinal()] = 2;
        $SwitchMap$com$ixvinix$myair$map$AreaMode = new int[AreaMode.values().length];
        $SwitchMap$com$ixvinix$myair$map$AreaMode[AreaMode.CIRCLE.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$map$AreaMode[AreaMode.REGION.ordinal()] = 2;
        // For example, a switch on GPS_PROVIDER_NOT_WORK reads this table at that constant's
        // ordinal and gets case 2, while NO_PERMISSION gets case 1.
        $SwitchMap$com$ixvinix$myair$gps$GpsLocator$LocateError = new int[GpsLocator.LocateError.values().length];
        $SwitchMap$com$ixvinix$myair$gps$GpsLocator$LocateError[GpsLocator.LocateError.NO_PERMISSION.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$gps$GpsLocator$LocateError[GpsLocator.LocateError.GPS_PROVIDER_NOT_WORK.ordinal()] = 2;
        $SwitchMap$com$ixvinix$myair$map$PlaceFilter = new int[PlaceFilter.values().length];
        $SwitchMap$com$ixvinix$myair$map$PlaceFilter[PlaceFilter.ALL.ordinal()] = 1;
        $SwitchMap$com$ixvinix$myair$map$PlaceFilter[PlaceFilter.INDOOR.ordinal()] = 2;
        $SwitchMap$com$ixvinix$myair$map$PlaceFilter[PlaceFilter.OUTDOOR.ordinal()] = 3;
    }
}
