/*
 * Builds list items for V3ImageTextSnippetDataType26: each holder wraps a new
 * V3ImageTextSnippetType26View, which gets the optional listener for its clicks and the renderer's
 * viewWidth.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type26

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class V3ImageTextViewRendererType26(
    val listener: V3ImageTextType26Listener? = null,
    viewType: Int = 1
) : BaseViewRenderer<V3ImageTextSnippetDataType26>(V3ImageTextSnippetDataType26::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = V3ImageTextSnippetType26View(
            parent.context,
            interaction = listener,
            viewWidth = viewWidth
        )

        // Sets the item width from the items-per-screen dimension and the view's width before the
        // holder is returned.
        ViewUtils.setWidthForItemsPerScreen(itemView, R.dimen.items_per_screen_image_text_type_41, itemView.viewWidth, -1, 60)

        // The snippet view is passed in both positions of the holder.
        return BaseTypedViewRenderer<V3ImageTextSnippetDataType26>(itemView, itemView)
    }
}
