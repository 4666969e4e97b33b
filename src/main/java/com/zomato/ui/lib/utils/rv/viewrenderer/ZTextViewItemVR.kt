/*
 * Supplies RecyclerView rows for ZTextViewItemRendererData. Each holder inflates the generic text
 * layout and pairs it in BaseTypedViewRenderer with a ZTextViewItemViewHolder built from the same
 * view and the current click listener.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.ZTextViewItemViewHolder

/**
 * listener is a var read at holder creation, so a change reaches only later holders. Unlike the
 * auto-suggest renderer, which returns its own holder type, this one returns the typed base
 * holder.
 */
class ZTextViewItemVR(
    var listener: ZTextViewItemViewHolder.TextClickListener? = null
) : BaseViewRenderer<ZTextViewItemRendererData>(ZTextViewItemRendererData::class.java) {

    // Inflates the item layout without attaching it to the parent; the typed holder binds through the text holder
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        android.support.v4.media.a.h(parent, "parent", R.layout.item_res_text_generic, parent, false)
            .let { BaseTypedViewRenderer(it, ZTextViewItemViewHolder(it, listener)) }
}
