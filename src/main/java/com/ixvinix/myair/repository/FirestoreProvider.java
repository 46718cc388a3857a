/*
 * Supplies the default FirebaseFirestore instance as a no-argument function. AllergyRepository
 * uses it to build its lazy Firestore field, so the lookup happens on first use.
 */
package com.ixvinix.myair.repository;

import com.google.firebase.firestore.FirebaseFirestore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FirestoreProvider extends Lambda<FirebaseFirestore> implements Function0<FirebaseFirestore> {
   public static final FirestoreProvider INSTANCE = new FirestoreProvider();

   FirestoreProvider() {
      // Declares the lambda's arity as zero, matching Function0.
      super(0);
   }

   @Override
   public final FirebaseFirestore invoke() {
      return FirebaseFirestore.getInstance();
   }
}
