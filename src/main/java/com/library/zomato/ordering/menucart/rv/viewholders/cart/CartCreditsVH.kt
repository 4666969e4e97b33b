/*
 * Binds a credits row to a SushiCheckBox. Without a popup, the box toggles normally and reports
 * each change. With a popup, taps on the row or on the box request the popup instead, and the box
 * refuses to change state. Every bind resets the listeners and clickability left by an earlier
 * bind, because the holder may be recycled between the two cases.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.os.Build
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.appsflyer.R
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.CartCreditsData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.molecules.inputfields.SushiCheckBox
import com.zomato.ui.atomiclib.utils.ViewUtils2

class CartCreditsVH(itemView: View, creditsClickListener: CartCreditsListener) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    interface CartCreditsListener {
        fun onCheckedChanged(isChecked: Boolean)
        fun onPopupRequested(popupObject: PopupObject)
    }

    private var checkBox: SushiCheckBox = itemView.findViewById(R.id.checkbox)
    val listener: CartCreditsListener = creditsClickListener
    fun bind(data: CartCreditsData) {
        checkBox.isChecked = data.selected
        val titleData = data.title
        checkBox.text = titleData?.text ?: ""
        // The setTextAppearance overload that takes only a resource id exists from API 23. Older
        // devices need the overload that takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkBox.setTextAppearance(com.application.zomato.R.style.CartCreditsCheckStyle)
        } else {
            checkBox.setTextAppearance(checkBox.context, com.application.zomato.R.style.CartCreditsCheckStyle)
        }
        val popup = data.popupObject
        if (popup == null) {
            checkBox.setOnCheckedChangeListener { _, b -> listener.onCheckedChanged(b) }
            // The title's color is used when ViewUtils2 resolves it; otherwise the text falls back
            // to grey 800.
            checkBox.setTextColor(ViewUtils2.getColor(checkBox.context, titleData?.color) ?: ResourceUtils.getColor(com.application.zomato.R.color.sushi_grey_800))
            // Returning true lets a tap actually toggle the box.
            checkBox.setCheckChangeAllowedListener {
                true
            }
            checkBox.isClickable = true
            // Clearing the click listeners removes any popup handlers left from an earlier bind of
            // this holder.
            checkBox.setOnClickListener(null)
            itemView.setOnClickListener(null)
        } else {
            // Both the row and the box open the same popup object.
            itemView.setOnClickListener {
                listener.onPopupRequested(popup)
            }
            checkBox.setOnClickListener {
                listener.onPopupRequested(popup)
            }
            checkBox.setOnCheckedChangeListener { _, b -> listener.onCheckedChanged(b) }
            // Without a title color, the popup case falls back to a lighter grey 600.
            checkBox.setTextColor(ViewUtils2.getColor(checkBox.context, titleData?.color) ?: ResourceUtils.getColor(com.application.zomato.R.color.sushi_grey_600))
            // This must come after setOnClickListener, because that call marks a view clickable.
            // Once it is not clickable, taps on the box fall through to the row's popup listener.
            checkBox.isClickable = false
            // Returning false vetoes every check change, so the box keeps the state set from
            // data.selected.
            checkBox.setCheckChangeAllowedListener {
                false
            }
        }
    }
}
