/*
 * Callback for a click on the instruction list's bottom button, carrying that button's action.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.instructionListSnippet

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface InstructionListInteraction {

    fun onInstructionListingBottomButtonClicked(clickAction: ActionItemData)
}
