/*
 * Supplies AllergyRepository for dependency injection. It needs no dependencies, so a single
 * shared factory builds a new repository on each get.
 */
package com.ixvinix.myair.repository;

import dagger.internal.Factory;

public final class AllergyRepositoryFactory implements Factory<AllergyRepository> {
   @Override
   public AllergyRepository get() {
      return newInstance();
   }

   public static AllergyRepositoryFactory create() {
      // The holder class is initialized on first access, which creates the one factory instance
      // lazily and without explicit locking.
      return AllergyRepositoryFactory.InstanceHolder.INSTANCE;
   }

   public static AllergyRepository newInstance() {
      return new AllergyRepository();
   }

   private static final class InstanceHolder {
      private static final AllergyRepositoryFactory INSTANCE = new AllergyRepositoryFactory();
   }
}
