package com.zomato.chatsdk.activities.helpers

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment

/**
 * Drag-to-resize of the form panel under the chat: its first child is the header that is always
 * shown, its second the scrolling content. The heights are worked out on the first touch;
 * [expanded] says whether the panel is open.
 */
class ChatScrollHelper(
    val chatFormLayout: LinearLayout,
    val fragment: ChatMainWindowFragment,
) {
    val headerView: View
        get() = chatFormLayout.getChildAt(0) ?: chatFormLayout

    val scrollView: View
        get() = chatFormLayout.getChildAt(1) ?: chatFormLayout

    var minHeight: Int? = null
    var maxHeight: Int? = null
    var snapThreshold: Int? = null

    val defaultMinHeight: Int = 0

    /**
     * At most 60% of the screen height.
     */
    val defaultMaxHeight: Int
        get() = (chatFormLayout.resources.displayMetrics.heightPixels * 0.6f).toInt()

    var expanded: Boolean = false

    val isExpanded: Boolean
        get() = expanded

    /**
     * Applies an animated height to the panel.
     */
    val updateListener = ValueAnimator.AnimatorUpdateListener { animator ->
        val value = animator.animatedValue as? Int ?: return@AnimatorUpdateListener
        val params = chatFormLayout.layoutParams
        params.height = value
        chatFormLayout.layoutParams = params
        expanded = value > (minHeight ?: defaultMinHeight)
    }

    /**
     * Whether the helper may still scroll on its own; turned off once the user scrolls the chat.
     */
    var isScrollEnabled: Boolean = true
        private set

    fun updateScrollState(isScrollEnabled: Boolean) {
        this.isScrollEnabled = isScrollEnabled
    }

    /**
     * Scrolls the content to its end, then runs [callback] when it is a Runnable.
     */
    fun scrollToBottom(callback: Any?) {
        scrollView.post {
            (scrollView as? ScrollView)?.fullScroll(View.FOCUS_DOWN)
            (callback as? Runnable)?.run()
        }
    }
}
