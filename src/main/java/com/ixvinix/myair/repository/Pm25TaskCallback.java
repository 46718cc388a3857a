/*
 * Completion listener for the "getPm25" callable started by NearbyStationRepository.fetchPm25. It
 * holds the suspended caller's continuation and the repository. When the call finishes it parses
 * the reply through the repository and resumes the caller exactly once.
 */
package com.ixvinix.myair.repository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.functions.HttpsCallableResult;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class Pm25TaskCallback<TResult> implements OnCompleteListener<HttpsCallableResult> {
   final Continuation continuation;
   final NearbyStationRepository repository;
   final List latLngs;

   Pm25TaskCallback(Continuation continuation, NearbyStationRepository repository, List latLngs) {
      this.continuation = continuation;
      this.repository = repository;
      this.latLngs = latLngs;
   }

   @Override
   public final void onComplete(Task<HttpsCallableResult> task) {
      Intrinsics.checkNotNullParameter(task, "task");
      // json stays null unless a result with non-null data arrives.
      String json = null;
      if (task.isSuccessful()) {
         NearbyStationRepository repository = this.repository;
         HttpsCallableResult callResult = task.getResult();
         if (callResult != null) {
            Object data = callResult.getData();
            if (data != null) {
               // Whatever object the function returned is converted to text with toString before
               // being parsed as a JSON array.
               json = data.toString();
            }
         }

         // With null json, Gson yields null, so a successful call with no data still resumes the
         // caller with null.
         List result = NearbyStationRepository.parseStationsResponse(repository, json);
         Continuation continuation = this.continuation;
         continuation.resumeWith(result);
      } else {
         Continuation continuation = this.continuation;
         // A failed call resumes the caller with null and logs nothing, so callers cannot tell a
         // failure from an empty reply.
         continuation.resumeWith(null);
      }

   }
}
