/*
 * Holds a ZV2ImageTextSnippetType53 as both view and data holder of a BaseSnippetViewHolder and
 * passes window attach and detach events straight to the snippet, letting it respond when its row
 * enters or leaves the window.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.V2ImageTextSnippetDataType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.ZV2ImageTextSnippetType53
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class V2ImageTextType53ViewRenderer(val snippet: ZV2ImageTextSnippetType53) :
    BaseSnippetViewHolder<V2ImageTextSnippetDataType53>(snippet, snippet), ViewRenderer {
    override fun onAttachToWindow() {
        snippet.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        snippet.onDetachFromWindow()
    }
}
