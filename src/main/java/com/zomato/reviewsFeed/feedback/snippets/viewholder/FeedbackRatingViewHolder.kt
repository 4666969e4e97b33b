/*
 * Holds an overall rating header with a star bar and an optional image or animation on the right.
 * Each new rating is stored in the bound FeedbackRatingSnippetData and reported to a
 * RatingInteraction.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.application.zomato.R
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackRatingSnippetData
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

class FeedbackRatingViewHolder(view: View, private val listener: RatingInteraction?) :
    RecyclerView.ViewHolder(view) {

    val rightContainer = view.findViewById<FrameLayout?>(R.id.right_container)
    val rightImage = view.findViewById<ZImageView?>(R.id.right_image)
    val rightAnimationView = view.findViewById<LottieAnimationView?>(R.id.right_animation_view)
    val ratingBar = view.findViewById<FeedbackRatingBar?>(R.id.ratingBar)
    val headerTitle = view.findViewById<ZTextView?>(R.id.header_title)

    interface RatingInteraction {
        fun onRatingChanged(rating: Int, tracker: ClickTrackable?)
    }

    var data: FeedbackRatingSnippetData? = null

    init {
        ratingBar?.setOnRatingChangeListener(object: FeedbackRatingBar.OnRatingChangeListener {
            override fun onRatingChanged(rating: Int) {
                // The rating is written before notifying, so the listener sees the updated data.
                // Unlike FeedbackRateViewHolder, haptic feedback and the callback fire even when
                // data is null, and in that case the tracker passed is null too.
                data?.rating = rating
                ratingBar?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                listener?.onRatingChanged(rating, data?.getTrackingDataProvider())
            }
        })
    }
}
