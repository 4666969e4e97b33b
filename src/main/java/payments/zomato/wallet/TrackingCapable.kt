package payments.zomato.wallet

import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

interface TrackingCapable {
    companion object {
        /** The app's wallet communicator; null until the app sets it, and callers skip their work then. */
        var instance: TrackingCapable? = null
    }

    /**
     * The same empty map is sent for all three extra payloads.
     */
    fun track(trackingDataProvider: ClickTrackable, trigger: String) {
        val emptyMap = mapOf<String, String>()
        UIKitTrackingDispatcher.instance.trackEventWithStrings(trackingDataProvider, trigger, emptyMap, emptyMap, emptyMap)
    }
}
