package com.zomato.sushilib.molecules.inputfields

import android.content.Context
import android.util.AttributeSet

/**
 * A group of checkable strips with a checked limit; see [SushiCheckableStripGroup].
 */
open class CheckableStripGroup @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SushiCheckableStripGroup(ctx, attrs, defStyleAttr)
