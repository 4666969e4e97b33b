package com.zomato.sushilib.molecules.inputfields

import android.content.Context
import android.util.AttributeSet

/**
 * A checkable strip: a check box or radio button with its text; see [CheckableView].
 */
open class SushiCheckableStrip @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    checkableType: Int = 0,
    isRadio: Boolean = false
) : CheckableView(ctx, attrs, defStyleAttr, defStyleRes, checkableType, isRadio)
