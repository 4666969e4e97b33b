/*
 * Loads the cart with the view model's current changeMap and hands a non-null response to
 * handleResult; a null response is dropped.
 */
package com.application.zomato.feedingindia.cartPage.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FeedingIndiaCartViewModelImpl.fetchAndHandleCart() {
    val response = fetchCart(changeMap).response
    response?.let { handleResult(it) }
}

internal suspend fun FeedingIndiaCartViewModelImpl.refreshCart() {
    withContext(Dispatchers.IO) { fetchAndHandleCart() }
}
