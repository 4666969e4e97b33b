package com.zomato.sushilib.atoms.textviews

import android.content.Context
import android.util.AttributeSet

/**
 * Base of the kit's special-purpose text views; see [SushiTextView].
 */
open class BaseTextView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : SushiTextView(ctx, attrs, defStyleAttr, defStyleRes)
