/*
 * Renders the restaurant row of the cart into an InstructionItemViewHolder. Each bind sets the
 * title and subtitle text from the item's nested data. It shows the rating snippet and the image
 * only when there is content for them, and hides them otherwise.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.cart.CartRestaurantData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.InstructionItemViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.zimageloader.ZImageLoader

class CartRestaurantVR : ViewRenderer<CartRestaurantData, InstructionItemViewHolder>(
    CartRestaurantData::class.java) {

    override fun bindView(item: CartRestaurantData, holder: InstructionItemViewHolder?) {
        super.bindView(item, holder)
        holder?.apply {
            // item.data may be null, in which case the safe calls pass a null title or subtitle to
            // ZTextData.create.
            ViewUtils2.setTextData(titleView, ZTextData.create(23, item.data?.title))
            ViewUtils2.setTextData(subtitleView, ZTextData.create(12, item.data?.subtitle))
            // Null data, a null list and an empty list all hide the snippet; both branches set
            // visibility because holders are reused across items.
            if (item.data?.ratingSnippets.isNullOrEmpty()) {
                ratingSnippet?.visibility = View.GONE
            } else {
                ratingSnippet?.setRatingItems(null, item.data?.ratingSnippets)
                ratingSnippet?.visibility = View.VISIBLE
            }

            val url = item.data?.image?.url
            // A URL made only of spaces counts as blank, so the image is hidden rather than
            // loaded.
            if (url.isNullOrBlank()) {
                imageView?.visibility = View.GONE
            } else {
                imageView?.let { ZImageLoader.loadImageWithProgress(it, null, url,
                    item.data?.image?.crossFadeConfig?.toImageLoaderCrossFadeConfig()) }
                imageView?.visibility = View.VISIBLE
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): InstructionItemViewHolder {
        return InstructionItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.cart_restaurant_item, parent, false))
    }
}
