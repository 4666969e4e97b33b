/*
 * Renders recommended dish items in a rail. bindView stores the item on holder.data and configures
 * the stepper, dish name, price views, image, customisable badge and tag image from that stored
 * data. The length of the unit price text chooses between a one-view and a two-view price layout.
 * Partial rebinds handle only quantity payloads, writing the new quantity into holder.data and
 * animating the stepper to it.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.V2MenuInterstitialItemData
import com.library.zomato.ordering.menucart.rv.viewholders.InterstitialViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuRecommendationItemView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.zimageloader.ZImageLoader

/**
 * columnCount is forwarded to every InterstitialViewHolder this renderer creates.
 */
class V2MenuInterstitialItemRenderer(
    val interaction: MenuRecommendationItemView.RecommendedItemListener,
    val columnCount: Int,
    spanCount: Int = 1
) : ViewRenderer<V2MenuInterstitialItemData, InterstitialViewHolder>(
    V2MenuInterstitialItemData::class.java) {
    override fun bindView(item: V2MenuInterstitialItemData, holder: InterstitialViewHolder?) {
        super.bindView(item, holder)
        if (holder != null) {
            holder.data = item
            // When stepperEnabled is false the stepper is disabled and shown at 0. For example,
            // stepperEnabled true with count 3 and no maxQuantity builds a stepper at 3 capped at
            // Int.MAX_VALUE, which means no effective limit.
            val shouldHideStepper = !item.stepperEnabled
            val count = if (shouldHideStepper) 0 else holder.data?.count ?: 0
            val maxQuantity = holder.data?.maxQuantity ?: Int.MAX_VALUE

            ZStepper.Builder(holder.stepper).apply {
                disabled = shouldHideStepper
                this.count = count
                maxCount = maxQuantity
            }.build()

            holder.divider?.visibility = View.GONE
            // dishNameMaxLines defaults to 2; setting both maxLines and setLines makes the name
            // exactly that many lines tall, keeping rail items the same height.
            holder.dishName?.maxLines = holder.data?.dishNameMaxLines ?: 2
            holder.dishName?.setLines(holder.data?.dishNameMaxLines ?: 2)

            holder.dishName.setTextData(
                ZTextData.Companion.create(
                    type = 33,
                    text = holder.data?.name,
                    color = R.color.sushi_grey_900
                )
            )

            // A long unit price takes the price slot and moves the discounted price to the secondary view
            if ((MenuCartUIHelper.getUnitPriceData(holder.data)?.text?.length ?: 0) <= 4) {
                // For example, a 3-character unit price puts the black discounted price in
                // priceText and hides secondaryView, while a 6-character one shows the grey unit
                // price there and the discounted price in secondaryView.
                holder.priceText.setTextData(
                    ZTextData.Companion.create(
                        type = 33,
                        text = MenuCartUIHelper.formatDiscountPrice(holder.data),
                        color = R.color.sushi_black
                    )
                )
                holder.secondaryView?.visibility = View.GONE
            } else {
                holder.priceText.setTextData(
                    ZTextData.Companion.create(
                        type = 33,
                        textData = MenuCartUIHelper.getUnitPriceData(holder.data),
                        color = R.color.sushi_grey_500
                    )
                )

                holder.secondaryView.setTextData(
                    ZTextData.Companion.create(
                        type = 33,
                        text = MenuCartUIHelper.formatDiscountPrice(holder.data),
                        color = R.color.sushi_black
                    )
                )
            }

            // The image is shown only for a non-empty URL and set GONE otherwise, so a recycled
            // holder drops the previous row's image.
            if (!TextUtils.isEmpty(holder.data?.imageUrl)) {
                holder.imageView?.let { ZImageLoader.loadImageWithProgress(it, null, holder.data?.imageUrl, null) }
                holder.imageView?.visibility = View.VISIBLE
            } else {
                holder.imageView?.visibility = View.GONE
            }
            // INVISIBLE rather than GONE keeps the badge's space reserved, so the layout does not
            // shift between customisable and plain items.
            if (item.customizable) {
                holder.customizableBadge?.visibility = View.VISIBLE
            } else {
                holder.customizableBadge?.visibility = View.INVISIBLE
            }
            // The tag image is shown only when both primarySlugTagData and its imageData are
            // non-null; in every other case it is hidden.
            item.primarySlugTagData?.imageData?.let { imageData ->
                val tagImage = holder.tagImage
                tagImage.setImageData(imageData)
                tagImage?.apply { visibility = View.VISIBLE }
            } ?: run {
                holder.tagImage?.visibility = View.GONE
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recommended_order_rail_item, parent, false)
        return InterstitialViewHolder(view,
            interaction,
            columnCount)
    }

    override fun rebindView(item: V2MenuInterstitialItemData,
                            holder: InterstitialViewHolder?,
                            payloads: MutableList<Any>) {
        super.rebindView(item, holder, payloads)
        // A MenuItemPayload writes qty into holder.data.count and then moves the stepper to that
        // stored count; all other payload types are ignored.
        payloads.forEach {
            when (it) {
                is MenuItemPayload -> {
                    holder?.data?.count = it.qty
                    holder?.stepper?.updateCount(holder.data?.count ?: 0,
                        true)
                }
            }
        }
    }
}
