/*
 * Supplies the FirebaseStorage instance for a fixed bucket as a no-argument function, so that it
 * can be passed to lazy.
 */
package com.ixvinix.myair.map.layer

import com.google.firebase.storage.FirebaseStorage

internal object RegionStorageFactory : () -> FirebaseStorage {
    override fun invoke(): FirebaseStorage {
        return FirebaseStorage.getInstance("gs://your-project-id.appspot.com")
    }
}
