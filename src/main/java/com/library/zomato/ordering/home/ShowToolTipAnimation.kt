/*
 * Singleton tooltip animation provider that ignores the config and returns TooltipManager's
 * animation for the content view, passing 1, possibly null.
 */
package com.library.zomato.ordering.home

import android.animation.Animator
import android.view.View
import com.library.zomato.ordering.utils.TooltipManager
import com.zomato.ui.atomiclib.data.tooltip.ToolTipConfigData

object ShowToolTipAnimation : Function2<View, ToolTipConfigData?, Animator?> {
    override fun invoke(contentView: View, toolTipData: ToolTipConfigData?) =
        TooltipManager.getTooltipAnimation(contentView, 1)
}
