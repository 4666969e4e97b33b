/*
 * A horizontal row of five numbered Tag2 views that shows an integer rating. Init reads size,
 * type, rating and clickability from attributes, then builds the tags, each with a mode-0
 * RatingClickListener that feeds its number back through ratingChangeListener into rating. Every
 * rating assignment repaints the tags through updateTags, which colours them from a state-based
 * colour selector. The initialized flag keeps that repaint from running before the tags exist.
 */
package com.zomato.sushilib.organisms.ratings

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.R
import androidx.core.content.ContextCompat
import com.zomato.sushilib.molecules.tags.Tag2

class SushiRatingBar @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Assigning the rating always repaints, even when the value is unchanged; during init this
     * does nothing until initialized is set.
     */
    var rating: Int = DEFAULT_VALUE
        set(ratingNew) {
            field = ratingNew
            updateTags()
        }
        get() = field
    private val tagViews = ArrayList<Tag2>(5)
    // Non-zero when the selected tag style is used
    private var tagType: Int = 1
    private var ratingColors: ColorStateList? = null
    private var initialized = false
    @JvmField
    var ratingChangeListener: OnRatingChangeListener? = null

    interface OnRatingChangeListener {
        /**
         * Return true to accept the new rating; false leaves the current rating in place.
         */
        fun onRatingChange(rating: Int): Boolean
    }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        this.ratingChangeListener = listener
    }

    /**
     * Wraps a Kotlin lambda in the listener interface, so its Boolean result keeps the same accept
     * or veto meaning.
     */
    inline fun setOnRatingChangeListener(crossinline listener: (Int) -> Boolean) {
        setOnRatingChangeListener(object : OnRatingChangeListener {
            override fun onRatingChange(rating: Int): Boolean = listener(rating)
        })
    }

    init {
        ratingColors = ContextCompat.getColorStateList(getContext(), R.color.sushi_rating_color_selector)
        val a = getContext().obtainStyledAttributes(
            attrs, R.styleable.SushiRatingBar, defStyleAttr, defStyleRes
        )

        // Attribute indices: 8 tag size, 9 tag type, 6 rating, 0 clickable
        val tagSize = a.getInt(8, 0)
        val type = a.getInt(9, 1)
        rating = a.getFloat(6, DEFAULT_VALUE.toFloat()).toInt()
        // Types 1 and 3 use the selected style; every other type value gives 0.
        tagType = if (type == 1 || type == 3) 1 else 0
        isClickable = a.getBoolean(0, true)
        a.recycle()

        val spacing = getResources().getDimensionPixelSize(R.dimen.sushi_spacing_nano)

        // Large is the fallback, so a tag size outside 0..4 keeps the large minimum width.
        var minWidth = getResources().getDimensionPixelSize(R.dimen.sushi_rating_tag_large_minwidth)
        when (tagSize) {
            0 -> minWidth = getResources().getDimensionPixelSize(R.dimen.sushi_rating_tag_large_minwidth)
            1 -> minWidth = getResources().getDimensionPixelSize(R.dimen.sushi_rating_tag_medium_minwidth)
            2 -> minWidth = getResources().getDimensionPixelSize(R.dimen.sushi_rating_tag_small_minwidth)
            3 -> minWidth = getResources().getDimensionPixelSize(R.dimen.sushi_rating_tag_tiny_minwidth)
            4 -> minWidth = getResources().getDimensionPixelSize(R.dimen.sushi_rating_tag_nano_minwidth)
        }

        for (i in 1..5) {
            val tagView = Tag2(getContext(), attrs, R.attr.ratingTagStyle)
            val params = LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
            )
            params.setMargins(spacing, spacing, spacing, spacing)
            tagView.setLayoutParams(params)
            tagView.setMinWidth(minWidth)
            tagView.setText(Integer.toString(i))

            // Tag i passes i as the position, so tapping tag 3 asks for rating 3.
            tagView.setOnClickListener(RatingClickListener(this, i, 0))
            tagView.isClickable = isClickable
            tagViews.add(tagView)
        }
        for (tag in tagViews) {
            addView(tag)
        }
        initialized = true
        updateTags()
    }

    private fun getColorForRating(rating: Int): Int {
        // Ratings outside 1..5 match an empty state set and get the selector's default colour; a
        // null selector gives 0.
        val states = when (rating) {
            1 -> intArrayOf(R.attr.state_rating_1)
            2 -> intArrayOf(R.attr.state_rating_2)
            3 -> intArrayOf(R.attr.state_rating_3)
            4 -> intArrayOf(R.attr.state_rating_4)
            5 -> intArrayOf(R.attr.state_rating_5)
            else -> IntArray(0)
        }
        return ratingColors?.getColorForState(states, 0) ?: 0
    }

    private fun updateTags() {
        if (!initialized) {
            return
        }
        // For rating 3, tags 1 to 3 take the rating-3 colour and type 1 or 0, and tags 4 and 5
        // take the default colour and type 3 or 2. Rating 0 leaves every tag unselected.
        for (i in 1..5) {
            if (i > rating) {
                val tagView = tagViews.get(i - 1)
                tagView.tagColor = getColorForRating(DEFAULT_VALUE)
                tagView.tagType =
                    if (tagType != 0) 3 else 2
                tagView.setTextColor(ColorStateList.valueOf(tagView.tagColor))
            }
            if (i <= rating) {
                val tagView = tagViews.get(i - 1)
                tagView.tagColor = getColorForRating(rating)
                tagView.tagType = if (tagType != 0) 1 else 0
                // Only tags below the rating get their text colour here; the tag equal to the
                // rating keeps the text colour it had before.
                if (i < rating) {
                    tagView.setTextColor(ColorStateList.valueOf(tagView.tagColor))
                }
            }
        }
    }

    /**
     * Tags built in init take their clickability from the layout, so later changes have to be
     * pushed to each tag as well.
     */
    override fun setClickable(clickable: Boolean) {
        for (tagView in tagViews) {
            tagView.isClickable = clickable
        }
        super.setClickable(clickable)
    }
}
