/*
 * Reacts to payment outcomes for the suborder cart, and the kind chooses which one. Kind 0 takes a
 * deeplink string, opens it, posts a payment success event on the EventBus and dismisses the
 * fragment. Any other kind tells the special instruction provider that the instruction was
 * dismissed.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import androidx.lifecycle.Observer
import com.library.zomato.ordering.utils.MenuItemImageBinder
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.zdatakit.utils.Utils

class SuborderCartPaymentObserver(val fragment: DineSuborderCartFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(v: Any?) {
        when (kind) {
            0 -> {
                val message = v as String?
                with(fragment) {
                    if (isAdded) this else null
                }?.apply {
                    if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) return
                    // A null message skips all three steps and leaves the sheet open.
                    message?.let {
                        Utils.openDeeplink(requireActivity(), it, null)
                        EventBus.instance.post(EventMessage(MenuItemImageBinder, "dine_event_payment_success"))
                        fragment.dismiss()
                    }
                }
            }
            else -> {
                fragment.specialInstructionProvider?.onInstructionDismissed()
            }
        }
    }
}
