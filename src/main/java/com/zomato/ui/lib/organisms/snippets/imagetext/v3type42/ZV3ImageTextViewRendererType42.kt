/*
 * Lets a RecyclerView adapter create type 42 snippet rows. The renderer is keyed by the data class
 * and view type, and each new holder wraps a ZV3ImageTextSnippetType42 built with this renderer's
 * listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type42

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewHolder

class ZV3ImageTextViewRendererType42(
    private val listener: ZV3ImageTextSnippetType42ClickListener? = null,
    viewType: Int = 1
) : BaseViewRenderer<ZV3ImageTextSnippetDataType42>(
    ZV3ImageTextSnippetDataType42::class.java,
    viewType
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        // Null attrs and style 0 build the view in code alone; the listener may be null.
        val view = ZV3ImageTextSnippetType42(context, null, 0, listener)
        // Width is set once per holder, from the items-per-screen dimension and viewWidth, before
        // any data is bound.
        ViewUtils.setItemsPerScreenWidth(
            view,
            R.dimen.items_per_screen_image_text_v3_type_42,
            viewWidth
        )
        return TypedViewHolder(view, view)
    }
}
