/*
 * Location search screen that gives the shared LocationSearchActivity its tracking helper and its
 * presenter. createSearchUi builds a ConsumerLocationSearchRepo from address actions, the search,
 * saved and nearby fetchers and a config read from the saved bundle. It then gets a
 * ConsumerLocationSearchViewModel scoped to the given fragment through its Factory. The same
 * locationTracking instance is returned by getTrackingHelper and passed to that view model.
 * Callers open the screen through the companion: createIntent packs the starter config into
 * extras, and startForResult launches it for a result with a slide from the bottom.
 */
package com.application.zomato.location.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.location.LocationActivityTrackingImpl
import com.application.zomato.location.search.nearby.NearbyLocationsFetcherImpl
import com.application.zomato.location.search.popular.UserSavedLocationsFetcherImpl
import com.library.zomato.ordering.location.search.api.LocationSearchResultsFetcherImpl
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.location.search.ui.LocationSearchPresenter
import com.library.zomato.ordering.location.tracking.LocationTracking
import com.library.zomato.ordering.location.useraddress.AddressActionsImpl
import com.zomato.android.locationkit.utils.LocationBundleUtils
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig

class ConsumerLocationSearchActivity : LocationSearchActivity() {

    /**
     * One instance per activity, so the base class and the view model report through the same
     * tracking object.
     */
    private val locationTracking = LocationActivityTrackingImpl()

    override fun getTrackingHelper(): LocationTracking? {
        return locationTracking
    }

    override fun createSearchUi(
        savedInstance: Bundle?,
        fragment: Fragment
    ): LocationSearchPresenter {
        val repo = ConsumerLocationSearchRepo(
            AddressActionsImpl(true),
            LocationSearchResultsFetcherImpl(),
            UserSavedLocationsFetcherImpl(),
            NearbyLocationsFetcherImpl(),
            LocationBundleUtils.fromBundle(savedInstance)
        )
        // ViewModelProvider returns the view model already stored for this fragment if there is
        // one, so the Factory and the repo built above take effect only the first time; after a
        // configuration change the earlier repo stays in use.
        return ViewModelProvider(
            fragment,
            ConsumerLocationSearchViewModel.Factory(
                repo,
                locationTracking
            )
        ).get(ConsumerLocationSearchViewModel::class.java)
    }

    companion object {

        @JvmStatic
        fun createIntent(
            context: Context,
            starterConfig: LocationSearchActivityStarterConfig
        ):Intent {
            val intent = Intent(context, ConsumerLocationSearchActivity::class.java)
            // toBundle turns the starter config into extras that the new activity receives with
            // its intent.
            intent.putExtras(LocationBundleUtils.toBundle(starterConfig))
            return intent
        }

        @JvmStatic
        fun startForResult(activity: Activity, starterConfig: LocationSearchActivityStarterConfig, requestCode: Int) {
            activity.startActivityForResult(createIntent(activity, starterConfig), requestCode)
            // overridePendingTransition is called right after the start call so the bottom slide
            // animation applies to this transition.
            activity.overridePendingTransition(R.anim.location_slide_in_bottom, R.anim.location_slide_out_bottom)
        }

    }
}
