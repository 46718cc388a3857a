/*
 * Logs at debug level the id of each allergy result document that Firestore adds successfully. It
 * is one stateless shared instance that saveAllergyResult registers on every write.
 */
package com.ixvinix.myair.repository;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

import kotlin.jvm.internal.Intrinsics;

final class AllergyResultSuccessListener<TResult> implements OnSuccessListener<DocumentReference> {
   public static final AllergyResultSuccessListener INSTANCE = new AllergyResultSuccessListener();

   @Override
   public final void onSuccess(DocumentReference documentReference) {
      String tag = AllergyRepository.getTag();
      // Enforces a non-null document reference before reading its id, so a null here fails fast
      // instead of logging.
      Intrinsics.checkNotNullExpressionValue(documentReference, "documentReference");
      Log.d(tag, "DocumentSnapshot added with ID: " + documentReference.getId());
   }
}
