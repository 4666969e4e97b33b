/*
 * Looks up the row's views once, when the holder is created. Only vegNonVegIcon may be absent; the
 * other views have non-null types and must exist in the layout.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageExpandedBottomSheet
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.snippets.ZImageTagView

/**
 * Holder of a menu item in the expanded bottom-sheet layout; MenuItemWithImageExpandedBottomSheetVR
 * binds its views.
 */
class MenuItemWithImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Null until the renderer binds an item.
     */
    var itemData: MenuItemDataWithImageExpandedBottomSheet? = null

    /**
     * The only nullable view, so layouts without a veg or non-veg icon are allowed.
     */
    val vegNonVegIcon: ZImageTagView? = itemView.findViewById(R.id.veg_non_veg_icon)
    /**
     * This and the views below must be present, because a missing one fails when the holder is
     * created.
     */
    val dishNameView: ZTextView = itemView.findViewById(R.id.dish_name)
    val finalPriceView: ZTextView = itemView.findViewById(R.id.final_price)
    val originalPriceView: ZTextView = itemView.findViewById(R.id.original_price)
    val itemInfoView: ZTextView = itemView.findViewById(R.id.item_info)
    val imageView: ZRoundedImageView = itemView.findViewById(R.id.image_view)
}
