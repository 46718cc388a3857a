/*
 * Two plain constants, Nearby and Interested, with no fields or behavior.
 */
package com.ixvinix.myair.pollutant;

public enum SensorListMode {
    Nearby,
    Interested
}
