/*
 * Keeps one radio button selected in the action-input bottom sheet and can point the sheet's
 * primary action at the chosen item's click action.
 */
package com.zomato.chatsdk.activities

import com.zomato.chatsdk.activities.helpers.BottomSheetInteractionProvider
import com.zomato.ui.atomiclib.data.radiobutton.type3.ZRadioButton3Data

class ActionInputBottomSheetInteractionProvider(internal val fragment: ActionInputBottomSheetFragmentType1) :
    BottomSheetInteractionProvider() {
    override fun onRadioButtonSnippet3SelectedChanged(item: ZRadioButton3Data) {
        fragment.sheetData?.listData?.filterIsInstance<ZRadioButton3Data>()?.forEach {
            // Selection matches on id, so items sharing the picked id all end up selected.
            it.isSelected = it.id == item?.id
        }
        fragment.sheetData?.listData?.let {
            fragment.adapter?.replaceItems(it)
        }

        // Only "change_message_sending_client_id" rewrites the primary action; other action types
        // only change the selection.
        when(item?.clickAction?.actionType) {
            "change_message_sending_client_id" -> {
                fragment.sheetData?.primaryAction?.clickAction = item?.clickAction
            }
        }
    }
}
