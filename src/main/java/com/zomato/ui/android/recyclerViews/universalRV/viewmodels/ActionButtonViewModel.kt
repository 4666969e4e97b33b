package com.zomato.ui.android.recyclerViews.universalRV.viewmodels

import com.zomato.android.zcommons.data.ActionButtonData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel

/**
 * Row view model of a universal action row: the binding shows buttonData and hands its deeplink,
 * tracking data, title and click action to the listener on a tap.
 */
class ActionButtonViewModel(
    var buttonData: ActionButtonData,
    val listener: ActionButtonListener?
) : ItemViewModel() {

    override fun setItem(item: Any?) {
        (item as? ActionButtonData)?.let { buttonData = it }
        notifyChange()
    }

    interface ActionButtonListener {
        fun onActionButtonClicked(actionId: String?, trackingData: String, actionLabel: String?, data: ActionItemData?)
    }
}
