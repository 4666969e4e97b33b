package com.library.zomato.ordering.location

/**
 * A location listener that also hears how home's location load ended: LocationLoadedCallback picks
 * these out of ZomatoLocationListener.listeners once the home response arrives.
 */
interface HomeLocationObserver : LocationEventListener {
    /** Home's location loaded (it has an entity name). */
    fun onLocationLoaded()

    /** Home's location load failed. */
    fun onLocationFailed()
}
