/*
 * Forwards each click on the type-12 restaurant card (top container, subtitle, bottom container,
 * right button, additional info) to the fragment's handleAction, passing its ActionItemData
 * unchanged. Nudge visibility is ignored.
 */
package com.zomato.cartkit.genericcartV2

import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardType12
import com.zomato.ui.lib.utils.NudgeInfoData

class CartResCardListener(val cartFragment: GenericCartFragment) : ZV2ResCardType12.Interaction {
    override fun onNudgeVisible(anchorView: View, nudgeInfoData: NudgeInfoData) {}
    override fun onZV2ResType12TopContainerClicked(actionItemData: ActionItemData?) {
        cartFragment.handleAction(actionItemData)
    }
    override fun onZV2ResType12SubtitleClicked(actionItemData: ActionItemData?) {
        cartFragment.handleAction(actionItemData)
    }
    override fun onZV2ResType12BottomContainerClicked(actionItemData: ActionItemData?) {
        cartFragment.handleAction(actionItemData)
    }
    override fun onZV2ResType12RightButtonClicked(actionItemData: ActionItemData?) {
        cartFragment.handleAction(actionItemData)
    }
    override fun onZV2ResType12AdditionalInfoClicked(actionItemData: ActionItemData?) {
        cartFragment.handleAction(actionItemData)
    }

}
