/*
 * Optional callbacks for index, inset and toolbar gradient changes; each does nothing by default.
 */
package com.zomato.ui.lib.organisms.snippets.interactions

interface SnippetInteractionListener {
    fun onIndexChanged(position: Int) {}

    fun setTopInset(inset: Int) {}

    fun updateToolbarGradient(centerColor: Int) {}
}
