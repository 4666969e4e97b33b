/*
 * Creates holders for V2ImageTextSnippetDataType72 items from a V2ImageTextSnippetType72View that
 * reports to the given listener. The view is sized from viewWidth and a per-screen dimension
 * resource. Binding is left to the base renderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetDataType72
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetType72View

class V2ImageTextType72ViewRenderer(
    val interaction: com.zomato.ui.lib.organisms.snippets.imagetext.v2type72.V2ImageTextSnippetView.InteractionListener,
    viewWidth: Int = 1,
) : BaseViewRenderer<V2ImageTextSnippetDataType72>(V2ImageTextSnippetDataType72::class.java, viewWidth) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v2Type72View =
            V2ImageTextSnippetType72View(parent.context, interaction = interaction)

        ViewUtils2.setItemsPerScreenWidth(v2Type72View, R.dimen.items_per_screen_image_text_v2_type_72,viewWidth)
        // Unlike the other renderers here, the holder gets the view only once, with its type
        // argument written out.
        return BaseTypedViewRenderer<V2ImageTextSnippetDataType72>(v2Type72View)
    }
}
