/*
 * Repositions the calorie info card of a MenuItemImageViewHolder whenever the card reports a new
 * size, and pads the dish stepper container to match.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.widget.FrameLayout
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.helper.CalorieInfoCardView

class CalorieInfoListener(private val host: MenuItemImageViewHolder) :
    CalorieInfoCardView.SizeChangeListener {
    override fun onSizeChanged(w: Int, h: Int) {
        // Throws if the card's parent does not supply FrameLayout params. Example: an
        // expandedImageHeight of 300 and a w of 100 give a top margin of 250.
        val params = host.calorieInfoCard.layoutParams as FrameLayout.LayoutParams
        params.topMargin = (host.expandedImageHeight - (w / 2))
        host.calorieInfoCard.layoutParams = params

        val topPadding = (h / 2) + ViewUtils.dpToPx(8f).toInt()
        host.dishStepperContainer?.let { view ->
            view.setPadding(
                view.paddingStart,
                topPadding,
                view.paddingEnd,
                view.paddingBottom
            )
        }
    }
}
