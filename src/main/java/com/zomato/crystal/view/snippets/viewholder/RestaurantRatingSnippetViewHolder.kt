package com.zomato.crystal.view.snippets.viewholder

import android.view.View
import android.widget.RatingBar
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.organisms.snippets.crystal.data.RestaurantRatingSnippetData

/**
 * Restaurant rating card of the crystal page: the title for the chosen star count (ratingView), a
 * star bar, the reviews line (subtitle2) and a subtitle (subtitle1). Its reset button clears the
 * rating (ButtonClickListener) and hands the button's action to the interaction.
 */
class RestaurantRatingSnippetViewHolder(itemView: View, val interaction: Interaction) : RecyclerView.ViewHolder(itemView) {

    interface Interaction {
        fun handleAction(action: ActionItemData?, data: RestaurantRatingSnippetData)
        fun updateSection(data: RestaurantRatingSnippetData?, items: ArrayList<Any?>, position: Int)
    }

    val ratingView: ZTextView = itemView.findViewById(R.id.rating_title)
    val ratingBar: RatingBar = itemView.findViewById(R.id.rating_bar)
    val reviewsView: ZTextView = itemView.findViewById(R.id.subtitle2)
    val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)

    /** Binds the card; with a rating given, the reviews line and subtitle show, else they hide. */
    fun bindItem(data: RestaurantRatingSnippetData, animate: Boolean) {
        val value = data.rating?.value ?: 0
        ratingBar.rating = value.toFloat()
        bindRating(ratingView, animate, data)
        ViewUtils.bindTextOrHide(subtitleView, ZTextData.create(type = 22, textData = data.subtitle1))
        ViewUtils.bindTextOrHide(reviewsView, ZTextData.create(type = 12, textData = data.subtitle2))
        if (value == 0) {
            reviewsView.visibility = View.GONE
            subtitleView.visibility = View.GONE
        }
    }

    companion object {
        /** Shows the title of the current star count (0 = not rated yet); animate fades it in. */
        fun bindRating(ratingView: ZTextView, animate: Boolean, data: RestaurantRatingSnippetData) {
            val titleMap = data.rating?.titleMap
            val title = when (data.rating?.value ?: 0) {
                1 -> titleMap?.ratingTitle1
                2 -> titleMap?.ratingTitle2
                3 -> titleMap?.ratingTitle3
                4 -> titleMap?.ratingTitle4
                5 -> titleMap?.ratingTitle5
                else -> titleMap?.ratingTitle0
            }
            ViewUtils.bindTextOrHide(ratingView, ZTextData.create(type = 24, textData = title))
            if (animate) {
                ratingView.alpha = 0f
                ratingView.animate().alpha(1f).setDuration(200L).start()
            }
        }
    }
}
