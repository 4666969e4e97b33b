/*
 * A single View.OnTouchListener that picks its behaviour from an integer type and casts target to
 * the class that type expects. A mismatched target throws ClassCastException. The chat case keeps
 * its state in the ChatScrollHelper. ACTION_DOWN fills in any missing heights, ACTION_MOVE resizes
 * the scroll view within them, and ACTION_UP animates the view to one bound. The carousel cases
 * return false so the touched view still handles the gesture. Any type that matches no constant
 * falls to the else branch, which expects a ZV3ImageTextSnippetType33.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import com.zomato.android.zcommons.referralScratchCard.view.DetailedScratchCardActivity
import com.zomato.chatsdk.activities.helpers.ChatScrollHelper
import com.zomato.sushilib.molecules.inputfields.EditTextWithIcons
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.ZV3ImageTextSnippetType33
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class MultiTouchListener(val target: Any, type: Int) : View.OnTouchListener {

    val type: Int

    init {
        this.type = type
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        when (type) {
            CHAT_SNIPPET_TOUCH -> {
                val chatScrollHelper = (target as ChatScrollHelper)
                // A null event is treated as y = 0, which makes deltaY zero, so MOVE changes
                // nothing.
                val currentY = motionEvent?.y ?: 0f
                when (motionEvent?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        chatScrollHelper.let {
                            // heights are resolved lazily on the first touch
                            it.minHeight = it.minHeight ?: max(
                                0,
                                it.headerView.measuredHeight
                            )
                            // Each height is only set while it is null, so the sizes measured on
                            // the first DOWN stay. Example: header 100, scroll view 700,
                            // defaultMaxHeight 600 gives min 100, max 600 and snapThreshold (600 -
                            // 100) * 0.5 = 250.
                            it.maxHeight = it.maxHeight ?: min(
                                it.scrollView.measuredHeight,
                                it.defaultMaxHeight
                            )
                            // halfway between the collapsed and expanded heights
                            it.snapThreshold = it.snapThreshold ?: (((it.maxHeight ?: it.scrollView.measuredHeight) -
                                    (it.minHeight ?: max(0, it.headerView.measuredHeight))) * 0.5).toInt()
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        chatScrollHelper.let {
                            // depending on where the swipe ends, snap to either maxHeight or minHeight
                            val params = it.scrollView.layoutParams
                            // If UP arrives before any DOWN, snapThreshold is null and
                            // defaultMinHeight is the cut-off. With a threshold of 250, a height
                            // of 240 animates to minHeight 100, and a height of 260 animates to
                            // maxHeight 600.
                            if (params.height <= (it.snapThreshold ?: it.defaultMinHeight)) {
                                ValueAnimator.ofInt(
                                    params.height,
                                    it.minHeight ?: 0
                                ).apply {
                                    // Each frame of the 500 ms animation goes to the helper's
                                    // updateListener, and the same listener is used for both
                                    // directions.
                                    duration = 500L
                                    addUpdateListener(it.updateListener)
                                    start()
                                }
                            } else {
                                ValueAnimator.ofInt(
                                    params.height,
                                    it.maxHeight ?: it.defaultMaxHeight
                                ).apply {
                                    duration = 500L
                                    addUpdateListener(it.updateListener)
                                    start()
                                }
                            }
                        }
                    }
                    MotionEvent.ACTION_MOVE -> {
                        chatScrollHelper.let {
                            // y position increases downwards
                            val deltaY = currentY.toInt() - 0
                            if (deltaY > 0) {
                                val params = it.scrollView.layoutParams
                                // The new height starts from measuredHeight, the size from the
                                // last layout, not the height set by the previous MOVE. Example: y
                                // = 40 with a measured 500 gives 460, which is then held at
                                // minHeight or above.
                                params.height = it.scrollView.measuredHeight - abs(deltaY)
                                if (params.height <= (it.minHeight ?: 0)) {
                                    params.height = (it.minHeight ?: 0)
                                }
                                it.scrollView.layoutParams = params
                            } else if (deltaY < 0) {
                                // A finger above the view's top grows the view by that distance,
                                // capped at maxHeight, or at defaultMaxHeight when maxHeight is
                                // null.
                                val params = it.scrollView.layoutParams
                                params.height =
                                    it.scrollView.measuredHeight + abs(deltaY)
                                if (params.height >= (it.maxHeight ?: it.defaultMaxHeight)) {
                                    params.height = (it.maxHeight ?: it.defaultMaxHeight)
                                }
                                it.scrollView.layoutParams = params
                            }
                        }
                    }
                }
                // Returning true consumes DOWN, so this view keeps getting the MOVE and UP events
                // of the same gesture.
                return true
            }
            VIEW_PAGER_V2_TOUCH -> {
                val snippet = target as CarouselVH
                snippet.cancelAutoScrollTimer()
                return false
            }
            CANCEL_AUTO_SCROLL_TOUCH -> {
                val snippet = target as SuperHitCarouselVH
                // When carouselData is null, the flag is skipped, but auto-scroll is still
                // cancelled.
                snippet.carouselData?.autoScrollEnabled = false
                snippet.cancelAutoScroll()
                return false
            }
            COUPON_SNAPPING_TOUCH -> {
                // A null event throws here, and the return value is whatever the activity's
                // handler reports.
                return DetailedScratchCardActivity.onCouponTouch(target as DetailedScratchCardActivity, motionEvent!!)
            }
            EDIT_TEXT_ICONS -> {
                val editText = target as EditTextWithIcons
                var handled = false
                // drawableLeft reads index 2 (end) and drawableRight reads index 0 (start).
                // Relative drawables are used first, with the absolute ones as the fallback.
                val drawableLeft: Drawable? =
                    editText.editText.compoundDrawablesRelative[2] ?: editText.editText.compoundDrawables[2]
                val drawableRight: Drawable? =
                    editText.editText.compoundDrawablesRelative[0] ?: editText.editText.compoundDrawables[0]
                if (motionEvent!!.action == MotionEvent.ACTION_UP)
                    // In LTR the start icon sits on the left. Example: left 0, padding 16 and an
                    // icon width of 48 mean a rawX of 64 or less counts as a start-icon tap.
                    if (drawableRight != null && editText.layoutDirection == View.LAYOUT_DIRECTION_LTR && motionEvent.rawX <= editText.editText.left + editText.editText.paddingLeft + drawableRight.bounds.width()) {
                        editText.iconClickListener?.onStartIconClicked()
                        handled = true
                    } else if (drawableRight != null && editText.layoutDirection != View.LAYOUT_DIRECTION_LTR && motionEvent.rawX >= editText.editText.right - drawableRight.bounds.width()) {
                        editText.iconClickListener?.onStartIconClicked()
                        handled = true
                    } else if (drawableLeft != null && editText.layoutDirection == View.LAYOUT_DIRECTION_LTR && motionEvent.rawX >= editText.editText.right - drawableLeft.bounds.width()) {
                        editText.iconClickListener?.onEndIconClicked()
                        handled = true
                    } else if (drawableLeft != null && editText.layoutDirection != View.LAYOUT_DIRECTION_LTR && motionEvent.rawX <= editText.editText.left + editText.editText.paddingLeft + drawableLeft.bounds.width()) {
                        editText.iconClickListener?.onEndIconClicked()
                        handled = true
                    }
                // Only an ACTION_UP that lands on an icon returns true, and every other event is
                // passed on.
                return handled
            }
            else -> {
                val snippet = target as ZV3ImageTextSnippetType33
                snippet.stopAutoScroll()
                return false
            }
        }
    }

    companion object {
        /**
         * These are the accepted type values, and only CANCEL_AUTO_SCROLL_TOUCH is visible outside
         * this class.
         */
        private const val VIEW_PAGER_V2_TOUCH = 0
        const val CANCEL_AUTO_SCROLL_TOUCH = 1
        private const val COUPON_SNAPPING_TOUCH = 2
        private const val CHAT_SNIPPET_TOUCH = 3
        private const val EDIT_TEXT_ICONS = 4
    }
}
