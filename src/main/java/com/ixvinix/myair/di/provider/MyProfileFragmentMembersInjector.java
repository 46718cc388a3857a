/*
 * Injector contract for MyProfileFragment, with a nested Factory that creates one per fragment
 * instance.
 */
package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.fragment.MyProfileFragment;

import dagger.android.AndroidInjector;

public interface MyProfileFragmentMembersInjector extends AndroidInjector<MyProfileFragment> {

    public interface Factory extends AndroidInjector.Factory<MyProfileFragment> {}
}
