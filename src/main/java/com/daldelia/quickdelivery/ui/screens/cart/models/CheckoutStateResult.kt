/*
 * Holds a checkout state with an optional default payment selection and optional checkout button
 * data, and compares instances by the values of all three fields.
 */
package com.daldelia.quickdelivery.ui.screens.cart.models

import com.zomato.ui.lib.snippets.GenericCartButton
import payments.zomato.commons.model.PaymentSelection

class CheckoutStateResult(
    var checkoutState: CheckoutState,
    var defaultPaymentInformation: PaymentSelection? = null,
    var checkoutButtonInformation: GenericCartButton.GenericCheckoutData? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckoutStateResult) return false

        if (checkoutState != other.checkoutState) return false
        if (defaultPaymentInformation != other.defaultPaymentInformation) return false
        if (checkoutButtonInformation != other.checkoutButtonInformation) return false

        return true
    }

    /**
     * Combines the three hashes with the multiply-by-31 scheme, counting a null field as 0, so
     * instances that are equal also hash alike; since every property is a var, the hash changes
     * whenever one is reassigned.
     */
    override fun hashCode(): Int {
        var result = checkoutState.hashCode()
        result = 31 * result + (defaultPaymentInformation?.hashCode() ?: 0)
        result = 31 * result + (checkoutButtonInformation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PayStripInformation(checkoutState=$checkoutState, defaultPaymentInformation=$defaultPaymentInformation, checkoutButtonInformation=$checkoutButtonInformation)"
    }
}
