/*
 * Turns a cart page response into UI state. If an input amount snippet exists, it is curated on
 * its own and the first result replaces inputAmountData, or null when that result is not
 * InputTextDataType4. The items are then curated with the same extra data and menu cart repo.
 * Finally it posts the input data, turns loading off and posts the item list with a flag.
 */
package com.application.zomato.zomatoPayV3

import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4

internal suspend inline fun ZomatoPayV3CartViewModelImpl.handleResultBlock(response: ZomatoPayV3CartPageResponse) {
    val inputAmountSnippet = response.inputAmountSnippet
    if (inputAmountSnippet != null) {
        // The input amount snippet is curated on its own so that its data can be posted separately
        val inputAmount = ListUtils2.getItemOrNull(0, cartCurator.applyExtraData(listOf(inputAmountSnippet), response.extraData, cartRepo.getMenuCartRepo())) as? InputTextDataType4
        response.inputAmountData = inputAmount
    }
    inputTextLD.postValue(response.inputAmountData)
    val list = cartCurator.applyExtraData(response.items, response.extraData, cartRepo.getMenuCartRepo())
    loadingLD.postValue(false)
    // The flag is true unless the input amount is editable; a null input counts as not editable,
    // so it gives true.
    rvItemsLD.postValue(Pair(list, !(response.inputAmountData?.isEditable ?: false)))
}
