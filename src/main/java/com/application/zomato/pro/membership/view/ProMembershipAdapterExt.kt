package com.application.zomato.pro.membership.view

import com.application.zomato.pro.membership.data.ProMembershipPageModel
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Shows a page state: a state carrying row updates replaces only those rows, any other state
 * shows its whole list.
 */
fun UniversalAdapter.setList(pageModel: ProMembershipPageModel) {
    if (pageModel.rvUpdateItemPayload.isEmpty()) {
        updateItems(pageModel.rvItems)
    } else {
        pageModel.rvUpdateItemPayload.forEach { (index, item) -> updateItem(index, item) }
    }
}
