package com.zomato.android.zcommons.baseClasses

/**
 * A host activity that hands out the callbacks of the screen it shows (back press, lookups).
 */
interface ActivityCallbacksProvider {
    fun getActivityCallbacks(): ActivityCallbacks?
}
