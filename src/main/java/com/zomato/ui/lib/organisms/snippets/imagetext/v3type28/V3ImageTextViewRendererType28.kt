/*
 * Registers this snippet type with the RecyclerView renderer system, so items of
 * V3ImageTextSnippetDataType28 are drawn by V3ImageTextSnippetViewType28. Any listener given to
 * the renderer is passed to every view it creates.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type28

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.setItemsPerScreenWidth
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer

class V3ImageTextViewRendererType28(
    private val listener: V3ImageTextSnippetViewType28.InteractionListener? = null,
    spanCount: Int = 1
) : BaseSnippetViewRenderer<V3ImageTextSnippetDataType28>(V3ImageTextSnippetDataType28::class.java, spanCount) {
    /**
     * A new view is built for each holder, and the same listener instance is shared across all of
     * them.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = V3ImageTextSnippetViewType28(context, interaction = listener)
        // The width is set from the items-per-screen dimension resource and viewWidth before the
        // view is wrapped, so every holder starts with the same sizing.
        view.setItemsPerScreenWidth(
            R.dimen.items_per_screen_image_text_v3_type_28,
            viewWidth,
        )
        // The same snippet view is passed for both constructor arguments.
        return BaseTypedViewRenderer(view, view)
    }
}
