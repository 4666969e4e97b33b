/*
 * Lays out a titled row whose right-hand timer text gets a fixed width, worked out from the text's
 * length and the width of one digit. The row's background comes from a gradient, or from a solid
 * colour with an optional border. setData drives everything: it stores the data, fills both texts,
 * applies the timer font size before measuring, and rebuilds the timer's layout params.
 */
package com.zomato.gamification.trivia.views

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.view.CollapseRowClickListener
import com.zomato.gamification.trivia.models.TriviaTimerSnippetType1Data
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/**
 * A row with the title on the left and the running timer on the right. The timer box is sized
 * per character ([charWidth] each) so it does not jitter as the digits change; a click reports the
 * bound data to [listener].
 */
class TriviaTimerSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: Interaction? = null,
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<TriviaTimerSnippetType1Data?> {

    interface Interaction {
        fun onTriviaTimerSnippetType1Clicked(data: TriviaTimerSnippetType1Data?)
    }

    val listener: Interaction? = interaction

    /**
     * Renamed on the JVM because the property setter would otherwise have the same signature as
     * the DataHolder setData override.
     */
    @set:JvmName("setDataValue")
    var data: TriviaTimerSnippetType1Data? = null

    val titleView: ZTextView = ZTextView(context)
    val timerView: ZTextView = ZTextView(context)

    val rightMargin: Int = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)

    /**
     * Width of one digit at the current timer text size.
     */
    var charWidth: Int = 0
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        setPadding(padding, padding, padding, padding)
        // Width 0 with weight 1 lets the title take whatever space the timer leaves.
        addView(titleView, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        addView(
            timerView,
            LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_VERTICAL
                rightMargin = this@TriviaTimerSnippetType1View.rightMargin
            }
        )
        timerView.gravity = Gravity.CENTER
        setOnClickListener(CollapseRowClickListener(this, 9))
    }

    override fun setData(data: TriviaTimerSnippetType1Data?) {
        // Stored before the null check, so null data is still recorded while the views keep their
        // earlier content.
        this.data = data
        if (data == null) return

        ViewUtils2.setTextData(titleView, ZTextData.create(23, data.titleData))

        // A size string that is not a number is ignored, and the previous size stays.
        data.timerFontSize?.toFloatOrNull()?.let {
            timerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
        }
        ViewUtils2.setTextData(timerView, ZTextData.create(36, data.timerTextData))
        // Measured only after the font size is applied, because measureText uses the paint's size
        // in pixels; measuring first would give the old size's width.
        charWidth = Paint().apply { textSize = timerView.textSize }.measureText("0").toInt()
        // Every character counts as one digit width, separators included. For example, "02:45"
        // with a charWidth of 20 px gives a 100 px box; missing text gives width 0.
        val characters = data.timerTextData?.text?.length ?: 0
        // New params replace the ones set in init, so gravity and margin have to be set again
        // here.
        timerView.layoutParams = LayoutParams(characters * charWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_VERTICAL
            rightMargin = this@TriviaTimerSnippetType1View.rightMargin
        }

        val gradient = data.gradientColorData
        if (gradient != null) {
            background = gradient.getLinearGradientColorDrawable(context)
        } else {
            // snippetBGColor wins over bgColor; when neither resolves to a colour, the background
            // is cleared.
            val color = ViewUtils2.getColorFromData(context, data.snippetBGColor ?: data.bgColor)
            background = color?.let {
                GradientDrawable().apply {
                    setColor(it)
                    cornerRadius = resources.getDimension(R.dimen.sushi_spacing_base)
                    // The border is drawn only when borderColor resolves to a colour.
                    ViewUtils2.getColorFromData(context, data.borderColor)?.let { border ->
                        setStroke(resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico), border)
                    }
                }
            }
        }
    }
}
