/*
 * Adapts a PaymentMethodData to the cart button's payment-data interface. Each getter except the
 * title reads the wrapped object on every call, so the button shows whatever that object holds at
 * the moment it asks.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.application.zomato.R
import com.library.zomato.ordering.menucart.NewCartButton
import com.zomato.commons.helpers.ResourceUtils
import payments.zomato.paymentkit.basePaymentHelper.PaymentMethodData

class PaymentCartButtonData(private val paymentMethodData: PaymentMethodData) : NewCartButton.CartButtonData.PaymentData {
    override fun getRightSubtitle(): String? {
        // The right subtitle comes from rightSubtitle2, and its colour below comes from
        // rightSubtitle2Color.
        return paymentMethodData.rightSubtitle2
    }

    override fun getSubtitle2(): String? {
        return paymentMethodData.subtitle2
    }

    override fun getSubtitle1(): String? {
        return paymentMethodData.subtitle1
    }

    override fun getRightSubtitleColor(): String? {
        return paymentMethodData.rightSubtitle2Color
    }

    override fun getImageUrl(): String? {
        return paymentMethodData.imageUrl
    }

    override fun getTitle(): String? {
        // The title is a fixed string resource and does not depend on the payment method.
        return ResourceUtils.getString(R.string.pay_using)
    }
}
