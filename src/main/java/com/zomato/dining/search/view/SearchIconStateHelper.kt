package com.zomato.dining.search.view

import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Tracks which snippet's top-right circular icon is active on the dining search page. A tap resets
 * the previous icon and then marks the tapped one, so only one icon is active at a time; each
 * change rebinds the snippet that carries it.
 */
class SearchIconStateHelper {

    /** Id of the snippet whose icon is active, null when none is. */
    var activeReference: String? = null
        private set

    /** Clears the active icon (the previous one, or [reference]) and rebinds its snippet. */
    fun resetIconState(adapter: UniversalAdapter?, reference: String?) {
        val previous = activeReference ?: reference
        activeReference = null
        notifyReference(adapter, previous)
    }

    /** Marks [reference]'s icon active and rebinds its snippet. */
    fun updateIconState(adapter: UniversalAdapter?, reference: String?) {
        activeReference = reference
        notifyReference(adapter, reference)
    }

    fun isActive(reference: String?): Boolean = reference != null && reference == activeReference

    private fun notifyReference(adapter: UniversalAdapter?, reference: String?) {
        if (adapter == null || reference == null) return
        val index = adapter.items.indexOfFirst { (it as? Identifiable)?.id == reference }
        if (index >= 0) adapter.notifyItemChanged(index)
    }
}
