package com.zomato.sushilib.molecules.inputfields

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import com.zomato.sushilib.utils.theme.ThemeUtils

/**
 * The kit's switch; the theme from defStyleRes is applied before it reads its attributes.
 */
open class BaseSwitch @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.switchStyle,
    defStyleRes: Int = 0
) : SwitchCompat(ThemeUtils.getThemedContext(defStyleRes, ctx), attrs, defStyleAttr) {

    /**
     * Colour of the thumb and track while checked; the unchecked colours stay as they were.
     */
    var controlColor: Int = 0
        set(value) {
            field = value
            val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
            thumbTintList = ColorStateList(states, intArrayOf(value, thumbTintList?.defaultColor ?: Color.WHITE))
            trackTintList = ColorStateList(states, intArrayOf(value, trackTintList?.defaultColor ?: Color.LTGRAY))
        }
}
