package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.MyRecordFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent that injects the fields of a MyRecordFragment.
 */
public interface LocationFragmentMembersInjector extends AndroidInjector<MyRecordFragment> {

    public interface Factory extends AndroidInjector.Factory<MyRecordFragment> {}

}
