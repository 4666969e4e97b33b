/*
 * Supplies, as a zero-argument function, a saved-state ViewModel factory whose create ignores the
 * key, the requested class and the SavedStateHandle, and builds the model from
 * addressFormActivity.viewModelFactory and its initModel.
 */
package com.application.zomato.location.address.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AddressFormViewModelFactoryProvider(
    private val componentActivity: ComponentActivity,
    private val addressFormActivity: AddressFormActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The intent extras become default arguments for the SavedStateHandle, which create does
        // not use.
        return object : AbstractSavedStateViewModelFactory(componentActivity, componentActivity.intent.extras) {
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                return addressFormActivity.viewModelFactory.create(addressFormActivity.initModel) as T
            }
        }
    }
}
