/*
 * Scrolls the chat window to an offset from a shared IntRef position, read only when the lambda
 * runs, so later writes to the ref count.
 */
package com.zomato.chatsdk.activities.fragments

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import kotlin.jvm.internal.Ref

/**
 * Lambda that scrolls to the expanded data position after the RecyclerView is updated.
 */
class ExpandedDataPositionLambda(
    private val hasSeparator: Boolean,
    private val position: Ref.IntRef,
    private val fragment: ChatMainWindowFragment
) : (RecyclerView) -> Unit {
    override fun invoke(recyclerView: RecyclerView) {
        if (!recyclerView.isAttachedToWindow) return
        // E.g. element 7 gives 5 with a separator, 6 without; 0 or below skips scrolling.
        val itemPosition = if (hasSeparator) {
            position.element - 2
        } else {
            position.element - 1
        }
        if (itemPosition > 0) {
            fragment.chatWindow.scrollToPosition(itemPosition)
        }
    }
}
