/*
 * A singleton usable as a no-argument function, where each call builds a new NitroTooltipHelper.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper

object TooltipHelperFactory : Function0<NitroTooltipHelper> {
    override fun invoke() = NitroTooltipHelper()
}
