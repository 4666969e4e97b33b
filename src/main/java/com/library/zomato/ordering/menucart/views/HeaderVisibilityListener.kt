/*
 * Switches the page header into a loading look: the header's contents are hidden and its progress
 * bar is shown.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.zomato.ui.lib.organisms.snippets.headers.ZHeaderSnippetType7

class HeaderVisibilityListener(val fragment: BaseCartFragment): (Boolean?) -> Unit {
    override
    operator fun invoke(it: Boolean?) {
        val header = fragment.getPageHeader()
        // Nothing happens for false or null, and nothing here restores the hidden views
        // afterwards.
        if (header != null && (it ?: false)) {
            // INVISIBLE keeps each view's space in the layout, so the header's height does not
            // change while loading.
            header.image?.visibility = View.INVISIBLE
            header.title?.visibility = View.INVISIBLE
            val subtitleData = header.currentData?.subtitleData
            // The subtitle is hidden only if it has non-empty text.
            if (subtitleData != null && !header.currentData?.subtitleData?.text.isNullOrEmpty()) {
                header.subtitle?.visibility = View.INVISIBLE
            }
            header.progressBar?.visibility = View.VISIBLE
        }
    }
}
