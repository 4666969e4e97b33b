/*
 * A RecyclerView that registers a SushiTouchInterceptor on itself during construction, so each
 * instance gets it as an item touch listener.
 */
package com.zomato.ui.atomiclib.utils.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

open class SushiRecyclerView @JvmOverloads constructor(
    val ctx: Context,
    val attrs: AttributeSet? = null,
    val defStyleAttr: Int = 0
) : RecyclerView(ctx, attrs, defStyleAttr) {

    init {
        addOnItemTouchListener(SushiTouchInterceptor(this))
    }
}
