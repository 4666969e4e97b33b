/*
 * Holds the views of a restaurant header row in the order summary list and styles its buttons. The
 * constructor looks up the name, the address and the two header buttons by id once. bindButton
 * then shows a button, gives it its data, and draws its text and icons. Colors come from the
 * button data, with theme colors used when they do not resolve, and sizes come from fixed
 * dimension resources. Deciding which ButtonData goes to which button is up to the caller.
 */
package com.library.zomato.ordering.order.ordersummary.viewholder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.legacyViews.NitroTextView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils

class OrderSummaryRestHeaderViewHolder : RecyclerView.ViewHolder {
    var headerButton: ZButton
    var restaurantNameView: NitroTextView
    var restaurantAddressView: NitroTextView
    var secondaryHeaderButton: ZButton

    constructor(itemView: View) : super(itemView) {
        restaurantNameView = itemView.findViewById(R.id.restaurant_name)
        restaurantAddressView = itemView.findViewById(R.id.restaurant_address)
        headerButton = itemView.findViewById(R.id.restaurant_header_button)
        secondaryHeaderButton = itemView.findViewById(R.id.restaurant_header_button2)
    }

    fun bindButton(button: ZButton, buttonData: ButtonData) {
        // The button is made visible on each bind, so a button hidden for an earlier row shows
        // again when this holder is reused.
        button.visibility = View.VISIBLE
        button.setButtonData(buttonData)
        val text = buttonData.text
        // When the data's color does not resolve, the text falls back to grey 700, and the prefix
        // icon color falls back to red 500 in the same way.
        val textColor =
            itemView.context.resolveColor(buttonData.color) ?: ResourceUtils.getColor(R.color.sushi_grey_700)
        val suffixIcon = buttonData.suffixIcon?.code
        val prefixIcon = buttonData.prefixIcon?.code
        val textSize = itemView.context.resources.getDimensionPixelSize(R.dimen.sushi_textsize_100).toFloat()
        val iconInitialColor = itemView.context.resolveColor(buttonData.prefixIcon?.color)
            ?: ContextCompat.getColor(itemView.context, R.color.sushi_red_500)
        // This is the 400 text-size dimension in pixels, and it is passed as the only entry of
        // iconSizes.
        val iconHorizontalPadding =
            itemView.context.resources.getDimensionPixelSize(R.dimen.sushi_textsize_400).toFloat()
        ViewUtils2.setTextWithIcons(
            button = button,
            text = text,
            textColor = textColor,
            suffixIconCode = suffixIcon,
            prefixIconCode = prefixIcon,
            textSizePx = textSize,
            hasStroke = true,
            iconColors = intArrayOf(iconInitialColor),
            iconSizes = floatArrayOf(iconHorizontalPadding)
        )
        // setPadding runs after setTextWithIcons, so the button ends up with micro horizontal and
        // mini vertical spacing.
        button.setPadding(
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro),
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini),
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro),
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        )
    }
}
