/*
 * Observes values for the home activity and picks its branch by the type given at construction.
 * Type 0 forwards an event's Boolean payload to video playback, type 1 opens a web view, and any
 * other type applies a HomeData response. That last path runs in order: it stores the GPS snapping
 * config and, when conditions allow, creates a snapping location fetcher on the activity. It then
 * mirrors mic button titles into preferences, reads the floating overlay from the activity's view
 * model, sizes the picture-in-picture container and schedules video setup. Each cast assumes the
 * observed source emits the type its branch expects.
 */
package com.application.zomato.tabbed.home

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.red.webview.WebViewIntentModel
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.data.MicOptions
import com.library.zomato.ordering.location.gps.validators.AccuracyBasedLocationValidator
import com.library.zomato.ordering.location.gps.validators.TimeBasedLocationValidator
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.gps.LocationFetchRequest
import com.zomato.android.locationkit.fetcher.gps.LocationSource
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.webview.ui.WebViewActivity
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.library.zomato.ordering.home.data.MediaOverlay
import com.library.zomato.ordering.utils.ContextualParamsHolder

class HomeActivityDataObserver(val activity: HomeActivity, val type : Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // value must be a non-null EventMessage or the cast throws; a payload that is not
                // a Boolean reaches updateVideoPlayback as null.
                val event = value as EventMessage
                activity.updateVideoPlayback(event.payload as? Boolean)
            }
            1 -> {
                // A null model is ignored; otherwise the URL, title and nav-bar flag all come from
                // this one model.
                val header = value as WebViewIntentModel?
                header?.let {
                    activity.startActivity(
                        WebViewActivity.buildIntent(
                            activity,
                            it.url,
                            header.title,
                            it.showNavBar
                        )
                    )
                }
            }
            else -> {
                val header = value as HomeData?
                header?.let { data ->

                    ContextualParamsHolder.gpsSnappingConfig = data.location?.gpsSnappingConfig
                    data.location?.gpsSnappingConfig?.let {
                        LocationHelper.getInstance().locationManager.gpsSnappingConfig = it
                    }

                    // The current GPS accuracy, truncated to Int, picks a home config; a null
                    // result means no snapping fetch is started.
                    val snappingConfig = ZomatoLocation.GPSSnappingConfig.findSnappingConfig(
                        LocationHelper.getInstance().getAccuracy().toInt(),
                        data.location?.gpsSnappingConfig?.homeConfig
                    )
                    // All four conditions must hold: a matching config, location permission, GPS
                    // enabled, and the shared retry state not yet at its limit.
                    if (snappingConfig != null && LocationHelper.isLocationPermissionGranted() &&
                        LocationHelper.isGpsEnabled() && !LocationRetryState.isRetryLimitReached) {
                        val locationFetchRequest = LocationFetchRequest(
                            5,
                            snappingConfig.time ?: 10000L,
                            100,
                            1,
                            SnappingLocationFilter(snappingConfig),
                            listOf<LocationSource>(
                                AccuracyBasedLocationValidator(),
                                TimeBasedLocationValidator()
                            ),
                            "locationNotFetchedFromSystem",
                            allowCached = false
                        )
                        val callback = LocationSnappingCallback(activity, snappingConfig)
                        val gpsLocationFetcher =
                            LocationHelper.getInstance().createDeviceLocationFetcher(
                                activity,
                                locationFetchRequest,
                                callback,
                                LocationFetchCallback(activity)
                            )
                        // The fetcher is kept on the activity, replacing any one stored by an
                        // earlier emission.
                        activity.locationSnappingFetcher = gpsLocationFetcher
                    }

                    /* Mic data handling */
                    val voiceButtonConfig: Map<String, MicOptions?>? = data.voiceButtonConfig
                    // screens and preferenceKeys are paired by index, so both lists must keep the
                    // same length and order.
                    val screens = listOf("location", "menu", "search")
                    val preferenceKeys = listOf("micLocation", "micMenu", "micSearch")
                    screens.forEachIndexed { index, screen ->
                        val title = voiceButtonConfig?.get(screen)?.text

                        // A null title removes the key, so no stale title survives; this happens
                        // when the map, the screen's entry or its text is missing.
                        if (title == null) {
                            BasePreferencesManager.remove(preferenceKeys[index])
                        } else {
                            BasePreferencesManager.preferences.edit()
                                .putString(preferenceKeys[index], title).commit()
                        }
                    }
                    /* Mic Data handled */

                    activity.tabFloatingViewData = activity.homeViewModel!!.floatingViewData
                    val overlayData =
                        activity.homeViewModel!!.floatingViewData?.floatingViewData as? MediaOverlay
                    activity.mediaOverlay = overlayData

                    val mediaType = overlayData?.media as? Media
                    // Only a Media item holding NetworkVideoData reaches the sizing and video
                    // setup.
                    val mediaVideoData = mediaType?.mediaData as? NetworkVideoData
                    mediaVideoData?.let { networkVideoData ->
                        val followResponseData = activity.mediaOverlay?.collapsedData
                        val followResponseView =
                            activity.binding.floatingPipContainer.root

                        val dimens = followResponseData?.collapsedDimenRatio
                        val widthProportionForResponse = dimens?.ratio
                        val aspectRatio = networkVideoData.aspectRatio

                        // With a ratio, a "width" type scales from the screen width and derives
                        // the height through the video's aspect ratio; any other type scales from
                        // the screen height and derives the width. Example: ratio 0.4, type
                        // "width", screen width 1080 and aspect 1.6 give 432 by 270. Without a
                        // ratio the container is hidden, but it is still stored and video setup is
                        // still scheduled.
                        when {
                            widthProportionForResponse != null -> {
                                widthProportionForResponse?.let { ratio ->
                                    if (dimens?.type == "width") {
                                        val screenWidthInDp =
                                            ViewUtils.getScreenWidth(followResponseView.context).toFloat()
                                        val widthInPixelForResponse =
                                            ratio * screenWidthInDp
                                        followResponseView.layoutParams.width =
                                            widthInPixelForResponse.toInt()
                                        followResponseView.layoutParams.height =
                                            (widthInPixelForResponse / aspectRatio).toInt()
                                    } else {
                                        // Example: ratio 0.3, screen height 2000 and aspect 1.6
                                        // give height 600 and width 960.
                                        val screenHeightInDp =
                                            ViewUtils.getScreenHeight(followResponseView.context).toFloat()
                                        val heightInPixelForResponse =
                                            ratio * screenHeightInDp
                                        followResponseView.layoutParams.width =
                                            (aspectRatio * heightInPixelForResponse).toInt()
                                        followResponseView.layoutParams.height =
                                            (heightInPixelForResponse).toInt()
                                    }
                                }
                            }
                            else -> followResponseView.visibility = View.GONE
                        }

                        activity.floatingView = followResponseView
                        // Video setup runs 200 ms later on the activity's handler, after the
                        // container's layout params were changed above.
                        activity.handler.postDelayed({
                            activity.setupVideoView(activity.binding.floatingPipContainer, networkVideoData)
                        }, 200)
                    }


                }
            }
        }
    }
}
