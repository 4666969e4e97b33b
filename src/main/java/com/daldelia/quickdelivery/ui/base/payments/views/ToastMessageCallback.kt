/*
 * Shows each non-null message from the view model as a short toast, and ignores null messages.
 */
package com.daldelia.quickdelivery.ui.base.payments.views

import android.widget.Toast

internal class ToastMessageCallback(
    private val fragment: BasePaymentFragment<*, *>
) : (String?) -> Unit {
    override fun invoke(message: String?) {
        if (message != null) {
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }
}
