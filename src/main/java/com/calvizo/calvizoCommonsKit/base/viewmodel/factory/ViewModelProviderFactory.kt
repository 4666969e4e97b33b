/*
 * Lets ViewModelProvider build one ViewModel type through a Supplier, so view models that take
 * constructor arguments can still be created.
 */
package com.calvizo.calvizoCommonsKit.base.viewmodel.factory

import androidx.core.util.Supplier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelProviderFactory<T : ViewModel>(
    private val viewModelClass: Class<T>,
    private val viewModelSupplier: Supplier<T>
): ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts a requested class equal to viewModelClass or a supertype of it. Anything else
        // throws, and the message names viewModelClass, not the class that was requested.
        return if (modelClass.isAssignableFrom(viewModelClass)) {
            viewModelSupplier.get() as T
        } else throw IllegalArgumentException("Unknown Class name ${viewModelClass.name}")
    }
}
