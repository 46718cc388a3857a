/*
 * Logs at warning level, under the allergy repository's tag, any failure to add an allergy result
 * document to Firestore. The exception is passed along so its stack trace is logged.
 */
package com.ixvinix.myair.repository;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

final class AllergyResultFailureListener implements OnFailureListener {
   public static final AllergyResultFailureListener INSTANCE = new AllergyResultFailureListener();

   @Override
   public final void onFailure(Exception e) {
      Intrinsics.checkNotNullParameter(e, "e");
      // Only logs; the failure is not reported back to the code that called saveAllergyResult.
      Log.w(AllergyRepository.getTag(), "Error adding document", (Throwable)e);
   }
}
