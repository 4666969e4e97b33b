/*
 * Renders a card with a top title band and a bottom strip holding a left image and six
 * TextSwitcher cells that show a counter as six zero-padded digits. The constructor inflates the
 * layout, binds the child views and prepares every switcher with a view factory, a starting "0"
 * and the shared slide animations. setData then styles the border, top band, bottom strip and left
 * image, and calls setTextSwitcherData, which applies the cell gradient, then the digit colour,
 * then the digits. Only the cells whose digit differs from what they show are given new text, so
 * only those animate.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextSwitcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.TextSwitcherCustomViewData

class TextSwitcherCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<TextSwitcherCustomViewData> {

    /**
     * Integer pixel size, used as padding on dataContainer and, halved, to shrink its corner
     * radius.
     */
    private val spacingMicro: Int = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
    /**
     * Float dimension used as the outer corner radius in setData.
     */
    private val spacingLarge: Float = context.resources.getDimension(R.dimen.dimen_14)

    private val backgroundColorView: View
    private val topContainer: FrameLayout
    private val topTitle: ZTextView

    private val bottomContainer: LinearLayout
    private val bottomLeftContainer: FrameLayout
    private val bottomLeftImage: ZRoundedImageView

    private val dataContainer: LinearLayout
    private val bottomOneContainer: FrameLayout
    private val switcherOne: TextSwitcher

    private val bottomTwoContainer: FrameLayout
    private val switcherTwo: TextSwitcher

    private val bottomThreeContainer: FrameLayout
    private val switcherThree: TextSwitcher

    private val bottomFourContainer: FrameLayout
    private val switcherFour: TextSwitcher

    private val bottomFiveContainer: FrameLayout
    private val switcherFive: TextSwitcher

    private val bottomSixContainer: FrameLayout
    private val switcherSix: TextSwitcher

    /**
     * One Animation instance for each direction is assigned to all six switchers, with its
     * duration set to 300 ms over the resource value.
     */
    val animIn: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom).apply { duration = 300 }
    val animOut: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_top).apply { duration = 300 }

    init {
        // The layout must be inflated before the findViewById calls below, or they find nothing.
        inflate(context, R.layout.layout_text_switcher_custom_view, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        elevation = resources.getDimension(R.dimen.sushi_spacing_macro)
        ViewUtils2.setShadowColors(this, resources.getColor(R.color.color_transparent), resources.getColor(R.color.sushi_grey_400))

        backgroundColorView = findViewById(R.id.backgroundColorView)
        topContainer = findViewById(R.id.fl_top_container)
        topTitle = findViewById(R.id.tv_top)

        bottomContainer = findViewById(R.id.ll_bottom_container)
        bottomLeftContainer = findViewById(R.id.fl_bottom_left)
        bottomLeftImage = findViewById(R.id.iv_bottom_left)

        dataContainer = findViewById(R.id.data_container)

        bottomOneContainer = findViewById(R.id.fl_bottom_one)
        switcherOne = findViewById(R.id.text_switcher_one)
        // Each switcher gets its factory and initial "0" here, so its current and next views exist
        // before setData colours or compares them.
        setupSwitcher(switcherOne, "text_switcher_one")

        bottomTwoContainer = findViewById(R.id.fl_bottom_two)
        switcherTwo = findViewById(R.id.text_switcher_two)
        setupSwitcher(switcherTwo, "text_switcher_two")

        bottomThreeContainer = findViewById(R.id.fl_bottom_three)
        switcherThree = findViewById(R.id.text_switcher_three)
        setupSwitcher(switcherThree, "text_switcher_three")

        bottomFourContainer = findViewById(R.id.fl_bottom_four)
        switcherFour = findViewById(R.id.text_switcher_four)
        setupSwitcher(switcherFour, "text_switcher_four")

        bottomFiveContainer = findViewById(R.id.fl_bottom_five)
        switcherFive = findViewById(R.id.text_switcher_five)
        setupSwitcher(switcherFive, "text_switcher_five")

        bottomSixContainer = findViewById(R.id.fl_bottom_six)
        switcherSix = findViewById(R.id.text_switcher_six)
        setupSwitcher(switcherSix, "text_switcher_six")

        // The padding leaves a spacingMicro-wide band around the data container, which setData's
        // smaller inner radius is sized to.
        ViewUtils2.setViewPadding(dataContainer,spacingMicro,spacingMicro,spacingMicro,spacingMicro)
    }

    override fun setData(data: TextSwitcherCustomViewData?) {
        // A null payload returns early and leaves whatever the view showed before.
        data ?: return
        ViewUtils2.setCornerRadius(spacingLarge,0, this)
        // spacingMicro/2 is integer division done before the Float subtraction, so with a radius
        // of 14 and spacingMicro 5 the inner radius is 14 - 2 = 12.
        ViewUtils2.setCornerRadius(spacingLarge - (spacingMicro/2),0, dataContainer)


        // With border data, the colours become a top-left to bottom-right gradient on
        // backgroundColorView, falling back to gold. Without it, the view is hidden and made
        // transparent so no earlier border remains.
        data.border?.let {
            val borderData = GradientColorData(it.colors)
            backgroundColorView.visibility = View.VISIBLE
            ViewUtils2.applyGradientBackground(
                backgroundColorView,
                borderData,
                R.color.sushi_gold_300,
                GradientDrawable.Orientation.TL_BR
            )
        } ?: run {
            backgroundColorView.visibility = View.GONE
            backgroundColorView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_transparent))
        }

        ViewUtils2.applyGradientBackground(
            topContainer,
            data.topContainer?.gradientBGColor,
            R.color.sushi_white,
            GradientDrawable.Orientation.LEFT_RIGHT
        )

        ViewUtils2.setTextData(topTitle, ZTextData.create(23, data.topContainer?.titleData))

        // A missing or unparseable bottom colour falls back to white.
        bottomContainer.setBackgroundColor(
            ViewUtils2.getColorFromData(context,
                data.bottomContainer?.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white))

        // The left image cell falls back to red when no colour is given.
        bottomLeftContainer.setBackgroundColor(
            ViewUtils2.getColorFromData(context,
                data.bottomContainer?.leftImage?.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_red_800)
        )
        ViewUtils2.setImageData(bottomLeftImage, data.bottomContainer?.leftImage, null)

        setTextSwitcherData(data)
    }

    /**
     * The same gradient, top to bottom with a white fallback, goes on all six digit cells so they
     * match.
     */
    private fun setBGGradientForTextSwitcher(data: GradientColorData?) {
        ViewUtils2.applyGradientBackground(bottomOneContainer, data, R.color.sushi_white, GradientDrawable.Orientation.TOP_BOTTOM)
        ViewUtils2.applyGradientBackground(bottomTwoContainer, data, R.color.sushi_white, GradientDrawable.Orientation.TOP_BOTTOM)
        ViewUtils2.applyGradientBackground(bottomThreeContainer, data, R.color.sushi_white, GradientDrawable.Orientation.TOP_BOTTOM)
        ViewUtils2.applyGradientBackground(bottomFourContainer, data, R.color.sushi_white, GradientDrawable.Orientation.TOP_BOTTOM)
        ViewUtils2.applyGradientBackground(bottomFiveContainer, data, R.color.sushi_white, GradientDrawable.Orientation.TOP_BOTTOM)
        ViewUtils2.applyGradientBackground(bottomSixContainer, data, R.color.sushi_white, GradientDrawable.Orientation.TOP_BOTTOM)
    }

    /**
     * The colour is set on both the current and the next child of each switcher, because setText
     * shows the next child, and a digit rolling in must already have the colour. Children that are
     * not ZTextView are skipped, and a missing colour means grey.
     */
    private fun setTextSwitcherColor(data: ColorData?) {
        val textColor = ViewUtils2.getColorFromData(context, data) ?: ContextCompat.getColor(context, R.color.sushi_grey_700)
        (switcherOne.currentView as? ZTextView)?.setTextColor(textColor)
        (switcherOne.nextView as? ZTextView)?.setTextColor(textColor)

        (switcherTwo.currentView as? ZTextView)?.setTextColor(textColor)
        (switcherTwo.nextView as? ZTextView)?.setTextColor(textColor)

        (switcherThree.currentView as? ZTextView)?.setTextColor(textColor)
        (switcherThree.nextView as? ZTextView)?.setTextColor(textColor)

        (switcherFour.currentView as? ZTextView)?.setTextColor(textColor)
        (switcherFour.nextView as? ZTextView)?.setTextColor(textColor)

        (switcherFive.currentView as? ZTextView)?.setTextColor(textColor)
        (switcherFive.nextView as? ZTextView)?.setTextColor(textColor)

        (switcherSix.currentView as? ZTextView)?.setTextColor(textColor)
        (switcherSix.nextView as? ZTextView)?.setTextColor(textColor)

    }

    /**
     * The colour is set before the value, so digits that animate in are already coloured.
     */
    private fun setTextSwitcherData(data: TextSwitcherCustomViewData) {
        setBGGradientForTextSwitcher(data.bottomContainer?.counterData?.gradientBGColor)
        setTextSwitcherColor(data.bottomContainer?.counterData?.digitColor)
        setTextSwitcherValue(data.bottomContainer?.counterData?.counterValue)
    }

    /**
     * The factory must be set before setCurrentText, since the switcher builds its two child views
     * from it. setCurrentText shows "0" at once without animating.
     */
    fun setupSwitcher(switcher: TextSwitcher, tag: String) {
        switcher.tag = tag
        switcher.setFactory(TextSwitcherViewFactory(context, this))
        switcher.setCurrentText("0")
        switcher.outAnimation = animOut
        switcher.inAnimation = animIn
    }

    /**
     * A null value counts as 0, and anything above 999999 is shown as 999999. For example, 1234
     * reverses to "4321", filling switcherSix through switcherThree with 4, 3, 2, 1. switcherTwo
     * and switcherOne fall through to "0", so the row reads 001234.
     */
    fun setTextSwitcherValue(value: Int?) {
        val counterValue = value ?: 0
        val digits = (if (counterValue > 999999) {
            "999999"
        } else {
            "$counterValue"
        }).toCharArray()
        // Reversed so that the last digit goes to the rightmost switcher
        val digitList: CharArray = digits.reversedArray()
        val sixDigit = if (digitList.isEmpty()) {
            "0"
        } else {
            "${digitList[0]}"
        }
        // A switcher animates only when its digit changes, so 1234 to 1235 rolls only the last
        // cell.
        if (isTextChanged(switcherSix, sixDigit))
            switcherSix.setText(sixDigit)

        val fiveDigit = if (digitList.size < 2) {
            "0"
        } else {
            "${digitList[1]}"
        }
        if (isTextChanged(switcherFive, fiveDigit))
            switcherFive.setText(fiveDigit)

        val fourDigit = if (digitList.size < 3) {
            "0"
        } else {
            "${digitList[2]}"
        }
        if (isTextChanged(switcherFour, fourDigit))
            switcherFour.setText(fourDigit)

        val threeDigit = if (digitList.size < 4) {
            "0"
        } else {
            "${digitList[3]}"
        }
        if (isTextChanged(switcherThree, threeDigit))
            switcherThree.setText(threeDigit)

        val twoDigit = if (digitList.size < 5) {
            "0"
        } else {
            "${digitList[4]}"
        }
        if (isTextChanged(switcherTwo, twoDigit))
            switcherTwo.setText(twoDigit)

        val oneDigit = if (digitList.size < 6) {
            "0"
        } else {
            "${digitList[5]}"
        }
        if (isTextChanged(switcherOne, oneDigit))
            switcherOne.setText(oneDigit)
    }

    /**
     * Compares the text shown now with the new digit. If the current view is not a ZTextView, the
     * null text never equals the string, so the cell is treated as changed and updated.
     */
    fun isTextChanged(switcher: TextSwitcher, newValue: String): Boolean {
        val textView: ZTextView? = switcher.currentView as? ZTextView
        return (textView?.text == newValue).not()
    }

    companion object {
        const val defaultValue = 0
    }
}
