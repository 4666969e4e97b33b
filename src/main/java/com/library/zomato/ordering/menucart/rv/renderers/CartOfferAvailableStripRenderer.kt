/*
 * Renders a cart offer strip row in the RecyclerView. createViewHolder inflates the strip layout
 * and hands the renderer's interaction to the holder. bindView stores the item on holder.data,
 * then styles every child view from that stored data. Colours that come from data fall back to
 * fixed blue palette colours whenever getColorFromData yields null. isMultiFlow decides which of
 * the two containers, the offer container or the root layout, stays on screen.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.CartOfferAvailableStripData
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.viewholders.CartOfferStripViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setRoundedImageData
import com.zomato.ui.atomiclib.utils.setRoundedRectBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.zimageloader.ZImageLoader

/**
 * Renderer for CartOfferAvailableStripData rows; interaction is shared by every holder it creates
 * and also receives the root layout's click.
 */
class CartOfferAvailableStripRenderer(
    var interaction: CartOfferStripViewHolder.Interaction
) : ViewRenderer<CartOfferAvailableStripData, CartOfferStripViewHolder>(
    CartOfferAvailableStripData::class.java
) {
    /**
     * Inflates without attaching to parent so RecyclerView can add the view itself.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CartOfferStripViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.layout_cart_offer_available_strip,
                parent,
                false
            ),
            interaction
        )
    }

    /**
     * Returns early on a null holder; otherwise assigns holder.data first because every later step
     * reads values through holder.data, not item.
     */
    override fun bindView(item: CartOfferAvailableStripData, holder: CartOfferStripViewHolder?) {
        super.bindView(item, holder)
        if (holder == null) return
        holder.data = item
        // The listener captures this item, so each rebind of a recycled holder replaces it and
        // clicks always report the current row's actionData.
        holder.rootLayout?.setOnClickListener {
            interaction.onActionClicked(item.actionData)
        }
        // Fill colour falls back to sushi_blue_100 and border to sushi_blue_300 when the data
        // colour is missing or unresolvable; corner radius is dimen_12 and stroke width is
        // sushi_spacing_pico.
        holder.rootLayout?.let { container ->
            container.setRoundedRectBackground(
                getColorFromData(ResourceUtils.getContext(), holder.data?.containerBgColor)
                    ?: ResourceUtils.getColor(R.color.sushi_blue_100),
                ResourceUtils.getDimension(R.dimen.dimen_12),
                getColorFromData(ResourceUtils.getContext(), holder.data?.borderColor)
                    ?: ResourceUtils.getColor(R.color.sushi_blue_300),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
                null
            )
        }
        holder.titleView?.let {
            it.setTextData(
                ZTextData.Companion.create(
                    type = 33,
                    textData = holder.data?.title,
                    color = R.color.sushi_blue_500
                )
            )
        }
        holder.image?.let { it.setRoundedImageData(holder.data?.image, null) }
        holder.rightIcon?.let {
            it.setIconData(
                ZIconData.create(holder.data?.rightIcon,
                iconStartPrimary = R.color.sushi_blue_500)
            )
        }

        holder.subtitleView.setTextData(
            ZTextData.Companion.create(
                type = 32,
                textData = holder.data?.title,
                color = R.color.sushi_blue_600
            )
        )

        holder.subtitleView?.letterSpacing = ResourceUtils.getFloatFromDimen(R.dimen.letter_spacing_1)
        // The dietary tag is loaded and shown only for a non-empty URL, and set GONE otherwise so
        // a recycled holder never keeps a previous row's tag.
        if (!TextUtils.isEmpty(
                holder.data?.resultantDietaryTagImageUrl
            )
        ) {
            holder.dietaryTagImage?.let { ZImageLoader.loadImageWithProgress(it, null, holder.data?.resultantDietaryTagImageUrl, null) }
            holder.dietaryTagImage?.visibility = View.VISIBLE
        } else {
            holder.dietaryTagImage?.visibility = View.GONE
        }

        holder.dishNameView.setTextData(
            ZTextData.Companion.create(
                type = 33,
                textData = TextData(holder.data?.dishName),
                color = R.color.sushi_black
            )
        )
        // Resets the stepper to a count of 0 on every bind rather than reading a count from the
        // data.
        holder.stepper?.setCountType(0)
        holder.stepper?.updateCount(0, false)
        holder.finalPriceView?.text = holder.data?.dishFinalPrice
        // A missing price formats as 0.0 and a missing currency as an empty string, so the view is
        // never left with stale text.
        holder.originalPriceView.setTextData(
            ZTextData.Companion.create(
                type = 22,
                textData = TextData(
                    MenuCartUIHelper.formatPriceWithCurrency(
                        holder.data?.dishOriginalPrice ?: 0.0,
                        holder.data?.currency ?: "",
                        false,
                        true
                    )
                ),
                color = R.color.sushi_grey_600
            )
        )

        // Assigning paintFlags replaces any existing flags with strike-through alone.
        holder.originalPriceView?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG

        // Uses the same fallback colours as the root background but the sushi_corner_radius
        // dimension.
        holder.offerContainer.setRoundedRectBackground(
            getColorFromData(ResourceUtils.getContext(), holder.data?.containerBgColor)
                ?: ResourceUtils.getColor(R.color.sushi_blue_100),
            ResourceUtils.getDimension(R.dimen.sushi_corner_radius),
            getColorFromData(ResourceUtils.getContext(), holder.data?.borderColor)
                ?: ResourceUtils.getColor(R.color.sushi_blue_300),
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico),
            null
        )
        // isMultiFlow true shows only the root layout, false shows only the offer container, and
        // null leaves both visible.
        holder.offerContainer?.visibility = if (item.isMultiFlow == true) View.GONE else View.VISIBLE
        holder.rootLayout?.visibility = if (item.isMultiFlow == false) View.GONE else View.VISIBLE
    }

    override fun rebindView(
        item: CartOfferAvailableStripData,
        holder: CartOfferStripViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
    }
}
