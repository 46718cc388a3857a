/*
 * Injector contract for OtherInfoFragment, with a nested Factory that creates one per fragment
 * instance.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.OtherInfoFragment;

import dagger.android.AndroidInjector;

public interface SettingsFragmentMembersInjector extends AndroidInjector<OtherInfoFragment> {

    public interface Factory extends AndroidInjector.Factory<OtherInfoFragment> {}
}
