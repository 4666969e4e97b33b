package androidx.camera.camera2.internal

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.user.profile.views.ProfileFragment
import com.application.zomato.zpl.ZPLFragment
import com.google.android.datatransport.cct.internal.LogResponse
import com.google.android.exoplayer2.Player
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.firebase.encoders.EncodingException
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalTopFragmentV2
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsFragment
import com.zomato.android.zcommons.legacyViews.ZUKToggleButton
import com.zomato.crystal.init.OrderTrackingSDK
import com.zomato.crystal.view.CrystalMapFragment
import com.zomato.library.mediakit.reviews.writereview.tag.TagAdapter
import com.zomato.sushilib.organisms.stacks.StackLayout
import com.zomato.ui.android.buttons.ButtonStateListener
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

/**
 * Shared callback implementation: [a_4] selects the behaviour and [b_4] holds the captured receiver.
 */
class l0(@JvmField val b_4: Any, @JvmField val a_4: Int) : g0.e.a, CallbackToFutureAdapter.Resolver<Any>, SwipeRefreshLayout.OnRefreshListener,
    com.clevertap.android.sdk.task.f, com.google.android.datatransport.runtime.synchronization.a.a_2,
    com.google.android.datatransport.runtime.scheduling.persistence.m.c,
    com.google.android.datatransport.runtime.scheduling.persistence.m.a, com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
    GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMarkerClickListener,
    TagAdapter.UserTagListener, NestedScrollView.OnScrollChangeListener, com.google.android.gms.tasks.e,
    ZUKToggleButton.OnToggleButtonClickListener {

    override fun apply(input: Any?): Any? {
        when (a_4) {
            5 -> {
                val backend = b_4 as com.google.android.datatransport.cct.b
                val request = input as com.google.android.datatransport.cct.b.a
                val url = request.a
                if (Log.isLoggable(com.google.android.datatransport.runtime.logging.a.b("CctTransportBackend"), 4)) {
                    String.format("Making request to: %s", url)
                }
                val connection = request.a.openConnection() as HttpURLConnection
                connection.connectTimeout = 30000
                // The connect timeout is fixed at 30000 ms (30 s), while the read timeout comes
                // from the backend instance.
                connection.readTimeout = backend.g
                connection.doOutput = true
                // Redirects are not followed automatically, so a 301, 302 or 307 falls through to
                // the Location lookup below and is returned to the caller as a new URL with no
                // response body read.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"))
                // This must match the GZIPOutputStream wrapping below. The JSON body is always
                // sent compressed.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                // The API key header is added only when the request carries one. A null key sends
                // the request without it.
                val apiKey = request.c
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // Nested use closes the GZIPOutputStream first, which writes the gzip trailer
                    // before the connection stream is closed. Reversing the nesting would send a
                    // truncated body.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            backend.a_4.a(request.b, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    // ConnectException and UnknownHostException are subclasses of IOException, so
                    // they must be caught before it. Otherwise those network failures would be
                    // reported as 400 instead of 500.
                    Log.isLoggable(com.google.android.datatransport.runtime.logging.a.b("CctTransportBackend"), 6)
                    return com.google.android.datatransport.cct.b.b_2(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Log.isLoggable(com.google.android.datatransport.runtime.logging.a.b("CctTransportBackend"), 6)
                    return com.google.android.datatransport.cct.b.b_2(500, null, 0L)
                } catch (e: EncodingException) {
                    Log.isLoggable(com.google.android.datatransport.runtime.logging.a.b("CctTransportBackend"), 6)
                    return com.google.android.datatransport.cct.b.b_2(400, null, 0L)
                } catch (e: IOException) {
                    Log.isLoggable(com.google.android.datatransport.runtime.logging.a.b("CctTransportBackend"), 6)
                    return com.google.android.datatransport.cct.b.b_2(400, null, 0L)
                }
                val responseCode = connection.responseCode
                if (Log.isLoggable(com.google.android.datatransport.runtime.logging.a.b("CctTransportBackend"), 4)) {
                    String.format("Status Code: %d", responseCode)
                }
                com.google.android.datatransport.runtime.logging.a.a("CctTransportBackend",
                    connection.getHeaderField("Content-Type"), "Content-Type: %s")
                com.google.android.datatransport.runtime.logging.a.a("CctTransportBackend",
                    connection.getHeaderField("Content-Encoding"), "Content-Encoding: %s")
                // Redirect codes are checked before the 200 test. Any other non-200 status returns
                // that code with no URL and a next-request delay of 0.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return com.google.android.datatransport.cct.b.b_2(responseCode, null, 0L)
                    }
                    connection.inputStream.use { inputStream ->
                        val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                            GZIPInputStream(inputStream)
                        } else {
                            inputStream
                        }
                        stream.use { responseStream ->
                            val nextRequestMillis = LogResponse.a(BufferedReader(InputStreamReader(responseStream))).a_4
                            return com.google.android.datatransport.cct.b.b_2(responseCode, null, nextRequestMillis)
                        }
                    }
                }
                val location = connection.getHeaderField("Location")
                return com.google.android.datatransport.cct.b.b_2(responseCode, URL(location), 0L)
            }
            else -> {
                val store = b_4 as com.google.android.datatransport.runtime.scheduling.persistence.m
                val database = input as SQLiteDatabase
                // Dropped-event records are cleared before the upload time is stamped. Both
                // statements run on the caller's database, and nothing here opens a transaction.
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.a()).execute()
                return null
            }
        }
    }

    /**
     * This only begins a transaction. Per the Android SQLite API, each beginTransaction must be
     * matched by endTransaction, or the connection stays in the transaction.
     */
    override fun c(): Any? {
        (b_4 as SQLiteDatabase).beginTransaction()
        return null
    }

    override fun onToggleButtonClick(toggleButton: ZUKToggleButton) {
        (b_4 as ButtonStateListener).onStateChanged(toggleButton.selectedState)
    }

    override fun attachCompleter(aVar: CallbackToFutureAdapter.Completer<Any>): Any {
        val session = b_4 as CaptureSession
        // The completer is stored under the session lock. The check fails if a release completer
        // is already set, so a second release cannot overwrite the first.
        synchronized(session.a) {
            androidx.core.util.Preconditions.checkState(session.n == null, "Release completer expected to be null")
            session.n = aVar
            // CallbackToFutureAdapter uses this returned value as the future's debug tag. It is
            // not the future's result.
            return "Release[session=$session]"
        }
    }

    fun g() {
        when (a_4) {
            11 -> {
                val fragment = b_4 as CrystalTopFragmentV2
                val crystalTopViewModel = fragment.viewModel
                if (crystalTopViewModel != null) {
                    crystalTopViewModel.onMapLoaded()
                }
            }
            else -> {
                val fragment = b_4 as com.zomato.crystal.view.CrystalTopFragmentV2
                // An empty order id is logged when the view model is absent. The event is still
                // sent.
                OrderTrackingSDK.getHandler().logEvent("CRYSTAL_ON_MAP_LOADED_CALLBACK_RECEIVED", arrayOf(fragment.viewModel?.getOrderId() ?: ""))
                val crystalViewModel = fragment.viewModel
                if (crystalViewModel != null) {
                    crystalViewModel.onMapLoadedCallBackReceived(true)
                }
            }
        }
    }

    override fun onRefresh() {
        when (a_4) {
            2 -> {
                val fragment = b_4 as ProfileFragment
                // The flag is set even when the view model is null, in which case no reload
                // starts.
                fragment.refreshTriggered = true
                val profileViewModel = fragment.profileViewModel
                if (profileViewModel != null) {
                    profileViewModel.retryPending = true
                    profileViewModel.loadingLiveData.setValue(true)
                    profileViewModel.repo.fetchUser(null)
                }
            }
            3 -> {
                val fragment = b_4 as ZPLFragment
                val zPLViewModel = fragment.viewModel
                if (zPLViewModel != null) {
                    zPLViewModel.fetchLandingPageApiData()
                }
            }
            else -> {
                val fragment = b_4 as ZomatoAwardsFragment
                val zomatoAwardsViewModel = fragment.viewModel
                if (zomatoAwardsViewModel != null) {
                    // The request type is set to refresh before the fetch, so fetchAwards runs as
                    // a refresh. The view model is read again in case it is null.
                    zomatoAwardsViewModel.requestType = ZomatoAwardsFragment.Companion.RequestType.TYPE_REFRESH
                }
                val zomatoAwardsViewModel2 = fragment.viewModel
                if (zomatoAwardsViewModel2 != null) {
                    zomatoAwardsViewModel2.fetchAwards()
                }
            }
        }
    }

    /**
     * a_4 9 reports the player's error, and any other value reports the media metadata. Both go to
     * the listener passed in.
     */
    override fun invoke(o: Any?) {
        when (a_4) {
            9 -> {
                val player = b_4 as com.google.android.exoplayer2.p0
                (o as Player.Listener).onPlayerError(player.f)
            }
            else -> {
                val player = b_4 as com.google.android.exoplayer2.c0
                (o as Player.Listener).onMediaMetadataChanged(player.F)
            }
        }
    }

    /**
     * When the camera starts moving, pending location and POI callbacks are cancelled and the
     * current location is cleared. A result from the old position therefore cannot land after the
     * move.
     */
    override fun onCameraMoveStarted(i: Int) {
        val fragment = b_4 as LocationMapFragment
        fragment.locationHandler.removeCallbacksAndMessages(null)
        fragment.touchHandler.removeCallbacksAndMessages(null)
        fragment.binding.poiTitleContainer.removeAllViews()
        fragment.viewmodel.locationData.value = null
        val locationMapHost = fragment.hostRef?.get()
        if (locationMapHost != null) {
            val locationSearchActivityViewModel = locationMapHost.searchViewModel
            if (locationSearchActivityViewModel != null) {
                locationSearchActivityViewModel.setLoading(true)
            }
        }
        // 8 is View.GONE, which hides the pin message while the map is moving.
        fragment.binding.pinMessageLayout.setVisibility(8)
        fragment.binding.content.startAnimation()
    }

    /**
     * Returning true on every path consumes the click. The map's default marker behaviour never
     * runs, even for markers that match neither title.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val fragment = b_4 as CrystalMapFragment
        if (fragment.riderInfoWindowData != null) {
            fragment.showRiderInfoWindow()
        } else if (fragment.riderTag != null) {
            fragment.showRiderMarkerWindow()
        }
        val title = marker.title
        // The marker title is the only thing that tells the restaurant marker from the destination
        // marker. Other titles trigger only the rider window handling above.
        if (title == "restaurant") {
            val activity = fragment.activity
            // Click handling is skipped once the hosting activity is finishing or destroyed, so no
            // navigation starts from a dying screen.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val data = fragment.restaurantData?.infoWindowData
                if (data != null) {
                    val clickAction = data.getClickAction()
                    if (clickAction != null) {
                        val trackingData: BaseTrackingData? = fragment.restaurantData?.infoWindowData
                        if (trackingData != null && !trackingData.disableClickTracking()) {
                            val trackingProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                            if (trackingProvider != null) {
                                UiTrackingProvider.TrackingProviderHelper.trackClick(trackingProvider, trackingData, null, 14)
                            }
                        }
                        val crystalMapGestureListener = fragment.mapGestureListener
                        if (crystalMapGestureListener != null) {
                            crystalMapGestureListener.onRiderInfoClick(clickAction)
                        }
                    }
                }
            }
        } else if (title == "destination") {
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val data = fragment.destinationData?.infoWindowData
                if (data != null) {
                    val clickAction = data.getClickAction()
                    if (clickAction != null) {
                        val trackingData: BaseTrackingData? = fragment.destinationData?.infoWindowData
                        if (trackingData != null && !trackingData.disableClickTracking()) {
                            val trackingProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                            if (trackingProvider != null) {
                                UiTrackingProvider.TrackingProviderHelper.trackClick(trackingProvider, trackingData, null, 14)
                            }
                        }
                        val crystalMapGestureListener = fragment.mapGestureListener
                        if (crystalMapGestureListener != null) {
                            crystalMapGestureListener.onRiderInfoClick(clickAction)
                        }
                    }
                }
            }
        }
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(obj: Any?) {
        when (a_4) {
            4 -> {
                val pushProviders = b_4 as com.clevertap.android.sdk.pushnotification.j
                // This addAll does not clear d first, so earlier entries stay. Every type in a_4
                // is added, then each type backed by a provider in c is removed, leaving the types
                // with no provider.
                pushProviders.d.addAll(pushProviders.a_4)
                for (pushProvider in pushProviders.c) {
                    pushProviders.d.remove(pushProvider.getPushType())
                }
            }
            else -> {
                (b_4 as (Any?) -> Any?).invoke(obj)
            }
        }
    }

    override fun a(): Any? {
        return (b_4 as com.google.android.datatransport.runtime.scheduling.persistence.c).d()
    }

    /**
     * Only the scrolled view is forwarded. The old and new scroll offsets are ignored.
     */
    override fun onScrollChange(view: NestedScrollView, i: Int, i2: Int, i3: Int, i4: Int) {
        StackLayout.onNestedScrollChanged(b_4 as StackLayout, view)
    }
}
