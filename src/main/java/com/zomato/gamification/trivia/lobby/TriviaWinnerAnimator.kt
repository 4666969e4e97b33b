/*
 * Holds the handler state shared by the trivia winner animations and builds the entrance animator
 * for each text line. The activity is held weakly. The load and close paths clear mainHandler,
 * each slide-in start replaces delayHandler, and pendingHandlers collects the handlers that
 * schedule amount texts.
 */
package com.zomato.gamification.trivia.lobby

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import java.lang.ref.WeakReference

class TriviaWinnerAnimator(
    val activityWR: WeakReference<FragmentActivity>
) {
    var delayHandler: Handler? = null
    val pendingHandlers: ArrayList<Handler> = arrayListOf()
    val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        fun createSlideInAnimator(
            index: Int,
            view: TextView,
            presenter: TriviaWinnerAnimator
        ): AnimatorSet {
            val animSet = AnimatorSet()
            val context = presenter.activityWR.get()
            // With the activity gone the displacement is 0, so the view only fades in.
            val displacement = context?.resources?.getDimensionPixelSize(R.dimen.size_100)?.toFloat() ?: 0f
            val slide = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, displacement, 0f)
            slide.interpolator = OvershootInterpolator()
            val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
            animSet.playTogether(slide, alpha)
            animSet.duration = 700L
            // Staggers the lines: indexes 0, 1 and 2 start after 0, 150 and 300 ms.
            animSet.startDelay = index * 150L
            animSet.addListener(DelayedStartAnimatorListener(index, view, presenter))
            return animSet
        }
    }
}
