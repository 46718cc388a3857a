package com.ixvinix.myair.di.provider;

import android.content.Context;

import com.ixvinix.myair.location.DataStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the DataStore from a Context and an f.b.f.e_2 through GsonStoreModule.
 */
public final class SessionFactory implements Factory<DataStore> {
  private final Provider<Context> contextProvider;

  private final Provider<f.b.f.e_2> dependencyProvider;

  public SessionFactory(Provider<Context> contextProvider, Provider<f.b.f.e_2> dependencyProvider) {
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public DataStore get() {
    // The two providers are read in parameter order, context first, and each call builds a fresh
    // store unless the binding is scoped.
    return provideSession(contextProvider.get(), dependencyProvider.get());
  }

  public static SessionFactory create(Provider<Context> contextProvider,
      Provider<f.b.f.e_2> dependencyProvider) {
    return new SessionFactory(contextProvider, dependencyProvider);
  }

  public static DataStore provideSession(Context context, f.b.f.e_2 dependency) {
    // A null from createGsonStore throws here with Dagger's standard message instead of being
    // injected.
    return Preconditions.checkNotNull(GsonStoreModule.INSTANCE.createGsonStore(context, dependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}
