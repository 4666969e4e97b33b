package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.menucart.models.UpdateItemEventModel
import com.library.zomato.ordering.menucart.rv.data.FavoriteCategoryData

/**
 * Posted after a cart change that added an item to, or removed it from, the favourite category:
 * announces the row change at position (-1: none), then the new quantity (num) of item str.
 */
class FavouriteItemUpdateRunnable(
    private val viewModel: MenuFragmentViewModelImpl,
    private val itemId: String,
    private val updateModel: UpdateItemEventModel,
    private val position: Int,
    private val str: String,
    private val num: Int
) : Runnable {

    override fun run() {
        if (position != -1) {
            viewModel.favoriteCategoryLiveData.value =
                FavoriteCategoryData(itemId, updateModel.updateActionType == 1, position)
        }
        viewModel.itemQuantityLD.value = Pair(str, num)
    }
}
