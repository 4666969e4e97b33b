/*
 * Builds rows for V2ImageTextSnippetDataType37 items. It creates a V2ImageTextSnippetType37View
 * with the optional click listener, sizes it with an items-per-screen dimen, and wraps it in
 * BaseTypedViewRenderer as both item view and data holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.setItemsPerScreenWidth
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetType37ClickListener
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type37.V2ImageTextSnippetType37View

/**
 * viewType is forwarded to BaseViewRenderer, so callers can register this renderer under a view
 * type other than 1.
 */
class V2ImageTextViewRendererType37(
    val interaction: V2ImageTextSnippetType37ClickListener? = null,
    viewType: Int = 1
) : BaseViewRenderer<V2ImageTextSnippetDataType37>(V2ImageTextSnippetDataType37::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = V2ImageTextSnippetType37View(
            context = parent.context,
            interaction = interaction
        ).apply {
            // Runs once for each newly created view, before the holder is returned. It passes the
            // items-per-screen dimen resource and the width from getViewWidth() to
            // setItemsPerScreenWidth.
            setItemsPerScreenWidth(this, R.dimen.items_per_screen_image_text_v2_type_37, getViewWidth())
        }
        return BaseTypedViewRenderer(view, view)
    }

}
