/*
 * Gives a menu tab its MenuTabFragmentViewModelImpl, a MenuHelper, an item update stream, and a
 * customisation pair made of an optional string list and an optional list item.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.menucart.helpers.MenuHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface MenuTabCallbacks {
    fun getMenuTabViewModel(): MenuTabFragmentViewModelImpl
    fun getCartHelper(): MenuHelper
    fun getUpdateItemEvent(): LiveData<Any>
    fun getCustomisationPair(): Pair<List<String>?, UniversalRvData?>
}
