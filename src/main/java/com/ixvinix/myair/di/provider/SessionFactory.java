/*
 * Resolution is deferred: create and the constructor only keep the two providers, and each get
 * resolves both before handing them on. A failure to obtain the context or the Gson therefore
 * shows up when the store is first requested, not when the graph is set up.
 */
package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.location.DataStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the DataStore from a Context and an com.google.gson.Gson through GsonStoreModule.
 */
public final class SessionFactory implements Factory<DataStore> {
  private final Provider<Context> contextProvider;

  private final Provider<com.google.gson.Gson> dependencyProvider;

  public SessionFactory(Provider<Context> contextProvider, Provider<com.google.gson.Gson> dependencyProvider) {
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public DataStore get() {
    return provideSession(contextProvider.get(), dependencyProvider.get());
  }

  public static SessionFactory create(Provider<Context> contextProvider,
      Provider<com.google.gson.Gson> dependencyProvider) {
    return new SessionFactory(contextProvider, dependencyProvider);
  }

  /**
   * Can be called with values that are already resolved, without a factory instance. A null from
   * createGsonStore makes checkNotNull throw instead of returning.
   */
  public static DataStore provideSession(Context context, com.google.gson.Gson dependency) {
    return Preconditions.checkNotNull(GsonStoreModule.INSTANCE.createGsonStore(context, dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
