/*
 * Shows the tooltip through the fragment only when the data is non-null and
 * Utils.isActivityInvalid reports the host activity as valid.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.zdatakit.utils.Utils

class TooltipAction(private val fragment: BaseCartFragment) :
    (TooltipActionData?) -> Unit {
    override fun invoke(it: TooltipActionData?) {
        if (it != null && !Utils.isActivityInvalid(fragment.getHostActivity())) {
            fragment.showTooltip(it)
            return
        }
    }
}
