package com.daldelia.quickdelivery.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Follows the whole app going to the background and coming back: backgroundStateLiveData holds
 * false while the app is in the background and true once it returns to the foreground.
 */
object BackgroundServiceManager : DefaultLifecycleObserver {

    val backgroundStateLiveData = MutableLiveData<Boolean>()

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Only a return from the background is reported, not the app's first start.
        if (backgroundStateLiveData.value == false) backgroundStateLiveData.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        backgroundStateLiveData.value = false
    }
}
