/*
 * Builds WeatherCloudClient objects from a Gson provider. create wraps the provider. get resolves
 * it and passes the Gson instance to newInstance, which calls the client constructor.
 */
package com.ixvinix.myair.repository;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GsonArgFactory implements Factory<WeatherCloudClient> {
   private final Provider<Gson> provider;

   public GsonArgFactory(Provider<Gson> provider) {
      this.provider = provider;
   }

   @Override
   public WeatherCloudClient get() {
      // Resolves the provider on every call, so each call returns a new client.
      return newInstance((Gson)this.provider.get());
   }

   public static GsonArgFactory create(Provider<Gson> provider) {
      return new GsonArgFactory(provider);
   }

   public static WeatherCloudClient newInstance(Gson gson) {
      return new WeatherCloudClient(gson);
   }
}
