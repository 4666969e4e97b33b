/*
 * Drives a timed progress strip that takes the place of a bottom cart button. Views are held
 * through weak references, so each step quietly does nothing once its view has been collected.
 * startAnimation fills the title, progress bar and cancel button from DineActionProgressData. It
 * then cross-fades the button out and the progress container in, and only after that starts an
 * ObjectAnimator on the bar's progress, whose end is handled by ProgressAnimatorListener.
 * animateBottomButtonAndPlaceOrderContainer is the shared cross-fade behind the start, stop and
 * loader paths.
 */
package com.zomato.android.zcommons.anim

import android.animation.ObjectAnimator
import android.view.View
import androidx.camera.camera2.internal.t
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery.DispatchingClickListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.lang.ref.WeakReference

class DineActionAnimationHelper(
    val ztvTextTitle: WeakReference<ZTextView?>,
    val pbProgressBar: WeakReference<ZProgressBar?>,
    val zbCancelButton: WeakReference<ZButton?>,
    val genericCartButton: WeakReference<out View?>,
    val animationRootView: WeakReference<out View?>
) {

    companion object {
        /**
         * Hides the progress and brings the bottom button back.
         */
        @JvmStatic
        fun stopProgress(animator: DineActionAnimationHelper) = animator.stopProgress()
    }

    // Hides the bottom button and brings the progress container in.
    fun startProgress() = animateBottomButtonAndPlaceOrderContainer(true)

    /**
     * Reverses the cross-fade: the container fades out and is set to GONE, and the button fades
     * back in.
     */
    fun stopProgress() = animateBottomButtonAndPlaceOrderContainer(false)

    fun bind(data: DineActionProgressData) = startAnimation(data)

    /**
     * Same as bind: the bar is reset to startProgress and a new animator is built, so the bar
     * restarts instead of continuing.
     */
    fun updateProgress(data: DineActionProgressData) = startAnimation(data)

    /**
     * A non-cancellable action shows no cancel button while it runs.
     */
    fun animate(data: DineActionProgressData, isCancellable: Boolean = true) {
        startAnimation(data)
        // This runs after startAnimation, so this visibility is the one the cancel button keeps.
        zbCancelButton.get()?.visibility = if (isCancellable) View.VISIBLE else View.GONE
    }

    /**
     * Without progress data only the progress container is shown in place of the button.
     */
    fun showLoader(data: DineActionProgressData?) {
        if (data != null) startAnimation(data) else animateBottomButtonAndPlaceOrderContainer(true)
    }

    /**
     * Both views must still be alive, or nothing animates and the end lambda never runs. The view
     * being revealed first gets alpha 0 and VISIBLE so its 200 ms fade can be seen. When showing,
     * the lambda runs at the end of the container's fade. When hiding, the container is set to
     * GONE instead.
     */
    fun animateBottomButtonAndPlaceOrderContainer(visible: Boolean, animationEndLambda: () -> Unit = {}) {
        genericCartButton.get()?.let { v1 ->
            animationRootView.get()?.let { v2 ->
                if (visible) {
                    v2.alpha = 0f
                    v2.visibility = View.VISIBLE
                } else {
                    v1.alpha = 0f
                    v1.visibility = View.VISIBLE
                }
                // The button fades opposite to the container over the same 200 ms.
                v1.animate().alpha(if (visible) 0f else 1f).setDuration(200)
                    .withEndAction(t(v1, 2, visible)).start()

                v2.animate().alpha(if (visible) 1f else 0f).setDuration(200)
                    .withEndAction(
                        AnimationEndRunnable(
                            targetView = v2,
                            animationEndLambda = animationEndLambda,
                            runLambda = visible
                        )
                    ).start()
            }
        }
    }

    /**
     * The whole body of the cancel-button block is skipped if that button is gone. If the progress
     * bar or root view is missing, no animator is made, but the click listener is still set.
     */
    fun startAnimation(data: DineActionProgressData) {
        ztvTextTitle.get()?.let {
            ViewUtils2.setDataAndVisibility(it, data.title)
        }
        // max is set before progress so the start value is not clamped by an older, smaller max.
        pbProgressBar.get()?.max = data.maxProgress
        pbProgressBar.get()?.progress = data.startProgress
        pbProgressBar.get()?.setGradientColor(
            listOf(
                data.progressStartColor,
                data.progressEndColor
            )
        )
        zbCancelButton.get()?.apply button@{
            this.setButtonData(data.cancelButton, R.dimen.dimen_0)
            // Pins the cancel button's height to size_34 and reassigns layoutParams only when the
            // height differs, so a relayout is requested only on a change.
            val cancelBtnHeight = AtomicLibGlobals.getDimensionOffset(R.dimen.size_34)
            (this.layoutParams)?.apply {
                if (height != cancelBtnHeight) {
                    height = cancelBtnHeight
                    this@button.layoutParams = this
                }
            }

            val progressBarView = pbProgressBar.get()
            val v2 = animationRootView.get()
            val progressBarAnimator = if ((progressBarView != null)
                && (v2 != null)) {
                // Animates the bar from startProgress to maxProgress over data.time milliseconds,
                // for example 0 to 100 over 3000 ms.
                ObjectAnimator.ofInt(
                    progressBarView,
                    "progress",
                    data.startProgress,
                    data.maxProgress
                ).apply {
                    duration = data.time
                    addListener(
                        ProgressAnimatorListener(
                            data = data,
                            view = v2,
                            helper = this@DineActionAnimationHelper
                        )
                    )
                }
            } else null

            setOnClickListener(DispatchingClickListener(progressBarAnimator, 4, this@DineActionAnimationHelper, data))
            // The progress animator and the tracking event start only once the container's fade-in
            // ends, so the bar starts filling while fully visible.
            animateBottomButtonAndPlaceOrderContainer(true) {
                progressBarAnimator?.start()
                AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(clickTrackable = data)
            }
        }
    }

}
