/*
 * Renders CartInfoTextData as a line of text with a left image, reusing CartGoldViewHolder over
 * the cart_info_text layout. bindView sets the title from zTitle or, when that is null, from
 * ZTextData.create(22, title). It then styles the container as a padded, rounded box when the info
 * data has a background or border colour, or resets padding and background otherwise. Finally it
 * loads infoData.leftImage into the image view.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartInfoTextData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartGoldViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class CartInfoTextVR : ViewRenderer<CartInfoTextData, CartGoldViewHolder>(CartInfoTextData::class.java) {
    override fun createViewHolder(parent: ViewGroup) = CartGoldViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cart_info_text, parent, false))

    override fun bindView(item: CartInfoTextData, holder: CartGoldViewHolder?) {
        super.bindView(item, holder)
        holder?.run {

            ViewUtils2.setTextData(title, item.zTitle ?: ZTextData.create(22, item.title))

            // Padding and a rounded background only when the info data carries a colour
            if (item.infoData?.bgColor != null || item.infoData?.borderColor != null) {
                container.setPadding(
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side),
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                )

                // Either colour may be missing or fail to resolve, and each then falls back to
                // white. So a box with only a border colour still gets a white fill.
                ViewUtils2.setRoundedBackground(
                    container,
                    ViewUtils2.getColor(itemView.context, item.infoData?.bgColor) ?: ResourceUtils.getColor(R.color.sushi_white),
                    ResourceUtils.getDimension(R.dimen.v15_corner_radius),
                    ViewUtils2.getColor(itemView.context, item.infoData?.borderColor) ?: ResourceUtils.getColor(R.color.sushi_white),
                    ResourceUtils.getDimension(R.dimen.sushi_spacing_pico).toInt()
                )
            } else {
                // Holders are recycled, so the padding and background set for an earlier item must
                // be cleared here.
                container.setPadding(0,0,0,0)
                container.background = null
            }

            ViewUtils2.setImageData(image, ZImageData.create(item.infoData?.leftImage), null)
        }
    }
}
