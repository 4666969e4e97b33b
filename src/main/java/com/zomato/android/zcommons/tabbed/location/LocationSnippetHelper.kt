/*
 * Writes each fetched location's entity name into an attached snippet's title for as long as its
 * lifecycle owner lives. The constructor registers it as a lifecycle observer, attach adds it to
 * LocationHelper's location listeners, and ON_DESTROY removes it. A fetch before attach finds no
 * snippet and changes nothing.
 */
package com.zomato.android.zcommons.tabbed.location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationFetchListener
import com.zomato.android.locationkit.utils.LocationHelper

class LocationSnippetHelper(lifecycleOwner: LifecycleOwner) : LocationFetchListener, LifecycleObserver {

    var locationSnippet: LocationSnippet? = null
    var talkbackEnabled = false

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onLocationFetched(zomatoLocation: ZomatoLocation) {
        locationSnippet?.let {
            it.setTitle(zomatoLocation.entityName)
        }
        // talkbackEnabled is set only by attach, from its isHomeSnippet argument.
        if (talkbackEnabled) {
            locationSnippet?.setLeftActionTalbackText(LocationSnippet.getAccessibilityText(zomatoLocation.entityName))
        }
    }

    override fun onLocationFetchFailed() { }

    /**
     * Registers the listener before storing the snippet.
     */
    fun attach(snippet: LocationSnippet, isHomeSnippet: Boolean) {
        LocationHelper.instance.getLocationListeners().addListener(this)
        this.locationSnippet = snippet
        this.talkbackEnabled = isHomeSnippet
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unregisterLocation() {
        LocationHelper.instance.getLocationListeners().removeListener(this)
    }
}
