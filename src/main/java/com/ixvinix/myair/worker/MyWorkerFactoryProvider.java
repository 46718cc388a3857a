/*
 * Dagger factory for MyWorkerFactory that reads the worker-creator map from its provider on each
 * get and wraps it in a new MyWorkerFactory.
 */
package com.ixvinix.myair.worker;

import androidx.work.ListenableWorker;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class MyWorkerFactoryProvider implements Factory<MyWorkerFactory> {
  private final Provider<Map<Class<? extends ListenableWorker>, Provider<WorkerCreator>>> factoriesProvider;

  public MyWorkerFactoryProvider(
      Provider<Map<Class<? extends ListenableWorker>, Provider<WorkerCreator>>> factoriesProvider) {
    this.factoriesProvider = factoriesProvider;
  }

  public static MyWorkerFactoryProvider create(
      Provider<Map<Class<? extends ListenableWorker>, Provider<WorkerCreator>>> factoriesProvider) {
    return new MyWorkerFactoryProvider(factoriesProvider);
  }

  /**
   * Static path used by get when the map is already at hand.
   */
  public static MyWorkerFactory newInstance(
      Map<Class<? extends ListenableWorker>, Provider<WorkerCreator>> factories) {
    return new MyWorkerFactory(factories);
  }

  @Override
  public MyWorkerFactory get() {
    // A null map from the provider fails at the requireNonNull in MyWorkerFactory's constructor.
    return newInstance(factoriesProvider.get());
  }
}
