/*
 * Mutable holder for the gold cart screen's state, with no logic of its own: every field is a var
 * set and read by code elsewhere. Fields cover display text, the toast, payment SDK objects and
 * ids, cart and membership ids, promo, terms and VAT state, and request keys. Most fields are
 * nullable and start null, every Boolean starts false, sourceScreen starts empty and the counters
 * start at zero.
 */
package com.application.zomato.gold.newgold.cart.models

import com.library.zomato.ordering.dine.checkoutCart.data.DinePaymentSdkData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.CartButtonNetworkData
import payments.zomato.paymentkit.paymentszomato.model.PostOrderPaymentRequest
import payments.zomato.paymentkit.paymentszomato.model.PreOrderPaymentRequest

class GoldCartModel {

    var isProcessing: Boolean = false
    var title: String? = null
    var subtitle: String? = null
    var footerText: String? = null
    var errorMessage: String? = null

    var message: String? = null
    /**
     * Unlike most fields here this one is non-null, so readers need no null check.
     */
    var sourceScreen: String = ""

    var voucherPaymentInfo: GoldVoucherPaymentInfo? = null

    var actionUrl: String? = null
    var trackingData: ClickTrackable? = null

    var toastData: GoldToastData? = null

    /**
     * Stored apart from toastData, and nothing here ties the two together, so toast data can be
     * set while this flag stays false.
     */
    var isToastVisible: Boolean = false

    var paymentInstrument: PaymentInstrument? = null
    /**
     * The pre-order and post-order payment requests are separate fields, and neither is cleared
     * when the other is set.
     */
    var preOrderPaymentRequest: PreOrderPaymentRequest? = null
    var postOrderPaymentRequest: PostOrderPaymentRequest? = null
    var paymentId: String? = null
    var dinePaymentSdkData: DinePaymentSdkData? = null

    var cartId: String? = null
    var membershipId: String? = null
    var couponCode: String? = null
    /**
     * A nullable Double, while amount and finalAmount below are strings, so each form has to be
     * set on its own.
     */
    var totalAmount: Double? = null
    var isPromoApplied: Boolean = false

    var tncText: String? = null
    /**
     * Separate from isTncChecked below; this class never syncs the two flags.
     */
    var isTncAccepted: Boolean = false

    var headerImageUrl: String? = null
    var footerImageUrl: String? = null

    var buttonText: String? = null
    var buttonActionUrl: String? = null

    var supportText: String? = null
    var successMessage: String? = null
    var failureMessage: String? = null

    var redirectUrl: String? = null
    var paymentStatus: String? = null

    /**
     * These fields are nullable but start false or 0, so readers must handle null apart from the
     * default.
     */
    var isGoldEnabled: Boolean? = false
    var cartButtonNetworkData: CartButtonNetworkData? = null
    var payButtonLabel: String? = null
    var retryCount: Int? = 0
    var isCartEditable: Boolean? = false

    /**
     * Filled from the last cart reply: the amount to pay (as sent and as a number), the payment
     * SDK's data and the user details it carries, and the promo, terms and VAT state of the cart.
     */
    var cartResponse: GoldCartResponseContainer? = null
    var amount: String? = null
    var finalAmount: String? = null
    var amountValue: Double? = null
    var paymentSdkData: DinePaymentSdkData? = null
    var phoneNumber: String? = null
    var userEmail: String? = null
    var userName: String? = null
    var additionalParams: String? = null
    var onlinePaymentFlag: String? = null
    var criteria: String? = null
    var postbackParams: String? = null
    var planId: String? = null
    var planAmount: String? = null
    var planName: String? = null

    /**
     * The three promo code fields are independent, and setting one leaves the others unchanged.
     */
    var promoCode: String? = null
    var cartPromoCode: String? = null
    var appliedPromoCode: String? = null
    var promoKey: String? = null
    var promoState: String? = null
    /**
     * Shares its name with the promo status field read from "payment_data", and like it holds the
     * data as a raw string.
     */
    var paymentDataRequestString: String? = null

    /**
     * The only Int among the terms fields, while the rest are Booleans; it starts at 0.
     */
    var tncDefault: Int = 0
    var isTncRequired: Boolean? = false
    var isTncChecked: Boolean = false
    var isVatRequired: Boolean = false
    var vatText: String? = null

    /**
     * Sent with each cart request: the voucher in use, whether payment info is wanted, and the
     * server-given keys under which the form's text field and checkbox values go.
     */
    var voucherId: String? = null
    var includePaymentInfo: Boolean = false
    var textFieldKey: String? = null
    var checkboxKey: String? = null
}
