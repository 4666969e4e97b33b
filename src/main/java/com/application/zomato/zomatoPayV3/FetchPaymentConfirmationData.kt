/*
 * Suspending view-model extension that returns the cart repository's payment confirmation Resource
 * unchanged.
 */
package com.application.zomato.zomatoPayV3

import com.zomato.commons.network.Resource
import com.zomato.dining.zomatoPayV3.common.ZomatoPayPaymentConfirmationResponse

suspend fun ZomatoPayV3CartViewModelImpl.fetchPaymentConfirmationData(): Resource<ZomatoPayPaymentConfirmationResponse?>  = cartRepo.fetchPaymentConfirmationDialogData()
