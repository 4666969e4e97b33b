/*
 * Lets a RecyclerView show V2ImageTextSnippetDataType43 items. Each new holder wraps a fresh
 * ZV2ImageTextSnippetType43 that reports clicks to the given interaction, registered with the base
 * renderer under the data class and a viewType that is 2 by default.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type43

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.setItemWidth

class V2ImageTextSnippetType43Renderer(
    val interaction: ZV2ImageTextSnippetType43.Interaction,
    viewType: Int = 2
) : BaseSnippetViewRenderer<V2ImageTextSnippetDataType43>(V2ImageTextSnippetDataType43::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val data = ZV2ImageTextSnippetType43(parent.context, null, 0, interaction).apply {
            // Item width comes from the items_per_screen_image_text_v2_type_1 dimension together
            // with viewWidth, set once per created holder.
            setItemWidth(R.dimen.items_per_screen_image_text_v2_type_1, viewWidth)
        }
        return BaseTypedViewRenderer<V2ImageTextSnippetDataType43>(data)
    }
}
