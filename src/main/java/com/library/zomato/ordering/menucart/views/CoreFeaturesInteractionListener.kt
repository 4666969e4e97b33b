package com.library.zomato.ordering.menucart.views

import androidx.lifecycle.LiveData
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.commons.events.Event

/**
 * What the cart fragments need from the activity that hosts them. The host is attached as this
 * listener in onAttach; it is also the cart's navigator.
 */
interface CoreFeaturesInteractionListener : CartNavigator {
    /**
     * Cart-wide events from the host, such as a changed cart that has to be loaded again.
     */
    fun getCartEvent(): LiveData<Event>?

    /**
     * Emits when the payment client has to be created again.
     */
    fun getPaymentRefreshEvent(): LiveData<Event>?

    fun onCartDestroyed()

    fun onCartDetached()

    /**
     * Runs the actions that were queued while the cart was not ready.
     */
    fun processPendingActions()

    fun onLocationSelected(config: LocationSearchActivityStarterConfig)
}
