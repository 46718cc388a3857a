/*
 * Declares a single no-argument refresh callback with no return value.
 */
package com.ixvinix.myair.chart.callback;

public interface Refreshable{
    void refresh();
}
