/*
 * Routes the nudge tooltip's primary and secondary button taps to the activity's click-action
 * handler, passing the matching button's click action, which is null when that button's data is
 * absent.
 */
package com.application.zomato.newRestaurant.view

import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipController
import com.zomato.ui.lib.utils.NudgeInfoData

class NudgeButtonClickListener(
    private val activity: ResMenuCartActivity,
    private val data: NudgeInfoData
) : NitroTooltipController.NitroTooltipDismisser {
    override fun onPrimaryButtonClick() {
        activity.handleClickAction(data.primaryButtonData?.clickAction)
    }

    override fun onSecondaryButtonClick() {
        activity.handleClickAction(data.secondaryButtonData?.clickAction)
    }
}
