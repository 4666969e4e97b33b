/*
 * Handles button and body clicks on type-40 image-text snippets: each click is logged through the
 * global tracking provider, then its action goes to the click-action handler registered for the
 * activity's currentTag with the crystal action-item-resolver flow type. Tracking runs even when
 * the activity is null, finishing or destroyed; the action dispatch does not.
 */
package com.zomato.android.zcommons.referralScratchCard.view

import android.view.View
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetType40Interaction

class SnippetClickListener(
    val activity:DetailedScratchCardActivity?
) : V2ImageTextSnippetType40Interaction {
    override fun onZV2ImageTextSnippetType40ButtonClicked(
        actionItemData: ActionItemData?,
        buttonData: ButtonData?
    ) {
        AtomicLibGlobals.provider?.trackingProvider?.trackClick(buttonData)
        activity?.takeIf { !it.isFinishing and !it.isDestroyed }?.apply {
            CommonsConfigRegistry.getClickActionHandler(currentTag)?.handleClickAction(
                actionItemData = actionItemData,
                activity = this,
                flowType = FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
            )
        }
    }

    override fun onZV2ImageTextSnippetType40Clicked(actionButtonView: View, data: V2ImageTextSnippetDataType40?) {

            // Falls back to the bottom container's click action when clickAction is null; for null
            // data the result is null.
            val itemData = if (data == null || data.clickAction == null) data?.bottomContainer?.bottomContainerClickAction else data.clickAction


        AtomicLibGlobals.provider?.trackingProvider?.trackClick(data)
        activity?.takeIf { !it.isFinishing and !it.isDestroyed }?.apply {
            // With no handler registered for currentTag, the click is tracked but not acted on.
            CommonsConfigRegistry.getClickActionHandler(currentTag)?.handleClickAction(
                actionItemData = itemData,
                activity = this,
                flowType = FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
            )
        }
    }
}
