/*
 * Observer that paints the coordinator root with the page config's background color and does
 * nothing when the config is null.
 */
package com.zomato.dining.resPageV2

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils

class ResPageV2FragmentObserveEvents7(private val fragment: ResPageV2Fragment) : (PageUIConfig?) -> Unit {
    override fun invoke(pageUIConfig: PageUIConfig?) {
        pageUIConfig?.let {
            fragment.binding.coordinatorRoot.setBackgroundColor(
                fragment.context?.let { context ->
                    ViewUtils.getColorFromData(context, it.bgColor)
                } ?: run {
                    // White is used when the fragment has no context or the config color does not
                    // resolve.
                    ResourceUtils.getColor(R.color.sushi_white)
                },
            )
        }
    }
}
