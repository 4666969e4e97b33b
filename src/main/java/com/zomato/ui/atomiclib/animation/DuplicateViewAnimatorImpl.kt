/*
 * Spawns several copies of a view that drop in from above a start point, drift sideways, spin at a
 * random angle and fade, then removes them. Each copy is a ShadowView. It is placed in a
 * FrameLayout through margins, or in a ConstraintLayout through a ConstraintSet. An AnimatorSet
 * then plays vertical translation, horizontal drift and fade together, and its end listener
 * removes the copy. If any of count, container, view or start point is null, the call does
 * nothing.
 */
package com.zomato.ui.atomiclib.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

class DuplicateViewAnimatorImpl {
    fun animateDuplicates(data: DuplicateViewAnimatorData) {
        // Returns before any view is added. shouldShowAnimation is not read here.
        val duplicateViewCount = data.duplicateViewCount ?: return
        val container = data.container ?: return
        val animatedView = data.animatedView ?: return
        val startPoint = data.startPoint ?: return

        // Each iteration adds and starts its own copy at once, so all copies animate together.
        repeat(duplicateViewCount) { index ->
            val context = animatedView.context
            val animatedShadowView = ShadowView(context, animatedView)

            when (container) {
                is FrameLayout -> {
                    val layoutParams = FrameLayout.LayoutParams(
                        animatedShadowView.width,
                        animatedShadowView.height
                    )
                    // Margins place the copy's top-left corner at startPoint, measured from the
                    // container's top-left.
                    layoutParams.topMargin = startPoint.y
                    layoutParams.leftMargin = startPoint.x
                    animatedShadowView.layoutParams = layoutParams
                    container.addView(animatedShadowView)
                }
                is ConstraintLayout -> {
                    // ConstraintSet.clone throws if any ConstraintLayout child lacks an id. So the
                    // copy, the container and every child get ids before cloning.
                    animatedShadowView.id = View.generateViewId()
                    container.addView(animatedShadowView)

                    // The container's id is the target of the connections made below.
                    if (container.id == View.NO_ID) {
                        container.id = View.generateViewId()
                    }

                    val childCount = container.childCount

                    (0 until childCount).forEach { id ->
                        val view = container.getChildAt(id)
                        if (view.id == View.NO_ID) {
                            view.id = View.generateViewId()
                        }
                    }

                    // Cloning first keeps the existing children's constraints. Otherwise applyTo
                    // would reset them.
                    val constraintSet = ConstraintSet()
                    // take over the container's current constraints
                    constraintSet.clone(container)
                    constraintSet.connect(
                        animatedShadowView.id,
                        ConstraintSet.TOP,
                        container.id,
                        ConstraintSet.TOP,
                        startPoint.y
                    )
                    constraintSet.connect(
                        animatedShadowView.id,
                        ConstraintSet.START,
                        container.id,
                        ConstraintSet.START,
                        startPoint.x,
                    )
                    // apply the updated constraints back to the container
                    constraintSet.applyTo(container)
                }
            }
            val animatorSet = AnimatorSet()
            // Both ends are inclusive. All three animators of this copy share this duration.
            val duration: Long = (1500L..3500L).random()
            val randomRotation: Int = (0..360).random()

            // The copy at the middle index stays at centre, and the others spread out by 1.5 view
            // widths per step. With count 5, the middle index is 2, and indices 0 to 4 get offsets
            // of -3, -1.5, 0, +1.5 and +3 widths. With count 4, indices 0 and 1 go left, 2 stays
            // centred and only 3 goes right.
            val httInstances = duplicateViewCount / 2

            val offset = when {
                index < httInstances -> {
                    val variance = httInstances - index
                    (-animatedView.width * variance * 1.5).toInt()
                }
                index > httInstances -> {
                    val variance = index - httInstances
                    (animatedView.width * variance * 1.5).toInt()
                }
                else -> {
                    0
                }
            }

            animatedShadowView.rotation = randomRotation.toFloat()

            // Passes minus startPoint.y minus twice the view height, then 0. For example, a y of
            // 400 and a height of 50 give -500.
            val translateY = AnimatorUtil.translateY(
                animatedShadowView,
                duration,
                AnimatorUtil.decelerateInterpolator,
                -startPoint.y.toFloat() - 2 * animatedView.height, 0f
            )

            val randomTranslationX = AnimatorUtil.translateX(
                animatedShadowView,
                duration,
                AnimatorUtil.decelerateInterpolator,
                0f,
                offset.toFloat(),
            )

            val animator = AnimatorUtil.fadeOut(
                animatedShadowView,
                duration / 4
            ).apply {
                // Truncated to whole milliseconds. For a 3000 ms duration, the delay is 3000 -
                // 2000 = 1000 and the 750 ms fade ends at 1750, well before the translation ends.
                this.startDelay = duration - (duration / 1.5).toInt()
                this.interpolator = AnimatorUtil.decelerateInterpolator
            }

            animatorSet.playTogether(
                translateY,
                randomTranslationX,
                animator
            )

            // Hides and removes the copy when its set ends, so repeated calls do not leave copies
            // in the container.
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    animatedShadowView.visibility = View.GONE
                    container.removeView(animatedShadowView)
                }
            })
            animatorSet.start()
        }
    }

}
