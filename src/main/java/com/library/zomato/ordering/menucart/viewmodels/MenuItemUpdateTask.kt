/*
 * Runnable that pushes one item's cart change into two view-model LiveData holders: the category
 * row update first, then the item's (itemId, quantity) pair.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.library.zomato.ordering.menucart.models.UpdateItemEventModel
import com.library.zomato.ordering.menucart.rv.data.DynamicCartCategoryData

class MenuItemUpdateTask(
    val viewModel: MenuFragmentViewModelImpl,
    val categoryName: String?,
    val updateModel: UpdateItemEventModel,
    val position: Int,
    val itemId: String,
    val quantity: Int
) : Runnable {
    override fun run() {
        // LiveData.setValue requires the main thread, so this must run there; updateActionType 1
        // gives true, any other value false.
        viewModel.getDynamicCartCategoryLiveData().value =
            DynamicCartCategoryData(
                categoryName,
                updateModel.updateActionType == 1,
                position
            )
        viewModel.itemQuantityLD.value = Pair(itemId, quantity)
    }
}
