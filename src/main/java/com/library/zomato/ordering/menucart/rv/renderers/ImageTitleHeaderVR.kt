/*
 * Supplies ImageTitleHeaderView rows under a view type that defaults to 1, so callers can register
 * the renderer under another type id. The view is passed to BaseTypedViewHolder as both its item
 * view and its second argument, and no binding code is added here.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.ImageTitleHeaderData
import com.library.zomato.ordering.menucart.rv.viewholders.ImageTitleHeaderView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewTypeRenderer

class ImageTitleHeaderVR (viewType: Int = 1) :
    BaseViewTypeRenderer<ImageTitleHeaderData>(ImageTitleHeaderData::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = ImageTitleHeaderView(parent.context).apply {
            // Sizes the new view from the items-per-screen dimension and getViewWidth() before it
            // is wrapped in the holder.
            ViewUtils2.applyDimensions(
                this,
                R.dimen.items_per_screen_res_card_tag_item,
                getViewWidth()
            )
        }
        return BaseTypedViewHolder(itemView, itemView)
    }
}
