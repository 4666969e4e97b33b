/*
 * Inflates the dish-type tag layout and looks up its image, text and cross-icon views, along with
 * a small stroke width in pixels. An optional MenuOfferListener is kept; its onDishTagClicked
 * takes the tapped FilterObject.FilterItem.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView

class DishTagViewHolder(viewGroup: ViewGroup, val clickListener: MenuOfferListener? = null)
    : RecyclerView.ViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.layout_dish_type_tag, viewGroup, false)) {

    val tagImage: ZImageView = itemView.findViewById(R.id.tagImage)
    val tagText: ZTextView = itemView.findViewById(R.id.tagText)
    /**
     * Read from the small stroke-width dimension once per holder, as whole pixels.
     */
    val strokeWidth: Int = ResourceUtils.getDimenPixelSize(R.dimen.sushi_stoke_width_small)
    val tagCrossIcon: ZIconFontTextView = itemView.findViewById(R.id.tagCrossIcon)

    companion object {
        const val NONE = 0
    }

    interface MenuOfferListener {
        fun onDishTagClicked(filterItem: FilterObject.FilterItem)
    }
}
