package com.ixvinix.myair.di.provider;

import com.ixvinix.myair.imageeditor.ImageEditorFragment;

import dagger.android.AndroidInjector;

/**
 * Subcomponent that performs member injection into ImageEditorFragment (hosted by PhotoActivity).
 */
public interface ImageEditorFragmentComponent extends AndroidInjector<ImageEditorFragment> {

  /**
   * Builds the subcomponent that injects one ImageEditorFragment instance.
   */
  interface Factory extends AndroidInjector.Factory<ImageEditorFragment> {}

}
