package com.library.zomato.ordering.menucart.rv.viewholders

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Content of the veg-filter tour tooltip (FilterViewHolder): a dark rounded bubble with [text] and
 * a small arrow pointing at [anchor]. With [rightArrowPosition] the arrow sits on the right edge
 * (the tooltip is shown to the left of the anchor), else on the left edge. [alignTextToCenter]
 * centres the text inside the bubble.
 */
@SuppressLint("ViewConstructor")
class VegFilterTooltipComposeView(
    context: Context,
    val anchor: View,
    val text: String,
    val rightArrowPosition: Boolean = false,
    val alignTextToCenter: Boolean = false
) : LinearLayout(context) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val density = resources.displayMetrics.density
        val padding = (12 * density).toInt()
        val bubble = ZTextView(context).apply {
            setText(this@VegFilterTooltipComposeView.text)
            setTextColor(Color.WHITE)
            gravity = if (alignTextToCenter) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
            background = GradientDrawable().apply {
                setColor(Color.BLACK)
                cornerRadius = 8 * density
            }
        }
        val arrow = TextView(context).apply {
            setText(if (rightArrowPosition) "\u25B6" else "\u25C0")
            setTextColor(Color.BLACK)
        }
        if (rightArrowPosition) {
            addView(bubble)
            addView(arrow)
        } else {
            addView(arrow)
            addView(bubble)
        }
    }
}
