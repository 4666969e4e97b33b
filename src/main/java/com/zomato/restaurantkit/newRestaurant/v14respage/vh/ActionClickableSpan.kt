/*
 * Styles and handles taps on a clickable text span: a tap passes the offer's alert action to the
 * view holder's interaction listener, and drawing recolours the text and removes the default
 * underline.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.zomato.restaurantkit.newRestaurant.v14respage.models.TitleSubtitleButtonAltertRendererData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.AlertActionData

class ActionClickableSpan(val viewHolder: OfferViewHolder, val rendererData: TitleSubtitleButtonAltertRendererData?, val colorData: ColorData?) : ClickableSpan() {

    override fun onClick(v: View) {
        // The chain of safe calls and the safe cast give null if any link is missing or the action
        // data is not an AlertActionData, so showAlert can receive null.
        viewHolder.restaurantInteractionListener.showAlert(rendererData?.titleSubtitleImageAlertData?.button?.clickAction?.actionData as? AlertActionData)
    }

    override fun updateDrawState(ds: TextPaint) {
        if (colorData != null) {
            // If the colour data cannot be resolved, the secondary text colour is used. If
            // colorData is null, the paint keeps its inherited colour.
            ds.color = ViewUtils2.getColorFromData(viewHolder.itemView.context, colorData)
                    ?: ViewUtils2.getSecondaryTextColor(viewHolder.itemView.context)
        }

        ds.isUnderlineText = false
    }
}
