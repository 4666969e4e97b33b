/*
 * Finds the tile's views once and attaches its stepper and image listeners when the holder is
 * created, not on each bind. Each listener is given the holder itself rather than a copy of its
 * data.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.V2MenuInterstitialItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickListener
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.molecules.ZStepper

/**
 * Recommended dish tile of the menu interstitial (recommended_order_rail_item). The stepper reports
 * to the listener through InterstitialStepperListener and an image tap through CartClickListener.
 */
class InterstitialViewHolder(
    itemView: View,
    val listener: MenuRecommendationItemView.RecommendedItemListener?,
    val columnCount: Int
) : RecyclerView.ViewHolder(itemView) {

    /** Set by the renderer on bind; null until then. */
    var data: V2MenuInterstitialItemData? = null

    /**
     * Every lookup is nullable, so a layout without one of these views leaves that field null.
     */
    val dishName: ZTextView? = itemView.findViewById(R.id.dish_name)
    val priceText: ZTextView? = itemView.findViewById(R.id.recommended_dish_final_unit_price)
    val secondaryView: ZTextView? = itemView.findViewById(R.id.recommended_dish_original_price)
    val customizableBadge: ZTextView? = itemView.findViewById(R.id.customizable_text)
    val imageView: ImageView? = itemView.findViewById(R.id.image_view)
    val tagImage: ImageView? = itemView.findViewById(R.id.veg_non_veg_icon)
    val stepper: ZStepper? = itemView.findViewById(R.id.dish_stepper)
    val divider: View? = itemView.findViewById(R.id.divider)

    init {
        // With no stepper in the layout, no stepper listener is attached.
        stepper?.setStepperInterface(InterstitialStepperListener(this))
        // Both the image view and the stepper go through safe calls, so a missing view is skipped.
        imageView?.setOnClickListener(CartClickListener(this, 10))
    }
}
