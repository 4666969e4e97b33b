/*
 * Draws an indicator of up to three dots in which one dot is active: it is wider and uses the
 * active color, while the others use the inactive size and grey. Call setupTotalIndicatorCount
 * before selectDot, because selectDot(3) reads the stored count to decide which dot to highlight.
 * setActiveBgColor changes only the color used by later selectDot calls.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ThreeDotIndicator
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val firstDot: View?
    private val secondDot: View?
    private val thirdDot: View?

    val inactiveDotSize = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_between)
    val activeDotSize = ResourceUtils.getDimensionPixelOffset(R.dimen.size_7)

    // Used as the corner radius for each dot background.
    private val dotSpacing: Int = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)

    private var activeColor: Int = ResourceUtils.getColor(R.color.z_red)
    private val inactiveColor: Int = ResourceUtils.getColor(R.color.sushi_grey_300)

    // Only setupTotalIndicatorCount changes this value, to 1, 2 or 3; it starts at 1.
    private var indicatorCount: Int = 1

    // The first dot starts red and the others grey, whatever active color is set later.
    init {
        View.inflate(context, R.layout.promo_indicator, this)
        firstDot = findViewById(R.id.first_dot)
        secondDot = findViewById(R.id.second_dot)
        thirdDot = findViewById(R.id.third_dot)

        ViewUtils2.setCornerBackground(dotSpacing.toFloat(), ResourceUtils.getColor(R.color.z_red), firstDot)
        ViewUtils2.setCornerBackground(dotSpacing.toFloat(), ResourceUtils.getColor(R.color.sushi_grey_300), secondDot)
        ViewUtils2.setCornerBackground(dotSpacing.toFloat(), ResourceUtils.getColor(R.color.sushi_grey_300), thirdDot)
    }

    // Values other than 1, 2 or 3 change nothing. With a count of 2 the third dot is hidden, so
    // selectDot(3) highlights the second dot instead.
    fun selectDot(dot: Int) {
        when (dot) {
            1 -> {
                styleDot(firstDot, true)
                styleDot(secondDot, false)
                styleDot(thirdDot, false)
            }
            2 -> {
                styleDot(firstDot, false)
                styleDot(secondDot, true)
                styleDot(thirdDot, false)
            }
            3 -> {
                styleDot(firstDot, false)
                if (indicatorCount == 2) {
                    styleDot(secondDot, true)
                    styleDot(thirdDot, false)
                } else {
                    styleDot(secondDot, false)
                    styleDot(thirdDot, true)
                }
            }
        }
    }

    // Height always stays at the inactive size, and only the width grows for the active dot.
    // Layout params are reassigned only when the width actually changes, which avoids needless
    // relayouts.
    private fun styleDot(dot: View?, isActive: Boolean) {
        dot?.let {
            ViewUtils2.setCornerBackground(dotSpacing.toFloat(), if (isActive) activeColor else inactiveColor, dot)
            dot.layoutParams?.let {
                val newDimension = if (isActive) activeDotSize else inactiveDotSize
                if (newDimension != it.width) {
                    it.height = inactiveDotSize
                    it.width = newDimension
                    dot.layoutParams = it
                }
            }
        }
    }

    // Returns the inactive dot size, which is also every dot's height.
    fun getDefaultSize() : Int =
        inactiveDotSize

    fun setActiveBgColor(@ColorInt bgColor : Int) {
        activeColor = bgColor
    }

    // A count of 1 hides the first two dots and leaves the third visible. A count of 2 hides the
    // third. Any other value, including 0 or a negative number, is treated as 3 and hides nothing.
    // Dots hidden here are never shown again by this class.
    fun setupTotalIndicatorCount(indCount: Int) {
        when (indCount) {
            1 -> {
                indicatorCount = 1
                firstDot?.visibility = View.GONE
                secondDot?.visibility = View.GONE
            }
            2 -> {
                indicatorCount = 2
                thirdDot?.visibility = View.GONE
            }
            else -> {
                indicatorCount = 3
            }
        }
    }
}
