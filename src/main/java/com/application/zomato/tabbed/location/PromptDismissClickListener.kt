/*
 * On dismiss, logs the action with code 2 and the prompt type first, then hides the tooltip and
 * tells the fragment the prompt is hidden.
 */
package com.application.zomato.tabbed.location

import android.view.View
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.data.ZomatoLocation

class PromptDismissClickListener(
    val fragment: ConsumerLocationFragment,
    private val prompt: ZomatoLocation.LocationPrompt,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ZTracker.trackHomeSetPreciseLocationAction(2, prompt.type)
        fragment.tooltip?.dismiss()
        fragment.onLocationPromptHidden()
    }
}
