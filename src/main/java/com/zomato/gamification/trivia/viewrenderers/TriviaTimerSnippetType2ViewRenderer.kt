/*
 * Renders TriviaTimerSnippetType2Data rows in a TriviaTimerView and applies timer updates through
 * RecyclerView payloads. When the first payload is a TimerMillisPayload, rebindView stores it in
 * the model, splits it with TriviaTimerView.splitDuration and pushes the result to the digit
 * views. Text is fitted to width only while the model's textBoundsAdjusted flag is not true.
 */
package com.zomato.gamification.trivia.viewrenderers

import android.view.ViewGroup
import com.zomato.gamification.trivia.models.TriviaTimerSnippetType2Data
import com.zomato.gamification.trivia.views.TriviaTimerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class TriviaTimerSnippetType2ViewRenderer(viewType: Int = 1) :
    BaseViewRenderer<TriviaTimerSnippetType2Data>(TriviaTimerSnippetType2Data::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<TriviaTimerSnippetType2Data> {
        val view = TriviaTimerView(parent.context)
        return BaseTypedViewRenderer(view, view)
    }

    override fun rebindView(data: TriviaTimerSnippetType2Data, holder: BaseTypedViewRenderer<TriviaTimerSnippetType2Data>?, payloads: MutableList<Any>) {
        super.rebindView(data, holder, payloads)
        val payload = payloads.getOrNull(0)
        when (payload) {
            is TimerPayload.TimerMillisPayload -> {
                data.timerMillis = payload.millis
                (holder?.itemView as? TriviaTimerView)?.apply {
                    // A null timerMillis is treated as 0.
                    val splitTimes = TriviaTimerView.splitDuration(data.timerMillis ?: 0L)

                    if (data.textBoundsAdjusted != true) {
                        // The character count depends on which parts of the split Triple are
                        // non-null: third adds 2, second adds 3, and first adds 3 in the call
                        // below. All three present gives 8; only third present gives 2.
                        var numberOfCharacters = 0
                        if (splitTimes.third != null) {
                            numberOfCharacters = 2
                        }
                        if (splitTimes.second != null) {
                            numberOfCharacters += 3
                        }
                        fitTextToWidth(
                            if (splitTimes.first != null) numberOfCharacters + 3 else numberOfCharacters,
                            baseTextSize,
                            data
                        )
                    }
                    // Digits are updated on every timer payload, whether or not fitting ran.
                    updateDigits(splitTimes)
                }
            }
        }
    }

    sealed class TimerPayload {
        class TimerMillisPayload(val millis: Long) : TimerPayload()
    }
}
