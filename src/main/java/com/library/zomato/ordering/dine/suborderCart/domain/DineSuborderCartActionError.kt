/*
 * Error outcomes of suborder cart actions: a failed order placement carrying an optional page
 * model, or a retryable failure carrying its retry callback.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageModel

sealed class DineSuborderCartActionError {
    class PlaceOrderError(var pageModel: DineSuborderCartPageModel? = null): DineSuborderCartActionError()
    class RetryError(val retryClickHandler: () -> Unit): DineSuborderCartActionError()
}
