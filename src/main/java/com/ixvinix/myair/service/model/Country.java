/*
 * Pairs a country name with a list of city names under it. Both may be null, and the list is
 * stored and returned as the same reference.
 */
package com.ixvinix.myair.service.model;

import java.util.List;

public final class Country {
    private List<String> cities;
    private String name;

    public final List<String> getCities() {
        return this.cities;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCities(List<String> cities) {
        this.cities = cities;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
