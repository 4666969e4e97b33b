package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

open class ZTouchInterceptRecyclerView @JvmOverloads constructor(
        val ctx: Context,
        val attrs: AttributeSet? = null,
        val defStyleAttr: Int = 0,
) : RecyclerView(ctx, attrs, defStyleAttr) {

    init {
        // This runs during construction, before the properties below are initialized.
        h(TabItemsHolder(this))
    }
    var provideScrollingCallback = false
    var flingVelocityMultiplier = 1f


    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // Only vertical velocity is scaled, for example 2000 * 1.5 gives 3000. toInt truncates
        // toward zero.
        val flingVelocityY = (velocityY * flingVelocityMultiplier).toInt()
        return super.fling(velocityX, flingVelocityY)
    }
}
