/*
 * Injector contract for RecordFragment, with a nested Factory that creates one per fragment
 * instance.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.RecordFragment;

import dagger.android.AndroidInjector;

public interface DeviceFragmentMembersInjector extends AndroidInjector<RecordFragment> {

    public interface Factory extends AndroidInjector.Factory<RecordFragment> {}

}
