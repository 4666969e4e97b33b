/*
 * Draws a tappable quiz option: a FrameLayout holding one centred ZTextView title over a layered
 * background that changes with state. setData stores the TriviaQuizButtonData, writes the title,
 * copies the data's selected and enabled flags onto the view and rebuilds the background from the
 * data's colour configs, falling back to resource colours. The view's pressed, selected and
 * enabled states then pick the background layers and drive a StateListAnimator that shifts the
 * title down through setTranslateContentY. A click forwards the view and the last bound data to
 * interaction, which the caller must set for clicks to do anything.
 */
package com.zomato.gamification.trivia.quiz

import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.Context
import android.graphics.drawable.AnimatedStateListDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.gamification.trivia.models.TriviaQuizButtonData
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setOutlineClipped

/**
 * A custom FrameLayout representing a quiz option button.
 *
 * It handles:
 * - Complex visual states (Default, Selected, Disabled) using [AnimatedStateListDrawable].
 * - Press animation via [StateListAnimator] to create a realistic 3D button translation effect.
 * - Data binding from [TriviaQuizButtonData].
 */
class QuizOptionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Interface to handle click events on the option button.
     */
    interface OptionClickListener {
        /**
         * Receives the clicked view and the data last passed to setData, which is null if setData
         * was never called.
         */
        fun onOptionClick(
            view: View?,
            data: TriviaQuizButtonData?
        )
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    private val titleView: ZTextView
    /**
     * Clicks are ignored while this is null.
     */
    var interaction: OptionClickListener? = null
    var mCurrentData: TriviaQuizButtonData? = null

    init {
        ContextCompat.getColor(context, R.color.sushi_yellow_500)
        ContextCompat.getColor(context, R.color.sushi_color_white)
        ContextCompat.getColor(context, R.color.sushi_grey_500)
        val height = context.resources.getDimensionPixelSize(R.dimen.menu_button_height)
        titleView = ZTextView(context)
        val spacing = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)

        // The button never measures shorter than menu_button_height.
        minimumHeight = height
        setOutlineClipped(
            context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base),
            GradientDrawable.RECTANGLE,
            this
        )
        // Built with every colour and the radius left null, so each one falls back to a resource
        // default until setData replaces the background with the data's colours.
        background = createBackgroundDrawable(
            null,
            null,
            null,
            null,
            null,
            null,
            null
        )
        stateListAnimator = getCustomStateListAnimator()
        isClickable = true
        // Full width and content height, centred inside the frame.
        titleView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        }

        // Configure Title View
        titleView.apply {
            gravity = Gravity.CENTER
            setPadding(
                spacing,
                spacing,
                spacing,
                spacing
            ) // Inner padding
        }

        addView(titleView)
        // it is this button, so the listener gets the view itself and can locate it among its
        // parent's children.
        setOnClickListener { interaction?.onOptionClick(it, mCurrentData) }
        // Returning false leaves the touch unconsumed, so the normal touch handling still runs,
        // sets the pressed state and fires the click listener above.
        setOnTouchListener { _, _ -> false }
    }

    /**
     * Creates a [StateListAnimator] to handle the "pressed" visual effect.
     * When the button is pressed, it translates the inner content down by a few pixels,
     * giving the illusion of a physical button being pushed.
     */
    private fun getCustomStateListAnimator(): StateListAnimator {
        val stateListAnimator = StateListAnimator()

        val cardElevation =
            context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro).toFloat()

        // The property name must match setTranslateContentY, because ObjectAnimator finds the
        // setter by reflection; renaming the method stops the press shift without any error at
        // compile time.
        val elevatedAnim = ObjectAnimator.ofFloat(
            this,
            "translateContentY",
            0f,
            cardElevation
        ).apply {
            interpolator = android.view.animation.DecelerateInterpolator()
            // Zero duration makes the shift jump at once, so the interpolator has no visible
            // effect.
            duration = 0
        }

        val elevateAnim = ObjectAnimator.ofFloat(
            this,
            "translateContentY",
            cardElevation,
            0f
        ).apply {
            interpolator = android.view.animation.DecelerateInterpolator()
            duration = 0
        }

        // The first matching state wins: pressed or selected pushes the title down, and the empty
        // set catches every other state and brings it back to zero.
        stateListAnimator.addState(intArrayOf(android.R.attr.state_pressed), elevatedAnim)
        stateListAnimator.addState(intArrayOf(android.R.attr.state_selected), elevatedAnim)
        stateListAnimator.addState(intArrayOf(), elevateAnim)


        return stateListAnimator
    }

    //region Data Binding
    /**
     * Configures the button with specific color configurations from the data model.
     * Falls back to default colors from resources if specific colors are not provided.
     */
    private fun setButtonDrawableSLA(data: TriviaQuizButtonData) {

        // Each colour comes from the matching config in the data; a missing config or a null
        // result from getColorFromData falls back to a fixed resource colour.
        val nonSelectedColor = getColorFromData(context, data.unselectedColorConfig?.bgColor)
            ?: ContextCompat.getColor(
                context,
                R.color.sushi_white
            )
        val unselectedBorderColor = getColorFromData(context, data.unselectedColorConfig?.borderColor)
            ?: ContextCompat.getColor(
                context,
                R.color.sushi_yellow_400
            )


        val selectedColor = getColorFromData(context, data.selectedColorConfig?.bgColor)
            ?: ContextCompat.getColor(
                context,
                R.color.sushi_yellow_400
            )
        val selectedBorderColor = getColorFromData(context, data.selectedColorConfig?.borderColor)
            ?: ContextCompat.getColor(
                context,
                R.color.sushi_yellow_400
            )

        val disabledBgColor = getColorFromData(context, data.disabledColorConfig?.bgColor)
            ?: ContextCompat.getColor(
                context,
                R.color.sushi_grey_200
            )

        val disabledBorderColor = getColorFromData(context, data.disabledColorConfig?.borderColor)
            ?: ContextCompat.getColor(
                context,
                R.color.sushi_grey_400
            )

        // Passes sushi_spacing_base as the corner radius, so bound buttons use that radius instead
        // of the sushi_spacing_macro default that init gets.
        background = createBackgroundDrawable(
            nonSelectedColor,
            unselectedBorderColor,
            selectedColor,
            selectedBorderColor,
            disabledBgColor,
            disabledBorderColor,
            context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        )
    }

    /**
     * Creates an [AnimatedStateListDrawable] to handle visual states of the button.
     * defined states: Default, Pressed, Disabled
     */
    @Suppress("ktlint:standard:max-line-length")
    fun createBackgroundDrawable(
        nonSelectedColor: Int?,
        nonSelectedBorderlineColor: Int?,
        selectedColor: Int?,
        selectedBorderlineColor: Int?,
        disabledBgColor: Int?,
        disabledBorderlineColor: Int?,
        cornerRadius: Int?
    ): AnimatedStateListDrawable {
        // A null radius falls back to sushi_spacing_macro.
        val rad = cornerRadius
            ?: (context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro))
        val cr = rad.toFloat()
        val stateListDrawable = AnimatedStateListDrawable()


        // strokeWidth sets the height of the bottom strip in the default and disabled looks and
        // the downward shift in the pressed look.
        val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)

        val border1 = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cr
            setColor(
                nonSelectedBorderlineColor
                    ?: ContextCompat.getColor(context, R.color.sushi_yellow_400)
            )
        }

        val shadow1 = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cr
            setColor(nonSelectedColor ?: ContextCompat.getColor(context, R.color.sushi_white))
        }

        val layer1 = LayerDrawable(arrayOf(border1, shadow1))
        // Default look: the fill is inset from the bottom by strokeWidth, which leaves a strip of
        // the border colour under it; on a 100 px tall button with a 4 px stroke, the fill covers
        // 0 to 96 px and the strip covers 96 to 100 px.
        layer1.setLayerInset(1, 0, 0, 0, strokeWidth)

        val border2 = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cr
            setColor(
                selectedBorderlineColor
                    ?: ContextCompat.getColor(context, R.color.sushi_yellow_400)
            )
        }

        val shadow2 = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cr
            setColor(selectedColor ?: ContextCompat.getColor(context, R.color.sushi_yellow_400))
        }

        val layer2 = LayerDrawable(arrayOf(border2, shadow2))
        // Pressed or selected look: both layers start strokeWidth lower, so the border sits hidden
        // behind the fill and the whole face appears pushed down by the strip height.
        layer2.setLayerInset(0, 0, strokeWidth, 0, 0)
        layer2.setLayerInset(1, 0, strokeWidth, 0, 0)

        val border3 = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cr
            setColor(disabledBgColor ?: ContextCompat.getColor(context, R.color.sushi_grey_300))
        }

        val shadow3 = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            this.cornerRadius = cr
            setColor(disabledBorderlineColor ?: ContextCompat.getColor(context, R.color.sushi_grey_400))
        }

        // Disabled look: border3, filled with disabledBgColor, is the face inset from the bottom,
        // and shadow3, filled with disabledBorderlineColor, shows as the bottom strip.
        val layer3 = LayerDrawable(arrayOf(shadow3, border3))
        layer3.setLayerInset(1, 0, 0, 0, strokeWidth)

        // States are matched in the order they are added and the first match wins, so a button
        // that is disabled and not pressed shows layer3 even when it is selected; pressed and then
        // selected come next, and the empty set is the fallback.
        stateListDrawable.addState(
            intArrayOf(
                -android.R.attr.state_enabled,
                -android.R.attr.state_pressed
            ),
            layer3
        )
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_pressed),
            layer2
        )
        stateListDrawable.addState(
            intArrayOf(android.R.attr.state_selected),
            layer2
        )
        stateListDrawable.addState(
            intArrayOf(),
            layer1
        )

        return stateListDrawable
    }

    /**
     * Used by the ObjectAnimator to animate the translation of the content.
     */
    fun setTranslateContentY(translation: Float) {
        // Halves the value, so the title moves half as far as the face; with a sushi_spacing_micro
        // of 4 px, the face drops 4 px and the title drops 2 px.
        titleView.translationY = translation / 2
    }


    /**
     * Populates the view with the given data.
     * Updates text, selection state, colors, and triggers analytics tracking.
     */
    fun setData(data: TriviaQuizButtonData) {
        // Stored first, so any click after this call reports the new data.
        mCurrentData = data

        // Update Text Content
        ViewUtils2.setTextData(
            titleView, ZTextData.create(24, data.titleData)
        )

        // Update Selection State (Selected vs Unselected)
        isSelected = data.isSelected

        // Update Enabled State (Enabled vs Disabled)
        isEnabled = data.isEnabled

        // Apply correct drawable based on colors in data model
        setButtonDrawableSLA(
            data = data
        )

        // Track view event
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
            ?.trackingProvider
            ?.trackEventWithDetails(data)
    }
    //endregion
}
