/*
 * When a tooltip's action is clicked, asks the menu fragment's listener to switch to the tab named
 * at construction, passing null, "ar" and false. Item clicks, opening and closing do nothing.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.TooltipType2Snippet

class MenuTabActionListener(val fragment: MenuTabFragment, val tabName: String) :
    TooltipType2Snippet.TooltipType2Listener {

    override fun onActionClick(item: ActionItemData?, data: BaseTrackingData?) {
        fragment.menuFragmentListener?.switchToTab(tabName, null, "ar", false)
    }

    override fun onItemClick(type: TooltipPopup?) {}

    override fun onClose() {}

    override fun onOpen() {}
}
