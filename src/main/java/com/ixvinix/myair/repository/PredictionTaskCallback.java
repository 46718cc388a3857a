/*
 * Completion listener for the "predictByCondition" callable started by
 * AllergyRepository.predictAllergy. On success it parses the reply through the repository and
 * resumes the suspended caller with the prediction. On failure it logs the exception and resumes
 * with null.
 */
package com.ixvinix.myair.repository;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.HttpsCallableResult;
import com.ixvinix.myair.bean.AllergyPrediction;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

final class PredictionTaskCallback<TResult> implements OnCompleteListener<HttpsCallableResult> {
   final Continuation continuation;
   final AllergyRepository repository;

   /**
    * Of the request values passed in, only the continuation and the repository are kept.
    */
   PredictionTaskCallback(Continuation continuation, AllergyRepository repository, String memberGuid, LatLng location, Float currentPm25, Float pastTemp) {
      this.continuation = continuation;
      this.repository = repository;
   }

   @Override
   public final void onComplete(Task<HttpsCallableResult> task) {
      Intrinsics.checkNotNullParameter(task, "task");
      if (task.isSuccessful()) {
         // May be null if the reply carries no JSON string.
         AllergyPrediction prediction = AllergyRepository.parsePredictionTask(this.repository, task);
         Continuation continuation = this.continuation;
         continuation.resumeWith(prediction);
      } else if (!task.isSuccessful()) {
         // On failure the exception is logged as a warning under the repository's tag, and the
         // caller receives null instead of the exception.
         Continuation continuation = this.continuation;
         String tag = AllergyRepository.getTag();
         Exception exception = task.getException();
         Log.w(tag, "predictAllergy", exception);
         continuation.resumeWith(null);
      }

   }
}
