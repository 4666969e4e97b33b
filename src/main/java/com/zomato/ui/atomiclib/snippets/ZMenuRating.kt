/*
 * Holds two children built once in init, a horizontal ProgressBar scaled 0..100 and a text, and
 * each bind rewrites the bar's progress and tints and the text. Both setRating overloads go
 * through setRatingData; the Double one wraps the number in a new RatingData first.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * A rating as a bar filled to value out of 5, followed by its text (the tag text, else the
 * value). Null data hides the view.
 */
class ZMenuRating @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The horizontal style draws the progress as a fill rather than a spinner.
     */
    private val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
    private val valueText = ZTextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // With a max of 100, the rating maps onto the bar as a percentage.
        bar.max = MAX_PROGRESS
        addView(bar, LayoutParams(resources.getDimensionPixelSize(R.dimen.size_40), LayoutParams.WRAP_CONTENT))
        val gap = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        addView(valueText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = gap })
    }

    fun setRatingData(data: RatingData?) {
        if (data == null) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        val value = data.value ?: 0.0
        // A value of 4.2 gives 0.84, so progress 84; 6.0 clamps to 100; a null value gives 0.
        bar.progress = ((value / MAX_RATING).coerceIn(0.0, 1.0) * MAX_PROGRESS).toInt()
        // The tint changes only when a colour resolves; otherwise the bar keeps the tint it
        // already had, including one from an earlier bind.
        ViewUtils2.getColorFromData(context, data.tagColorData)?.let { bar.progressTintList = ColorStateList.valueOf(it) }
        (data as? BarRatingData)?.containerBackgroundColor?.let { bg ->
            ViewUtils2.getColorFromData(context, bg)?.let { bar.progressBackgroundTintList = ColorStateList.valueOf(it) }
        }
        // With no tag text, a value of 4.2 shows "4.2"; with neither, the text is null.
        val text = data.tagText?.text ?: data.value?.toString()
        ViewUtils2.setTextData(valueText, ZTextData.create(22, text = text))
    }

    fun setRating(data: RatingData?) = setRatingData(data)

    fun setRating(value: Double) = setRatingData(RatingData().apply { this.value = value })

    companion object {
        private const val MAX_RATING = 5.0
        private const val MAX_PROGRESS = 100
    }
}
