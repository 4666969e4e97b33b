/*
 * Looks up each view of the dish row once, when the holder is built, and keeps it for binding.
 */
package com.library.zomato.ordering.deprecated.menuItem

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.molecules.ZStepper

/** Holder of R.layout.item_menu_item as the order summary shows a dish. */
class MenuItemViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
    /**
     * Each property is non-null, so a layout lacking any of these ids fails with
     * NullPointerException while the holder is built.
     */
    val titleView: TextView = rootView.findViewById(R.id.title)
    val separatorView: View = rootView.findViewById(R.id.separator)
    val descriptionView: TextView = rootView.findViewById(R.id.description)
    val unitPriceView: TextView = rootView.findViewById(R.id.unit_price)
    val strikeLabelView: TextView = rootView.findViewById(R.id.strike_label)
    val strikeThroughPriceView: TextView = rootView.findViewById(R.id.strike_through_price)
    val totalCostView: TextView = rootView.findViewById(R.id.total_cost)
    val tagImageView: ImageView = rootView.findViewById(R.id.tag_image)
    val discountValueView: TextView = rootView.findViewById(R.id.discount_value)
    val bottomTextView: TextView = rootView.findViewById(R.id.bottom_text)
    val quantityView: TextView = rootView.findViewById(R.id.quantity)
    /**
     * MenuItemStepperListener calls setCount on this after each tap to show the row's new
     * quantity.
     */
    val stepper: ZStepper = rootView.findViewById(R.id.stepper)
}
