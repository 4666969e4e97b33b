/*
 * Builds a card that shows a title above a horizontal row of buttons, and rebuilds that row from
 * an AutoSuggestActionButtonCard on every setData call. The constructor creates the title and the
 * button row once and adds them in that order. setData then clears the row, creates one ZButton
 * per action button and sends each tap to the interaction listener. cardData and buttonContainer
 * hold the state shared between binds. When the view is recycled, a new bind replaces the previous
 * buttons rather than adding to them.
 */
package com.zomato.android.zcommons.search.viewholders

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.android.zcommons.search.data.AutoSuggestActionButtonCard
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.dimenToPixels
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setZTextData

class AutoSuggestActionButtonCardView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    var interaction: AutoSuggestActionListener? = null
) : LinearLayout(
    context,
    attributeSet,
    defStyle
), DataHolder<AutoSuggestActionButtonCard> {
    val titleView: ZTextView
    val buttonContainer: LinearLayout
    val divider: View = View(context)
    var cardData: AutoSuggestActionButtonCard? = null

    /**
     * marginLarge puts space above the title and both above and below the button row, so two
     * margins sit between the title and the buttons.
     */
    init {
        val marginLarge = dimenToPixels(R.dimen.sushi_spacing_base, context)
        layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
        gravity = Gravity.START
        // The state-list animator gives the whole card the pressed-state scale animation from
        // R.animator.scale_animator.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
        titleView = ZTextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.START
                setMargins(0, marginLarge, 0, 0)
            }
            setTextViewType(24)
            setTextColor(ContextCompat.getColor(context, R.color.sushi_black))
        }.also {
            addView(it)
        }
        buttonContainer = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, marginLarge, 0, marginLarge)
            }
            orientation = HORIZONTAL
        }.also {
            addView(it)
        }

    }

    /**
     * A null card returns at once, so the view keeps whatever the last bind showed. removeAllViews
     * is needed because the view is reused; without it, buttons from earlier cards would pile up
     * in the row.
     */
    override fun setData(card: AutoSuggestActionButtonCard?) {
        card ?: return
        cardData = card
        buttonContainer.removeAllViews()
        // The divider is shown only when the title text is non-null and non-empty; a title object
        // with empty text hides it.
        divider.visibility =
            if (card.titleData != null && !card.titleData?.text.isNullOrEmpty()) View.VISIBLE else View.GONE
        // The buttons are centred only when there is exactly one button and shouldWrap is true.
        // For example, two wrapping buttons, or one button with shouldWrap null, fall back to
        // START.
        if (cardData?.actionButtons?.size == 1 && card.shouldWrap == true) {
            buttonContainer.gravity = Gravity.CENTER
        } else {
            buttonContainer.gravity = Gravity.START
        }
        titleView.setZTextData(
            ZTextData.create(24, card.titleData, colorResId = R.color.sushi_black))
        // Missing type and size are written back into the action button objects themselves,
        // defaulting to "outline" and "medium", so the data is changed in place.
        cardData?.actionButtons?.forEach { actionButton ->
            actionButton.type = actionButton.type ?: "outline"
            actionButton.size = actionButton.size ?: "medium"
            val shouldWrap = card.shouldWrap
            val cta = ZButton(context).apply {
                setButtonData(actionButton)
                setSingleLine(true)
                setOnClickListener {
                    interaction?.autoSuggestActionButtonCardButtonClicked(actionButton)
                }
            }
            // Wrapping buttons take their content width plus dimen_12 padding on every side.
            // Otherwise each button gets width 0 and weight 1, so the buttons split the row
            // evenly; with three buttons, each gets a third.
            var params =
                if (shouldWrap == true) {
                    val margin = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_12)
                    cta.setPadding(margin, margin, margin, margin)
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                } else {
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                        weight = 1F
                    }
                }.apply {
                    // childCount is read before this button is added. The first button therefore
                    // gets a start margin of DEFAULT_VALUE (0), and every later button gets
                    // sushi_spacing_mini.
                    marginStart =
                        if (buttonContainer.childCount > 0) dimenToPixels(
                            R.dimen.sushi_spacing_mini,
                            context
                        ) else
                            DEFAULT_VALUE
                }
            cta.layoutParams = params
            buttonContainer.addView(cta)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
