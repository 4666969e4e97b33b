/*
 * Pairs a possibly absent default payment selection with the action to take after it is loaded.
 */
package com.daldelia.quickdelivery.ui.base.payments.models

import payments.zomato.commons.model.PaymentSelection

data class SelectedPaymentInformation(
    val defaultPaymentInformation: PaymentSelection?,
    val action: PostFetchDefaultAction
)
