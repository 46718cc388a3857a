package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.LocationFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent that injects the fields of a LocationFragment.
 */
public interface LocationFragmentMembersInjector extends AndroidInjector<LocationFragment> {

    public interface Builder extends AndroidInjector.Factory<LocationFragment> {}

}
