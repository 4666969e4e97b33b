/*
 * Binds a recommended-dish card whose stepper changes the cart. The constructor gives the card a
 * rounded white background with a grey stroke, strikes through the original price and attaches the
 * stepper and click handlers. Callers must assign recommendedItem before the card is attached or
 * used. It is read when the card is attached, and RecommendedDishStepperListener reads it again on
 * each stepper event.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.dine.history.orderDetails.view.ClickDispatcher
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemDataV2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class ItemStepperViewHolder(itemView: View, listener: ItemStepperListener) :
    RecyclerView.ViewHolder(itemView), ViewRenderer {

    val originalPriceView = itemView.findViewById<ZTextView>(R.id.recommended_dish_original_price)
    val finalPriceView = itemView.findViewById<ZTextView>(R.id.recommended_dish_final_unit_price)
    val customizableTextView = itemView.findViewById<ZTextView>(R.id.customizable_text)
    var dishNameView: ZTextView? = itemView.findViewById(R.id.dish_name)
    var dishSubResView: ZTextView? = itemView.findViewById(R.id.dish_sub_res)
    var imageView: ImageView? = itemView.findViewById(R.id.image_view)
    var stepper: ZStepper? = itemView.findViewById(R.id.dish_stepper)
    var vegNonVegIcon: ImageView? = itemView.findViewById(R.id.veg_non_veg_icon)

    interface ItemStepperListener : MenuItemImageViewHolder.ImageItemListener {
        fun onDishVisible(
            itemPosition: String,
            sectionPosition: String,
            resId: String,
            dishId: String?,
            recommendedDish: MenuItemData?
        )
    }

    /**
     * Stays null until the adapter assigns it; while null, attach reporting and stepper add/remove
     * calls do nothing.
     */
    var recommendedItem: MenuRecommendedItemDataV2? = null
    val listener: ItemStepperListener = listener
    /**
     * Reports an impression each time the card enters the window, so a card that scrolls out and
     * back reports again.
     */
    override fun onAttachToWindow() {
        recommendedItem?.let {
            listener.onItemViewed(it)
        }
    }

    override fun onDetachFromWindow() {

    }

    init {
        ViewUtils2.setRoundedBackgroundWithStroke(
            itemView,
            ContextCompat.getColor(itemView.context, R.color.sushi_white),
            ResourceUtils.getDimension(R.dimen.sushi_spacing_macro),
            ContextCompat.getColor(itemView.context, R.color.sushi_grey_200),
            ResourceUtils.getDimensionPixelSize(R.dimen.dimen_point_seven)
        )

        // Clips children to the rounded outline set just above, so the image does not draw over
        // the stroked corners.
        itemView.clipToOutline = true

        // Strike-through marks the pre-discount price; OR-ing the flag keeps the paint flags the
        // view already has.
        originalPriceView.paintFlags = originalPriceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // The stepper listener keeps this holder and reads recommendedItem when an event fires, so
        // rebinding a recycled holder needs no new listener.
        stepper?.setStepperInterface(RecommendedDishStepperListener(this))
        this.itemView.setOnClickListener(ViewClickDispatcher(this@ItemStepperViewHolder, 2))
        this.imageView?.setOnClickListener(ClickDispatcher(this@ItemStepperViewHolder, 7))
    }

    companion object {
        const val defaultViewType = 0
    }
}
