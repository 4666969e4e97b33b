package com.zomato.sushilib.molecules.tags

import android.content.Context
import android.util.AttributeSet

/**
 * A tag as the rating bar shows each rating; see [SushiTag].
 */
class Tag2 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SushiTag(ctx, attrs, defStyleAttr)
