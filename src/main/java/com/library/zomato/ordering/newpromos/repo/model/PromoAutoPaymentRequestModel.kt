package com.library.zomato.ordering.newpromos.repo.model

import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

/**
 * A promo that needs a payment method chosen before it applies. paymentMetaData starts the
 * automatic payment method selection; nextAction is what the cart does once one is chosen.
 */
open class PromoAutoPaymentRequestModel(
    open val isTypedPromo: Boolean = false,
    open val paymentMetaData: String? = null,
    open val nextAction: List<ActionItemData>? = null,
) : Serializable
