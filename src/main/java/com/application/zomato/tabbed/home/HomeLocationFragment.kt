/*
 * Shows a location prompt screen where the user can either grant device location or pick a place
 * by hand, and turns a fresh GPS fix into a resolved app location. Tapping the use-location button
 * runs startLocationFetch. That method asks for fine location permission with request code 3 when
 * it is missing; otherwise it registers this fragment as a LocationFetchListener and starts a
 * device fetch. onLocationFetched sends the coordinates to a reverse geocoding fetcher and, when
 * the status is successful, hands the resolved location to LocationManager2; failures reset the
 * button and show a toast. detectionStartTime is set before fetching and read by the success
 * handler to time detection.
 */
package com.application.zomato.tabbed.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.application.zomato.R
import com.application.zomato.app.ZomatoApp
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.location.LocationManager2
import com.library.zomato.ordering.location.gps.validators.ZomatoGPSLocationValidator
import com.library.zomato.ordering.order.address.v2.network.LocationFetchResult
import com.library.zomato.ordering.order.address.v2.network.LocationFetcherImpl
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationFetchListener
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.permissions.PermissionDialogHelper
import com.zomato.android.zcommons.permissions.PermissionCallback
import com.zomato.android.zcommons.permissions.PermissionRequest
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.perftrack.TraceManager
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.zdatakit.utils.Utils
import java.util.Locale
import com.library.zomato.ordering.init.OrderingActions

class HomeLocationFragment : LazyStubFragment(), LocationFetchListener {

    var progressView: ZProgressView? = null
    var useLocationButton: ZButton? = null
    var selectManuallyButton: ZButton? = null
    var lottieAnimationView: ZLottieAnimationView? = null
    var imageView: ImageView? = null
    var headingView: ZTextView? = null
    var subheadingView: ZTextView? = null
    /**
     * The page-load and geocode event names are sent to Jumbo, and each of those records also
     * carries the location session id in var4.
     */
    val pageLoadedEvent = "LocationPermissionPageLoaded"
    val currentLocationTappedEvent = "LocationPermissionCurrentLocationTapped"
    val manualLocationTappedEvent = "LocationPermissionManualLocationTapped"
    val geoCodeFetchedEvent = "LocationPermissionGeoCodeAPIFetched"
    val geoCodeFailedEvent = "LocationPermissionGeoCodeAPIFailed"

    /**
     * Holds the wall-clock milliseconds at which the last device fetch started, and stays 0 until
     * then; onLocationFetched subtracts it, so a start at 1000 and a fix at 3500 report 2500 in
     * var 17.
     */
    var detectionStartTime: Long = 0

    override fun getLayoutResourceId(): Int =
        R.layout.fragment_home_location

    override fun shouldShowAerobarInFragment(): Boolean = false

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        progressView = view.findViewById(R.id.progress)
        selectManuallyButton = view.findViewById(R.id.select_manually)
        useLocationButton = view.findViewById(R.id.use_location_button)
        lottieAnimationView = view.findViewById(R.id.location_lottie_animation)
        imageView = view.findViewById(R.id.location_imageview)
        headingView = view.findViewById(R.id.heading)
        subheadingView = view.findViewById(R.id.subheading)

        // Lottie layout or static image layout, chosen by app config
        if (ZomatoApp.instance.appConfig.showLocationLottie) {
            headingView?.visibility = View.GONE
            subheadingView?.setTextViewType(16)
            lottieAnimationView?.visibility = View.VISIBLE
            imageView?.visibility = View.GONE

            // The animation height is 90% of the screen width, so a 1080 px wide screen gives 972
            // px.
            val height = ViewUtils2.getScreenWidth() * 0.9f
            lottieAnimationView?.let { UiViewUtils.setViewHeight(height.toInt(), it) }
        } else {
            headingView?.visibility = View.VISIBLE
            subheadingView?.setTextViewType(14)
            lottieAnimationView?.visibility = View.GONE
            imageView?.visibility = View.VISIBLE

            // The static image gets 0.8 × 0.9 = 72% of the screen width, so 1080 px gives 777.6,
            // which toInt truncates to 777.
            val height = (ViewUtils2.getScreenWidth() * 0.8f) * 0.9f
            imageView?.let { UiViewUtils.setViewHeight(height.toInt(), it) }
        }

        useLocationButton?.setOnClickListener { startLocationFetch() }

        // Manual selection goes straight to location search with the NO_LOCATION source and never
        // touches permissions.
        selectManuallyButton?.setOnClickListener { openLocationSearch(this) }

        val pageLoadedRecord = EventRecord.EventRecordBuilder()
        pageLoadedRecord.eventName = pageLoadedEvent
        pageLoadedRecord.var4 = LocationSessionHandler.getSessionId()
        Jumbo.logEvent(pageLoadedRecord.build())

        // updateLoadingUi(false) restores this same label from the same string resource after a
        // failed attempt.
        useLocationButton?.text = SpannableStringBuilder(
                ResourceUtils.getString(R.string.enable_device_locations)
        )
        // The empty listener makes the animation clickable, so taps on it are consumed there and
        // do nothing.
        lottieAnimationView?.setOnClickListener { }
    }

    /**
     * Records a failed geocode with the error code in var5 and a status or message text in var6;
     * either may be null.
     */
    private fun trackGeocodeFailure(response: String?, status: String?) {
        val record = ZTracker.createBaseEvent()
        record.eventName = geoCodeFailedEvent
        record.var4 = LocationSessionHandler.getSessionId()
        record.var5 = response
        record.var6 = status

        Jumbo.logEvent(record.build())
    }

    /**
     * Runs from the button, after permission is granted and after a settings result of RESULT_OK,
     * so it returns early if the fragment is no longer attached.
     */
    private fun startLocationFetch() {
        if (!isAdded) {
            return
        }

        val activity = activity ?: return

        // Without permission, it only logs the prompt and asks; the answer arrives in
        // onRequestPermissionsResult, which accepts only request code 3.
        if (!LocationHelper.hasLocationPermission()) {
            val promptRecord = EventRecord.newBuilder()
            promptRecord.eventName = "LocationPermissionPromptShownEvent"
            promptRecord.var1 = HomeLocationFragment::class.java.canonicalName
            Jumbo.logEvent(promptRecord.build())

            ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                    3
            )
        } else {
            TraceManager.startTrace("LOCATION_DETECTION_NEW_INSTALL")
            JumboPerfTrace.markStart("LOCATION_DETECTION_NEW_INSTALL")

            detectionStartTime = System.currentTimeMillis()
            // The listener is registered before fetchLocation, so a result delivered during that
            // call still reaches this fragment.
            LocationHelper.getInstance().getLocationListeners().addListener(this)
            LocationHelper.getInstance().fetchLocation(activity, false)

            // This blanks the button and shows the spinner for the running fetch;
            // onLocationFetchFailed or the geocode failure callback sets it back.
            if (LocationHelper.hasLocationPermission()) {
                updateLoadingUi(true)
            }
        }
    }

    /**
     * Reports the perf trace as failed, restores the button, shows a toast and unregisters, so a
     * later fetch needs a fresh tap.
     */
    override fun onLocationFetchFailed(reason: String) {
        ZomatoGPSLocationValidator.reportPerfTrace("LOCATION_DETECTION_NEW_INSTALL", false)
        updateLoadingUi(false)
        showNetworkError()
        LocationHelper.getInstance().getLocationListeners().removeListener(this)
    }

    override fun onLocationFetched(location: Location) {
        // This is measured when the device fix arrives, before the geocode call, so it covers
        // device detection only.
        val elapsedTime = System.currentTimeMillis() - detectionStartTime
        ZomatoGPSLocationValidator.reportPerfTrace("LOCATION_DETECTION_NEW_INSTALL", true)

        // Location.accuracy is in metres and is truncated to whole metres here; the fix time is
        // sent as its epoch-millisecond string, and the current location's entity title and
        // subtitle are passed as forced values.
        LocationFetcherImpl().fetchTabbedLocation(
            latLng = ZLatLng(location.latitude, location.longitude),
            resId = 0,
            isManualAutoDetect = true,
            forceAutoDetect = true,
            horizontalAccuracy = location.accuracy.toInt(),
            timestamp = location.time.toString(),
            shouldCheckForAddress = true,
            forceEntityTitle = LocationHelper.getCurrentLocation()?.entityTitle,
            forceEntitySubtitle = LocationHelper.getCurrentLocation()?.entitySubtitle,
            source = LocationSearchSource.APP_HOME.source.lowercase(Locale.getDefault()),
            callback = object : ResourceCallback<LocationFetchResult> {
                override fun onSuccess(response: LocationFetchResult) {
                    // The network callback can arrive after the fragment is detached, so nothing
                    // is touched in that case.
                    if (!isAdded) {
                        return
                    }
                    // Success needs all four conditions: a successful response, a non-null
                    // locationResponse, the status "success" and a non-null location. Otherwise
                    // the title, or else the status, is logged as the reason and the common
                    // failure path runs.
                    if (response.isSuccessful && response.locationResponse != null) {
                        val zomatoLocation = response.locationResponse?.location
                        if (response.locationResponse?.status == "success" && zomatoLocation != null) {
                            trackGeocodeSuccess(location, zomatoLocation, elapsedTime)

                            // The resolved location is handed on with the APP_LAUNCH source; the
                            // loading UI is not reset on this path.
                            LocationManager2
                                .notifyLocationReady(zomatoLocation, null, LocationSearchSource.APP_LAUNCH.source, false)
                        } else {
                            trackGeocodeFailure(
                                response.errorCode,
                                response.locationResponse?.title ?: response.locationResponse?.status
                            )
                            onFailure(null)
                        }
                        return
                    }
                    // A failed response logs its error code and message, then follows the same
                    // failure path as a thrown error.
                    trackGeocodeFailure(response.errorCode, response.errorMessage)
                    onFailure(null)
                }

                override fun onFailure(throwable: Throwable?) {
                    if (!isAdded) {
                        return
                    }
                    updateLoadingUi(false)
                    showNetworkError()
                }
            })

        // The listener is removed as soon as the geocode request starts, so later device fixes
        // cannot start a second request; the geocode callback is a separate object and still runs.
        LocationHelper.getInstance().getLocationListeners().removeListener(this)
    }

    /**
     * Copies the place ids, the entity and the raw fix data into numbered vars, with missing place
     * fields sent as empty strings and the detection time in var 17.
     */
    private fun trackGeocodeSuccess(location: Location, zomatoLocation: ZomatoLocation, elapsedTime: Long) {
        val locationEvent = ZTracker.createBaseEvent()
        locationEvent.eventName = geoCodeFetchedEvent
        locationEvent.var4 = LocationSessionHandler.getSessionId()
        locationEvent.var5 = zomatoLocation.place?.placeId ?: ""
        locationEvent.var6 = zomatoLocation.place?.placeType ?: ""
        locationEvent.setVar(7, zomatoLocation.place?.placeCellId ?: "")
        locationEvent.setVar(8, zomatoLocation.addressId.toString())
        locationEvent.setVar(9, zomatoLocation.locationId?.toString() ?: "")
        locationEvent.setVar(10, zomatoLocation.entityId.toString())
        locationEvent.setVar(11, zomatoLocation.entityType)
        locationEvent.setVar(13, location.time.toString())
        locationEvent.setVar(14, location.accuracy.toString())
        locationEvent.setVar(15, location.altitude.toString())
        locationEvent.setVar(16, LocationHelper.getLocationMetadata(location).toString())
        locationEvent.setVar(17, elapsedTime.toString())

        Jumbo.logEvent(locationEvent.build())
    }

    /**
     * When true, the spinner shows, the button stops taking clicks and its label is cleared; when
     * false, all three are reversed.
     */
    private fun updateLoadingUi(loading: Boolean) {
        progressView?.visibility = if (loading) View.VISIBLE else View.GONE
        useLocationButton?.isClickable = !loading

        useLocationButton?.setText(
                if (loading)
                    null
                else
                    SpannableStringBuilder(ResourceUtils.getString(R.string.enable_device_locations))
        )
    }

    /**
     * The toast is chosen by connectivity at the moment of failure: a try-again message when the
     * network is up, and a no-internet message otherwise.
     */
    private fun showNetworkError() {
        val errorMessage = if (NetworkUtils.isNetworkAvailable(ZomatoApp.instance.applicationContext))
            ResourceUtils.getString(R.string.data_kit_error_try_again)
        else
            ResourceUtils.getString(R.string.data_kit_emptycases_no_internet)
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
    }

    /**
     * For request code 1, RESULT_OK restarts the whole fetch, a retry code restarts only the
     * device fetch and RESULT_CANCELED falls back to manual search; any other result just clears
     * the loading state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!isAdded) {
            return
        }

        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode != 1) {
            return
        }

        if (resultCode == Activity.RESULT_OK) {
            startLocationFetch()
        } else if (LocationHelper.isRetryResultCode(resultCode)) {
            LocationManager2.startDeviceFetch(requireActivity(), false)
        } else if (resultCode == Activity.RESULT_CANCELED) {
            openLocationSearch(this)
            updateLoadingUi(false)
        } else {
            updateLoadingUi(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops the location helper from calling back into a fragment whose
        // views are gone.
        LocationHelper.getInstance().getLocationListeners().removeListener(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        if (!isAdded) {
            return
        }

        if (requestCode != 3) {
            return
        }

        // Success is judged by a fresh location access check and needs only a non-empty result
        // array, not the individual grant values.
        if (grantResults.isNotEmpty() &&
                PermissionChecks.hasLocationAccess(requireActivity())) {
            val grantedRecord = EventRecord.newBuilder()
            grantedRecord.eventName = "LocationPermissionGrantedEvent"
            grantedRecord.var1 = HomeLocationFragment::class.java.canonicalName
            Jumbo.logEvent(grantedRecord.build())

            startLocationFetch()
        } else if (permissions.isNotEmpty() &&
                !Utils.isActivityInvalid(activity)) {
            // The explanation dialog reuses the same request code, and of its callbacks only
            // dismissal acts, by opening manual search.
            PermissionDialogHelper.showPermissionDialogForFragment(
                    PermissionRequest(
                        permissions[0],
                        activity,
                        ResourceUtils.getString(R.string.permission_page_location_message)),
                    this,
                    requestCode,
                    object : PermissionCallback {
                        override fun onRetryClicked() {
                        }

                        override fun onGranted() {
                        }

                        override fun onDismissed() {
                            openLocationSearch(this@HomeLocationFragment)
                        }

                        override fun onDenied() {
                        }
                    }
            )
        }
    }

    companion object Companion {
        fun newInstance(): HomeLocationFragment = HomeLocationFragment()

        fun openLocationSearch(fragment: HomeLocationFragment) {
            // Returns silently when the fragment is not attached, and nothing opens if
            // OrderingActions.instance is null.
            val activity = fragment.activity ?: return
            OrderingActions.instance?.openLocationSearch(
                activity,
                LocationSearchActivityStarterConfig(source = LocationSearchSource.NO_LOCATION)
            )
        }
    }
}
