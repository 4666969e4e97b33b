/*
 * Renders TriviaTimerSnippetType1Data rows and supports a lightweight timer-text update through
 * RecyclerView payloads. createViewHolder builds a TriviaTimerSnippetType1View with the optional
 * interaction. rebindView runs the base rebind first. When the first payload is a
 * TimerTextPayload, it writes the new text into the model and then resizes and refreshes only the
 * timer text view.
 */
package com.zomato.gamification.trivia.viewrenderers

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zomato.gamification.trivia.models.TriviaTimerSnippetType1Data
import com.zomato.gamification.trivia.views.TriviaTimerSnippetType1View
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class TriviaTimerSnippetType1ViewRenderer(
    private val interaction: TriviaTimerSnippetType1View.Interaction? = null,
    viewType: Int = 1
) : BaseViewRenderer<TriviaTimerSnippetType1Data>(TriviaTimerSnippetType1Data::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<TriviaTimerSnippetType1Data> {
        val view = TriviaTimerSnippetType1View(parent.context, interaction = interaction)
        return BaseTypedViewRenderer(view, view)
    }

    override fun rebindView(
        data: TriviaTimerSnippetType1Data,
        holder: BaseTypedViewRenderer<TriviaTimerSnippetType1Data>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(data, holder, payloads)
        // Only the first payload is inspected; later payloads, and payloads of any other type, get
        // just the base rebind.
        val payload = payloads.getOrNull(0)
        when (payload) {
            is TimerPayload.TimerTextPayload -> {
                // Storing the text in the model keeps it current for later full binds; when
                // timerTextData is null the new text is not stored anywhere.
                data.timerTextData?.text = payload.text
                val view = holder?.itemView as? TriviaTimerSnippetType1View
                view?.data?.let {
                    // Width is the character count times the view's per-character width, e.g. 5
                    // characters at a charWidth of 20 px gives 100 px; null text gives a width of
                    // 0.
                    val numberOfCharacters = it.timerTextData?.text?.length ?: 0
                    val width = numberOfCharacters * (view.charWidth)
                    val params = LinearLayout.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.gravity = Gravity.CENTER_VERTICAL
                    params.rightMargin = view.rightMargin
                    view.timerView.layoutParams = params
                    ViewUtils2.setTextData(
                        view.timerView,
                        ZTextData.create(
                            36,
                            it.timerTextData,
                        )
                    )
                }
            }
        }
    }

    /**
     * Payload type that rebindView recognises, with a single subclass carrying the new timer text.
     */
    sealed class TimerPayload {
        class TimerTextPayload(val text: String) : TimerPayload()
    }
}
