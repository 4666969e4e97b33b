/*
 * Listener for start, for cancellation, and for navigation events expressed as PaymentNavigation
 * values.
 */
package payments.zomato.commons.paymentkitutils

import payments.zomato.commons.model.PaymentNavigation

interface PaymentSelectionListener {

    fun onCancel()

    fun onNavigationEvent(navigation: PaymentNavigation)

    fun onStart()
}
