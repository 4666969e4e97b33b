/*
 * Adapts the restaurant card's interaction callbacks to the cart fragment. Every click callback
 * hands its action item, which may be null, to the fragment's shared action handler, so all card
 * regions behave alike.
 */
package com.application.zomato.genericcart

import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardType12
import com.zomato.ui.lib.utils.NudgeInfoData

class GenericCartCardListener(private val cartFragment: GenericCartFragment) : ZV2ResCardType12.Interaction {

    /**
     * Nudge visibility needs no handling in the cart, so this callback does nothing.
     */
    override fun onNudgeVisible(anchorView: View, nudgeInfoData: NudgeInfoData) = Unit

    override fun onZV2ResType12AdditionalInfoClicked(data: ActionItemData?) {
        cartFragment.handleClickAction(data)
    }

    override fun onZV2ResType12BottomContainerClicked(data: ActionItemData?) {
        cartFragment.handleClickAction(data)
    }

    override fun onZV2ResType12RightButtonClicked(data: ActionItemData?) {
        cartFragment.handleClickAction(data)
    }

    override fun onZV2ResType12SubtitleClicked(data: ActionItemData?) {
        cartFragment.handleClickAction(data)
    }

    override fun onZV2ResType12TopContainerClicked(data: ActionItemData?) {
        cartFragment.handleClickAction(data)
    }
}
