package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.home.data.DishSearchCartDataModel
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Holds the item a dish-search customisation sheet opens with, and the sheet's events ("dismiss"
 * closes the sheet).
 */
class CustomizationRepository(
    val itemId: String,
    val menuItem: UniversalRvData?,
    val dishSearchCartDataModel: DishSearchCartDataModel?,
    val sharedModel: MenuCartSharedModel
) {
    val eventLiveData: MutableLiveData<String> = MutableLiveData()
}
