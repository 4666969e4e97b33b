/*
 * Sends a tap on an image-text type 35 snippet to the instructions fragment's view model as the
 * snippet's click action. A null snippet passes a null action.
 */
package com.library.zomato.ordering.instructions.view

import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextType35Interaction

class ImageTextType35ClickListener(private val fragment: InstructionsFragment) : ImageTextType35Interaction {

    override fun onImageTextType35Click(itemData: ImageTextSnippetDataType35?) {
        fragment.viewModel?.handleClickAction(itemData?.clickAction)
    }
}
