/*
 * Supplies the tooltip animation as a function object; it ignores the config data and asks
 * TooltipManager for an animation built for the view.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.Animator
import android.view.View
import com.library.zomato.ordering.utils.TooltipManager
import com.zomato.ui.atomiclib.data.tooltip.ToolTipConfigData

internal object ARTooltipAnimationProvider : (View, ToolTipConfigData?) -> Animator {
    override fun invoke(view: View, data: ToolTipConfigData?): Animator {
        //return Animator
        return TooltipManager.getTooltipAnimation(view, -1)!!
    }
}
