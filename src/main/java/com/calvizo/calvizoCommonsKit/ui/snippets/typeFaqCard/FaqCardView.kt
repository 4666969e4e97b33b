/*
 * Builds and fills the FAQ card view. The constructor inflates the card layout, requires its list
 * container and title views, and keeps them in a binding. setData then sets the title and adds one
 * inflated question row per QnaData. The binding is made once per instance, but setData may run
 * many times on the same recycled view, so each call clears the old rows first.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeFaqCard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.application.zomato.newRestaurant.view.ClickDispatchListener
import com.calvizo.calvizoCommonsKit.databinding.LinearTextBinding
import com.calvizo.calvizoCommonsKit.ui.customviews.expandableTextView.CalvizoExpandableTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class FaqCardView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<FaqCardData> {

    val binding: LinearTextBinding

    init {
        // Inflated without attaching, so the layout root is returned and then added by hand.
        val view = LayoutInflater.from(ctx).inflate(R.layout.qd_faq_card, this, false)
        addView(view)

        // Fails like generated bindings do when a required child view is absent
        val content = view.findViewById<LinearLayout>(R.id.faq_feature)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.faq_feature))
        val title = view.findViewById<ZTextView>(R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))

        // The cast needs the card layout root to be a LinearLayout, or construction throws
        // ClassCastException.
        binding = LinearTextBinding(
            view as LinearLayout, content, title
        )
    }

    override fun setData(data: FaqCardData?) {
        ViewUtils.setTextData(binding.textView, data?.title)

        val inflater = LayoutInflater.from(context)
        // Clearing first stops a reused view from stacking rows: a card bound with 3 pairs and
        // then with 2 shows 2 rows, not 5. Null data or a null qna list leaves the container
        // empty.
        binding.content.removeAllViews()
        data?.qna?.forEach { it ->
            val faqQuestionLayout =
                inflater.inflate(R.layout.qd_faq_question, binding.content, false)
            val question = faqQuestionLayout.findViewById<ZTextView>(R.id.faq_question)
            val answer = faqQuestionLayout.findViewById<CalvizoExpandableTextView>(R.id.expand_text_view)
            val button = faqQuestionLayout.findViewById<ImageButton>(R.id.expand_collapse)
            val answerTextValue = it.question?.text

            ViewUtils.setTextData(question,it.question)

            // Each row gets its own listener holding this row's expand_collapse button and the
            // text read from it.question.
            answer.setOnClickListener(ClickDispatchListener(8, button, answerTextValue))
            answer.text = "${it.answer?.text} \n"

            binding.content.addView(faqQuestionLayout)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
