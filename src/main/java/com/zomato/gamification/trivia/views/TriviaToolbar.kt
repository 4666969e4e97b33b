/*
 * Draws a fixed-height trivia toolbar with up to two left buttons, a centred title and up to three
 * right buttons, laid out by ConstraintLayout. All child views and constraints are created once in
 * init. setData later fills them from TriviaToolbarData and shows only the slots that have an
 * entry. Taps go through the Interaction, with the button data looked up from toolbarData at tap
 * time, so they follow the most recent setData; setIconVisibility and setButtonDisabled toggle
 * single slots by a flat index.
 */
package com.zomato.gamification.trivia.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.gamification.trivia.models.TriviaButtonData
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class TriviaToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Receives each tap with the tapped view and its data. The data is null when toolbarData or
     * its array has no entry at that slot, or when the entry is not TriviaButtonData.
     */
    interface Interaction {
        fun onButtonClick(iconView: View, data: TriviaButtonData?)
    }

    /**
     * Set by setData and read by the click listeners; assigning it directly changes what taps
     * report without redrawing the buttons.
     */
    var toolbarData: TriviaToolbarData? = null

    var interaction: Interaction? = null

    /**
     * The two left slot views map to leftIconArray indices 0 and 1, and the three right ones to
     * rightIconArray indices 0, 1 and 2.
     */
    private val leftIconFirst = TriviaButtonView(context)
    private val leftIconSecond = TriviaButtonView(context)
    private val titleView = ZTextView(context)
    private val rightIconFirst = TriviaButtonView(context)
    private val rightIconSecond = TriviaButtonView(context)
    private val rightIconThird = TriviaButtonView(context)

    init {
        // Pixel sizes are read once here: margin spaces the buttons, and textMargin separates the
        // title from its neighbouring buttons.
        val height: Int = context.resources.getDimensionPixelSize(R.dimen.size84)
        val margin: Int = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        val textMargin: Int = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

        // Sets full width and a fixed height from size84; a parent that adds this view without
        // explicit params keeps these.
        this.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, height)

        leftIconFirst.apply {
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                startToStart = PARENT_ID
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                topMargin = margin
                leftMargin = margin
                bottomMargin = margin
            }
            // The id is generated before leftIconSecond is built, because leftIconSecond
            // constrains its start to this id.
            id = View.generateViewId()
            setOnClickListener {
                this@TriviaToolbar.interaction?.onButtonClick(
                    it,
                    this@TriviaToolbar.toolbarData?.leftIconArray?.elementAtOrNull(0) as? TriviaButtonData
                )
            }
        }
        addView(leftIconFirst)

        leftIconSecond.apply {
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                startToEnd = leftIconFirst.id
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                leftMargin = margin
                topMargin = margin
                bottomMargin = margin
            }
            id = View.generateViewId()
            setOnClickListener {
                this@TriviaToolbar.interaction?.onButtonClick(
                    it,
                    this@TriviaToolbar.toolbarData?.leftIconArray?.elementAtOrNull(1) as? TriviaButtonData
                )
            }
        }
        addView(leftIconSecond)

        // The right side is built from the end inward: rightIconThird is pinned to the parent end
        // first, so its id exists when rightIconSecond and then rightIconFirst constrain to it.
        rightIconThird.apply {
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                endToEnd = PARENT_ID
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                topMargin = margin
                bottomMargin = margin
                leftMargin = margin
            }
            id = View.generateViewId()
            setOnClickListener {
                this@TriviaToolbar.interaction?.onButtonClick(
                    it,
                    this@TriviaToolbar.toolbarData?.rightIconArray?.elementAtOrNull(2) as? TriviaButtonData
                )
            }
        }
        addView(rightIconThird)

        rightIconSecond.apply {
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                endToStart = rightIconThird.id
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                rightMargin = margin
                topMargin = margin
                bottomMargin = margin
            }
            id = View.generateViewId()
            setOnClickListener {
                this@TriviaToolbar.interaction?.onButtonClick(
                    it,
                    this@TriviaToolbar.toolbarData?.rightIconArray?.elementAtOrNull(1) as? TriviaButtonData
                )
            }
        }
        addView(rightIconSecond)

        rightIconFirst.apply {
            layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                endToStart = rightIconSecond.id
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
                rightMargin = margin
                topMargin = margin
                bottomMargin = margin
            }
            id = View.generateViewId()
            setOnClickListener {
                this@TriviaToolbar.interaction?.onButtonClick(
                    it,
                    this@TriviaToolbar.toolbarData?.rightIconArray?.elementAtOrNull(0) as? TriviaButtonData
                )
            }
        }
        addView(rightIconFirst)

        // Built last because it refers to the ids of leftIconSecond and rightIconFirst, which must
        // already be generated.
        titleView.apply {
            // Zero width lets the title size from its constraints; it is anchored between the
            // left icons and the right icons.
            layoutParams = LayoutParams(0, WRAP_CONTENT).apply {
                leftMargin = textMargin
                rightMargin = textMargin
                leftToRight = leftIconSecond.id
                rightToLeft = rightIconFirst.id
                topToTop = PARENT_ID
                bottomToBottom = PARENT_ID
            }
            gravity = Gravity.CENTER_HORIZONTAL
            id = View.generateViewId()
        }
        addView(titleView)
    }

    /**
     * Indices 0 and 1 are the left slots, and 2 to 4 are the right slots from rightIconFirst to
     * rightIconThird; any other index does nothing. GONE collapses the slot, and ConstraintLayout
     * resolves views anchored to it against its collapsed position, so neighbours and the title
     * shift into the freed space.
     */
    fun setIconVisibility(index: Int, isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        when (index) {
            0 -> leftIconFirst.visibility = visibility
            1 -> leftIconSecond.visibility = visibility
            2 -> rightIconFirst.visibility = visibility
            3 -> rightIconSecond.visibility = visibility
            4 -> rightIconThird.visibility = visibility
        }
    }

    /**
     * Same index order as setIconVisibility; a disabled button ignores taps.
     */
    fun setButtonDisabled(index: Int, isDisabled: Boolean) {
        // An index outside 0 to 4 is ignored; only isEnabled changes, so a disabled slot stays
        // visible.
        when (index) {
            0 -> leftIconFirst.isEnabled = !isDisabled
            1 -> leftIconSecond.isEnabled = !isDisabled
            2 -> rightIconFirst.isEnabled = !isDisabled
            3 -> rightIconSecond.isEnabled = !isDisabled
            4 -> rightIconThird.isEnabled = !isDisabled
        }
    }

    /**
     * Stores the data for the click listeners, then resets every slot to GONE before showing only
     * those with an entry. That way an array shorter than the previous call leaves no stale
     * buttons behind.
     */
    fun setData(data: TriviaToolbarData) {
        toolbarData = data

        // Falls back to sushi_red_600 when bgColor is null.
        this.setBackgroundColor(data.bgColor ?: ContextCompat.getColor(context, R.color.sushi_red_600))

        // left side icons
        leftIconFirst.visibility = View.GONE
        leftIconSecond.visibility = View.GONE
        data.leftIconArray?.forEachIndexed { index, button ->
            (button as TriviaButtonData).apply {
                shouldAddExtraInsets = true
                cornerRadius = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                when (index) {
                    0 -> {
                        leftIconFirst.visibility = View.VISIBLE
                        leftIconFirst.setData(button)
                    }
                    1 -> {
                        leftIconSecond.visibility = View.VISIBLE
                        leftIconSecond.setData(button)
                    }
                }
            }
        }

        // title view
        ViewUtils2.setTextData(
            titleView,
            ZTextData.create(
                44,
                data.titleData
            )
        )

        // right side icons
        rightIconFirst.visibility = View.GONE
        rightIconSecond.visibility = View.GONE
        rightIconThird.visibility = View.GONE
        // Same treatment as the left side with three slots; entries past index 2 are changed in
        // place but never displayed.
        data.rightIconArray?.forEachIndexed { index, button ->
            (button as TriviaButtonData).apply {
                shouldAddExtraInsets = true
                cornerRadius = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
                when (index) {
                    0 -> {
                        rightIconFirst.visibility = View.VISIBLE
                        rightIconFirst.setData(button)
                    }
                    1 -> {
                        rightIconSecond.visibility = View.VISIBLE
                        rightIconSecond.setData(button)
                    }
                    2 -> {
                        rightIconThird.visibility = View.VISIBLE
                        rightIconThird.setData(button)
                    }
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
