package com.zomato.gamification.trivia.lobby

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.zomato.gamification.trivia.models.TriviaWinnerOverlayData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import kotlin.jvm.internal.Ref

/**
 * Click listener for the winner overlay that animates the children of
 * [parent] in reverse order, each one starting 150 ms after the previous.
 * A child tagged with the image animation ID is not animated when it is a
 * FrameLayout holding a view with the same tag; that inner view is handed
 * to the end listener attached to the animator of the first child.
 */
internal class WinnerOverlayClickListener(
    private val presenter: TriviaWinnerAnimator,
    private val container: FrameLayout,
    private val parent: LinearLayout,
    private val imageProvider: () -> ImageView?,
    private val data: TriviaWinnerOverlayData
) : View.OnClickListener {
    /**
     * The loop walks children from last to first so the last child animates first.
     */
    override fun onClick(view: View) {
        val img = imageProvider()
        // Falls back to "N/A" when no animation ID is configured.
        val aniId = data.imageConfigData?.animationID ?: "N/A"

        val triviaRef = Ref.ObjectRef<View>()
        var index = parent.childCount - 1
        while (index >= 0) {
            val child = parent.getChildAt(index)
            var foundInGroup = false
            // The tag comparison is an exact match; a non-String tag never matches.
            if (child.tag as? String == aniId) {
                val group = child as? FrameLayout
                if (group != null) {
                    var innerIndex = 0
                    while (innerIndex < group.childCount) {
                        val innerChild = group.getChildAt(innerIndex)
                        if (innerChild.tag as? String == aniId) {
                            triviaRef.element = innerChild
                            // Every matching inner view overwrites the reference, so the last
                            // match wins.
                            foundInGroup = true
                        }
                        innerIndex++
                    }
                } else {
                    // A matching child that is not a FrameLayout stops the handler; children
                    // already started keep animating.
                    return
                }
            }
            if (!foundInGroup) {
                val animator = AnimatorUtil.AnimatorFactory.createViewAnimator(child)
                // Reversed delay: the last child gets 0 ms and child 0 gets (count − 1) × 150 ms.
                animator.startDelay = (parent.childCount - 1 - index) * 150L
                animator.start()
                // The end listener goes only on child 0, the last to start, so it fires after the
                // sequence.
                if (index == 0) {
                    // It is added after start(); that still works because the start delay holds
                    // back the end.
                    animator.addListener(WinnerAnimationEndListener(triviaRef, presenter, container, parent, img))
                }
            }
            index--
        }
    }
}
