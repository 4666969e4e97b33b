/*
 * Binds a FeedbackRatingSnippetData item to a FeedbackRatingViewHolder. A right-side slot shows
 * either an animation loaded from a URL or a static image. The header title and the rating bar are
 * then filled from the data.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewrender

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackRatingSnippetData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackRatingViewHolder
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class FeedbackRatingSnippetVR(private val interactionListener: FeedbackRatingViewHolder.RatingInteraction? = null) : ViewRenderer<FeedbackRatingSnippetData, FeedbackRatingViewHolder>(FeedbackRatingSnippetData::class.java) {

    override fun createViewHolder(parent: ViewGroup): FeedbackRatingViewHolder {
        return FeedbackRatingViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.feedback_rating_snippet, parent, false), interactionListener)
    }

    override fun bindView(data: FeedbackRatingSnippetData, holder: FeedbackRatingViewHolder?) {
        super.bindView(data, holder)
        holder?.data = data

        // An animation URL takes precedence over an image URL. With both set, only the animation
        // view shows; with only an image URL, the image shows. With neither, or both empty, the
        // whole right container is hidden.
        val isAnimationValid = data.rightImage?.animationData?.url.isNullOrEmpty().not()
        val isImageValid = data.rightImage?.url.isNullOrEmpty().not()

        if (isAnimationValid) {
            holder?.rightAnimationView?.visibility = View.VISIBLE
            // The animation is loaded from its URL and started again on each bind.
            holder?.rightAnimationView?.setAnimationFromUrl(data.rightImage?.animationData?.url)
            holder?.rightAnimationView?.playAnimation()
            holder?.rightImage?.visibility = View.GONE
            holder?.rightContainer?.visibility = View.VISIBLE
        } else if (isImageValid) {
            ViewUtils.setImageData(holder?.rightImage, data.rightImage)
            holder?.rightImage?.visibility = View.VISIBLE
            holder?.rightAnimationView?.visibility = View.GONE
            holder?.rightContainer?.visibility = View.VISIBLE
        } else {
            holder?.rightContainer?.visibility = View.GONE
        }

        ViewUtils.setTextData(holder?.headerTitle, data.headerTitleData)
        // The header and rating bar are updated on every bind, whichever right-side branch ran.
        holder?.ratingBar?.updateRatingData(data.rating)
    }
}
