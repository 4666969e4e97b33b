/*
 * Creates type 24 snippet views for a list and applies toggle payloads on partial rebinds.
 * createViewHolder builds a view that shares this renderer's listener and sizes it to fill its
 * parent. rebindView lets the base class bind first, then drives the top-right Lottie animation
 * for each TogglePayload whose id matches the bound data's right toggle button.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type22

import android.view.ViewGroup
import com.zomato.ui.atomiclib.data.togglebutton.TogglePayload
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper

class V3ImageTextViewRendererType24(
    val interaction: V3ImageTextSnippetType24Listener? = null,
    spanCount: Int = 1,
) : BaseViewRenderer<V3ImageTextSnippetDataType24>(V3ImageTextSnippetDataType24::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<V3ImageTextSnippetDataType24> {
        val snippet = V3ImageTextSnippetType24View(parent.context, interaction = interaction)
        snippet.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        return BaseTypedViewRenderer(snippet, snippet)
    }

    override fun rebindView(
        item: V3ImageTextSnippetDataType24,
        holder: BaseTypedViewRenderer<V3ImageTextSnippetDataType24>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        // Every payload is checked in order, so several toggle updates in one rebind are all
        // applied.
        payloads.forEach { payload ->
            if (payload is TogglePayload) {
                // A holder whose view is not a type 24 snippet gives null here, and the payload is
                // ignored.
                val snippet = holder?.itemView as? V3ImageTextSnippetType24View
                if (snippet != null && payload.id == snippet.snippetData?.rightToggleButton?.id) {
                    // Only the snippet's own right toggle reacts to this payload
                    snippet.snippetData?.let {
                        SnippetHelper.updateAnimationForToggle(
                            it,
                            snippet.topRightLottie,
                            payload.state,
                        )
                    }
                }
            }
        }
    }
}
