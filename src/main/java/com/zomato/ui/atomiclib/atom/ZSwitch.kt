/*
 * Adds nothing to BaseSwitch except defaulting its style to a switchStyle theme attribute, with
 * overloads for Java and XML inflation.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet
import com.zomato.sushilib.molecules.inputfields.BaseSwitch

class ZSwitch @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.appsflyer.R.attr.switchStyle,
    defStyleRes: Int = 0
) : BaseSwitch(ctx, attrs, defStyleAttr, defStyleRes)
