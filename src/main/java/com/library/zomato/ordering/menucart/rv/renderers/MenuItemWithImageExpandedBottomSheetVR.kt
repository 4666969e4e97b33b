/*
 * Binds a menu item shown in an expanded bottom sheet: the vegNonVegIcon tag, name, price,
 * description and image. bindView first stores the item on the holder and then fills each view in
 * turn. Where a choice is made, such as the price layout, both branches set the same views,
 * because a recycled holder keeps the previous item's visibility, text and paint flags.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageExpandedBottomSheet
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemWithImageViewHolder
import com.zomato.ui.atomiclib.data.ZImageTagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextViewData

class MenuItemWithImageExpandedBottomSheetVR : ViewRenderer<MenuItemDataWithImageExpandedBottomSheet, MenuItemWithImageViewHolder>(MenuItemDataWithImageExpandedBottomSheet::class.java) {

    override fun bindView(item: MenuItemDataWithImageExpandedBottomSheet, viewHolder: MenuItemWithImageViewHolder?) {
        super.bindView(item, viewHolder)

        viewHolder?.let { holder ->
            holder.itemData = item

            val primarySlugTagData = item.primarySlugTagData
            // A single pixel size is used for both the width and the height of the tag image.
            val imageSize = viewHolder.itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_16)
            holder.vegNonVegIcon?.apply {
                // also runs even when primarySlugTagData or its imageData is null, so in that case
                // the tag is still bound, with null imageData, rather than skipped.
                primarySlugTagData?.imageData.also {
                    bindImageTag(
                        ZImageTagData(imageData = it),
                        imageSize,
                        imageSize
                    )
                }
                visibility = View.VISIBLE
            } ?: run {
                holder.vegNonVegIcon?.visibility = View.GONE
            }

            holder.dishNameView.setTextViewData(
                ZTextData.create(
                    textSize = 34,
                    textData = TextData(item.name),
                    textColor = R.color.black
                )
            )

            // Only an explicit true counts; null takes the else branch. When true, the discounted
            // price shows in blue and the original price is grey and struck through. Otherwise the
            // final price is hidden and only the original price shows, in black.
            if (item.hasFreebieMovReached == true) {
                holder.finalPriceView.visibility = View.VISIBLE
                holder.finalPriceView.setTextViewData(
                    ZTextData.create(
                        textSize = 43,
                        textData = TextData(item.discountPrice),
                        textColor = R.color.sushi_blue_500
                    )
                )
                // The price is truncated, not rounded, to a whole number before the currency is
                // prefixed, so a price of 149.9 shows as the currency followed by 149.
                holder.originalPriceView.setTextViewData(
                    ZTextData.create(
                        textSize = 13,
                        textData = TextData(item.currency + (item.price.toInt().toString())),
                        textColor = R.color.sushi_grey_600
                    )
                )
                // Assigning the flag replaces every other paint flag on this view rather than
                // adding to them.
                holder.originalPriceView.paintFlags = (Paint.STRIKE_THRU_TEXT_FLAG)
            } else {
                holder.finalPriceView.visibility = View.GONE
                holder.originalPriceView.setTextViewData(
                    ZTextData.create(
                        textSize = 13,
                        textData = TextData(item.currency + (item.price.toInt().toString())),
                        textColor = R.color.black
                    )
                )
                // Resetting to 0 removes a strikethrough left on a recycled holder by an earlier
                // item whose freebie flag was true.
                holder.originalPriceView.paintFlags = (0)
            }

            holder.itemInfoView.apply {
                setTextViewData(
                    ZTextData.create(
                        textSize = 22,
                        textData = TextData(item.desc),
                        textColor = R.color.sushi_grey_600
                    )
                )
            }

            // A null imageUrl passes null image data instead of building an ImageData.
            holder.imageView.setImageData(item.imageUrl?.let {
                ImageData(it)
            }, null)
        }
    }

    override fun createViewHolder(parent: ViewGroup): MenuItemWithImageViewHolder {
        return MenuItemWithImageViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_menu_item_with_image_expanded_bottom_sheet,
                parent,
                false
            )
        )
    }
}
