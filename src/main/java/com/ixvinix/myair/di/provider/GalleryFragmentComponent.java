package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.imageeditor.GalleryFragment;

import dagger.android.AndroidInjector;

/**
 * Subcomponent that performs member injection into GalleryFragment (hosted by PhotoActivity).
 */
public interface GalleryFragmentComponent extends AndroidInjector<GalleryFragment> {

  /**
   * Builds the subcomponent that injects one GalleryFragment instance.
   */
  interface Factory extends AndroidInjector.Factory<GalleryFragment> {}

}
