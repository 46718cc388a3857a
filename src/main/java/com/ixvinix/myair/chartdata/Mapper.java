/*
 * Single-method conversion contract implemented by the chart and marker mappers.
 */
package com.ixvinix.myair.chartdata;

public interface Mapper<IN, OUT> {
    OUT map(IN input);
}
