package androidx.camera.camera2.internal

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.gms.CrystalMapFragment
import com.facebook.login.LoginClient
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.breadcrumbs.DisabledBreadcrumbSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppEvent
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.MetricListener
import com.zomato.feature.FirebaseRemoteConfigHelper
import java.io.IOException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicReference
import okhttp3.EventListener

// One callback object serving several listener interfaces; a_4 selects the behaviour and b holds the captured target.
class o0(@JvmField val b: Any?, @JvmField val a_4: Int) :
    CallbackToFutureAdapter.Resolver<Void>,
    GoogleMap.OnMapLoadedCallback,
    LoginClient.d,
    com.google.android.datatransport.runtime.scheduling.persistence.m.a<Cursor, Any?>,
    com.google.android.exoplayer2.util.ListenerSet.Event<Player.Listener>,
    com.google.android.exoplayer2.scheduler.a.b,
    com.google.android.exoplayer2.extractor.i,
    com.google.android.exoplayer2.source.rtsp.j.b,
    com.google.firebase.crashlytics.internal.breadcrumbs.b,
    com.google.android.gms.tasks.a<Any?, Any?>,
    com.google.firebase.inject.a.a_2<com.google.firebase.appcheck.interop.a>,
    com.google.android.gms.tasks.e<Any?>,
    com.google.android.gms.tasks.OnCompleteListener<Any?>,
    com.google.android.gms.tasks.d,
    com.google.android.gms.tasks.f<com.google.firebase.remoteconfig.internal.g, ConfigFetchHandler.a>,
    GoogleMap.OnCameraMoveStartedListener,
    EventListener.Factory {

    /**
     * Each row is read as column 0 = dropped count and column 1 = log source; every row is
     * recorded with reason MESSAGE_TOO_OLD.
     */
    override fun apply(cursor: Cursor): Any? {
        val store = this.b as com.google.android.datatransport.runtime.scheduling.persistence.m
        while (cursor.moveToNext()) {
            val droppedCount = cursor.getInt(0)
            val logSource = cursor.getString(1)
            store.e(droppedCount, LogEventDropped.Reason.MESSAGE_TOO_OLD, logSource)
        }
        // The result is always null; the work is done through the store calls.
        return null
    }

    override fun b(breadcrumb: com.google.firebase.crashlytics.internal.breadcrumbs.a) {
        val proxy = this.b as com.google.firebase.crashlytics.a
        // The lock keeps the check of the current source and the buffering in step, so a source
        // swap cannot happen between them.
        synchronized(proxy) {
            // While the source is a DisabledBreadcrumbSource, breadcrumbs are also kept in c so
            // they are not lost; they are still passed to the current source.
            if (proxy.b is DisabledBreadcrumbSource) {
                proxy.c.add(breadcrumb)
            }
            proxy.b.b(breadcrumb)
        }
    }

    override fun c(uri: Uri, map: Map<String, List<String>>): Array<com.google.android.exoplayer2.extractor.e> {
        return j()
    }

    /**
     * The container is ignored; the captured response is returned as an already completed task.
     */
    override fun d(container: com.google.firebase.remoteconfig.internal.g): Task<ConfigFetchHandler.a> {
        val response = this.b as ConfigFetchHandler.a
        return com.google.android.gms.tasks.h.e(response)
    }

    override fun e(task: Task<Any?>): Any? {
        when (a_4) {
            12 -> {
                val source = this.b as TaskCompletionSource<Any?>
                // Copies the task outcome into the source. A task that failed with a null
                // exception leaves the source unset.
                if (task.isSuccessful) {
                    source.setResult(task.result)
                } else if (task.exception != null) {
                    source.setException(task.exception!!)
                }
                return null
            }
            else -> {
                // A missing bundle is treated the same as an unreachable service.
                val bundle = task.getResult(IOException::class.java) as Bundle?
                    ?: throw IOException("SERVICE_NOT_AVAILABLE")
                // Keys are checked in order: registration_id, then unregistered, then error. The
                // first non-null token wins.
                var token = bundle.getString("registration_id")
                if (token == null) {
                    token = bundle.getString("unregistered")
                    if (token == null) {
                        val error = bundle.getString("error")
                        // The error "RST" is reported as INSTANCE_ID_RESET; any other error text
                        // becomes the exception message.
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        bundle.toString()
                        Throwable()
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return token
            }
        }
    }

    /**
     * The returned string is a tag naming the operation the completer belongs to.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        return when (a_4) {
            0 -> {
                (this.b as g0.f).a_4.j.a(completer, true)
                "TorchOn"
            }
            // The completer is only stored here and is completed later by whoever holds the
            // reference.
            1 -> {
                (this.b as AtomicReference<CallbackToFutureAdapter.Completer<Void>>).set(completer)
                "ImageCapture-closeProcessingImageReaderSafely"
            }
            else -> {
                val processor = this.b as androidx.camera.core.internal.j
                // Assigning under processor.b keeps this write ordered with other code that locks
                // the same object.
                synchronized(processor.b) {
                    processor.i = completer
                    "YuvToJpegProcessor-close"
                }
            }
        }
    }

    override fun create(call: okhttp3.Call): EventListener {
        val hashMap = this.b as HashMap<String, com.zomato.commons.network.models.CallMetric>
        // Each call gets its own MetricListener, but all of them share the captured map.
        return MetricListener(hashMap, call.request().url.toString())
    }

    override fun h(provider: com.google.firebase.inject.b<com.google.firebase.appcheck.interop.a>) {
        val tokenProvider = this.b as com.google.firebase.firestore.auth.a
        // The lock makes reading the provider and assigning tokenProvider.a a single step for
        // other holders of the same lock.
        synchronized(tokenProvider) {
            val appCheck = provider.get()
            tokenProvider.a = appCheck
            appCheck?.b()
        }
    }

    override fun onComplete(task: Task<Any?>) {
        when (a_4) {
            // cancel(false) stops the scheduled work without interrupting it if it is already
            // running.
            16 -> {
                (this.b as ScheduledFuture<*>).cancel(false)
            }
            else -> {
                val helper = this.b as FirebaseRemoteConfigHelper
                // a() on the remote config runs only on success; a fetch event is sent in both
                // cases, differing only in eventValue.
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
        when (a_4) {
            6 -> {
                // Only the n field of the captured value is passed to the listener.
                val playbackInfo = this.b as com.google.android.exoplayer2.p0
                listener.onPlaybackParametersChanged(playbackInfo.n)
            }
            else -> {
                listener.onMediaMetadataChanged(this.b as MediaMetadata)
            }
        }
    }

    // Uses a subtitle extractor when the default decoder factory supports the format.
    fun j(): Array<com.google.android.exoplayer2.extractor.e> {
        // If the factory cannot decode the format, the format is handed to k.b instead of a
        // subtitle extractor.
        val format = this.b as Format
        val decoderFactory = com.google.android.exoplayer2.text.e.a
        return arrayOf<com.google.android.exoplayer2.extractor.e>(
            if (decoderFactory.b(format)) com.google.android.exoplayer2.text.f(decoderFactory.a(format), format)
            else com.google.android.exoplayer2.source.k.b(format)
        )
    }

    override fun onCameraMoveStarted(reason: Int) {
        val fragment = this.b as LocationMapFragment
        // Reason 1 is a user gesture in GoogleMap, so only pins dragged by the user are tracked.
        // Moves from other causes still reset the pin below.
        if (reason == 1) {
            // Fails if the view model has not been initialized yet.
            fragment.viewmodel
            val builder = ZTracker.createBaseEvent()
            builder.eventName = "LocationMapScreenPinMovedByUser"
            builder.var4 = LocationSessionHandler.getSessionId()
            Jumbo.sendEvent(builder.build())
        }
        // Pending messages and fetches are dropped first so a late result cannot overwrite the
        // cleared state.
        fragment.delayHandler.removeCallbacksAndMessages(null)
        fragment.locationHandler.removeCallbacksAndMessages(null)
        fragment.viewmodel.locationData.setValue(null)
        fragment.hostRef?.get()?.searchViewModel?.setLoading(true)
        // 8 is View.GONE, which also frees the layout space.
        fragment.binding.pinMessageLayout.setVisibility(8)
        if (fragment.isAddressBeforeMapFlow) {
            fragment.binding.myLocationV2.setVisibility(8)
            fragment.binding.myLocationV3.setVisibility(8)
        }
        fragment.binding.content.startAnimation()
        fragment.setLoadingState(true)
        fragment.hostRef?.get()?.searchViewModel
            ?.setMessage(ResourceUtils.getString(R.string.fetching_pin_location))
        // The pin is marked unsettled last, after every dependent view has been reset.
        fragment.isPinLoading = true
    }

    override fun onMapLoaded() {
        val fragment = this.b as CrystalMapFragment
        fragment.cameraListener?.onMapLoaded()
    }

    override fun onSuccess(result: Any?) {
        when (a_4) {
            14 -> {
                val messaging = this.b as FirebaseMessaging
                val subscriber = result as com.google.firebase.messaging.a0
                val autoInit = messaging.g_2
                // If no explicit auto-init value (c) is set, the default from a_4.i() is used.
                val enabled = synchronized(autoInit) {
                    autoInit.a()
                    autoInit.c ?: messaging.a_4.i()
                }
                // A sync is started only when auto-init is on, h_3.a() is non-null and no sync is
                // already running. The delay is 0.
                if (enabled && subscriber.h_3.a() != null) {
                    val syncing = synchronized(subscriber) {
                        subscriber.g
                    }
                    if (!syncing) {
                        subscriber.f(0L)
                    }
                }
            }
            else -> {
                (this.b as (Any?) -> Unit).invoke(result)
            }
        }
    }

    override fun a(exception: Exception) {
        // The failure is forwarded unchanged to the manager's static handler.
        RemoteConfigManager.b(this.b as RemoteConfigManager, exception)
    }
}
