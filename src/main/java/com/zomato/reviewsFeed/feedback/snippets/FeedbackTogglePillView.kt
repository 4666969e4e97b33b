/*
 * A tappable pill view around a centred ZTextView, drawn from a FeedbackTogglePillData. Setting
 * data updates the text and repaints. setIsActive flips the selection inside that same data
 * object, repaints and then informs the listener. applyState is the only place colours, background
 * and View selection are set.
 */
package com.zomato.reviewsFeed.feedback.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feed.ui.activity.FeedActivityClickListener
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * A rounded pill with a text that switches between on and off when tapped. While on it takes the
 * data's active colours; while off it is white with grey text and border.
 */
class FeedbackTogglePillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnToggleListener {
        fun onToggle(data: FeedbackTogglePillData)
    }

    /**
     * Centred text; the view adds it in init so it fills the pill's width.
     */
    private val textView = ZTextView(context).apply {
        gravity = Gravity.CENTER
    }

    private var toggleListener: OnToggleListener? = null

    /**
     * Replacing the data repaints at once, but it does not call the toggle listener.
     */
    var data: FeedbackTogglePillData = FeedbackTogglePillData()
        set(value) {
            field = value
            ViewUtils2.setTextData(textView, value.text)
            applyState()
        }

    init {
        // The same spacing is used for all four paddings and, in applyState, for the corner
        // radius.
        val padding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setPadding(padding, padding, padding, padding)
        setOnClickListener(FeedActivityClickListener(this, 2))
        // Paints the default, unselected data so the pill has a background before any data is set.
        applyState()
    }

    fun setOnToggleListener(listener: OnToggleListener?) {
        toggleListener = listener
    }

    /**
     * Switches the pill on or off and tells the listener.
     */
    fun setIsActive(isActive: Boolean) {
        // Mutates the data object in place, so every holder of that instance sees the new state,
        // and the listener receives that same instance.
        data.isSelected = isActive
        applyState()
        // Called even when isActive equals the current state.
        toggleListener?.onToggle(data)
    }

    private fun applyState() {
        val active = data.isSelected
        val bgColor = if (active) data.activeBgColor else ResourceUtils.getColor(R.color.sushi_white)
        // The active colours are used as given; the defaults of 0 in FeedbackTogglePillData make
        // an active pill fully transparent unless colours are supplied.
        val borderColor = if (active) data.activeBorderColor else ResourceUtils.getColor(R.color.sushi_grey_300)
        textView.setTextColor(if (active) data.activeTextColor else ResourceUtils.getColor(R.color.sushi_grey_700))
        ViewUtils.setRoundedBackground(
            this,
            bgColor,
            ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
            borderColor,
            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )
        // Mirrors the state into the View's selected flag, so state-based drawables follow it.
        isSelected = active
    }
}
