/*
 * On a debounced right-button tap, passes the whole snippet data to the listener; does nothing
 * while either is null.
 */
package com.zomato.ui.lib.organisms.snippets.toggle

import android.view.View
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener

class ToggleVoteRightClickListener(val snippet: ToggleVoteSnippet) : DebouncedOnClickListener() {
    override fun onDebouncedClick(view: View) {
        snippet.data?.let {
            snippet.interaction?.onToggleVoteSnippetRightButtonClicked(it)
        }
    }
}
