package com.calvizo.calvizoCommonsKit.ui.customviews.tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.application.zomato.activities.ClickActionRouter

/**
 * A one-off tour tooltip shown in a PopupWindow beside [anchor]. The content is the view built by
 * [openComposeView] when given, otherwise a plain text of [tooltip]. Tapping the content or outside
 * dismisses it.
 */
class Tooltip(
    val context: Context,
    val anchor: View,
    val tooltip: String,
    val openComposeView: ((Context) -> View)? = null
) {
    val contentView: View = openComposeView?.invoke(context) ?: TextView(context).apply { text = tooltip }

    val popupWindow: PopupWindow = PopupWindow(
        contentView,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true
    ).apply {
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    init {
        // Router kind 12 dismisses this tooltip's popup window.
        contentView.setOnClickListener(ClickActionRouter(this, 12))
    }

    val isShowing: Boolean
        get() = popupWindow.isShowing

    /**
     * Shows the tooltip on the [position] side of the anchor; [gravity] aligns it along that side
     * (GRAVITY_LEFT/TOP: start edges match, GRAVITY_RIGHT/BOTTOM: end edges match, CENTER: centred).
     */
    fun show(position: Int, gravity: Int = GRAVITY_CENTER) {
        if (!anchor.isAttachedToWindow || popupWindow.isShowing) return
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val width = contentView.measuredWidth
        val height = contentView.measuredHeight
        val (x, y) = when (position) {
            POSITION_LEFT -> (location[0] - width) to alignVertical(location[1], height, gravity)
            POSITION_RIGHT -> (location[0] + anchor.width) to alignVertical(location[1], height, gravity)
            POSITION_TOP -> alignHorizontal(location[0], width, gravity) to (location[1] - height)
            else -> alignHorizontal(location[0], width, gravity) to (location[1] + anchor.height)
        }
        popupWindow.showAtLocation(anchor, android.view.Gravity.NO_GRAVITY, maxOf(0, x), maxOf(0, y))
    }

    fun dismiss() {
        if (popupWindow.isShowing) popupWindow.dismiss()
    }

    private fun alignVertical(anchorY: Int, height: Int, gravity: Int) = when (gravity) {
        GRAVITY_TOP -> anchorY
        GRAVITY_BOTTOM -> anchorY + anchor.height - height
        else -> anchorY + (anchor.height - height) / 2
    }

    private fun alignHorizontal(anchorX: Int, width: Int, gravity: Int) = when (gravity) {
        GRAVITY_LEFT -> anchorX
        GRAVITY_RIGHT -> anchorX + anchor.width - width
        else -> anchorX + (anchor.width - width) / 2
    }

    companion object {
        const val POSITION_LEFT = 0
        const val POSITION_RIGHT = 1
        const val POSITION_TOP = 2
        const val POSITION_BOTTOM = 3

        const val GRAVITY_CENTER = 0
        const val GRAVITY_LEFT = 1
        const val GRAVITY_RIGHT = 2
        const val GRAVITY_TOP = 3
        const val GRAVITY_BOTTOM = 4
    }
}
