package com.zomato.cartkit.genericcartV2

import android.widget.Toast
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData

class PaymentFailureObserver(private val fragment: GenericCartFragment) : (PaymentFailureData) -> Unit {
    override fun invoke(data: PaymentFailureData) {
        // Failures without a message show nothing.
        val message = data.message ?: return
        // Only show the toast while the fragment is attached to a live activity
        val activity = fragment.takeIf { it.isAdded }?.activity
        // Guards against a toast on a detached fragment or a finishing or destroyed activity.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            Toast.makeText(fragment.context, message, Toast.LENGTH_LONG).show()
        }
    }
}
