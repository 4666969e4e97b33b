/*
 * Moves views vertically according to a DragAndPullHandler action and pull direction. A drag sets
 * translationY at once and yields no animation. A swipe or pull builds a spring animation through
 * CommonAnimationUtil, whose finish handler zeroes translationY and then runs the caller's
 * callback. The list method applies the single-view method to each view in order, so its result
 * holds one entry per view, null where no animation was built.
 */
package com.calvizo.calvizoCommonsKit.ui.animation.plp

import android.view.View
import androidx.dynamicanimation.animation.SpringAnimation
import com.calvizo.calvizoCommonsKit.ui.animation.common.CommonAnimationUtil
import com.calvizo.calvizoCommonsKit.ui.animation.common.DragAndPullHandler
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard.PullDirection

object PlpAnimationUtil {
    fun performAndGetViewListTranslationAnimation(
        viewList: List<View>,
        action: DragAndPullHandler.Actions,
        direction: PullDirection,
        baseTranslation: Float,
        swipeDistance: Int,
        getBottomOffset: () -> Float,
    ): ArrayList<SpringAnimation?> {
        val animationList = ArrayList<SpringAnimation?>(viewList.size)
        viewList.forEach { view ->
            animationList.add(
                performAndGetViewTranslation(
                    view = view,
                    action = action,
                    direction = direction,
                    baseTranslation = baseTranslation,
                    swipeDistance = swipeDistance,
                    getTopOffset = { 0f },
                    getBottomOffset = getBottomOffset
                )
            )
        }
        return animationList
    }

    fun performAndGetViewTranslation(
        view: View,
        action: DragAndPullHandler.Actions,
        direction: PullDirection,
        baseTranslation: Float = 0f,
        swipeDistance: Int = 0,
        getTopOffset: () -> Float = { 0f },
        getBottomOffset: () -> Float = { 0f },
        onComplete: () -> Unit = {}
    ): SpringAnimation? {
        return when (action) {
            DragAndPullHandler.Actions.DRAG -> {
                // The offsets are read on every call. Any direction other than UP, NONE included,
                // takes the bottom offset; for example, base 10 with a bottom offset of 5 gives
                // 15.
                view.translationY = baseTranslation + when (direction) {
                    PullDirection.UP -> getTopOffset()
                    else -> getBottomOffset()
                }
                null
            }
            DragAndPullHandler.Actions.SWIPE -> {
                val translationY = when (direction) {
                    // UP moves by +swipeDistance and DOWN by its negative, so a distance of 300
                    // gives 300f or -300f. NONE targets 0f.
                    PullDirection.UP -> swipeDistance.toFloat()
                    PullDirection.DOWN -> -1 * swipeDistance.toFloat()
                    PullDirection.NONE -> 0f
                }
                CommonAnimationUtil.createVerticalTranslationAnimation(
                    view = view,
                    finalPosition = translationY,
                    onFinish = {
                        view.translationY = 0f
                        onComplete()
                    }
                )
            }
            DragAndPullHandler.Actions.PULL -> {
                CommonAnimationUtil.createVerticalTranslationAnimation(
                    view = view,
                    finalPosition = 0f,
                    onFinish = {
                        view.translationY = 0f
                        onComplete()
                    }
                )
            }
            // RESET leaves the view unchanged and returns no animation.
            DragAndPullHandler.Actions.RESET -> null
        }
    }
}
