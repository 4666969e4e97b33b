package com.library.zomato.ordering.searchv14

import android.animation.Animator
import android.view.View
import com.library.zomato.ordering.utils.TooltipManager
import com.zomato.ui.atomiclib.data.tooltip.ToolTipConfigData

/**
 * Animation of the tooltip opened from a snippet's top-right icon: the manager's pop-in and bob.
 */
object TopRightCircularIconDismissCallback : (View, ToolTipConfigData?) -> Animator? {
    override fun invoke(view: View, config: ToolTipConfigData?): Animator? = TooltipManager.getTooltipAnimation(view)
}

/**
 * Animation of a tooltip a snippet asks for: the manager's pop-in and bob.
 */
object ShowToolTipDismissCallback : (View, ToolTipConfigData?) -> Animator? {
    override fun invoke(view: View, config: ToolTipConfigData?): Animator? = TooltipManager.getTooltipAnimation(view)
}
