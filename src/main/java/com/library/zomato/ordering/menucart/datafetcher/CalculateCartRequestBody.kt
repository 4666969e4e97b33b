/*
 * Carries the inputs for one cart-calculation request: a form builder to be filled, optional
 * postback and location fields, and values that are copied onto the parsed cart.
 */
package com.library.zomato.ordering.menucart.datafetcher

import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.repo.CartPageLoadCallType
import okhttp3.FormBody

data class CalculateCartRequestBody(
    val resId: Int,
    val formBuilder: FormBody.Builder,
    val orderJson: String,
    val postbackParams: String?,
    val requestTriggerTimestamp: Long,
    val cartMode: CartMode,
    val cartPageLoadCallType: CartPageLoadCallType,
    val additionalPostbackParams: String? = null,
    val calculateCartSource: String? = null,
    val postParams: String? = null,
    val deeplinkQueryParams: Map<String, String>? = null
)
