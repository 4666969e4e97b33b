package com.library.zomato.ordering.home

import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Tracks which home snippet's top-right circular icon is active (its tooltip or menu is open).
 * A tap on an icon first resets the icon that was active before ([onIconClicked]), then marks the
 * tapped one ([updateIconState]); each change rebinds the snippet that carries the icon.
 */
class SnippetIconStateHelper {

    /** Id of the snippet whose icon is active, null when none is. */
    var activeSnippetId: String? = null
        private set

    /** A new icon was tapped: the icon active until now goes back to its normal state. */
    fun onIconClicked(adapter: UniversalAdapter?, snippetId: String?) {
        val previous = activeSnippetId ?: return
        activeSnippetId = null
        if (previous != snippetId) notifySnippet(adapter, previous)
    }

    /** Marks [snippetId]'s icon active and rebinds its snippet. */
    fun updateIconState(adapter: UniversalAdapter?, snippetId: String?) {
        activeSnippetId = snippetId
        notifySnippet(adapter, snippetId)
    }

    fun isActive(snippetId: String?): Boolean = snippetId != null && snippetId == activeSnippetId

    private fun notifySnippet(adapter: UniversalAdapter?, snippetId: String?) {
        if (adapter == null || snippetId == null) return
        val index = adapter.items.indexOfFirst { (it as? Identifiable)?.id == snippetId }
        if (index >= 0) adapter.notifyItemChanged(index)
    }
}
