/*
 * Adapts one object to several callback interfaces from CameraX futures, Google Maps, ExoPlayer,
 * Play services tasks and OkHttp, casting target to whatever type each callback needs. Only
 * attachCompleter and onComplete branch on kind; the other callbacks use target the same way
 * whatever kind holds. Each method casts target unchecked, so an instance must be built with a
 * target whose type matches the interface it is registered under, or its first call throws
 * ClassCastException.
 */
package androidx.camera.camera2.internal

import android.view.View
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.gms.CrystalMapFragment
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.Task
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppEvent
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.MetricListener
import com.zomato.feature.FirebaseRemoteConfigHelper
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicReference
import okhttp3.EventListener

// One callback object serving several listener interfaces; kind selects the behaviour and target holds the captured receiver.
class o0(@JvmField val target: Any?, @JvmField val kind: Int) :
    CallbackToFutureAdapter.Resolver<Void>,
    GoogleMap.OnMapLoadedCallback,
    com.google.android.exoplayer2.util.ListenerSet.Event<Player.Listener>,
    com.google.android.gms.tasks.OnSuccessListener<Any?>,
    com.google.android.gms.tasks.OnCompleteListener<Any?>,
    GoogleMap.OnCameraMoveStartedListener,
    EventListener.Factory {

    /**
     * For kind 1, stores the completer in the AtomicReference held in target so code sharing that
     * reference can complete the future later; the returned string is the label
     * CallbackToFutureAdapter uses in its debug description. Any other kind leaves the completer
     * unstored and returns null.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        return when (kind) {
            1 -> {
                (this.target as AtomicReference<CallbackToFutureAdapter.Completer<Void>>).set(completer)
                "ImageCapture-closeProcessingImageReaderSafely"
            }
            else -> null
        }
    }

    /**
     * Builds a new MetricListener for each OkHttp call, giving every one the same map held in
     * target and that call's request URL as a string.
     */
    override fun create(call: okhttp3.Call): EventListener {
        val hashMap = this.target as HashMap<String, com.zomato.commons.network.models.CallMetric>
        return MetricListener(hashMap, call.request().url.toString())
    }

    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            // Kind 16 cancels the scheduled future in target without interrupting it if already
            // running, whether the task succeeded or failed.
            16 -> {
                (this.target as ScheduledFuture<*>).cancel(false)
            }
            else -> {
                val helper = this.target as FirebaseRemoteConfigHelper
                // Every other kind sends one event recording the fetch outcome; only on success is
                // a() called on the remote config before the event is sent.
                if (task.isSuccessful) {
                    helper.remoteConfig.a()
                    val builder = AppEvent.Builder()
                    builder.eventName = "ENAME_FIREBASE_CONFIG_HELPER_FETCH"
                    builder.eventValue = "FIREBASE_HELPER_FETCH_TASK_SUCCESS"
                    Jumbo.sendEvent(builder.build())
                } else {
                    val builder = AppEvent.Builder()
                    builder.eventName = "ENAME_FIREBASE_CONFIG_HELPER_FETCH"
                    builder.eventValue = "FIREBASE_HELPER_FETCH_TASK_FAILED"
                    Jumbo.sendEvent(builder.build())
                }
            }
        }
    }

    override fun invoke(listener: Player.Listener) {
        when (kind) {
            else -> {
                // Delivers the metadata captured in target to each player listener the ListenerSet
                // passes in.
                listener.onMediaMetadataChanged(this.target as MediaMetadata)
            }
        }
    }

    override fun onCameraMoveStarted(reason: Int) {
        val fragment = this.target as LocationMapFragment
        // Reason 1 is REASON_GESTURE, so the pin-moved event is sent only when the user drags the
        // map, not for moves made by the app or by animation; the session id goes in var4.
        if (reason == 1) {
            // Fails if the view model has not been initialized yet.
            fragment.viewmodel
            val builder = ZTracker.createBaseEvent()
            builder.eventName = "LocationMapScreenPinMovedByUser"
            builder.var4 = LocationSessionHandler.getSessionId()
            Jumbo.sendEvent(builder.build())
        }
        // Drops all pending callbacks on both handlers so work queued for an earlier camera
        // position cannot run after this move.
        fragment.delayHandler.removeCallbacksAndMessages(null)
        fragment.locationHandler.removeCallbacksAndMessages(null)
        // Clears the last location so observers see no address while the pin is moving.
        fragment.viewmodel.locationData.setValue(null)
        fragment.hostRef?.get()?.searchViewModel?.setLoading(true)
        // GONE also frees the layout space.
        fragment.binding.pinMessageLayout.setVisibility(View.GONE)
        // Both my-location buttons are hidden only in the address-before-map flow; in other flows
        // they stay visible.
        if (fragment.isAddressBeforeMapFlow) {
            fragment.binding.myLocationV2.setVisibility(View.GONE)
            fragment.binding.myLocationV3.setVisibility(View.GONE)
        }
        fragment.binding.content.startAnimation()
        fragment.setLoadingState(true)
        fragment.hostRef?.get()?.searchViewModel
            ?.setMessage(ResourceUtils.getString(R.string.fetching_pin_location))
        // Set last, after all loading UI has been applied.
        fragment.isPinLoading = true
    }

    override fun onMapLoaded() {
        // Forwards the map-loaded signal to the fragment's camera listener; nothing happens when
        // none is set.
        val fragment = this.target as CrystalMapFragment
        fragment.cameraListener?.onMapLoaded()
    }

    /**
     * Hands the task result straight to the function stored in target.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            else -> {
                (this.target as (Any?) -> Unit).invoke(result)
            }
        }
    }
}
