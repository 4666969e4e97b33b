/*
 * Builds the centred white text views that a ViewSwitcher flips between for one timer digit, sized
 * from the owning timer view's baseTextSize.
 */
package com.zomato.gamification.trivia.views

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ViewSwitcher
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Makes the two digit views of one timer switcher, styled like the timer's colons.
 */
class TimerDigitViewFactory(private val context: Context, private val timerView: TriviaTimerView) : ViewSwitcher.ViewFactory {
    override fun makeView(): View {
        // baseTextSize is read each time a view is made, so views already made keep the size they
        // were created with.
        val digit = ZTextView(context)
        digit.setTextSize(timerView.baseTextSize)
        digit.setTextViewType(56)
        digit.setTextColor(ContextCompat.getColor(context, R.color.sushi_white))
        digit.gravity = Gravity.CENTER
        return digit
    }
}
