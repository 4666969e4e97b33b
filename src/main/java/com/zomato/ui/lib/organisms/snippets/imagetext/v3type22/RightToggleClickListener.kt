/*
 * Turns a debounced tap on the toggle animation into a selection toggle by handing the bound
 * toggle action, its unique id and the snippet's interaction to the shared helper.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import android.view.View

import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2

class RightToggleClickListener(
    private val snippet: ZV3ImageTextSnippetType24
) : DebouncedOnClickListener() {
    override fun onDebouncedClick(view: View) {
        // With no data or no toggle action bound, the tap is ignored.
        val action = snippet.snippetData?.rightToggleButton ?: return
        val listener = snippet.interaction as? SnippetInteraction2
        val uniqueId = action.uniqueId
        SnippetHelper.toggleSelection(action, listener, uniqueId)
    }
}
