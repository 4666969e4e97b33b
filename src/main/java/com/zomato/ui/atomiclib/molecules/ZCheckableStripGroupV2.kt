package com.zomato.ui.atomiclib.molecules

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A vertical group of checkable strips; listeners hear which strip (by position) was checked or
 * unchecked.
 */
class ZCheckableStripGroupV2 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    interface OnStripCheckedListener {
        fun onStripChecked(checkableStripGroup: ZCheckableStripGroupV2, position: Int, checked: Boolean)
    }
}
