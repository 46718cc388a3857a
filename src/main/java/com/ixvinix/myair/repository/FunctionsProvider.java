/*
 * Supplies the default FirebaseFunctions instance as a no-argument function. AllergyRepository
 * uses it to build its lazy Functions field, so the lookup happens on first use.
 */
package com.ixvinix.myair.repository;

import com.google.firebase.functions.FirebaseFunctions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FunctionsProvider extends Lambda<FirebaseFunctions> implements Function0<FirebaseFunctions> {
   public static final FunctionsProvider INSTANCE = new FunctionsProvider();

   FunctionsProvider() {
      // Declares the lambda's arity as zero, matching Function0.
      super(0);
   }

   @Override
   public final FirebaseFunctions invoke() {
      return FirebaseFunctions.getInstance();
   }
}
