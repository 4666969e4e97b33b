/*
 * Animates and labels a quiz countdown on a TriviaQuizProgressView once per second: every tick
 * pulses the progress view, writes a label into the title view and moves the progress value, while
 * finishing does nothing.
 */
package com.zomato.gamification.trivia.quiz

import android.animation.AnimatorSet
import android.os.CountDownTimer
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.getTypeface
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import java.util.concurrent.TimeUnit

class QuizCountDownTimer(
    val host: TriviaQuizProgressView,
    val offsetSeconds: Long?,
    private val textData: TextData?, millisInFuture: Long) :
    CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        var progressView = host.progressView
        var titleView = host.titleView
        // Scales to 1.1 and back over 200 ms each, played in sequence, so every one-second tick
        // shows a single 400 ms pulse.
        var scaleUpAnimation = AnimatorUtil.animateScaleXY(progressView, 200L, 1f, 1.1f)
        var scaleDownAnimation = AnimatorUtil.animateScaleXY(progressView, 200L, 1.1f, 1f)
        var scaleAnimationSet = AnimatorSet()
        scaleAnimationSet.playSequentially(scaleUpAnimation, scaleDownAnimation)
        scaleAnimationSet.start()

        // Whole seconds are truncated, then reduced by the offset; for example, 9500 ms left with
        // an offset of 3 gives 9 - 3 = 6.
        var secondsUntilFinished = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
        secondsUntilFinished -= (offsetSeconds ?: 0L)
        // A fixed label in textData takes precedence over the computed seconds.
        val timeText = if (textData?.text != null) {
            textData
        } else {
            TextData(secondsUntilFinished.toString())
        }
        bindTextOrHide(titleView, ZTextData.create(46, timeText, textColor = R.color.sushi_white))

        val fontFamily =textData?.font ?: TextSizeData("bold","600")

        titleView.typeface = getTypeface(fontFamily, host.context)
        // Progress is set to the negated seconds, so 6 seconds left gives -6.
        progressView.progress = -secondsUntilFinished.toFloat()
    }

    override fun onFinish() {
    }
}
