/*
 * Binds each emitted button data to the cart button and points its click at the checkout listener.
 */
package com.application.zomato.genericcart

import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.data.button.ButtonData

internal class ButtonDataObserver(
    private val fragment: GenericCartFragment
) : (ButtonData?) -> Unit {
    override fun invoke(buttonData: ButtonData?) {
        fragment.binding?.customCartButton?.setButtonData(
            buttonData,
            R.dimen.dimen_0
        )
        // The listener is replaced on every emission, and each new one wraps the same fragment.
        fragment.binding?.customCartButton?.setOnClickListener(
            GenericCartCheckoutClickListener(
                this.fragment
            )
        )
        // Visibility is read after setButtonData, which may have changed it. When the button is
        // visible, the cart message is hidden and an impression is tracked for this button data.
        if (fragment.binding?.customCartButton?.visibility == View.VISIBLE) {
            fragment.binding?.messageContainer?.visibility = View.GONE
            UIKitTrackingDispatcher.dispatchAllTrackingData(buttonData, "impression", null, null, null)
        }
    }
}
