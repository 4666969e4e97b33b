/*
 * Holds what a cancel dialog shows: a display time and text, plus an optional address, payment,
 * promo, source and gold branding.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.library.zomato.ordering.data.PromoCodeData
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import payments.zomato.commons.paymentkitutils.PaymentInstrument

/**
 * Open so it can be subclassed; only dialogDisplayTime and displayText are required, and
 * isGoldApplied starts false rather than null.
 */
open class CancelDialogData(
    var dialogDisplayTime: Int,
    var displayText: String,
    var address: AddressResultModel? = null,
    var paymentMethodModel: PaymentInstrument? = null,
    var paymentMethodName: String? = null,
    var promoCode: PromoCodeData? = null,
    var source: String? = null,
    var isGoldApplied: Boolean? = false,
    var goldBrandingText : String? = null
)
