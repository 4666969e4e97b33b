/*
 * Exposes an already built SnippetHeaderType3View as a header renderer for SnippetHeaderType3Data.
 * It forwards the window attach and detach callbacks straight to that view, so the view learns
 * when it enters or leaves the window.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderType3View
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseHeaderViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class SnippetHeaderType3ViewRenderer(val headerSnippet: SnippetHeaderType3View) : BaseHeaderViewRenderer<SnippetHeaderType3Data>(headerSnippet, headerSnippet), ViewRenderer {

    override fun onAttachToWindow() {
        headerSnippet.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        headerSnippet.onDetachFromWindow()
    }
}
