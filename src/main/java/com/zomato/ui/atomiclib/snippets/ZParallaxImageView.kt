/*
 * A rounded image view whose uniform scale shrinks by a given fraction. It can also hold an
 * AnimatorSet for callers.
 */
package com.zomato.ui.atomiclib.snippets

import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import com.zomato.ui.atomiclib.atom.ZRoundedImageView

class ZParallaxImageView : ZRoundedImageView {

    var animatorSet: AnimatorSet? = null
    var scalingFactor = 1.0f
        private set

    constructor(context: Context) : super(context)

    /**
     * The scale is one minus the value: 0.2 gives 0.8 on both axes, and null gives 1.
     */
    fun setScalingFactor(value: Float?) {
        scalingFactor = 1 - (value ?: 0f)
        scaleX = scalingFactor
        scaleY = scalingFactor
    }

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(
            context,
        attr,
        defStyle
    )
}
