/*
 * Creates ZCollapsibleButtonViewHolder rows from item_collapsible_button for
 * ZCollapsibleButtonRendererData items and passes the optional click listener on. bindView is not
 * overridden here, so binding stays with BaseViewRenderer.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.utils.recyclerview.CollapsibleItemClickListener
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.ZCollapsibleButtonViewHolder

/**
 * interaction defaults to null, and that null is passed to every holder this renderer creates.
 */
class ZCollapsibleButtonItemVR(
    private val interaction: CollapsibleItemClickListener? = null
) : BaseViewRenderer<ZCollapsibleButtonRendererData>(ZCollapsibleButtonRendererData::class.java) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ZCollapsibleButtonViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_collapsible_button, parent, false), interaction
        )
    }
}
