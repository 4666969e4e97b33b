/*
 * On cancel, dismisses the fragment's tooltip if one exists, then logs the prompt action with code
 * 0 and the prompt's type.
 */
package com.application.zomato.tabbed.location

import android.view.View
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.data.ZomatoLocation

class PromptCancelClickListener(
    val fragment: ConsumerLocationFragment,
    private val prompt: ZomatoLocation.LocationPrompt,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.tooltip?.dismiss()

        ZTracker.trackHomeSetPreciseLocationAction(0, prompt.type)
    }
}
