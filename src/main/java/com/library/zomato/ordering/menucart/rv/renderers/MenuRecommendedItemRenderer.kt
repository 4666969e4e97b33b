/*
 * Binds a recommended-dish rail card that has a quantity stepper, and reports each item's first
 * display for tracking. createViewHolder inflates the card at a width derived from itemsPerScreen
 * and its dimen. bindView stores the item on the holder, then fills the stepper, name, prices,
 * image, customizable label, sub-restaurant name and tag icon from it. rebindView handles partial
 * updates: a quantity payload writes the new count back onto the stored item and the stepper,
 * while a max-quantity payload changes only the stepper's limit.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.rv.data.MenuItemMaxQuantityAllowedPayload
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemDataV2
import com.library.zomato.ordering.menucart.rv.viewholders.ItemStepperViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.zimageloader.ZImageLoader

class MenuRecommendedItemRenderer(
    private val interaction: ItemStepperViewHolder.ItemStepperListener,
    private val itemsPerScreen: Int = 1,
    private val itemsPerScreenDimen: Int = R.dimen.items_per_screen_cart_recommendation_rail,
) : ViewRenderer<MenuRecommendedItemDataV2, ItemStepperViewHolder>(MenuRecommendedItemDataV2::class.java) {

    override fun bindView(item: MenuRecommendedItemDataV2, viewHolder: ItemStepperViewHolder?) {
        super.bindView(item, viewHolder)
        viewHolder?.apply {
            this.recommendedItem = item
            // A disabled stepper always shows 0. For example, stepperEnabled false with a count of
            // 3 displays 0. A null maxQuantity leaves the limit at Int.MAX_VALUE, so the stepper
            // has no practical cap.
            val isDisabled = !item.stepperEnabled
            val count = if (!isDisabled) this.recommendedItem?.count ?: 0 else 0
            val maxCount = this.recommendedItem?.maxQuantity ?: Int.MAX_VALUE

            // The builder's settings reach the stepper only through build().
            ZStepper.Builder(this.stepper).apply {
                this.disabled = isDisabled
                this.count = count
                this.maxCount = maxCount
            }.build()

            ViewUtils2.setText(dishNameView, this.recommendedItem?.name)
            ViewUtils2.setZTextData(
                finalPriceView,
                ZTextData.create(
                    13,
                    MenuCartUIHelper.getUnitPriceData(this.recommendedItem),
                    textColorRes = R.color.sushi_grey_700
                )
            )
            ViewUtils2.setText(originalPriceView, MenuCartUIHelper.formatDiscountPrice(this.recommendedItem))
            imageView?.visibility = View.VISIBLE
            // A null or empty URL loads the placeholder drawable, so a recycled view never keeps
            // the previous dish's picture.
            if (!TextUtils.isEmpty(this.recommendedItem?.imageUrl)) {
                ZImageLoader.loadImage(imageView, null, this.recommendedItem?.imageUrl, null)
            } else {
                imageView?.let { ZImageLoader.loadDrawable(it, R.drawable.img_placeholder) }
            }
            // INVISIBLE keeps the label's space in the card. The sub-restaurant line and the tag
            // icon use GONE instead and collapse when absent.
            if (item.customizable) {
                customizableTextView?.visibility = View.VISIBLE
            } else {
                customizableTextView?.visibility = View.INVISIBLE
            }
            if (item.subResInfo != null) {
                dishSubResView?.visibility = View.VISIBLE
                dishSubResView?.text = item.subResInfo?.name
            } else {
                dishSubResView?.visibility = View.GONE
            }

            val tagImageData = item.primarySlugTagData?.imageData
            if (tagImageData != null) {
                ViewUtils2.setImageData(vegNonVegIcon, tagImageData)
                vegNonVegIcon?.visibility = View.VISIBLE
            } else {
                vegNonVegIcon?.visibility = View.GONE
            }
        }
        // isTracked lives on the item, so onDishVisible fires at most once per item object,
        // however often it is rebound. Position and price are passed as strings. The flag is set
        // even when the holder is null and nothing was reported.
        if (!item.isTracked) {
            viewHolder?.recommendedItem?.let {
                viewHolder.listener.onDishVisible(
                    it.id,
                    it.positionInRecommendationList.toString(),
                    it.price.toString(),
                    it.menuItemForWhichItIsRecommended,
                    viewHolder.recommendedItem
                )
            }
            item.isTracked = true
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.recommended_order_rail_item, parent, false)
        // The card width is set from itemsPerScreenDimen and itemsPerScreen before the holder
        // wraps the view.
        ViewUtils2.setItemsPerScreenWidth(view, itemsPerScreenDimen, itemsPerScreen)
        return ItemStepperViewHolder(view, interaction)
    }

    override fun rebindView(item: MenuRecommendedItemDataV2, viewHolder: ItemStepperViewHolder?, payloads: MutableList<Any>) {
        super.rebindView(item, viewHolder, payloads)
        // Payloads of any other type are ignored. recommendedItem is the bound item, so the qty
        // written here also changes the count that a later full bindView reads.
        payloads.forEach { payload ->
            when (payload) {
                is MenuItemPayload -> viewHolder?.apply {
                    this.recommendedItem?.count = payload.qty
                    this.stepper?.setCount(this.recommendedItem?.count ?: 0, true)
                }
                is MenuItemMaxQuantityAllowedPayload -> viewHolder?.apply {
                    this.stepper?.setMaxCount(payload.maxQuantity)
                }
            }
        }
    }
}
