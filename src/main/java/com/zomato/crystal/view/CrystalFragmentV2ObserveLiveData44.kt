/*
 * When the observed flag is true, posts a task to the fragment's main handler. The task carries a
 * CrystalFragmentCommunicator for the fragment and a weak reference to its activity; a false value
 * does nothing.
 */
package com.zomato.crystal.view

import android.os.Handler
import com.application.zomato.ordertracking.OrderTrackingClientHandler
import com.zomato.crystal.init.OrderTrackingSDK
import java.lang.ref.WeakReference

internal class CrystalFragmentV2ObserveLiveData44(private val fragment: CrystalFragmentV2) : (Boolean) -> Unit {
    override fun invoke(hasTimeline: Boolean) {
        CrystalFragmentV2.CrystalFragmentCompanion
        if (hasTimeline) {
            val clientHandler: OrderTrackingClientHandler = OrderTrackingSDK.getClientHandler()
            val handler: Handler = fragment.mainHandler
            val communicator = CrystalFragmentCommunicator(fragment)
            // The reference is taken at post time and may already hold null if the fragment has no
            // activity then.
            val reference = WeakReference(fragment.activity)
            // Runs the communicator on the fragment's handler with a weak reference to the activity
            handler.post(androidx.appcompat.app.NoOpCrystalRunnable(12, reference, communicator))
        }
    }
}
