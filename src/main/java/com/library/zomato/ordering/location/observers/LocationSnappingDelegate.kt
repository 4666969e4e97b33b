/*
 * Collects device location fixes while an activity is alive for one of the CART, MENU or CRYSTAL
 * sources, and logs a fix as a location-metrics event once per source per process. As a lifecycle
 * observer, onCreate starts a DeviceLocationFetcher when this source has not logged yet, a config
 * matches the city id and location is ready. AccuracyLocationFilter then records every fix into
 * collectedLocations. onDestroy logs the best collected fix unless LocationFetchCallback has
 * already logged a result, then stops and releases the fetcher. The once-per-source flags live in
 * the companion and are shared by every instance.
 */
package com.library.zomato.ordering.location.observers

import android.app.Activity
import android.location.Location
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.LocationMetrics
import com.library.zomato.ordering.location.logging.LocationMetricsFactory
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.gps.DeviceLocationFetcher
import com.zomato.android.locationkit.fetcher.gps.LocationFetchRequest
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.commons.helpers.ListUtils2
import java.lang.ref.WeakReference

/**
 * The constructor is private, so instances reach callers only through create and its
 * feature-switch check.
 */
class LocationSnappingDelegate private constructor(
    activity: Activity,
    val source: LocationSnappingSource,
    val snappingConfigs: List<ZomatoLocation.SnappingConfig>?,
) : DefaultLifecycleObserver {
    /**
     * Non-null only between a successful start in onCreate and onDestroy, which stops and clears
     * it.
     */
    private var locationFetcher: DeviceLocationFetcher? = null

    /**
     * Held weakly so the delegate does not keep the activity alive; get() returns null once the
     * activity is collected.
     */
    var weakRefActivity: WeakReference<Activity> = WeakReference(activity)

    /**
     * Filled by AccuracyLocationFilter with every fix it checks, accepted or not, nulls included;
     * read by getBestLocation.
     */
    var collectedLocations: ArrayList<Location?> = ArrayList()

    companion object {
        // Process-wide flags, one per source; nothing here resets them once they are set.
        private var cartSnapDone = false
        private var menuSnapDone = false
        private var crystalSnapDone = false

        // Returns null when there is no OrderingActions instance or it reports snapping disabled;
        // the object is constructed either way.
        fun create(
            activity: Activity,
            source: LocationSnappingSource,
            snappingConfigs: List<ZomatoLocation.SnappingConfig>?,
        ): LocationSnappingDelegate? =
            LocationSnappingDelegate(activity, source, snappingConfigs).takeIf {
                com.library.zomato.ordering.init.OrderingActions.instance?.isLocationSnappingEnabled() == true
            }
    }

    /**
     * Sends one metrics event with the fix and the failure reason; when location is null, all
     * coordinate fields are null. It then marks this delegate's source as done, so shouldSnap
     * turns false for every later delegate of the same source.
     */
    fun logSnappingEvent(
        location: Location?,
        locationSource: String,
        failedReason: String?,
    ) {
        val event =
            LocationMetricsFactory.build().apply {
                this.eventName = LocationMetrics.EventName.EVENT_SNAPPING_CONFIG_UPDATE
                this.latitude = location?.latitude
                this.longitude = location?.longitude
                this.locationAccuracy = location?.accuracy?.toDouble()
                this.failureReason = failedReason
                this.locationSource = locationSource
            }.build()
        Jumbo.sendLocationMetrics(event)
        // Snapping is logged only once per source for the process lifetime
        when (source) {
            LocationSnappingSource.CART -> cartSnapDone = true
            LocationSnappingSource.MENU -> menuSnapDone = true
            LocationSnappingSource.CRYSTAL -> crystalSnapDone = true
        }
    }

    /**
     * True until a delegate of the same source has logged. After a CART delegate logs, new CART
     * delegates skip both the fetch and the destroy-time log, while MENU is unaffected.
     */
    private fun shouldSnap(): Boolean {
        when (source) {
            LocationSnappingSource.CART -> if (cartSnapDone) return false
            LocationSnappingSource.MENU -> if (menuSnapDone) return false
            LocationSnappingSource.CRYSTAL -> if (crystalSnapDone) return false
        }
        return true
    }

    /**
     * The best fix is read before the fetcher stops. If the callback already logged a fetch
     * result, the flag is set and no second event goes out; otherwise the first entry by accuracy,
     * or null when none, is logged.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        val bestLocationFound = getBestLocation()
        if (shouldSnap()) {
            logSnappingEvent(bestLocationFound, source.toString(), null)
        }
        // Clearing the communicator drops the fetcher's link to LocationFetchCallback and, through
        // it, to this delegate.
        locationFetcher?.stopLocationUpdates(true)
        locationFetcher?.communicator = null
        locationFetcher = null
    }

    /**
     * Sorts by reported accuracy, ascending, and takes the first entry; an empty list gives null.
     */
    private fun getBestLocation(): Location? =
        collectedLocations
            .sortedBy {
                it?.accuracy
            }.takeIf {
                it.isNotEmpty()
            }?.run {
                ListUtils2.getItemAt(
                    0,
                    this,
                )
            }

    override fun onCreate(owner: LifecycleOwner) {
        if (shouldSnap()) {
            // The service area picks which snapping config applies; with no match, no fetch is
            // started.
            // LocationHelper has no service-area getter; the user's city id (the area the snapping
            // configs' service_area is guessed to name) stands in for it.
            val currentServiceArea = LocationHelper.getCityId()
            val snappingConfig =
                ZomatoLocation.GPSSnappingConfig
                    .findSnappingConfig(
                        currentServiceArea,
                        snappingConfigs,
                    )
            if (snappingConfig != null) {
                // When location is not ready nothing is fetched, yet onDestroy still logs, with a
                // null fix, since the list stays empty.
                if (LocationHelper.isLocationReady()) {
                    val fetcher = LocationHelper.getInstance()
                    // Asks for 10 samples at one-second intervals with up to 100 attempts, timing
                    // out after the config's time or 10000 ms when that is unset. Each fix goes
                    // through AccuracyLocationFilter, and AcceptableLocationSelector is the only
                    // location source.
                    val fetchRequest =
                        LocationFetchRequest(
                            _sampleCount =
                                10,
                            _timeoutMillis =
                                snappingConfig.time ?: 10000L,
                            attemptLimit =
                                100,
                            intervalSeconds =
                                1,
                            locationValidator =
                                AccuracyLocationFilter(
                                    this,
                                    snappingConfig,
                                ),
                            locationSources =
                                listOf(
                                    AcceptableLocationSelector(),
                                ),
                            locationNotFoundErrorMessage =
                                "locationNotFetchedFromSystem",
                        )
                    // Starts only while the activity is still reachable; the permission lambda
                    // reads the weak reference again and needs it to still hold the activity.
                    weakRefActivity.get()?.let {
                        locationFetcher =
                            fetcher.startLocationFetcher(
                                it,
                                fetchRequest,
                                LocationFetchCallback(this),
                                { PermissionChecks.checkLocationPermission(weakRefActivity.get()!!, false) },
                            )
                    }
                }
            }
        }
    }

    /**
     * Each value has its own once-per-process flag in the companion.
     */
    enum class LocationSnappingSource {
        CART,
        MENU,
        CRYSTAL,
    }

    /**
     * These lifecycle callbacks do nothing; the fetch spans onCreate to onDestroy.
     */
    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
