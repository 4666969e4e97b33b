package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import com.zomato.sushilib.molecules.inputfields.SushiRadioGroupLayout

/**
 * Adds no behaviour to SushiRadioGroupLayout: one checked strip at a time.
 */
class ZCheckableStripRadioGroup @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SushiRadioGroupLayout(ctx, attrs, defStyleAttr)
