/*
 * Binds DeliveryOrderItemRendererData into WriteReviewV2Holder rows. createViewHolder inflates
 * delivery_order_item_layout and passes the listener on. bindView fills the three texts, shows the
 * rating bar only when a rating snippet exists, and forwards row clicks. When
 * deliveryOrderItemData is null nothing is rebound, so a recycled holder keeps its previous
 * content.
 */
package com.zomato.library.mediakit.reviews.writeReviewV2

import com.zomato.ui.atomiclib.data.text.ZTextData
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.application.zomato.R
import com.zomato.library.mediakit.reviews.api.model.DeliveryOrderItemRendererData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class DeliveryOrderItemRenderer(private val listener: WriteReviewV2Holder.WriteReviewV2Listener?) :
    ViewRenderer<DeliveryOrderItemRendererData,WriteReviewV2Holder>(
        DeliveryOrderItemRendererData::class.java
    ) {
    override fun bindView(data: DeliveryOrderItemRendererData, holder: WriteReviewV2Holder?) {
        super.bindView(data, holder)
        holder?.let {
            val item = data.deliveryOrderItemData
            item?.let {
                ViewUtils.setTextData(holder.infoTitleView, ZTextData.create(data = item.infoTitle))
                ViewUtils.setTextData(holder.titleView, ZTextData.create(data = item.title))
                ViewUtils.setTextData(holder.subtitleView, ZTextData.create(data = item.subtitle))
                // The bar is made non-clickable because it only displays a rating; the row's click
                // listener below is what reacts to taps.
                holder.ratingBar.setClickable(false)
                if (item.ratingSnippet != null) {
                    holder.ratingBar.visibility = View.VISIBLE
                } else {
                    holder.ratingBar.visibility = View.GONE
                }
                // Uses the holder's listener, which createViewHolder set to this renderer's
                // listener. A null listener makes the click a no-op.
                holder.itemView?.setOnClickListener { holder.listener?.onDeliveryOrderClick(item) }
            }
        }
    }

    override fun createViewHolder(container: ViewGroup): WriteReviewV2Holder =
        WriteReviewV2Holder(
            LayoutInflater.from(container.context)
                .inflate(R.layout.delivery_order_item_layout, container, false),
            listener
        )

}
