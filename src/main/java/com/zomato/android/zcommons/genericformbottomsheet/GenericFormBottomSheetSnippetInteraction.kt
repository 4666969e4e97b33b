/*
 * Routes snippet events from the form sheet's list back into the sheet itself. Generic clicks
 * always go to handleActionItemData. Radio button type 7 and image-text type 25 clicks reach
 * onScheduleItemClicked when the sheet is a schedule sheet, and fall back to the base behaviour
 * otherwise. A slot selection refreshes the sheet's radio button states.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.lib.data.radiobutton.type7.ZRadioButton7Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type25.ZV3ImageTextSnippetDataType25

class GenericFormBottomSheetSnippetInteraction(
    private val bottomSheet: GenericFormBottomSheet,
    interactionSource: String,
    activity: FragmentActivity
) : BaseCommonsSnippetInteraction(
    interactionSource,
    activity,
    "key_interaction_source_generic_bottomsheet"
) {
    override fun handleClickActionEvent(
        actionItemData: ActionItemData?,
        data: SnippetClickHandlerData?,
        callback: ActionCallback?,
        actionListener: ClickActionListener?,
        v: View?
    ) {
        // Only actionItemData is used, so the callback, listener and view are dropped and a
        // caller's ActionCallback is never invoked from here.
        bottomSheet.handleActionItemData(actionItemData)
    }

    override fun onRadioButtonSnippet7SelectedChanged(snippetData: ZRadioButton7Data?) {
        if(bottomSheet.isScheduleSheet()) {
            bottomSheet.onScheduleItemClicked(snippetData)
        } else {
            super.onRadioButtonSnippet7SelectedChanged(snippetData)
        }
    }

    override fun onSlotSelectionMade() {
        bottomSheet.updateRadioButtonStates()
    }

    override fun onZV3ImageTextSnippetType25Clicked(snippetData: ZV3ImageTextSnippetDataType25?) {
        if(bottomSheet.isScheduleSheet()) {
            bottomSheet.onScheduleItemClicked(snippetData)
        } else {
            super.onZV3ImageTextSnippetType25Clicked(snippetData)
        }
    }
}
