/*
 * Contract for the cart screen's data source. It exposes the last cart response, the postback and
 * config tokens, and the base query map. It also offers suspend calls for the cart and for the
 * payment confirmation dialog.
 */
package com.zomato.dining.zomatoPayV3.network

import com.zomato.commons.network.Resource
import com.zomato.dining.zomatoPayV3.common.ZomatoPayPaymentConfirmationResponse
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse

interface ZomatoPayV3CartRepo {

    val postBackParams: String?

    val currentConfigValue: String?

    val cartPageResponse: ZomatoPayV3CartPageResponse?

    val map: HashMap<String, String>?

    val resId: Int

    /**
     * Adds entries to the base query map, so later fetches include them.
     */
    fun mergeParams(map: HashMap<String, String>)

    suspend fun fetchCart(
        extraParams: HashMap<String, String>?
    ): Resource<ZomatoPayV3CartPageResponse?>

    suspend fun fetchPaymentConfirmationDialogData(
    ): Resource<ZomatoPayPaymentConfirmationResponse?>
}
