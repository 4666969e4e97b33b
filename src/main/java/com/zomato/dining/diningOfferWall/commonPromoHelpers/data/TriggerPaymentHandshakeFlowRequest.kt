/*
 * Mutable Serializable request for the payment handshake, recording whether the promo was typed,
 * its code, the SDK data and a success action.
 */
package com.zomato.dining.diningOfferWall.commonPromoHelpers.data

import com.zomato.ui.atomiclib.data.action.ActionItemData
import java.io.Serializable

data class TriggerPaymentHandshakeFlowRequest(
  var isTypedPromo: Boolean,
  var promoCode: String?,
  var paymentSdkData: String?,
  var successAction: ActionItemData?
) : Serializable
