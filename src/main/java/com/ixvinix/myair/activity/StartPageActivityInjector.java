/*
 * Static setters fill four StartPageActivity fields: location, member info, pollutant data and the
 * ViewModel factory. Each writes a different field, so they can run in any order, and nothing
 * checks for null.
 */
package com.ixvinix.myair.activity;

import androidx.lifecycle.ViewModelProvider;
import com.ixvinix.myair.location.LocationService;
import com.ixvinix.myair.location.PollutantRepository;
import com.ixvinix.myair.service.MemberInfoRepository;

public final class StartPageActivityInjector {

    public static void injectRepository(StartPageActivity target, LocationService repository) {
        target.locationUtil = repository;
    }

    /**
     * The MemberInfoRepository is stored in memberInfoService.
     */
    public static void injectServiceDependency(StartPageActivity target, MemberInfoRepository repository) {
        target.memberInfoService = repository;
    }

    /**
     * The PollutantRepository goes into polluterLightUtil.
     */
    public static void injectDependency(StartPageActivity target, PollutantRepository repository) {
        target.polluterLightUtil = repository;
    }

    public static void injectViewModelFactory(StartPageActivity target, ViewModelProvider.Factory repository) {
        target.viewModelFactory = repository;
    }
}
