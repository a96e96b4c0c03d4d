/*
 * create looks up the requested class in the injected map first. If there is no exact key, it
 * falls back to the first entry whose key is a subclass of that class. It then builds the view
 * model through that entry's Provider on every call. The factory is a singleton, but each create
 * returns whatever the Provider gives, so whether instances are shared is decided by the bindings.
 */
package com.belvabex.common.kotlin.viewmodel

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/** Makes the screens' view models from the Dagger map of view model class to provider. */
@Singleton
class ViewModelFactory @Inject constructor(
        private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Example: asking for BaseViewModel with no exact key picks the first registered subclass
        // in the map's iteration order; a class with no match at all throws
        // IllegalArgumentException.
        val creator = creators[modelClass]
                ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
                ?: throw IllegalArgumentException("unknown model class $modelClass")
        // The cast is unchecked, so an entry whose Provider yields another type fails as a
        // ClassCastException where the caller uses the result.
        return creator.get() as T
    }
}
