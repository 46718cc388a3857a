/*
 * Writes the given InterestedSpotRepository into SpotPickerActivity's spotRepo field unchecked; a
 * later call replaces it.
 */
package com.ixvinix.myair.activity;

import com.ixvinix.myair.repository.InterestedSpotRepository;

public final class SpotPickerActivityInjector {

    public static void injectSpotDependency(SpotPickerActivity target, InterestedSpotRepository repository) {
        target.spotRepo = repository;
    }
}
