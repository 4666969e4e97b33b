/*
 * Clears a dish rating on click by hiding the feedback layout and reset button, zeroing the rating
 * bar and stored rating, and reporting the data to the view holder's interaction.
 */
package com.zomato.crystal.view.snippets.viewholder

import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import com.zomato.ui.lib.organisms.snippets.crystal.data.DishRatingSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RatingData

class DishRatingClickListener(
    val itemView: View,
    val viewHolder: CrystalDishRatingVH,
    val data: DishRatingSnippetData,
    flag: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Started before the visibility changes so that they animate.
        TransitionManager.beginDelayedTransition(itemView as? ViewGroup)
        viewHolder.feedbackLayout.visibility = View.GONE
        viewHolder.ratingBar.rating = 0
        // A missing rating is replaced with a zero RatingData, so the reported data always carries
        // a rating.
        data.rating ?.let {
            it.value = 0
        } ?: run {
            data.rating = RatingData(0)
        }
        viewHolder.resetButton.visibility = View.GONE
        viewHolder.interaction.onRatingChanged(data)
    }
}
