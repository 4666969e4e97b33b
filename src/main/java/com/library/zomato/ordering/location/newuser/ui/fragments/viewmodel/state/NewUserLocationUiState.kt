/*
 * Groups payloads for one-shot UI events. The sealed StartActivityEventData has a single case:
 * open location search with the given starter config.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.state

import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig

interface NewUserLocationUiState {
    sealed interface StartActivityEventData {
        data class StartActivityEvent(val starterConfig: LocationSearchActivityStarterConfig) :
            StartActivityEventData {
            override fun toString(): String = "LocationSearch(starterConfig=$starterConfig)"
        }
    }
}
