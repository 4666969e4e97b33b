/*
 * Draws a horizontal row of five tappable stars from a FeedbackRatingBarData value and reports
 * rating changes. Tapping star i calls setRating(i + 1), which copies the data with the new
 * rating. Assigning data runs the setter, which redraws every star and resets its size and margin.
 * The listener is then told the stored rating. Any rating update must go through the data property
 * so the stars stay in sync.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.getDimensionPixelSize

/**
 * Feedback rating bar
 */
class FeedbackRatingBar @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(ctx, attrs, defStyle, defStyleRes) {

    private val outlineStarDrawable: Drawable = resources.getDrawable(R.drawable.feedback_rating_star_outline)
    private val filledStarDrawable: Drawable = resources.getDrawable(R.drawable.feedback_rating_star)
    private var ratingChangeListener: OnRatingChangeListener? = null
    private val starViews = mutableListOf<ImageView>()

    /**
     * Example: with rating 3, stars 0 to 2 are filled and 3 to 4 are outlined; a rating above 5
     * fills all five; a negative rating outlines all five with no tint.
     */
    var data: FeedbackRatingBarData = FeedbackRatingBarData()
        set(value) {
            field = value
            starViews.forEachIndexed { index, imageView ->
                if (index < value.rating) {
                    imageView.setImageDrawable(filledStarDrawable)
                } else {
                    imageView.setImageDrawable(outlineStarDrawable)
                }

                // Only an exact rating of 0 tints every star with zeroStarsSelectedColor, and any
                // other value removes the tint again.
                if (value.rating == 0) {
                    imageView.setColorFilter(
                        resources.getColor(value.zeroStarsSelectedColor),
                        android.graphics.PorterDuff.Mode.SRC_ATOP
                    )
                } else {
                    imageView.clearColorFilter()
                }

                val starSize = getDimensionPixelSize(value.starSize, context)
                // Only the first star gets no start margin; all others get the spacing margin on
                // their start side.
                imageView.layoutParams = LinearLayout.LayoutParams(starSize, starSize).also {
                    it.marginStart =
                        if (index == 0) 0 else getDimensionPixelSize(
                            value.spacing,
                            context
                        )
                }
            }
        }

    /**
     * Stars are added in index order, so index 0 is the first child and maps to rating 1.
     */
    init {
        (1..5).forEach { _ ->
            ImageView(ctx).also {
                this.addView(it)
                starViews.add(it)
            }
        }
        starViews.forEachIndexed { index, imageView ->
            imageView.setOnClickListener { setRating(index + 1) }
        }
        // The property initializer writes the backing field without running the setter, and the
        // star list was empty then anyway. This assignment is what gives the five stars their
        // first drawables, sizes and margins.
        data = FeedbackRatingBarData()
    }

    /**
     * Get rating
     */
    fun getRating(): Int = data.rating

    /**
     * Update rating data
     */
    fun updateRatingData(rating: Int) {
        // copy keeps the current size, spacing and tint ids, and reassigning data redraws the
        // stars.
        data = data.copy(rating = rating)
    }

    /**
     * Set on rating change listener
     */
    fun setOnRatingChangeListener(onRatingChangeListener: OnRatingChangeListener) {
        // Only one listener is kept, so a later call replaces the earlier one.
        this.ratingChangeListener = onRatingChangeListener
    }

    /**
     * Set rating
     */
    fun setRating(rating: Int) {
        updateRatingData(rating)
        // The listener fires on every call, even when the rating is unchanged.
        ratingChangeListener?.onRatingChanged(data.rating)
    }

    interface OnRatingChangeListener {
        fun onRatingChanged(rating: Int)
    }
}
