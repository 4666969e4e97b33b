/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, shaped as a
 * lambda that supplies a factory.
 */
package com.application.zomato.location.address.utils

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelProviderFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
