/*
 * Exposes CheckableStripGroup under this package, passing every constructor argument through
 * unchanged and adding no behavior of its own.
 */
package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import com.zomato.sushilib.molecules.inputfields.CheckableStripGroup

class ZCheckableStripGroup @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CheckableStripGroup(ctx, attrs, defStyleAttr)
