/*
 * Gives a ViewModel data-binding Observable support. Callbacks are kept in a
 * PropertyChangeRegistry that is created on first use. Subclasses call notifyPropertyChanged with
 * a binding field id to notify the registered callbacks, and the add and remove methods are final
 * so they cannot bypass that registry.
 */
package com.application.zomato.gold.newgold.cart.viewmodels

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.ViewModel

open class ObservableViewModel : ViewModel(), Observable {
    private val callbacks: PropertyChangeRegistry by lazy {
        PropertyChangeRegistry()
    }

    fun notifyPropertyChanged(fieldId: Int) {
        callbacks.notifyChange(this, fieldId)
    }

    final override fun addOnPropertyChangedCallback(
        callback: Observable.OnPropertyChangedCallback
    ) {
        callbacks.add(callback)
    }

    final override fun removeOnPropertyChangedCallback(
        callback: Observable.OnPropertyChangedCallback
    ) {
        callbacks.remove(callback)
    }
}
