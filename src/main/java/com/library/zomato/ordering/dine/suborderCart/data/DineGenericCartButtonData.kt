package com.library.zomato.ordering.dine.suborderCart.data

import com.zomato.ui.lib.snippets.GenericCartButton.GenericCartButtonData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

/**
 * The suborder cart's bottom button: the generic cart button it binds, plus what a tap on it
 * does next (asking for a phone number or placing the order), if the cart decides it.
 */
class DineGenericCartButtonData(
    val genericCartButtonData: GenericCartButtonData?,
    val nextActionType: NextActionType? = null
)
