/*
 * A zero-argument factory that creates a fresh NitroTooltipHelper each time it is invoked.
 */
package com.application.zomato.newRestaurant.view

import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipHelper

internal object NitroTooltipHelperFactory : () -> NitroTooltipHelper {
    override fun invoke(): NitroTooltipHelper {
        return NitroTooltipHelper()
    }
}
