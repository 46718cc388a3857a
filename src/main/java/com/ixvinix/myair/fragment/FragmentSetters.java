/*
 * Static setters that write a view-model factory, a LocationService and a PollutantRepository into
 * three fields of a MyRecordFragment. Each one assigns the given object directly, with no checks,
 * so a null argument is stored as is.
 */
package com.ixvinix.myair.fragment;

import androidx.lifecycle.ViewModelProvider;

import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.PollutantRepository;

public final class FragmentSetters
{
    public static void injectViewModelFactory(final MyRecordFragment airQualityFragment, final ViewModelProvider.Factory viewModelFactory) {
        airQualityFragment.viewModelFactory = viewModelFactory;
    }

    public static void injectDependency(final MyRecordFragment airQualityFragment, final LocationService locationUtil) {
        airQualityFragment.locationUtil = locationUtil;
    }

    public static void injectSecondDependency(final MyRecordFragment airQualityFragment, final PollutantRepository polluterLightUtil) {
        airQualityFragment.polluterLightUtil = polluterLightUtil;
    }
}
