/*
 * Builds ViewModels from a map of injected providers keyed by class. It tries an exact key first,
 * then a registered subtype, and calls that provider's get.
 */
package com.ixvinix.myair.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class MultiViewModelFactory(private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = viewModels[modelClass]
        if (creator == null) {
            // Fall back to the first registered class the requested one is assignable from
            for ((key, value) in viewModels) {
                // This matches a key that is modelClass or a subtype of it. If several keys match,
                // the map's iteration order decides which one is used.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            throw IllegalArgumentException("unknown model class $modelClass")
        }
        return try {
            // The cast is unchecked, and any exception from get is rethrown wrapped in a
            // RuntimeException.
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
