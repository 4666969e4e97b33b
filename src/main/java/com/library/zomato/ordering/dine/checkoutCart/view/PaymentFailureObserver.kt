/*
 * Serves two streams by type. Type 0 fills and shows the payment failure overlay from
 * DineCartPaymentFailureUIData and wires its two buttons to the view model. Other types close the
 * screen by pressing back on the activity.
 */
package com.library.zomato.ordering.dine.checkoutCart.view

import android.view.View
import androidx.lifecycle.Observer
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentFailureUIData

class PaymentFailureObserver(val fragment: DineCheckoutCartFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (type) {
            0 -> {
                val data = t as DineCartPaymentFailureUIData?
                with(fragment) {
                    // Null data leaves the overlay as it is; nothing here hides it again.
                    data?.apply {
                        paymentFailureView?.visibility = View.VISIBLE
                        // Returning true consumes every touch, so taps do not reach the cart
                        // behind the visible overlay.
                        paymentFailureView?.setOnTouchListener { _, _ -> true }
                        failTitle?.text = title
                        failSubtitle?.text = message
                        retryButton?.text = buttonText
                        // this@apply is the failure data, so both buttons hand back the same
                        // object that filled the overlay, and the view model is read at click
                        // time.
                        retryButton?.setOnClickListener { viewModel?.onRetryClicked(this@apply) }
                        changeButton?.text = tryAgainText
                        changeButton?.setOnClickListener { viewModel?.onChangePaymentMethodClicked(this@apply) }
                    }
                }
            }
            else -> {
                val activity = fragment.takeIf { it.isAdded }?.activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    // The emitted value is ignored: any emission counts as a request to go back,
                    // but only while the fragment is attached and the activity is alive.
                    activity.onBackPressed()
                }
            }
        }
    }
}
