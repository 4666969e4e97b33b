/*
 * Creates ZImageViewHolder rows inflated from item_res_image_generic for
 * ZImageViewItemRendererData items. No listener is passed, and binding is left to
 * BaseViewRenderer.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.zimageview.ZImageViewItemRendererData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.viewholder.ZImageViewHolder

class ZImageViewItemVR : BaseViewRenderer<ZImageViewItemRendererData>(
    ZImageViewItemRendererData::class.java
) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ZImageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_res_image_generic, parent, false))
    }
}
