package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * A tooltip either laid out inline in a screen (built on its root view, shown and hidden through
 * the root's visibility) or shown as a popup next to a target view (made by Builder, on top of
 * NitroTooltipController).
 */
class NitroTooltip private constructor(val root: View, private val controller: NitroTooltipController?) {

    constructor(root: View) : this(root, null)

    val titleText: TextView
        get() = root.findViewById(R.id.title)

    val actionText: TextView
        get() = root.findViewById(R.id.action)

    fun isShowing(): Boolean = controller?.isShowing ?: (root.visibility == View.VISIBLE)

    fun show() {
        if (controller != null) controller.show() else root.visibility = View.VISIBLE
    }

    fun dismiss() {
        if (controller != null) controller.dismiss() else root.visibility = View.GONE
    }

    fun <T : View> findViewById(id: Int): T? = root.findViewById(id)

    class Builder(val context: Context) {
        var targetView: View? = null
        var withAnimation: Boolean = true
        var gravity: Int = Gravity.BOTTOM
        var isLeftArrowShown: Boolean = false
        var noCancel: Boolean = false
        var dismissOnOutsideClose: Boolean = true
        var isClickable: Boolean = false
        var contentSpacing: Float = 0f
        var hideArrow: Boolean = false
        var snipTheTail: Boolean = false
        var arrowRotation: Int = 0

        /** Width of the tooltip as a share of the screen width; 0 lets it wrap its content. */
        var fillRatio: Float = 0f
        var promptListener: NitroTooltipController.NitroTooltipDismisser? = null
        var tooltipListener: NitroTooltipController.OnDismissListener? = null
        private var contentLayout: Int = 0

        fun contentView(layoutRes: Int) {
            contentLayout = layoutRes
        }

        fun build(): NitroTooltip {
            val builder = NitroTooltipController.Builder(context)
            builder.anchorView = targetView
            builder.animateTooltip = withAnimation
            // A left arrow aligns the tooltip with the start of the target instead of its centre.
            builder.gravity = if (isLeftArrowShown && gravity != Gravity.TOP) Gravity.START else gravity
            builder.cancelable = !noCancel
            builder.dismissOnOutsideTouch = dismissOnOutsideClose
            builder.dismissOnInsideTouch = isClickable
            builder.marginFromAnchorView = contentSpacing
            builder.showArrow = !hideArrow
            if (fillRatio > 0f) builder.maxWidth = ViewUtils2.getAppScreenWidth() * fillRatio
            if (contentLayout != 0) builder.setLayout(contentLayout)
            val prompt = promptListener
            val dismissListener = tooltipListener
            builder.showCallback = object : NitroTooltipController.OnShowListener {
                override fun onShow(tooltip: NitroTooltipController) {
                    prompt?.onTooltipShown()
                }
            }
            builder.dismissCallback = object : NitroTooltipController.OnDismissListener {
                override fun onDismiss() {
                    prompt?.onTooltipDismissed()
                    dismissListener?.onDismiss()
                }
            }
            val tooltipController = builder.build()
            return NitroTooltip(tooltipController.tooltipContainer, tooltipController)
        }
    }
}
