/*
 * Lets callers start an inventory fetch for one item in their own coroutine scope and watch the
 * results as a LiveData list.
 */
package com.library.zomato.ordering.menucart.repo.menuInventory

import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope

interface MenuInventoryRepository {
    val inventory : LiveData<List<InventoryItemDTO>>

    fun fetchInventoryDetailsForItemId(coroutineScope : CoroutineScope,itemId : String, menuInventoryRequest: MenuInventoryRequest)

}
