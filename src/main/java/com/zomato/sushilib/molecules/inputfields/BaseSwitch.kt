package com.zomato.sushilib.molecules.inputfields

import android.content.Context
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
) : SwitchCompat(ThemeUtils.getThemedContext(defStyleRes, ctx), attrs, defStyleAttr)
