package com.calvizo.calvizoCommonsKit.base.viewmodel.factory

import androidx.core.util.Supplier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Creates the view model of one class through a supplier, so view models can take constructor
 * arguments. Asking for any other class fails.
 */
class SupplierViewModelFactory<T : ViewModel>(
    private val modelClass: Class<T>,
    private val factory: Supplier<out Any?>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        if (modelClass.isAssignableFrom(this.modelClass)) {
            return factory.get() as VM
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
