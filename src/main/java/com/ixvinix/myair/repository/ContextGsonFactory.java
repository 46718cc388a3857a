/*
 * Dagger factory that builds a PickedLocationRepository from a Context and a Gson. Each get call
 * reads both providers and passes the values to newInstance, which constructs a new repository
 * every time. create is the static way to build the factory from its two providers.
 */
package com.ixvinix.myair.repository;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextGsonFactory implements Factory<PickedLocationRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public ContextGsonFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PickedLocationRepository get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static ContextGsonFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new ContextGsonFactory(contextProvider, gsonProvider);
  }

  public static PickedLocationRepository newInstance(Context context, Gson gson) {
    return new PickedLocationRepository(context, gson);
  }
}
