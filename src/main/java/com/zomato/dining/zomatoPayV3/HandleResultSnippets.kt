/*
 * Turns a cart page response into UI state: curates the optional input amount snippet and the item
 * list with the response's extra data, then posts the amount data, hides the shimmer and posts the
 * curated items.
 */
package com.zomato.dining.zomatoPayV3

import com.zomato.commons.helpers.ListUtils
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.snippets.SnippetResponseData

suspend fun ZomatoPayV3CartViewModelImpl.handleResultSnippets(response: ZomatoPayV3CartPageResponse) {
    val inputAmountSnippet: SnippetResponseData? = response.inputAmountSnippet
    if (inputAmountSnippet != null) {
        // Keeps the first curated entry as InputTextDataType4, or null if it is another type.
        response.inputAmountData = ListUtils.getItemAt(
            0,
            curator.curate(
                listOf(inputAmountSnippet),
                response.extraData
            )
        ) as? InputTextDataType4
    }

    getInputAmountLD().postValue(response.inputAmountData)
    val items = curator.curate(
        response.items,
        response.extraData
    )
    getShimmerLD().postValue(false)
    // Second value is true unless the amount input is editable
    rvItemsLD.postValue(
        Pair(
            items,
            response.inputAmountData?.isEditable != true
        )
    )
}
