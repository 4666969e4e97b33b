package com.application.zomato.zomatoPayV3

import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.commons.helpers.ListUtils2
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4

/**
 * Posts the input amount before the item list so the page can show it first.
 */
internal suspend inline fun ZomatoPayV3CartViewModelImpl.handleResultBlock(response: ZomatoPayV3CartPageResponse) {
    val inputAmountSnippet = response.inputAmountSnippet
    if (inputAmountSnippet != null) {
        // The input amount snippet is curated on its own so that its data can be posted separately
        val inputAmount = ListUtils2.getItemOrNull(0, snippetCurator.curateSnippets(listOf(inputAmountSnippet), response.extraData, initModel.getCartRepository())) as? InputTextDataType4
        response.inputAmountData = inputAmount
    }
    inputAmountLiveData.postValue(response.inputAmountData)
    val list = snippetCurator.curateSnippets(response.items, response.extraData, initModel.getCartRepository())
    isLoadingLiveData.postValue(false)
    // The second value is true unless the input amount is editable; a missing amount counts as not
    // editable.
    cartItemsLiveData.postValue(Pair(list, !(response.inputAmountData?.isEditable ?: false)))
}
