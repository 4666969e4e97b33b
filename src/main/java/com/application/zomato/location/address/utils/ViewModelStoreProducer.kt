/*
 * Returns the activity's own ViewModelStore each time it is invoked, exposed as a function that
 * produces a store.
 */
package com.application.zomato.location.address.utils

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
