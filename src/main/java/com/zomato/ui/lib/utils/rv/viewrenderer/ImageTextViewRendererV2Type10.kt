/*
 * Creates holders for V2ImageTextSnippetDataType10 items from ZV2ImageTextSnippetType10 views
 * wired to the optional interaction listener. Each view is sized at creation so that the count in
 * items_per_screen_image_text_v2_type_10 fits across getViewWidth(). Binding is inherited.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.setItemsPerScreenWidth
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetInteraction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.ZV2ImageTextSnippetType10

class ImageTextViewRendererV2Type10(
    val interactionProvider: V2ImageTextSnippetInteraction? = null,
    viewType: Int = 1
) : BaseViewRenderer<V2ImageTextSnippetDataType10>(
    V2ImageTextSnippetDataType10::class.java,
    viewType
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context

        val snippet = ZV2ImageTextSnippetType10(context,interaction = interactionProvider)

        // Called before the holder wraps the snippet, with the same 0 and 124 arguments that the
        // type 8 and type 42 renderers pass.
        setItemsPerScreenWidth(
            snippet,
            R.dimen.items_per_screen_image_text_v2_type_10,
            getViewWidth(),
            0,
            124
        )
        return BaseTypedViewHolder<V2ImageTextSnippetDataType10>(snippet, snippet)
    }
}
