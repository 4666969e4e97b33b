/*
 * Each override casts the untyped owner and arg to the pair it expects: GoldWebViewFragment with
 * ShowcaseViewObject for bitmap loads, CrystalMapFragment with GoogleMap for camera idle, and
 * DeviceLocationFetcher with Activity for location failures. A mismatched pair throws
 * ClassCastException, so an instance serves only the callback its pair was built for. The bitmap
 * path shows a showcase dialog that finishes the host on dismiss. The camera path re-anchors the
 * rider info window, and the failure path either proceeds, asks the user to resolve settings, or
 * reports an error.
 */
package com.application.zomato.red.webview

import com.application.zomato.tabbed.home.LocationRetryState
import android.app.Activity
import android.content.IntentSender
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.application.zomato.red.utils.BitmapLoadListener
import com.calvizo.calvizoCommonsKit.base.gms.CrystalMapFragment
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.OnFailureListener
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.locationkit.fetcher.gps.DeviceLocationFetcher
import com.zomato.android.locationkit.utils.ActivityUtils
import com.zomato.android.locationkit.utils.ErrorLogHelper
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.dialogs.Showcase
import com.zomato.android.zcommons.dialogs.ShowcaseViewObject
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.performance.monitoring.JankMonitor

class BoundCallback(val owner: Any, val arg: Any): BitmapLoadListener, GoogleMap.OnCameraIdleListener, OnFailureListener, JankMonitor.OnJankReportListener {
    override fun onBitmapLoaded(bitmap: Bitmap?) {
        val owner = owner as GoldWebViewFragment
        val arg = arg as ShowcaseViewObject
        owner.apply {
            val context = owner.context
            // A detached fragment has no context, so no dialog is shown.
            if (context != null) {
                // A null bitmap gives a null drawable, and the dialog is still created and shown.
                val dialog = Showcase.createShowcaseDialog(
                    context,
                    bitmap?.let { BitmapDrawable(ResourceUtils.resources, it) },
                    arg)
                dialog.setOnDismissListener(WebViewDismissListener(owner))
                dialog.show()
            }
        }
    }

    override fun onCameraIdle() {
        val owner = owner as CrystalMapFragment
        val googleMap = arg as GoogleMap
        owner.apply {
            infoWindowData?.let {
                val riderLatLng = riderMarker?.position
                // Rider view width padded by 20%, e.g. width 100 gives 120.
                val infoWindowWidth = riderInfoView
                    ?.let {
                        it.width.toFloat()+it.width*0.2f
                    }
                val infoWindowHeight = riderInfoView?.height?.toFloat()

                // Half the ratio of the info window width to the padded rider width, e.g. 60/120 =
                // 0.5, halved to 0.25; divides by 1 when there is no rider view and is 0 when
                // there is no info window view.
                val halfWidthRatio = infoWindowView?.let {
                    val diffInWidth = it.width/(infoWindowWidth?:1f)
                    diffInWidth/2
                }?:0f
                // With the example ratio the default x anchor is 1.25.
                var desiredXAnchor = 1 + halfWidthRatio
                // Height ratio plus one after the increment below, e.g. 50/100 + 1 = 1.5.
                var desiredYAnchor = infoWindowView?.let {
                    it.height.toFloat()/ (infoWindowHeight?:1f)
                }?:0f
                desiredYAnchor++
                riderLatLng?.let { position ->
                    val actualXpos = googleMap.projection.toScreenLocation(position)?.x
                    val actualYpos = googleMap.projection.toScreenLocation(position)?.y
                    // Left-edge threshold at 20% of screen width, e.g. 1080 px gives 216.
                    val minXPosToShow = Resources.getSystem().displayMetrics.widthPixels*0.2f
                    actualXpos?.let {
                        // At or right of the threshold the anchor flips to -halfWidthRatio (e.g.
                        // -0.25); only a marker nearer the left edge keeps 1 + ratio.
                        desiredXAnchor = if(!(it<minXPosToShow))
                            -halfWidthRatio
                        else
                            desiredXAnchor
                    }
                    actualYpos?.let {
                        // Top threshold is 1.3 times the top padding, e.g. padding 100 gives 130
                        // px.
                        val minYPosToShow =paddingTop+paddingTop*0.3f
                        // Only a marker above the threshold keeps the raised anchor; otherwise y
                        // anchor is 0.
                        desiredYAnchor = if(it<minYPosToShow)
                            desiredYAnchor
                        else
                            0f
                    }
                    // Re-anchors only on a change or when the window is not shown; a null marker
                    // also passes, so the anchors are stored even though nothing is shown.
                    if (desiredXAnchor != anchorX || desiredYAnchor != anchorY||riderInfoMarker?.isInfoWindowShown?.not()!=false){
                        // The stored anchors are what the next camera-idle call compares against.
                        anchorX = desiredXAnchor
                        anchorY = desiredYAnchor
                        riderInfoMarker?.setInfoWindowAnchor(anchorX, anchorY)
                        riderInfoMarker?.showInfoWindow()
                    }
                }
            }
        }
    }

    override fun onFailure(exception: Exception) {
        val owner = owner as DeviceLocationFetcher
        val arg = arg as Activity
        owner.apply {
            // With the fallback fetch type, fallback enabled and permission granted, settings
            // resolution is skipped.
            if (fetchType == LocationHelper.getFallbackFetchType() && LocationHelper.isFallbackEnabled() && LocationHelper.hasLocationPermission()) {
                proceedWithoutResolution()
                return@apply
            }
            // Only resolvable exceptions can prompt the user; others go to onError with their
            // message.
            if (exception is ResolvableApiException) {
                try {
                    communicator?.onSettingsResolutionRequired(arg)
                    // Shared counter, incremented on each resolvable failure and never reset here.
                    LocationRetryState.retryCount++
                    if (ErrorLogHelper.communicator != null) {
                        // Sent only when a log communicator is set; the value carries the current
                        // retry count.
                        val eventRecordBuilder = EventRecord.Builder()
                        eventRecordBuilder.eventName = "retry_requested"
                        eventRecordBuilder.eventDetail = "retry_requested_after_exception"
                        eventRecordBuilder.eventValue = LocationRetryState.retryCount.toString()
                        Jumbo.sendEvent(eventRecordBuilder.build())
                    }

                    // If the activity is invalid or fallback is disabled, nothing happens after
                    // the count and event.
                    if (!ActivityUtils.isActivityInvalid(arg) && config.fallbackEnabled) {
                        // Stop asking for a resolution once more than 20 retries were made
                        if (LocationRetryState.retryCount <= 20) {
                            // config.intervalSeconds is used as the request code, so the result
                            // returns to the activity under that code.
                            exception.startResolutionForResult(
                                arg,
                                config.intervalSeconds
                            )
                        } else {
                            // From the 21st failure on, settings failure is reported and the
                            // shared limit flag is set, and it is not cleared here.
                            communicator?.onSettingsFailed()
                            LocationRetryState.isRetryLimitReached = true
                            if (ErrorLogHelper.communicator != null) {
                                val eventRecordBuilder = EventRecord.Builder()
                                eventRecordBuilder.eventName = "retry_requested"
                                eventRecordBuilder.eventDetail = "retry_requested_limit_reached"
                                Jumbo.sendEvent(eventRecordBuilder.build())
                            }
                        }
                    }
                } catch (th: IntentSender.SendIntentException) {
                    // An error launching the resolution intent is reported through onError.
                    onError(th.message)
                }
            } else {
                onError(exception.message)
            }
        }
    }

}
