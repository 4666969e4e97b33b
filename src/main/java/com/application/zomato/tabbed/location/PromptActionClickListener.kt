/*
 * Handles the main action on a location prompt tooltip. It logs the tap first. GPS and permission
 * prompts start the location service. Any other type opens location search through
 * OrderingActions. The tooltip is then dismissed. When the fragment has no activity, only the
 * tracking and dismissal run.
 */
package com.application.zomato.tabbed.location

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.AlertData
import com.library.zomato.ordering.init.OrderingActions

class PromptActionClickListener(
    val fragment: ConsumerLocationFragment,
    private val prompt: ZomatoLocation.LocationPrompt,
) : View.OnClickListener {
    override fun onClick(view: View) {
        ZTracker.trackHomeSetPreciseLocationAction(1, prompt.type)
        // A null type becomes DEFAULT, which leads to the location-search branch.
        val promptType = prompt.type ?: "DEFAULT"
        val zomatoLocationPrompt: ZomatoLocation.LocationPrompt = prompt
        val activity: FragmentActivity? = fragment.activity

        if (promptType == "ENABLE_GPS" ||
            promptType == "ALLOW_LOCATION_PERMISSION"
        ) {
            if (activity != null) {
                LocationHelper.getInstance().startLocationService(activity, false)
                fragment.tooltip?.dismiss()
            }
        } else if (activity != null) {
            val zomatoLocationCallback: OrderingActions? =
                OrderingActions.instance
            // Without an OrderingActions instance no search opens, but the tooltip is still
            // dismissed below.
            if (zomatoLocationCallback != null) {
                zomatoLocationCallback.openLocationSearch(
                    activity,
                    LocationSearchActivityStarterConfig(
                        searchType = if (zomatoLocationPrompt.type ==
                            "SELECT_PRECISE_LOCATION"
                        ) {
                            SearchType.PRECIZE
                        } else {
                            SearchType.DEFAULT
                        },
                        showAddAddress = BasePreferencesManager.getBoolean("SHOW_ADD_ADDRESS_HOME", true),
                    ),
                )
            }
            fragment.tooltip?.dismiss()
        }
        fragment.tooltip?.dismiss()
    }
}
