/*
 * View model for the tutorial row that holds a PlanLinkRvData of empty strings until setItem
 * delivers one; items of other types leave it unchanged and trigger no refresh.
 */
package com.application.zomato.red.screens.search.recyclerview.viewmodel

import com.application.zomato.red.screens.search.recyclerview.PlanLinkRvData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

class ItemTutorialVM : ItemViewModel() {
    var data = PlanLinkRvData("", "", "")
        private set

    override fun setItem(item: Any?) {
        (item as? PlanLinkRvData)?.let {
            data = it
            notifyChange()
        }
    }
}
