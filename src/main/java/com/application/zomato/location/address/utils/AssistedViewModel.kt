package com.application.zomato.location.address.utils

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Lazily gets the activity's view model of type VM, creating it on first access with
 * viewModelProducer, which receives a SavedStateHandle seeded from the intent extras. Like
 * viewModels, the instance lives in the activity's ViewModelStore.
 */
inline fun <reified VM : ViewModel> ComponentActivity.assistedViewModel(
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline viewModelProducer: (SavedStateHandle) -> VM
): Lazy<VM> {
    return ViewModelLazy(
        VM::class,
        ViewModelStoreProducer(this),
        AssistedViewModelFactoryProducer(this, viewModelProducer),
        CreationExtrasProducer(extrasProducer, this)
    )
}
