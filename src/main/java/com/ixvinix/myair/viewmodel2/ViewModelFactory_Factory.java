/*
 * Dagger factory that creates a MultiViewModelFactory from a provider of a map from ViewModel
 * classes to their providers. get() reads the map from the provider on every call and returns a
 * new MultiViewModelFactory each time. create and newInstance offer the same construction as
 * static calls.
 */
package com.ixvinix.myair.viewmodel2;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory_Factory implements Factory<MultiViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

  public ViewModelFactory_Factory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders) {
    this.viewModelProviders = viewModelProviders;
  }

  @Override
  public MultiViewModelFactory get() {
    return newInstance(viewModelProviders.get());
  }

  public static ViewModelFactory_Factory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders) {
    return new ViewModelFactory_Factory(viewModelProviders);
  }

  public static MultiViewModelFactory newInstance(Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders) {
    return new MultiViewModelFactory(viewModelProviders);
  }
}
