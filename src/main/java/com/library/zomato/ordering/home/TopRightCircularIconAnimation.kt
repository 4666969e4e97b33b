/*
 * Singleton animation provider that ignores the tooltip config and returns
 * animateScaleXY(contentView, 300L, 0f, 1f). Unlike ShowToolTipAnimation, its result is non-null.
 */
package com.library.zomato.ordering.home

import android.animation.Animator
import android.view.View
import com.zomato.ui.atomiclib.data.tooltip.ToolTipConfigData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil

object TopRightCircularIconAnimation : Function2<View, ToolTipConfigData?, Animator> {
    override fun invoke(contentView: View, toolTipData: ToolTipConfigData?) =
        AnimatorUtil.AnimatorFactory.animateScaleXY(
            contentView,
            300L, 0f, 1f
        )
}
