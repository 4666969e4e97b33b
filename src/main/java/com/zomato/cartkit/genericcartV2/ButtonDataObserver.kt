/*
 * Applies emitted button data to the custom cart button and routes its clicks to checkout.
 */
package com.zomato.cartkit.genericcartV2

import android.view.View
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import kotlin.jvm.functions.Function1

internal class ButtonDataObserver(private val cartFragment: GenericCartFragment) :
    Function1<ButtonData?, Unit> {
    override fun invoke(buttonData: ButtonData?) {
        cartFragment.binding?.customCartButton?.let {
            ZButtonWithLoader.updateButtonData(
                it,
                buttonData
            )
        }

        // Runs on every emission, even for null data, and replaces any earlier click listener.
        cartFragment.binding?.customCartButton?.setOnClickListener (CheckoutClickListener(cartFragment))

        // Only when the custom button is visible after the update is the generic cart button
        // hidden and the button data sent to tracking; otherwise the generic button is left as it
        // was.
        if (cartFragment.binding?.customCartButton?.visibility == View.VISIBLE) {
            cartFragment.binding?.genericCartButton?.visibility = View.GONE

            val uiTrackingProvider: UiTrackingProvider? =
                AtomicLibGlobals.provider?.trackingProvider
            uiTrackingProvider?.trackEventWithDetails(buttonData)
        }
    }
}
