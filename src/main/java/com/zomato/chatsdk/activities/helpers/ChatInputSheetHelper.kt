/*
 * Sizes a bottom chat form layout: it expands the form to its content height, capped at 60% of the
 * screen; it collapses the form to the drag strip's height or hides it; and it lets the user
 * resize it by dragging. expandChatFormLayout stores expandedHeight and collapsedHeight the first
 * time it runs. collapseChatForm and the drag listener's release snapping then read those stored
 * heights, and hiding clears them so the next expand measures again. The collapse animation and
 * the drag-release animation both feed animationUpdateListener, which writes each animated value
 * into the layout params. Expansion runs only when the callback's canExpand returns true, so a
 * null callback blocks it.
 */
package com.zomato.chatsdk.activities.helpers

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.MultiTouchListener
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.utils.LinearHeightAnimation

class ChatInputSheetHelper(val chatFormLayout: LinearLayout, private val chatFormListener: ChatInputSheetCallback?) {
    /**
     * Content height capped at maxHeight; set on the first expand and cleared on hide. A
     * non-hiding collapse animates only while this is set.
     */
    private var expandedHeight: Int? = null
    /**
     * Drag strip height, used as the collapse target; set in the same expand call as
     * expandedHeight.
     */
    private var collapsedHeight: Int? = null
    private var pendingHeight: Int? = null
    /**
     * Becomes true after an expand or after a drag release that snaps to the expanded height;
     * hiding resets it.
     */
    private var expanded =false
    var sheetTitle = chatFormLayout.findViewById<ZTextView>(R.id.sheet_title)
    private var dragBottomLayout = chatFormLayout.findViewById<LinearLayout>(R.id.dragBottomLayout)
    var dragView = dragBottomLayout.findViewById<View>(R.id.drag_view)


    /**
     * Example: a screen height of 2000 px gives peekHeight 600 and maxHeight 1200. peekHeight is
     * the drag-release target only when collapsedHeight is still null.
     */
    private val peekHeight: Int = (ViewUtils.getAppScreenHeight()*0.3).toInt()
    private val maxHeight: Int = (ViewUtils.getAppScreenHeight()*0.6).toInt()

    init{
        chatFormLayout?.let {
            val dimen = ChatUiKitInitHelper
            ViewUtils.setRoundedBackgroundWithStroke(chatFormLayout, dimen.getColor(R.color.sushi_color_white),    floatArrayOf(
                40F,
                40F,
                40F,
                40F,
                0F,
                0F,
                0F,
                0F
            ),dimen.getColor(R.color.sushi_grey_300),dimen.getDimensionPixelSize(R.dimen.border_stroke_width))
        }

        ChatViewHelper.applyDimensions(dragView, ChatUiKitInitHelper.getColor(R.color.sushi_grey_300))
    }

    /**
     * Does nothing unless the form is visible. With hide, the height drops to zero and the stored
     * heights reset. Without hide, the height animates over 500 ms from its measured height down
     * to the collapsed height.
     */
    fun collapseChatForm(hide: Boolean) {
        if (chatFormLayout.visibility == View.VISIBLE) {
            val layoutParams = chatFormLayout.layoutParams
            if (hide) {
                layoutParams.height = 0
                chatFormLayout.layoutParams = layoutParams
                chatFormLayout.visibility = View.GONE
                chatFormListener?.onChatFormHidden()
                expandedHeight = null
                collapsedHeight = null
                pendingHeight = null
                expanded =false
            } else {
                if (expandedHeight != null) {
                    val animator = ValueAnimator.ofInt(chatFormLayout.measuredHeight, collapsedHeight
                            ?: dragBottomLayout!!.measuredHeight)
                    animator.duration = 500
                    animator.addUpdateListener(animationUpdateListener)
                    animator.start()
                }
            }
        }
    }

    /**
     * The height written from y is replaced by 1 further down, in the same params object, before
     * the view becomes visible. The animation target comes from measuring, not from y.
     */
    fun expandChatFormLayout(y: Int) {

        // A null callback gives null, which is not true, so expansion is refused.
        if(chatFormListener?.canExpand() != true) return
        val layoutParams = chatFormLayout.layoutParams
        layoutParams.height = y
        chatFormLayout.layoutParams = layoutParams

        // Exact parent width with unspecified height yields the natural content height, whatever
        // height was just written.
        chatFormLayout.measure(
            View.MeasureSpec.makeMeasureSpec(
                (chatFormLayout.parent as View).width,
                View.MeasureSpec.EXACTLY
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // Filled only once per show cycle, so later content growth does not move the drag snap
        // target until the form is hidden.
        if (expandedHeight == null) {
            expandedHeight = Math.min(chatFormLayout.measuredHeight, maxHeight).toInt()
        }

        if (collapsedHeight == null) {
            collapsedHeight = Math.max(0, dragBottomLayout.measuredHeight)
        }

        // Duration scales with distance from the collapsed height. Example: collapsed 100,
        // expanded 900, target 900 gives 800 / 900 * 500 ≈ 444 ms. The lambda's y shadows the
        // method parameter.
        val calculateSpeed: (Int) -> Long = { y ->
            val diff = Math.abs(y.toFloat() - (collapsedHeight?.toFloat() ?: 0f))
            val height = expandedHeight?.toFloat() ?: 1f
            (diff / height * 500).toLong()
        }

        // Same measure specs again; this result sets the animation target, which unlike
        // expandedHeight is recomputed on every call.
        chatFormLayout.measure(
            View.MeasureSpec.makeMeasureSpec(
                (chatFormLayout.parent as View).width,
                View.MeasureSpec.EXACTLY
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val maxHeightExpanded = Math.min(chatFormLayout.measuredHeight, maxHeight).toInt()


        val layoutParams1 = chatFormLayout.layoutParams
        // The expression is always 1.
        layoutParams1.height = 1.takeIf { it > 0 } ?: 1
        chatFormLayout.visibility = View.VISIBLE

        val animation = LinearHeightAnimation(chatFormLayout, maxHeightExpanded)
        animation.duration = maxHeightExpanded.let(calculateSpeed)
        chatFormLayout.startAnimation(animation)
        expanded = true

    }

    /**
     * Raw Y of the previous touch event, so each move applies only the delta since the last event.
     */
    private var lastTouchY = 0f

    /**
     * Drag handle: moving the finger resizes the sheet (up grows it, capped at maxHeight); on
     * release it snaps to the expanded height when past half of it, else to the collapsed height.
     */
    val dragListener = View.OnTouchListener { _, touchEvent ->
        when (touchEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastTouchY = touchEvent.rawY
            MotionEvent.ACTION_MOVE -> {
                // Moving up gives a negative offset, which grows the height. Example: height 500
                // and offset -20 give 520, then the value is clamped to 1..maxHeight.
                val yOffset = touchEvent.rawY - lastTouchY
                lastTouchY = touchEvent.rawY
                val layoutParams = chatFormLayout.layoutParams
                layoutParams.height = (chatFormLayout.height - yOffset).toInt().coerceIn(1, maxHeight)
                chatFormLayout.layoutParams = layoutParams
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Before any expand, the expanded target falls back to maxHeight.
                val expandedTarget = expandedHeight ?: maxHeight
                // Example: with expandedTarget 1000, a release at 600 snaps to 1000; a release at
                // 400 goes to collapsedHeight, or peekHeight if that is null.
                val target = if (chatFormLayout.height >= expandedTarget / 2) {
                    expandedTarget
                } else {
                    collapsedHeight ?: peekHeight
                }
                expanded = target == expandedTarget
                // No duration is set here, so ValueAnimator's default is used, unlike the 500 ms
                // collapse.
                ValueAnimator.ofInt(chatFormLayout.height, target).apply {
                    addUpdateListener(animationUpdateListener)
                    start()
                }
            }
        }
        // Returning true consumes every event, so this view keeps receiving the MOVE and UP events
        // of the gesture.
        true
    }

    /**
     * Declared after dragListener but read only when a touch or collapse runs, by which point
     * construction has finished. The boxed Int from ofInt is parsed back through toString.
     */
    private val animationUpdateListener = object : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
            val value = valueAnimator.animatedValue.toString().toInt()
            val layoutParams = chatFormLayout.layoutParams
            layoutParams.height = value
            chatFormLayout.layoutParams = layoutParams
            chatFormLayout.requestLayout()
        }
    }

}
