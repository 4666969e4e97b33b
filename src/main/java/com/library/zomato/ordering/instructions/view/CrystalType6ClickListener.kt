/*
 * Routes taps on a crystal type 6 snippet to the instructions fragment's view model as that
 * snippet's click action. The click-action, impression and bottom-button callbacks are left empty,
 * so those events have no effect here.
 */
package com.library.zomato.ordering.instructions.view

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetDataType6
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetInteraction

class CrystalType6ClickListener(private val fragment: InstructionsFragment) : CrystalSnippetInteraction {
    override fun onSnippetClick(itemData: CrystalSnippetDataType6?) {
        // A null item passes a null action on to the view model; a null view model skips the call.
        fragment.viewModel?.handleClickAction(itemData?.clickAction)
    }

    override fun onClickAction(actionData: ActionItemData?) {
    }

    override fun onImpressionAction(actionData: ActionItemData?) {
    }

    override fun onBottomButtonClick(actionData: ActionItemData?, itemData: CrystalSnippetDataType6?) {
    }
}
