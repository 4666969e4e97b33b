/*
 * Declares an empty subclass of BaseTrackingData that adds no members.
 */
package payments.zomato.paymentkit.basePaymentHelper

import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

class PaymentMethodButton : BaseTrackingData()
