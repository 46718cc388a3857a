/*
 * Static helpers that inject a LocationService, a PollutantRepository and a ViewModelProvider
 * factory into a RecordFragment by plain field assignment.
 */
package com.ixvinix.myair.fragment;

import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.PollutantRepository;

public final class SecondaryFragmentSetters {
    public static void setFirstTarget(RecordFragment recordFragment, LocationService firstTarget) {
        recordFragment.locationUtil = firstTarget;
    }

    /**
     * The PollutantRepository goes into the fragment's polluterLightUtil field; nothing here
     * checks for null or for a value already set.
     */
    public static void setSecondTarget(RecordFragment recordFragment,
                                       PollutantRepository secondTarget) {
        recordFragment.polluterLightUtil = secondTarget;
    }

    public static void setThirdFactory(RecordFragment recordFragment,
                                       androidx.lifecycle.ViewModelProvider.Factory thirdFactory) {
        recordFragment.viewModelFactory = thirdFactory;
    }
}
