/*
 * Serves two streams by type. Type 0 handles a non-null message by opening it as a deep link,
 * posting a payment success event and notifying a StringListener, in that order. Other types start
 * an activity for result from an Intent and request code pair.
 */
package com.library.zomato.ordering.dine.checkoutCart.view

import android.content.Intent
import androidx.lifecycle.Observer
import com.library.zomato.ordering.utils.MenuItemImageBinder
import com.library.zomato.ordering.utils.StringListener
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.zdatakit.utils.Utils

class PaymentResultObserver(val fragment: DineCheckoutCartFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val message = t as String?
                if (message != null) {
                    // All three steps are skipped unless the fragment is attached and its activity
                    // is neither finishing nor destroyed.
                    val activity = fragment.takeIf { it.isAdded }?.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                        Utils.openDeeplink(activity, message, null)
                        EventBus.post(EventMessage(MenuItemImageBinder, "dine_event_payment_success"))
                        fragment.get(StringListener::class.java)?.onString("Payment is successful")
                    }
                }
            }
            else -> {
                val activity = fragment.takeIf { it.isAdded }?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    val pair = t as Pair<*, *>
                    // The activity is started from the fragment, so the result comes back to the
                    // fragment. The request code may arrive as any Number and is narrowed to Int;
                    // for example, a Long 1001 becomes 1001.
                    fragment.startActivityForResult(pair.first as Intent, (pair.second as Number).toInt())
                }
            }
        }
    }
}
