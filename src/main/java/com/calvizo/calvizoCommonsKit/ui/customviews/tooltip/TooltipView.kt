/*
 * Wraps a caller's view in an arrowed tooltip layout and shows it in a focusable PopupWindow
 * beside an anchor view, kept within the screen. The init block inflates the wrapper, binds its
 * arrow and container children, reads pixel offsets and creates the popup around this view. showAt
 * shows one arrow frame, measures at natural size, then computes popupX, popupY and arrowOffset
 * for the chosen side. It may flip the arrow to the opposite side when room runs out, re-measuring
 * after every layout change, and applies the arrow margin just before showing.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.tooltip

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.viewbinding.ViewBindings
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.FrameLinearBinding
import com.calvizo.calvizoCommonsKit.ui.customviews.tooltip.TooltipWrapperPosition.ABOVE
import com.calvizo.calvizoCommonsKit.ui.customviews.tooltip.TooltipWrapperPosition.BELOW
import com.calvizo.calvizoCommonsKit.ui.customviews.tooltip.TooltipWrapperPosition.LEFT
import com.calvizo.calvizoCommonsKit.ui.customviews.tooltip.TooltipWrapperPosition.RIGHT
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils

class TooltipView @JvmOverloads constructor(
    popupView: View,
    private val anchorView: View,
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(ctx, attrs, defStyle) {
    private val binding: FrameLinearBinding
    /**
     * Anchor's screen x at index 0 and y at index 1, refreshed on each showAt call.
     */
    private val anchorPosition = IntArray(2)
    private var popupX = 0
    private var popupY = 0
    private var arrowOffset = 0 // Offset of the arrow along the tooltip edge
    /**
     * Holds this view as content at wrap-content size, created focusable.
     */
    val popupWindow: PopupWindow
    /**
     * minEdgeMargin, verticalOffset and horizontalOffset all come from the same dimension
     * resource, so they are equal in pixels.
     */
    val minEdgeMargin: Int
    val verticalOffset: Int
    val horizontalOffset: Int
    val arrowSize: Int
    /**
     * Its widthPixels and heightPixels bound every placement choice in showAt.
     */
    val displayMetrics: DisplayMetrics
    /**
     * The arrow runs horizontally for ABOVE and BELOW, so arrowOffset becomes its left margin; for
     * LEFT and RIGHT it becomes its top margin.
     */
    private fun setTooltipArrowPosition(position: TooltipWrapperPosition) {
        when (position) {
            BELOW, ABOVE -> ViewUtils.applyMargins(binding.firstLayout, arrowOffset, 0, 0, 0)
            LEFT, RIGHT -> ViewUtils.applyMargins(binding.firstLayout, 0, arrowOffset, 0, 0)
        }
    }

    /**
     * The anchor must be attached, because its screen location drives every coordinate computed
     * here.
     */
    fun showAt(tooltipPosition: TooltipWrapperPosition) {
        when (tooltipPosition) {
            BELOW, ABOVE -> {
                binding.secondFrame.visibility = VISIBLE
                binding.firstFrame.visibility = GONE
            }

            LEFT, RIGHT -> {
                binding.secondFrame.visibility = GONE
                binding.firstFrame.visibility = VISIBLE
            }
        }

        // Everything is measured UNSPECIFIED so that the measuredWidth and measuredHeight read
        // below are natural sizes; the whole tooltip is measured last so it includes the arrow.
        anchorView.getLocationOnScreen(anchorPosition)
        anchorView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        binding.firstLayout.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        when (tooltipPosition) {
            // Half the tooltip would cross the left edge, so it is pinned to x 0. Example: width
            // 400 and anchor x 150 give 200 > 150, so popupX is 0 and arrowOffset is max(150 +
            // arrowSize, minEdgeMargin).
            BELOW, ABOVE -> if (measuredWidth / 2 > anchorPosition[0]) {
                popupX = 0
                arrowOffset = (anchorPosition[0] + arrowSize).coerceAtLeast(minEdgeMargin)
            } else if (measuredWidth / 2 > displayMetrics.widthPixels - anchorPosition[0]) {
                // Tooltip is pinned to the right edge. Example: screen 1080, width 400, anchor x
                // 900, arrow width 30, margin 20 give popupX 680 and arrowOffset 400 - max(180,
                // 50) + arrowSize, which is 220 + arrowSize.
                popupX = displayMetrics.widthPixels - measuredWidth
                arrowOffset = measuredWidth - (displayMetrics.widthPixels -
                    anchorPosition[0]).coerceAtLeast(binding.firstLayout.measuredWidth + minEdgeMargin) + arrowSize
            } else {
                // Otherwise the tooltip is centered on the anchor's center, and the arrow is
                // centered within the tooltip.
                popupX = anchorPosition[0] +
                    anchorView.measuredWidth / 2 -
                    measuredWidth / 2
                arrowOffset = measuredWidth / 2 - binding.firstLayout.measuredWidth / 2
            }

            LEFT -> {
                arrangeHorizontal()
                // Wider than the space left of the anchor: it starts horizontalOffset past the
                // anchor's x. Otherwise the arrow moves to the end and the tooltip ends at the
                // anchor's x.
                if (measuredWidth > anchorPosition[0]) {
                    popupX = horizontalOffset + anchorPosition[0]
                } else {
                    flipArrowToEnd()
                    popupX = anchorPosition[0] - measuredWidth
                }
            }

            RIGHT -> {
                arrangeHorizontal()
                // Too wide for the space from the anchor's x to the right edge: it flips to end at
                // the anchor's x. Otherwise it starts horizontalOffset past the anchor's left
                // edge.
                if (horizontalOffset + measuredWidth > displayMetrics.widthPixels - anchorPosition[0]) {
                    flipArrowToEnd()
                    popupX = anchorPosition[0] - measuredWidth
                } else {
                    popupX = horizontalOffset + anchorPosition[0]
                }
            }
        }
        when (tooltipPosition) {
            // If the height plus offset fits above the anchor's y, the arrow flips down and the
            // tooltip's bottom sits at the anchor's y. Otherwise the tooltip starts verticalOffset
            // below the anchor's y.
            ABOVE -> if (verticalOffset + measuredHeight > anchorPosition[1]) {
                popupY = verticalOffset + anchorPosition[1]
            } else {
                flipArrowDown()
                popupY = anchorPosition[1] - measuredHeight
            }

            // Taller than the space from the anchor's y to the screen bottom: it flips to end at
            // the anchor's y.
            BELOW -> if (measuredHeight > displayMetrics.heightPixels - anchorPosition[1]) {
                flipArrowDown()
                popupY = anchorPosition[1] - measuredHeight
            } else {
                popupY = verticalOffset + anchorPosition[1]
            }

            // Same three-way clamping as the horizontal pass, along y. In the top-pinned case no
            // arrowSize is added, and in the bottom-pinned case none is added either.
            LEFT, RIGHT -> if (measuredHeight / 2 > anchorPosition[1]) {
                popupY = 0
                arrowOffset = anchorPosition[1].coerceAtLeast(minEdgeMargin)
            } else if (measuredHeight / 2 > displayMetrics.heightPixels - anchorPosition[1]) {
                popupY = displayMetrics.heightPixels - measuredHeight
                arrowOffset = measuredHeight - (displayMetrics.heightPixels -
                    anchorPosition[1]).coerceAtLeast(binding.firstLayout.measuredHeight + minEdgeMargin)
            } else {
                popupY = anchorPosition[1] +
                    anchorView.measuredHeight / 2 -
                    measuredHeight / 2
                arrowOffset = measuredHeight / 2 - binding.firstLayout.measuredHeight / 2
            }
        }
        // Applied after both passes so that the last value of arrowOffset is used.
        setTooltipArrowPosition(tooltipPosition)
        // With NO_GRAVITY, popupX and popupY are absolute screen pixels from the top-left corner.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, popupX, popupY)
    }

    /**
     * Rotates the arrow 180 degrees and re-adds it as its parent's last child so that it follows
     * the content. It then resets the content margins and re-measures, so later height reads are
     * current.
     */
    fun flipArrowDown() {
        binding.firstLayout.rotation = 180f
        binding.thirdLayout.removeView(binding.firstLayout)
        binding.thirdLayout.addView(binding.firstLayout)
        ViewUtils.setMarginsFromResources(binding.secondLayout, R.dimen.qd_margin_16, 
            R.dimen.qd_margin_0, R.dimen.qd_margin_16, R.dimen.qd_margin_0)
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
    }

    /**
     * Puts the arrow and content side by side for LEFT and RIGHT and re-measures both, so the side
     * placement reads current widths.
     */
    fun arrangeHorizontal() {
        binding.thirdLayout.orientation = HORIZONTAL
        ViewUtils.setMarginsFromResources(binding.secondLayout, R.dimen.qd_margin_0, 
            R.dimen.qd_margin_16, R.dimen.qd_margin_16, R.dimen.qd_margin_16)
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        binding.firstLayout.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
    }

    /**
     * Horizontal counterpart of flipArrowDown: the content's zero margin moves from the left side
     * to the right side, and the rotated arrow is moved after the content.
     */
    fun flipArrowToEnd() {
        ViewUtils.setMarginsFromResources(binding.secondLayout, R.dimen.qd_margin_16, 
            R.dimen.qd_margin_16, R.dimen.qd_margin_0, R.dimen.qd_margin_16)
        binding.firstLayout.rotation = 180f
        binding.thirdLayout.removeView(binding.firstLayout)
        binding.thirdLayout.addView(binding.firstLayout)
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }

    init {
        // Inflated with attachToRoot false and added by hand, so root is the layout's own top
        // view; the cast below needs it to be a LinearLayout.
        val root = LayoutInflater.from(ctx).inflate(R.layout.qd_tooltip_wrapper, this, false)
        addView(root)
        // Each required child is found by id; a missing child throws NullPointerException naming
        // the resource.
        val arrow = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.arrow) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " +
            root.resources.getResourceName(R.id.arrow))
        val leftArrow = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.left_arrow) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " +
            root.resources.getResourceName(R.id.left_arrow))
        val container = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.tooltip_container) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " +
            root.resources.getResourceName(R.id.tooltip_container))
        val mainLayout = root as LinearLayout
        val topArrow = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(root, R.id.top_arrow) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " +
            root.resources.getResourceName(R.id.top_arrow))
        binding = FrameLinearBinding(mainLayout, arrow, leftArrow, container, mainLayout, topArrow)
        minEdgeMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_20)
        verticalOffset = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_20)
        horizontalOffset = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_20)
        arrowSize = ResourceUtils.getDimensionPixelOffset(R.dimen.size_3)
        displayMetrics = ResourceUtils.getDisplayMetrics()
        // popupView must have no parent yet, since addView throws when a child already has one.
        container.addView(popupView)
        popupWindow = PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        // This replaces any click listener the caller set on popupView, so any tap on the content
        // closes the popup.
        popupView.setOnClickListener { popupWindow.dismiss() }
    }
}
