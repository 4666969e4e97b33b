/*
 * Provides view holders for V2ImageTextSnippetDataType14 items, each holding a new
 * ZV2ImageTextSnippetType14 given the optional interaction listener. All other renderer behaviour
 * is inherited from the base renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.ImageTextType14Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.V2ImageTextSnippetDataType14
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type14.ZV2ImageTextSnippetType14

class ImageTextViewRendererV2Type14(
    val interactionProvider : ImageTextType14Interaction? = null,
    viewType: Int = 1
) : BaseViewRenderer<V2ImageTextSnippetDataType14>(
    V2ImageTextSnippetDataType14::class.java,
    viewType
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val snippet = ZV2ImageTextSnippetType14(context, interaction = interactionProvider)
        // The snippet fills both holder arguments. Unlike the type 10 renderer, it is not sized to
        // the screen width here.
        val holder = BaseTypedViewHolder<V2ImageTextSnippetDataType14>(snippet, snippet)
        return holder
    }
}
