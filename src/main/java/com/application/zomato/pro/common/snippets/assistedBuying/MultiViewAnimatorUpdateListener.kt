/*
 * Applies one ValueAnimator's value to one of several widgets on every frame. The instance is
 * given a target and a caseIndex, and each update casts the target to the type that index expects
 * and writes the value into one property. A target of the wrong type makes that cast throw on the
 * first frame.
 */
package com.application.zomato.pro.common.snippets.assistedBuying

import android.animation.ValueAnimator
import android.util.TypedValue
import com.zomato.android.zcommons.aerobar.MultiCardAeroBarView
import com.zomato.android.zcommons.aerobar.V2AeroBarItemViewWrapper
import com.zomato.ui.atomiclib.atom.ZProgressLoader
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1

/** Update listener shared by several views; [caseIndex] selects which kind of [target] is updated. */
class MultiViewAnimatorUpdateListener(
    val target: Any?,
    val caseIndex: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (caseIndex) {
            // The value is read as an Int colour. A non-Int value throws here instead of being
            // skipped as in cases 2 to 4.
            0 -> (target as AssistedBuyingViewHolder).pillView1Background.setBackgroundColor(
                valueAnimator.animatedValue as Int
            )
            // The size is set in raw pixels, so the animator must produce pixel values.
            1 -> (target as ZTextView).setTextSize(
                TypedValue.COMPLEX_UNIT_PX, valueAnimator.animatedValue as Float
            )
            // Heights are truncated, so 120.8 becomes 120. A non-Float value or a missing
            // container leaves the layout unchanged.
            2 -> (target as MultiCardAeroBarView).apply {
                (valueAnimator.animatedValue as? Float)
                    ?.let { height ->
                        stackContainer?.layoutParams?.let {
                            it.height = height.toInt()
                        }
                        stackContainer?.requestLayout()
                    }
            }
            // The nullable cast lets a null target through, and the ?. calls then skip the write.
            3 -> (target as V2AeroBarItemViewWrapper?).apply {
                val animatedValue = valueAnimator.animatedValue
                val animatedFloatValue =
                    if (animatedValue is Float) {
                        animatedValue
                    } else {
                        null
                    }
                animatedFloatValue?.let { floatValue ->
                    this?.translationY = floatValue
                }
            }
            4 -> (target as ZProgressLoader).apply {
                val animatedValue = valueAnimator.animatedValue
                val animatedFloatValue =
                    if (animatedValue is Float) {
                        animatedValue
                    } else {
                        null
                    }
                animatedFloatValue?.let { floatValue ->
                    outerCircle.rotation = floatValue
                    // The inner circle gets the negated angle, so at 90 it sits at -90 and the two
                    // rings turn in opposite directions.
                    innerCircle.rotation = -floatValue
                }
            }
            else -> (target as InteractiveSnippetType1).apply {
                val data = data
                val progressList = data?.progressList
                // The fraction becomes a whole percentage, so 0.427 gives 42. Each progressList
                // entry is a milestone, and a branch runs on any frame whose percentage equals its
                // entry. It can run on several frames that truncate to the same value, or on none
                // if the frames jump past it.
                val progressValueInPercentage = (valueAnimator.animatedValue as? Float)?.times(100)?.toInt()
                if (progressValueInPercentage == ListUtils2.getItemOrNull(0, progressList)) {
                    // Moves the frame left by half the snippet width less half the dice width. For
                    // example, a width of 1000 and a dice width of 200 give -400.
                    lottieFrame.translationX = -width.toFloat() / 2 + diceLottieView.width / 2f
                } else if (progressValueInPercentage == ListUtils2.getItemOrNull(1, progressList)) {
                    // Slides the frame from that offset back to 0 over 700 ms.
                    with(AnimatorUtil) {
                        translateX(
                            lottieFrame,
                            700,
                            decelerateInterpolator,
                            -width.toFloat() / 2 + diceLottieView.width / 2f,
                            0f
                        ).start()
                    }
                } else if (progressValueInPercentage == ListUtils2.getItemOrNull(2, progressList)) {
                    // Each later milestone fades its view in over 1000 ms, but only when the
                    // matching data is present.
                    if (data?.titleData != null) {
                        AnimatorUtil.fadeIn(titleText, 1000).start()
                    }
                } else if (progressValueInPercentage == ListUtils2.getItemOrNull(3, progressList)) {
                    if (data?.subtitleData != null) {
                        AnimatorUtil.fadeIn(subtitleText, 1000).start()
                    }
                } else if (progressValueInPercentage == ListUtils2.getItemOrNull(4, progressList)) {
                    if (data?.defaultButton != null) {
                        AnimatorUtil.fadeIn(submitButton, 1000).start()
                    }
                }
            }
        }
    }
}
