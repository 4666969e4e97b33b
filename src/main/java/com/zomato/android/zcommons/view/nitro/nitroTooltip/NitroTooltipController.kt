/*
 * Builds a popup tooltip beside an anchor view from the options in its Builder. The init block
 * reads the builder once to lay out the content and arrow in a vertical LinearLayout, set up the
 * PopupWindow and wire the dismiss, click and back-key handlers. show() reads the anchor, gravity,
 * margin and offsets from the builder again on each call, measures the container and places the
 * popup at absolute screen coordinates. dismiss() and hide() only close a popup that is showing,
 * and closing it runs the dismiss callbacks set in init.
 */
package com.zomato.android.zcommons.view.nitro.nitroTooltip

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils

/**
 * A tooltip shown in a PopupWindow next to an anchor view: the content sits in a vertical
 * container with an arrow above it (tooltip below the anchor) or below it (tooltip above).
 */
class NitroTooltipController(private val builder: Builder) {

    interface OnDismissListener {
        fun onDismiss()
    }

    interface OnShowListener {
        fun onShow(tooltip: NitroTooltipController)
    }

    /**
     * Told about the tooltip's own buttons and lifetime; every call is a no-op unless overridden.
     */
    interface NitroTooltipDismisser {
        fun onTooltipShown() {}

        fun onTooltipDismissed() {}

        fun onPrimaryButtonClick() {}

        fun onSecondaryButtonClick() {}
    }

    /**
     * Root of the popup window; NitroTooltip uses it as its root view, so its findViewById lookups
     * search this container.
     */
    val tooltipContainer: LinearLayout = LinearLayout(builder.context)
    /**
     * Read from the builder when the controller is made, so a layout set on the builder after
     * build() is never shown.
     */
    val contentView: View? = builder.contentView
    val tooltipView: View?
        get() = contentView

    /**
     * Always added to the container; when the arrow is turned off it gets no drawable and stays
     * empty.
     */
    private val arrowView: ImageView = ImageView(builder.context)
    private val popupWindow: PopupWindow

    val isShowing: Boolean
        get() = popupWindow.isShowing

    init {
        // Only exactly Gravity.TOP puts the tooltip above the anchor; START, LEFT and BOTTOM all
        // place it below.
        val showAbove = builder.gravity == Gravity.TOP
        tooltipContainer.orientation = LinearLayout.VERTICAL
        tooltipContainer.gravity = Gravity.CENTER_HORIZONTAL
        // Both flags must be true; a custom arrowDrawable replaces the built triangle, which
        // points towards the anchor (BOTTOM when shown above, TOP when shown below).
        if (builder.showArrow && builder.arrowEnabled) {
            arrowView.setImageDrawable(
                builder.arrowDrawable ?: NitroTooltipDrawable(
                    builder.backgroundColor,
                    if (showAbove) NitroTooltipDrawable.BOTTOM else NitroTooltipDrawable.TOP
                )
            )
        }
        contentView?.let { content ->
            if (builder.backgroundColor != 0 && builder.contentView != null && builder.arrowDrawable == null) {
                content.setBackgroundColor(builder.backgroundColor)
            }
            // The text is set only when the view with messageId exists and is a TextView;
            // otherwise it is dropped.
            if (builder.messageId != 0 && builder.text != null) {
                (content.findViewById<View>(builder.messageId) as? TextView)?.text = builder.text
            }
            (content.parent as? ViewGroup)?.removeView(content)
        }
        val contentParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // This fixes the content width rather than capping it: a maxWidth of 864f gives content
        // exactly 864 px wide.
        if (builder.maxWidth > 0f) contentParams.width = builder.maxWidth.toInt()
        // The order puts the arrow between content and anchor: content then arrow when above,
        // arrow then content when below.
        if (showAbove) {
            contentView?.let { tooltipContainer.addView(it, contentParams) }
            tooltipContainer.addView(arrowView)
        } else {
            tooltipContainer.addView(arrowView)
            contentView?.let { tooltipContainer.addView(it, contentParams) }
        }

        // The popup takes focus only when both focus flags are true.
        popupWindow = PopupWindow(
            tooltipContainer,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            builder.focusable && builder.isFocusable
        )
        // Transparent window background, so only the content and arrow are visible.
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupWindow.isTouchable = builder.isTouchable
        // Touches outside close the popup only when all three outside flags and cancelable are
        // true.
        popupWindow.isOutsideTouchable = builder.dismissOnOutsideTouch && builder.dismissOnTouchOutside &&
            builder.isOutsideTouchable && builder.cancelable
        popupWindow.isClippingEnabled = builder.clipToBounds
        // elevation defaults to 0, so shadow alone adds no depth until elevation is set too.
        popupWindow.elevation = if (builder.shadow) builder.elevation.toFloat() else 0f
        // Int.MIN_VALUE marks an unset style; animStyleRes wins over animationStyle.
        val style = if (builder.animStyleRes != Int.MIN_VALUE) builder.animStyleRes else builder.animationStyle
        // animated defaults to true, so a set style is applied unless all three animation flags
        // are false.
        if (style != Int.MIN_VALUE && (builder.animateTooltip || builder.animated || builder.enableAnimation)) {
            popupWindow.animationStyle = style
        }
        // Runs on every close, including outside touches and the back key: dismissCallback first,
        // then popupUtils, then dismissListener with the container as its view.
        popupWindow.setOnDismissListener {
            builder.dismissCallback?.onDismiss()
            builder.popupUtils?.onDismiss()
            builder.dismissListener?.onClick(tooltipContainer)
        }

        // Clicks on the container's own area and on the content each run their listener, and close
        // the tooltip when inside touches dismiss or user actions remove it.
        tooltipContainer.setOnClickListener {
            builder.onLayoutRootClickListener?.invoke()
            if (builder.dismissOnInsideTouch || builder.removeOnUserActions) dismiss()
        }
        contentView?.setOnClickListener {
            builder.onLayoutClickListener?.invoke()
            if (builder.dismissOnInsideTouch || builder.removeOnUserActions) dismiss()
        }
        // Lets the container hold focus in touch mode so its key listener can receive the back
        // key.
        tooltipContainer.isFocusableInTouchMode = true
        // Back is consumed on key-up even when the tooltip is not cancelable; it then only
        // notifies unhandledKeyPressListener.
        tooltipContainer.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                builder.unhandledKeyPressListener?.onClick(v)
                if (builder.cancelable) dismiss()
                true
            } else {
                false
            }
        }
    }

    fun findViewById(id: Int): View? = tooltipContainer.findViewById(id)

    /**
     * Shows the tooltip above (Gravity.TOP) or below the anchor, horizontally centred on it
     * (or aligned to its start for Gravity.START), moved by the margin and offsets.
     */
    fun show() {
        // Without an anchor nothing is shown.
        val anchor = builder.anchorView ?: return
        // Skips a second show and anchors that are not attached to a window, since they have no
        // window token.
        if (popupWindow.isShowing || anchor.windowToken == null) return
        val rect = Rect()
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        rect.set(location[0], location[1], location[0] + anchor.width, location[1] + anchor.height)
        // Width is capped at the anchor's root view width and height is left free, giving the size
        // used below.
        tooltipContainer.measure(
            View.MeasureSpec.makeMeasureSpec(anchor.rootView.width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // A fixed content width, such as one set from maxWidth, wins over the measured width of
        // the whole container.
        val width = contentView?.layoutParams?.width?.takeIf { it > 0 } ?: tooltipContainer.measuredWidth
        val height = tooltipContainer.measuredHeight
        // Centred example: an anchor at left 100 with width 200 has centreX 200, so a 300 px wide
        // tooltip starts at x = 50 before the offsets are added.
        val x = when (builder.gravity) {
            Gravity.START, Gravity.LEFT -> rect.left
            else -> rect.centerX() - width / 2
        } + (builder.offsetX + builder.horizontalOffset).toInt()
        val margin = builder.marginFromAnchorView
        // Above example: an anchor top of 500, a tooltip height of 120 and a margin of 8 give y =
        // 372; below, y is the anchor bottom plus 8.
        val y = (if (builder.gravity == Gravity.TOP) rect.top - height - margin else rect.bottom + margin) +
            builder.offsetY + builder.verticalOffset
        // NO_GRAVITY makes x and y absolute screen coordinates; x is clamped at 0 so the tooltip
        // cannot start left of the screen, while y is not clamped.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x.coerceAtLeast(0), y.toInt())
        // This fade needs a positive showDuration in ms and runs on top of any window animation
        // style.
        if (builder.animateTooltip && builder.showDuration > 0) {
            tooltipContainer.alpha = 0f
            tooltipContainer.animate().alpha(1f).setDuration(builder.showDuration).start()
        }
        builder.showCallback?.onShow(this)
    }

    /**
     * Checking isShowing first means a repeated call does not close the window again.
     */
    fun dismiss() {
        if (popupWindow.isShowing) popupWindow.dismiss()
    }

    fun hide() = dismiss()

    /**
     * A null context fails here with a NullPointerException.
     */
    class Builder(context: Context?) {
        val context: Context = context!!

        // show() does nothing while this is null.
        var anchorView: View? = null
        var contentView: View? = null
        var text: CharSequence? = null
        var messageId: Int = 0
        // TOP shows above the anchor, START or LEFT aligns with its left edge, and any other value
        // centres the tooltip below it.
        var gravity: Int = Gravity.BOTTOM
        var backgroundColor: Int = 0
        var marginFromAnchorView: Float = 0f
        var offsetX: Float = 0f
        var offsetY: Float = 0f
        var horizontalOffset: Float = 0f
        var verticalOffset: Float = 0f
        var maxWidth: Float = 0f

        var showArrow: Boolean = true
        var arrowEnabled: Boolean = true
        var arrowDrawable: Drawable? = null

        // Both focus flags must be true for a focusable popup.
        var focusable: Boolean = true
        @set:JvmName("setIsFocusable")
        var isFocusable: Boolean = true
        var isTouchable: Boolean = true
        var cancelable: Boolean = true
        // All three outside-touch flags must be true, together with cancelable, for outside
        // touches to dismiss.
        var dismissOnOutsideTouch: Boolean = true
        var dismissOnTouchOutside: Boolean = true
        var isOutsideTouchable: Boolean = true
        var dismissOnInsideTouch: Boolean = false
        var removeOnPopupDismiss: Boolean = true
        var removeOnUserActions: Boolean = false
        var shouldLock: Boolean = false

        var useTransparentOverlay: Boolean = false
        var showOverlay: Boolean = false
        var dimAmount: Float = 0f
        var shadow: Boolean = true
        // Used only while shadow is true.
        var elevation: Int = 0
        var clipToBounds: Boolean = true

        var animateTooltip: Boolean = false
        var animated: Boolean = true
        var enableAnimation: Boolean = false
        // Int.MIN_VALUE means no style is set.
        var animStyleRes: Int = Int.MIN_VALUE
        var animationStyle: Int = Int.MIN_VALUE
        // Length of the fade-in in ms; 0 skips the fade.
        var showDuration: Long = 0L

        var dismissCallback: OnDismissListener? = null
        var showCallback: OnShowListener? = null
        var popupUtils: PopupUtils? = null
        var dismissListener: View.OnClickListener? = null
        var unhandledKeyPressListener: View.OnClickListener? = null
        var onLayoutRootClickListener: (() -> Unit)? = null
        var onLayoutClickListener: (() -> Unit)? = null

        // Inflated without a parent, so this must be called before build() to take effect.
        fun setLayout(layoutRes: Int) {
            contentView = LayoutInflater.from(context).inflate(layoutRes, null, false)
        }

        fun setContentLayout(layoutRes: Int) = setLayout(layoutRes)

        fun build(): NitroTooltipController = NitroTooltipController(this)

        fun create(): NitroTooltipController = build()
    }
}
