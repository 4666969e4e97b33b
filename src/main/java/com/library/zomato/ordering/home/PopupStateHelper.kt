package com.library.zomato.ordering.home

import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Remembers which snippet (by tag, its id) opened the popup now on screen. When a new popup
 * replaces it, the snippet of the old one and the new one are rebound so each shows its state.
 */
class PopupStateHelper {

    /** Tag of the snippet whose popup is open, null when none is. */
    var openPopupTag: String? = null
        private set

    fun updatePopupState(adapter: UniversalAdapter?, tag: String?) {
        val previous = openPopupTag
        openPopupTag = tag
        if (previous != null && previous != tag) notifySnippet(adapter, previous)
        notifySnippet(adapter, tag)
    }

    fun isPopupOpen(tag: String?): Boolean = tag != null && tag == openPopupTag

    private fun notifySnippet(adapter: UniversalAdapter?, tag: String?) {
        if (adapter == null || tag == null) return
        val index = adapter.items.indexOfFirst { (it as? Identifiable)?.id == tag }
        if (index >= 0) adapter.notifyItemChanged(index)
    }
}
