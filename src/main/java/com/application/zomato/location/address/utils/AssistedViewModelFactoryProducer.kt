/*
 * Builds a fresh ViewModelProvider.Factory each time it is invoked and hands the factory's
 * SavedStateHandle to the supplied lambda, which constructs the ViewModel. As a function type, it
 * fits anywhere a factory-producing lambda is expected.
 */
package com.application.zomato.location.address.utils

import androidx.activity.ComponentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AssistedViewModelFactoryProducer(
    private val activity: ComponentActivity,
    private val viewModelProducer: (SavedStateHandle) -> ViewModel
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Intent extras become the default arguments for a new SavedStateHandle when no saved
        // state exists. Null extras are allowed by the factory constructor.
        val bundle = activity.intent.extras
        return object : AbstractSavedStateViewModelFactory(
            activity,
            bundle
        ) {
            override fun <T : ViewModel> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
            ): T {
                // The key and modelClass are ignored, so every request through this factory
                // returns whatever the lambda builds, cast unchecked to T.
                return viewModelProducer.invoke(handle) as T
            }
        }
    }

}
