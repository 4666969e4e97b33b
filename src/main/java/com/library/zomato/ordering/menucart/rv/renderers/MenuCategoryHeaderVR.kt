/*
 * Creates MenuCategoryHeaderView rows for MenuCategoryHeaderData. The same view is given to
 * BaseTypedViewHolder as item view and as its second argument, and this renderer adds no bind
 * logic of its own.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.MenuCategoryHeaderView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewTypeRenderer

class MenuCategoryHeaderVR : BaseViewTypeRenderer<MenuCategoryHeaderData>(MenuCategoryHeaderData::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = MenuCategoryHeaderView(parent.context)
        return BaseTypedViewHolder(itemView, itemView)
    }
}
