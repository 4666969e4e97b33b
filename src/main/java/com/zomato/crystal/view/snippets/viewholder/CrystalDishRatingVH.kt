/*
 * Binds one dish-rating snippet: a title, a star bar, a reset button and a list of feedback tags.
 * Rating changes are written back into the bound DishRatingSnippetData, reported through
 * Interaction, and used to rebuild the tag list for the new star value. The reset button is shown
 * only when the snippet has a non-zero rating and reset button data.
 */
package com.zomato.crystal.view.snippets.viewholder

import android.view.View
import com.application.zomato.R
import com.zomato.crystal.util.DishRatingUtils
import com.zomato.crystal.view.snippets.viewrenderer.RatingTagRenderer
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.FlexBoxManager
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.crystal.data.DishRatingSnippetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.RatingData
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar
import androidx.recyclerview.widget.RecyclerView

class CrystalDishRatingVH(view: View, val interaction: Interaction) : RecyclerView.ViewHolder(view), Recyclable {

    val title: ZTextView = view.findViewById(com.appsflyer.R.id.title)
    val resetButton: ZButton = view.findViewById(R.id.reset_button)
    val ratingBar: ZStarRatingBar = view.findViewById(R.id.dishRatingBar)
    val feedbackLayout: ZTouchInterceptRecyclerView = view.findViewById(R.id.dishFeedbackFlexLayout)

    /**
     * One tag adapter is kept per holder and reused across ratings. Each RatingTagRenderer gets
     * this holder.
     */
    val feedbackAdapter = UniversalAdapter(listOf(RatingTagRenderer(this)))

    fun bind(data: DishRatingSnippetData) {
        ViewUtils2.setTextData(
            title,
            ZTextData.create(
                22, data.title, colorFallbackId = R.color.sushi_grey_700
            )
        )

        ZButton.bindButtonData(resetButton, data.resetButton)
        // A rating of 0 counts as unrated, the same as null. For example, value 3 shows reset and
        // value 0 hides it.
        if (data.rating?.value?.takeIf { it != 0 } != null) {
            updateResetButton(true, itemView as View, data)
        } else {
            updateResetButton(false, itemView as View, data)
        }
        // With no rating the bar shows DEFAULT_INDEX, which is 0 stars.
        ratingBar.rating = data.rating?.value ?: DEFAULT_INDEX
        // The new rating is stored in the bound data, and a RatingData is created if there is
        // none, so a later bind shows the chosen value.
        ratingBar.setOnRatingChangeListener { rating: Int ->
            if (data.rating != null) {
                data.rating?.value = rating
            } else {
                data.rating = RatingData(rating)
            }

            updateResetButton(true, itemView as View, data)
            interaction.onRatingChanged(data)

            // The feedback list stays hidden until the user first changes the rating. Its layout
            // manager and adapter are set again on every change.
            feedbackLayout.visibility = View.VISIBLE
            feedbackLayout.layoutManager = FlexBoxManager(itemView.context).apply {
                flexWrap = 1
                justifyContent = 1
            }
            feedbackLayout.adapter = feedbackAdapter
            // The tags are rebuilt from both the raw star value and the stored RatingData.
            feedbackAdapter.replaceItems(DishRatingUtils.getFeedbackItems(rating, data.rating))
            true
        }
    }

    fun updateResetButton(showResetButton: Boolean, view: View, data: DishRatingSnippetData) {
        // This is true only when reset was requested and resetButton data exists. Otherwise it is
        // null, and both cases hide the button.
        val shouldShowResetButton = showResetButton.takeIf { it && data.resetButton != null }
        if (shouldShowResetButton != null) {
            resetButton.visibility = View.VISIBLE
            resetButton.setOnClickListener(DishRatingClickListener(view, this, data, shouldShowResetButton))
        } else {
            resetButton.visibility = View.GONE
            // Removing the listener keeps a hidden button from keeping a click handler from an
            // earlier bind.
            resetButton.setOnClickListener(null)
        }
    }

    interface Interaction {
        fun onRatingChanged(data: DishRatingSnippetData)
    }

    override fun submitFeedback() {

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
