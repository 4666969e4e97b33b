/*
 * Renders one card of the cart's recommended dishes rail into a CartRecommendedDishViewHolder.
 * createViewHolder inflates the rail item layout and sizes it so that a dimension-defined number
 * of cards fit the screen width. bindView lets the holder bind the item, then sets the prices,
 * title lines, sub-restaurant and customisation labels, and the image. Exceptions in that part are
 * caught and sent as an event record, and the image margins are still applied afterwards.
 * rebindView handles only the stepper enable and disable payloads.
 */
package com.library.zomato.ordering.menucart.rv.renderers.cart

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartRecommendedRailOrderItemData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRecommendedDishViewHolder
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.setItemsPerScreenWidth
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setMarginsFromDimens
import com.zomato.ui.atomiclib.utils.setTextOrHide
import com.zomato.zimageloader.ZImageLoader

class CartRecommendedRailRenderer(
    val recommendedRailClickListener: CartOrderItemViewHolder.CartItemListener?,
    val spanCount: Int = 1
) : ViewRenderer<CartRecommendedRailOrderItemData, CartRecommendedDishViewHolder>(
    CartRecommendedRailOrderItemData::class.java
) {
    override fun createViewHolder(parent: ViewGroup): CartRecommendedDishViewHolder {

        val inflatedView =
            LayoutInflater.from(parent.context).inflate(R.layout.recommended_order_rail_item, parent, false)

        // The width is set here once per holder, from the
        // items_per_screen_cart_recommendation_rail dimension, so recycled cards keep that width.
        setItemsPerScreenWidth(inflatedView, R.dimen.items_per_screen_cart_recommendation_rail)

        return CartRecommendedDishViewHolder(
            inflatedView,
            recommendedRailClickListener
        )
    }

    override fun bindView(
        item: CartRecommendedRailOrderItemData,
        holder: CartRecommendedDishViewHolder?
    ) {
        super.bindView(item, holder)
        holder?.let { vh ->
            vh.bind(item)
            // Every step after vh.bind up to the catch is guarded. Any exception skips the
            // remaining steps for this card and is sent as a SPAN_EXCEPTION event with its
            // message, or with an empty string when the exception has no message.
            try {
                vh.originalPrice.setTextOrHide(item.originalPrice)
                vh.finalUnitPrice.setTextOrHide(item.finalUnitPrice)
                with(vh.nameText) {
                    // setLines pins the title to exactly titleMinLines lines, so rail cards get
                    // the same title height whatever the length of the name.
                    this?.setLines(item.titleMinLines)
                    this?.setTextViewType(33)
                }
                // The blank sub-restaurant line is forced only when the data asks for it and the
                // holder had the view gone. A text that is already visible keeps its content.
                if (item.isSubResNameToBeShown && vh.subResText?.visibility == View.GONE) {

                    vh.subResText?.visibility = View.VISIBLE
                    vh.subResText?.text = " "
                }
                val orderItem = item.orderItem
                if (orderItem.isEnableCustomisationOnCart()) {
                    vh.customizableText?.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the label's space in the layout, so card
                    // height does not depend on whether the item is customisable.
                    vh.customizableText?.visibility = View.INVISIBLE
                }

                vh.imageView?.visibility = View.VISIBLE

                if (!TextUtils.isEmpty(item.orderItem.imageUrl) && item.showImage) {
                    val imageUrl = item.orderItem.imageUrl

                    // measuredHeight is a non-null Int, so the size_94 fallback is used only when
                    // imageView is null. The resized URL is requested at this height and at the
                    // card's measured width.
                    val imageHeight =
                        vh.imageView?.measuredHeight ?: ResourceUtils.getDimensionPixelSize(R.dimen.size_94)
                    ZImageLoader.loadImageWithProgress(
                        vh.imageView!!,
                        null,
                        ZUtil.getResizedImageUrl(
                            imageHeight,
                            vh.itemView.measuredWidth,
                            imageUrl
                        ),
                        null
                    )
                } else {
                    ZImageLoader.loadResourceInto(vh.imageView!!, R.drawable.img_placeholder)
                }
            } catch (e: Exception) {
                val eventRecord = EventRecord.EventRecordBuilder()
                eventRecord.eventName = "SPAN_EXCEPTION"
                eventRecord.var1 = "CART_RECOMMENDED_RAIL_ON_BIND"
                eventRecord.var2 = e.message ?: ""
                eventRecord.send()
            }

            // Margins are set outside the try, so they apply on every bind, even one that failed
            // above. Femto spacing is used when the data asks to remove the margin, and micro
            // spacing otherwise.
            if (item.shouldRemoveImageMargin) {
                vh.imageView?.setMarginsFromDimens(
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto
                )
            } else {
                vh.imageView?.setMarginsFromDimens(
                    R.dimen.sushi_spacing_micro,
                    R.dimen.sushi_spacing_micro,
                    R.dimen.sushi_spacing_micro,
                    R.dimen.sushi_spacing_micro
                )
            }
        }
    }

    override fun rebindView(
        item: CartRecommendedRailOrderItemData,
        holder: CartRecommendedDishViewHolder?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, holder, payloads)
        for (payload in payloads) {
            when (payload) {
                is CartOrderItemData.DisableStepperTapPayload -> holder?.currentItemData?.disableStepper = true
                is CartOrderItemData.EnableStepperTapPayload -> holder?.currentItemData?.disableStepper = false
            }
        }
    }
}
