/*
 * LinearLayout that sets weight 1 on the layout params of every child added through addView or
 * addViewInLayout, so the children split spare space equally. Params that are not
 * LinearLayout.LayoutParams are left unchanged.
 */
package com.zomato.ui.android.customViewGroups

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

class WeightedLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        (params as? LinearLayout.LayoutParams)?.weight = 1f
    }

    override fun addViewInLayout(
        child: View?,
        index: Int,
        params: ViewGroup.LayoutParams?,
        preventRequestLayout: Boolean
    ): Boolean {
        val added = super.addViewInLayout(child, index, params, preventRequestLayout)
        // The weight is applied only when super reported the child as added.
        if (added)
            (params as? LinearLayout.LayoutParams)?.weight = 1f
        return added
    }
}
