/*
 * Supplies dependency-free WebViewModel instances; create returns one shared factory from a lazily
 * loaded holder class, while get builds a new view model on each call.
 */
package com.ixvinix.myair.viewmodel;

import dagger.internal.Factory;

public final class WebViewModelFactory implements Factory<WebViewModel> {
  @Override
  public WebViewModel get() {
    return newInstance();
  }

  public static WebViewModelFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebViewModel newInstance() {
    return new WebViewModel();
  }

  private static final class InstanceHolder {
    private static final WebViewModelFactory INSTANCE = new WebViewModelFactory();
  }
}
