/*
 * Declares the network calls for the dine checkout cart: fetching the cart page, placing the order
 * and reading a transaction's status. Each takes string parameters and may return null.
 */
package com.library.zomato.ordering.dine.checkoutCart.domain

import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartMakePaymentResponse
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartPageData
import com.library.zomato.ordering.dine.commons.cart.DineCartPaymentStatusResponse

interface DineCheckoutCartRepository {
    suspend fun fetchCheckoutCart(params: HashMap<String, String>): DineCheckoutCartPageData?
    suspend fun makeOrder(params: HashMap<String, String>): DineCheckoutCartMakePaymentResponse?
    suspend fun getTransactionStatus(params: HashMap<String, String>): DineCartPaymentStatusResponse?
}
