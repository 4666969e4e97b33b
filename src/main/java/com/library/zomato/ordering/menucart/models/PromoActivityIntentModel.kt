/*
 * Gathers restaurant id, payment details, cart subtotal, business type, a request body and
 * API-call action data into one Serializable value; serializing it also serializes the nested
 * businessType and apiCallActionData objects. The companion object defines string key constants
 * and an Int constant.
 */
package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.io.Serializable

data class PromoActivityIntentModel constructor(
        val resId: Int? = 0,
        val paymentId: String? = null,
        val paymentMode: String? = null,
        val postbackParams: String? = null,
        val paymentMethodType: String? = null,
        val cartSubtotal: String? = null,
        val paymentMethodTypeForPromo: String? = null,
        val businessType: PromoActivity.BusinessType? = null,
        val promoRequestPostBody: String? = null,
        val apiCallActionData: ApiCallActionData? = null
) : Serializable {
    /**
     * Each key except PROMO_SOURCE has its own name as its value; PROMO_SOURCE maps to the plain
     * word source.
     */
    companion object {
        const val REQUEST_APPLY_PROMO = 103
        const val PROMO_INIT_RES_ID = "PROMO_INIT_RES_ID"
        const val PROMO_INIT_PAYMENT_MODE = "PROMO_INIT_PAYMENT_MODE"
        const val PROMO_INIT_PAYMENT_ID = "PROMO_INIT_PAYMENT_ID"
        const val PROMO_INIT_POSTBACK_PARAMS = "PROMO_INIT_POSTBACK_PARAMS"
        const val PROMO_INIT_MODEL_INTENT_KEY = "PROMO_INIT_MODEL_INTENT_KEY"
        const val PROMO_PAYMENT_METHOD_TYPE = "PROMO_PAYMENT_METHOD_TYPE"
        const val PROMO_CART_SUBTOTAL_AMOUNT = "PROMO_CART_SUBTOTAL_AMOUNT"
        const val PROMO_INIT_PAYMENT_METHOD_TYPE_FOR_PROMO = "PROMO_INIT_PAYMENT_METHOD_TYPE_FOR_PROMO"
        const val PROMO_CART_BUSINESS_TYPE = "PROMO_CART_BUSINESS_TYPE"
        const val PROMO_SOURCE = "source"
    }
}
