/*
 * Wraps a single PillView in a FrameLayout, giving it wrap-content size and micro-spacing margins
 * on every side. It forwards data, layout config and the pill listener to that pill.
 */
package com.zomato.android.zcommons.filters.pills.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.application.zomato.R
import com.zomato.android.zcommons.filters.pills.data.PillViewContainerData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class PillViewContainer : FrameLayout, DataHolder<PillViewContainerData> {
    /**
     * Built during construction after the FrameLayout super constructor has run, so context is
     * already set.
     */
    private val pillView: PillView = PillView(context)
    /**
     * setPillInteraction writes to the pill directly and neither reads nor sets this property.
     */
    var interaction: PillView.PillListener? = null

    /**
     * Both shorter constructors chain to the three-argument one, which adds the pill.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        val layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        layoutParams.apply {
            leftMargin =
                getContext().resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
            bottomMargin =
                getContext().resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
            rightMargin =
                getContext().resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
            topMargin = getContext().resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
        }
        pillView.layoutParams = layoutParams
        addView(pillView)
    }

    fun setPillInteraction(interaction: PillView.PillListener) {
        pillView.pillListener = interaction
    }

    override fun setData(data: PillViewContainerData?) {
        pillView.setData(data)
        // Applies the container's own layout config after the pill is bound; null data passes a
        // null config.
        ViewUtils2.applyLayoutConfig(this, data?.layoutConfigData)
    }
}
