/*
 * Builds the tooltip animation for a view by delegating to TooltipManager.getTooltipAnimation with
 * a fixed second argument of -1.
 */
package com.application.zomato.tabbed.home

import android.animation.Animator
import android.view.View
import com.library.zomato.ordering.utils.TooltipManager
import com.zomato.ui.atomiclib.data.tooltip.ToolTipConfigData

internal object TooltipAnimationProvider : (View, ToolTipConfigData?) -> Animator? {
    override fun invoke(view: View, data: ToolTipConfigData?): Animator? {
        return TooltipManager.getTooltipAnimation(view, -1)
    }
}
