/*
 * Handles taps on the location prompt's secondary button. It records the tap, then either opens
 * the button's deeplink or passes its click action to the fragment's listeners. Afterwards it may
 * dismiss the fragment.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.commons.helpers.StringUtils
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.zdatakit.utils.Utils

class LocationPromptClickListener(
    private val fragment: UpdateLocationPromptFragment,
    private val initModel: UpdateLocationPromptFragment.LocationPromptInitModel?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.context?.let { context ->
            val trackingData = initModel?.secondaryButton as? ClickTrackable
            // A button that carries its own tracking list is tracked as a tap. Otherwise a
            // fallback location event is sent with the prompt type.
            if (trackingData?.trackingDataList != null)
                UpdateLocationPromptFragment.trackEvent(trackingData, "tap")
            else
                ZTracker.trackHomeSetPreciseLocationAction(
                    0,
                    StringUtils.getNonNullString(initModel?.type)
                )

            val actionData = initModel?.secondaryButton?.clickAction?.actionData
            val url = (actionData as? DeeplinkActionData)?.url
            // A non-blank deeplink URL takes priority. Only without one are the listener and
            // promptActionListener called, in that order, with the same action.
            if (!url.isNullOrBlank()) {
                Utils.openDeeplink(context, url, null)
            } else {
                fragment.listener?.onActionClick(initModel?.secondaryButton?.clickAction)
                fragment.promptActionListener?.invoke(initModel?.secondaryButton?.clickAction)
            }
        }
        // This check sits outside the context block, so dismissal still happens when the fragment
        // has no context.
        if (initModel?.dismissOnSecondaryActionClick == true) {
            fragment.dismiss()
        }
    }
}
