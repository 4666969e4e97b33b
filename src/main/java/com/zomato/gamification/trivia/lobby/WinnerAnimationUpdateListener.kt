/*
 * Turns the progress of a ValueAnimator into the winner overlay's timeline. While progress is
 * between 0.65 and 0.8, it schedules each amount value onto the TextSwitcher, each on its own
 * main-thread Handler, once. Past 0.85 it starts the title, subtitle and button slide-ins as
 * indexes 0, 1 and 2 and makes the image visible. Frames between 0.8 and 0.85 do nothing.
 */
package com.zomato.gamification.trivia.lobby

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextSwitcher
import androidx.fragment.app.FragmentActivity
import com.zomato.gamification.trivia.models.TriviaWinnerOverlayData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import kotlin.jvm.internal.Ref

internal class WinnerAnimationUpdateListener(
    private val animationStarted: Ref.BooleanRef,
    private val data: TriviaWinnerOverlayData,
    private val presenter: TriviaWinnerAnimator,
    private val titleView: ZTextView,
    private val subtitleView: ZTextView,
    private val button: ZButton,
    private val imageView: ImageView,
    private val activity: FragmentActivity?,
    private val switcher: TextSwitcher
) : ValueAnimator.AnimatorUpdateListener {
    private var slideInStarted = false

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Frames whose value is not a Float are skipped.
        val progress = animation.animatedValue as? Float ?: return
        when {
            progress > 0.65f && progress < 0.8f -> {
                // animationStarted is a shared Ref, so the values are scheduled once while it
                // stays false, however many frames fall in the band.
                if (!animationStarted.element) {
                    val values = data.amountConfig?.textSwitcherAmountValues
                    val size = values?.size ?: 0
                    // Spreads the values over one second: 4 values give 250 ms, posted at 0, 250,
                    // 500 and 750 ms; 3 values give 333 ms by integer division.
                    val interval = if (size > 0) 1000 / size else 0
                    // Cleared first so the list holds only this round's handlers.
                    presenter.pendingHandlers.clear()
                    values?.forEachIndexed { idx, textData ->
                        val handler = Handler(Looper.getMainLooper())
                        presenter.pendingHandlers.add(handler)
                        handler.postDelayed(
                            SetAmountTextRunnable(activity, switcher, textData),
                            idx.toLong() * interval
                        )
                    }
                    animationStarted.element = true
                }
            }
            // Slide-in starts once above 0.85; the flag blocks repeat frames.
            progress > 0.85f && !slideInStarted -> {
                slideInStarted = true
                val titleAnim = TriviaWinnerAnimator.createSlideInAnimator(0, titleView, presenter)
                val subtitleAnim = TriviaWinnerAnimator.createSlideInAnimator(1, subtitleView, presenter)
                val buttonAnim = TriviaWinnerAnimator.createSlideInAnimator(2, button, presenter)
                // These AnimatorSets were just created, so none of them is running yet.
                if (!titleAnim.isRunning && !subtitleAnim.isRunning && !buttonAnim.isRunning) {
                    titleAnim.start()
                    subtitleAnim.start()
                    buttonAnim.start()
                    imageView.visibility = View.VISIBLE
                }
            }
        }
    }

    private class SetAmountTextRunnable(
        private val activity: FragmentActivity?,
        private val switcher: TextSwitcher,
        private val data: TextData
    ) : Runnable {
        override fun run() {
            // Delayed texts can fire after the activity closes, so they are dropped when it is
            // null, finishing or destroyed.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                switcher.setText(data.text)
            }
        }
    }
}
