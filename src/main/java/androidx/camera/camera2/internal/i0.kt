package androidx.camera.camera2.internal

import android.os.SystemClock
import android.view.Display
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.CameraX
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.utils.futures.AsyncFunction
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.R
import com.application.zomato.login.ZomatoActivity
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.zfe.ZFEOnboardingFragment
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.ui.interaction.models.InvokeCallbackActionData
import com.calvizo.calvizoCommonsKit.ui.interaction.models.OpenPermissionSettingsData
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoDialogFragment
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoGenericDialogData
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoPopupData
import com.calvizo.calvizoCommonsKit.ui.popup.BottomShowcaseData
import com.calvizo.calvizoCommonsKit.utils.permissions.BasePermissionRequester
import com.facebook.appevents.ml.ModelManager
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.abt.AbtException
import com.google.firebase.perf.config.RemoteConfigManager
import com.daldelia.quickdelivery.ui.base.payments.views.BasePaymentFragment
import com.library.zomato.ordering.dateRangePicker.DateRangePickerViewModel
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.dateRangePicker.views.DateRangePickerView
import com.zomato.android.zcommons.permissions.PermissionRequest
import com.zomato.android.zcommons.permissions.PermissionDialogHelper
import com.zomato.chatsdk.activities.fragments.ChatFormFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashLogger
import com.zomato.crystal.view.CrystalMapFragment
import com.zomato.library.mediakit.reviews.writereview.WriteReviewViewModel
import com.zomato.library.mediakit.reviews.writereview.tag.NitroTagEditText
import com.zomato.ui.android.buttons.CheckChangeListener
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel
import com.zomato.zdatakit.interfaces.ResultCallback
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import org.json.JSONException
import org.json.JSONObject

// Shared callback implementation: a_4 selects the behaviour, b_4 holds the object it acts on.
class i0(
    @JvmField val b_4: Any?,
    @JvmField val a_4: Int
) : AsyncFunction<Any?, Any?>, CallbackToFutureAdapter.Resolver<Any?>, ResultCallback,
    GoogleMap.OnMarkerClickListener, com.facebook.appevents.internal.f.a,
    com.google.android.datatransport.runtime.synchronization.a.a_2, com.google.android.exoplayer2.e0.e,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any?>, com.google.android.exoplayer2.upstream.cache.f.a,
    com.google.android.exoplayer2.source.rtsp.c.a, com.google.android.exoplayer2.video.i.b.a,
    Continuation<Any?, Any?>, com.google.firebase.firestore.remote.p.a, OnSuccessListener<Any?>,
    SwipeRefreshLayout.OnRefreshListener, DateRangePickerView.DateRangeListener, GoogleMap.OnInfoWindowClickListener,
    NitroTagEditText.CharacterCountListener, CheckChangeListener, ActivityResultCallback<Any?> {

    override fun invoke(listener: Any?) {
        (listener as com.google.android.exoplayer2.analytics.v).T()
    }

    override fun apply(input: Any?): ListenableFuture<Any?> {
        when (a_4) {
            0 -> {
                val adjuster = b_4 as g0.c
                val enabled = input as Boolean
                if (enabled) {
                    // When enabled, the returned future completes through the listener registered
                    // on adjuster.c; when disabled the result is an immediately completed null
                    // future.
                    val resultListener = g0.e(adjuster.f_2, l0(adjuster, 0))
                    adjuster.c.e(resultListener)
                    @Suppress("UNCHECKED_CAST")
                    return resultListener.b as ListenableFuture<Any?>
                } else {
                    return androidx.camera.core.impl.utils.futures.f.e(null)
                }
            }
            else -> {
                val cameraX = b_4 as CameraX
                @Suppress("UNCHECKED_CAST")
                return cameraX.j as ListenableFuture<Any?>
            }
        }
    }

    override fun onActivityResult(obj: Any?) {
        when (a_4) {
            0 -> {
                val activity = b_4 as ResMenuCartActivity
                val isGranted = obj as Boolean
                if (isGranted) {
                    val permissionUtil = activity.notificationPermissionCallback
                    if (permissionUtil != null) {
                        permissionUtil.onPermissionGranted()
                    }
                } else {
                    val permissionUtil = activity.notificationPermissionCallback
                    if (permissionUtil != null) {
                        permissionUtil.onPermissionDenied()
                    }
                }
            }
            1 -> {
                val fragment = b_4 as ZFEOnboardingFragment
                val isGranted = obj as Boolean
                try {
                    if (isGranted) {
                        val context = fragment.context
                        val kycHelper = fragment.pelneNixHelper
                        val kycManager = if (context != null && kycHelper != null) {
                            kycHelper.build(context)
                        } else {
                            null
                        }
                        if (kycManager != null) {
                            val kycLauncher = fragment.pelneNixSdkActivityResultLauncher
                            val username = fragment.USERNAME
                            val uniqueId = fragment.CKYC_UNIQUE_ID
                            kycManager.startSelfieValidation(kycLauncher, username, uniqueId)
                        }
                    } else {
                        // 123 is the request code passed with the camera permission; it identifies
                        // this request when the result comes back.
                        PermissionDialogHelper.showPermissionDialogForFragment(
                            PermissionRequest("android.permission.CAMERA", fragment.activity),
                            fragment,
                            123,
                            null
                        )
                    }
                } catch (e: Exception) {
                    // Any failure starting the KYC flow or showing the dialog is logged rather
                    // than crashing the fragment.
                    CrashLogger.logException(e)
                }
            }
            2 -> {
                val requester = b_4 as BasePermissionRequester
                @Suppress("UNCHECKED_CAST")
                val results = obj as Map<String, Boolean>
                // An empty result map counts as granted, as does every permission being granted.
                if (results.isEmpty() || results.values.all { it }) {
                    requester.onGranted.invoke()
                } else {
                    // If any permission can still show a rationale, the system prompt remains
                    // usable and the plain denial callback runs instead of the settings dialog.
                    val shouldShowRationale = results.keys.any { permission ->
                        requester.fragment.shouldShowRequestPermissionRationale(permission)
                    }
                    // Android no longer offers the prompt, so only the app settings can grant it.
                    if (!shouldShowRationale) {
                        val context = requester.fragment.requireContext()
                        val childFragmentManager = requester.fragment.childFragmentManager
                        val title = context.getString(R.string.android_permission_denied_title)
                        val titleData = CalvizoPopupData.PopupTextObject(title)
                        requester.getPermissionType()
                        val description = context.getString(R.string.contacts_permission_denied_description)
                        val descriptionData = CalvizoPopupData.PopupTextObject(description)

                        val openSettingsTitle = context.getString(R.string.android_permission_denied_open_settings)
                        val openSettingsAction = CalvizoGenericActionData(
                            "open_permission_settings",
                            OpenPermissionSettingsData()
                        )
                        val openSettingsButton = CalvizoPopupData.PopupButton(openSettingsAction, openSettingsTitle)

                        val notNowTitle = context.getString(R.string.android_permission_denied_not_now)
                        // The "not now" button hands the denial callback to the dialog so it runs
                        // when that button is chosen.
                        val notNowAction = CalvizoGenericActionData(
                            "invoke_callback_ction",
                            InvokeCallbackActionData(requester.onDenied)
                        )
                        val notNowButton = CalvizoPopupData.PopupButton(notNowAction, notNowTitle)

                        val buttons = listOf(openSettingsButton, notNowButton)

                        val buttonsHolder = CalvizoPopupData.PopupButtonListHolder(
                            null,
                            "horizontal",
                            17,
                            ArrayList(buttons)
                        )

                        val popupData = CalvizoPopupData(
                            null,
                            titleData,
                            descriptionData,
                            buttonsHolder,
                            false,
                            false
                        )
                        val showcaseData = CalvizoGenericDialogData(null, null, popupData)
                        val bottomShowcaseData = BottomShowcaseData.Companion.create(showcaseData)
                        CalvizoDialogFragment.Companion.show(bottomShowcaseData, childFragmentManager, null)
                    } else {
                        requester.onDenied.invoke()
                    }
                }
            }
            3 -> {
                val paymentFragment = b_4 as BasePaymentFragment<*, *>
                val result = obj as ActivityResult
                paymentFragment.onPaymentResult(result)
            }
            else -> {
                val chatFormFragment = b_4 as ChatFormFragment
                val result = obj as ActivityResult
                chatFormFragment.mediaHelper.handleGalleryResult(result)
            }
        }
    }

    override fun onRefresh() {
        val action = b_4 as LeaderBoardFragment
        action.reloadData()
    }

    override fun c(model: File) {
        @Suppress("UNCHECKED_CAST")
        val taskCallback = b_4 as List<ModelManager.a>
        var rules: HashMap<String, com.facebook.appevents.ml.a>? = null
        if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.ml.d::class.java)) {
            try {
                val stream = FileInputStream(model)
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // Layout: 4-byte little-endian length, a JSON object of layer shapes, then the float weights.
                if (available >= 4) {
                    val buffer = ByteBuffer.wrap(bytes, 0, 4)
                    buffer.order(ByteOrder.LITTLE_ENDIAN)
                    val ruleLen = buffer.int
                    val ruleBeginning = 4
                    // The JSON header must fit inside the file; a length running past the end
                    // skips parsing entirely.
                    if (available >= ruleBeginning + ruleLen) {
                        val rule = String(bytes, ruleBeginning, ruleLen, Charsets.UTF_8)
                        val weightDics = JSONObject(rule)
                        val dicKeys = weightDics.names()
                        val dicCount = dicKeys.length()
                        val keys = arrayOfNulls<String>(dicCount)
                        for (i in 0 until dicCount) {
                            keys[i] = dicKeys.getString(i)
                        }
                        // Keys are sorted so weights are consumed in a fixed alphabetical order,
                        // which must match the order the weights were written in the file.
                        if (dicCount > 1) {
                            Arrays.sort(keys)
                        }
                        val parsedLayers = HashMap<String, com.facebook.appevents.ml.a>()
                        var complete = true
                        // Weights start right after the JSON header and each layer advances the
                        // offset by its own byte size.
                        var offset = ruleBeginning + ruleLen
                        var layerIndex = 0
                        while (layerIndex < dicCount) {
                            val layerKey = keys[layerIndex]
                            layerIndex += 1
                            if (layerKey == null) {
                                continue
                            }
                            val layerDims = weightDics.getJSONArray(layerKey)
                            val dimLen = layerDims.length()
                            val dims = IntArray(dimLen)
                            // Element count is the product of the layer's dimensions, e.g. dims
                            // [3, 4] give 12 floats, read as 48 bytes.
                            var count = 1
                            for (i in 0 until dimLen) {
                                dims[i] = layerDims.getInt(i)
                                count *= dims[i]
                            }
                            val byteCount = count * 4
                            // A layer whose weights would run past the end of the file marks the
                            // whole model incomplete, so no partial rule set is ever published.
                            if (offset + byteCount > available) {
                                complete = false
                                break
                            }
                            val rawBuffer = ByteBuffer.wrap(bytes, offset, byteCount)
                            rawBuffer.order(ByteOrder.LITTLE_ENDIAN)
                            offset += byteCount
                            val array = com.facebook.appevents.ml.a(dims)
                            // Copies exactly count floats from the layer's slice into the new
                            // array's storage.
                            rawBuffer.asFloatBuffer()[array.c, 0, count]

                            parsedLayers[layerKey] = array
                        }
                        // Only a fully read model replaces the null rules.
                        if (complete) {
                            rules = parsedLayers
                        }
                    }
                }
            } catch (e: Exception) {
                // An unreadable model file yields no rules.
            } catch (th: Throwable) {
                // Any non-Exception throwable is handed to the crash shield instead of
                // propagating.
                com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, com.facebook.appevents.ml.d::class.java)
            }
        }
        var parsedRules: HashMap<String, com.facebook.appevents.ml.a>? = null
        if (rules != null) {
            val ruleNames = HashMap<String, com.facebook.appevents.ml.a>()
            var validRules = true
            // When the crash shield has flagged the class, methodNames stays null.
            val methodNames = if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.ml.b::class.java)) {
                try {
                    com.facebook.appevents.ml.b.n
                } catch (th2: Throwable) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th2, com.facebook.appevents.ml.b::class.java)
                    null
                }
            } else {
                null
            }

            // Keys found in the mapping are renamed; keys absent from it are kept under their
            // original name.
            val rulesToProcess = rules
            for ((key, layer) in rulesToProcess) {
                if (methodNames!!.containsKey(key)) {
                    val name = methodNames[key]
                    if (name != null) {
                        ruleNames[name] = layer
                    } else {
                        // A mapped key with a null target invalidates the whole rule set.
                        validRules = false
                        break
                    }
                } else {
                    ruleNames[key] = layer
                }
            }
            if (validRules) {
                parsedRules = ruleNames
            }
        }
        var modelRule: com.facebook.appevents.ml.b? = null
        parsedRules?.let {
            try {
                // A construction failure leaves modelRule null, so no task receives a model.
                modelRule = com.facebook.appevents.ml.b(it, null)
            } catch (e: Exception) {
            }
        }
        val model = modelRule
        if (model != null) {
            for (task in taskCallback) {
                // The asset name joins the task's a_4 and d_3 fields with an underscore and
                // appends "_rule", e.g. "x_2_rule" for values "x" and 2.
                val assetUri = task.a_4 + '_'.toString() + task.d_3 + "_rule"
                ModelManager.a.a_2.b(task.c, assetUri, androidx.camera.core.h1(3, task, model))
            }
        }
    }

    override fun onSuccess(arg: Any?) {
        when (a_4) {
            17 -> {
                RemoteConfigManager.a(b_4 as RemoteConfigManager, arg as Boolean?)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val listener = b_4 as (Any?) -> Any?
                listener.invoke(arg)
            }
        }
    }

    override fun onInfoWindowClick(marker: Marker) {
        val crystalPointsMapFragment = b_4 as CrystalMapFragment
        val point = crystalPointsMapFragment.selectedMarkerData
        if (point != null) {
            val clickAction = point.clickAction
            if (clickAction != null) {
                val trackingData = crystalPointsMapFragment.selectedMarkerData
                // Tracking is skipped when the selected marker disables click tracking, but the
                // action still goes to the listener.
                if (trackingData != null && !trackingData.disableClickTracking()) {
                    val kit = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                    if (kit != null) {
                        val tracker = kit.trackingProvider
                        if (tracker != null) {
                            tracker.trackClick(trackingData)
                        }
                    }
                }
                val mapInteractionListener = crystalPointsMapFragment.mapInteractionListener
                if (mapInteractionListener != null) {
                    mapInteractionListener.onActionClicked(clickAction)
                }
            }
        } else {
            // With no selected marker data the info window is just closed.
            marker.hideInfoWindow()
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        val action = b_4 as com.calvizo.calvizoCommonsKit.base.gms.CrystalMapFragment
        // The primary info window takes precedence; the secondary one shows only when no primary
        // data exists.
        if (action.primaryInfoWindowData != null) {
            val marker = action.primaryMarker
            if (marker != null) {
                marker.showInfoWindow()
            }
        } else if (action.secondaryInfoWindowData != null) {
            val marker = action.secondaryMarker
            if (marker != null) {
                marker.showInfoWindow()
            }
        }
        // Returning true consumes the click so the map does not apply its default marker
        // behaviour.
        return true
    }

    override fun onCheckChanged(isChecked: Boolean) {
        // The snippet does not react to this change.
        b_4 as UserSnippetViewModel
    }

    override fun b(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        val offloadHelper = b_4 as com.google.android.exoplayer2.offline.k
        val progressListener = offloadHelper.e
        if (progressListener != null) {
            var progress = -1f
            // -1 and 0 lengths mean the total is unknown, so progress stays -1 rather than
            // dividing by zero.
            if (requestLength != -1L && requestLength != 0L) {
                // Progress is a percentage, e.g. 250 cached of 1000 requested gives 25.0.
                progress = (bytesCached * 100.0f) / requestLength
            }
            (progressListener as com.google.android.exoplayer2.offline.e.d).b(requestLength, progress, bytesCached)
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (a_4) {
            0 -> {
                val focusController = b_4 as g0.e
                focusController.a = completer
                return "waitFor3AResult"
            }
            1 -> {
                val t = b_4 as k2
                t.r = completer
                return "StartStreamingFuture[session=$t]"
            }
            2 -> {
                val t = b_4 as androidx.camera.core.w0
                // The completer is stored under t.a's lock so it is seen by code that reads k
                // under the same lock.
                synchronized(t.a) {
                    t.k = completer
                    return "ProcessingImageReader-close"
                }
            }
            3 -> {
                val surface = b_4 as DeferrableSurface
                // The completer is set under the surface's lock, while the description string is
                // built outside it.
                synchronized(surface.a_4) {
                    surface.d = completer
                }
                return "DeferrableSurface-termination($surface)"
            }
            else -> {
                val observable = b_4 as LiveDataObservable<*>
                val executor = androidx.camera.core.impl.utils.executor.a.b()
                // The fetch is posted to the executor, which completes the completer later, so
                // this method returns without blocking.
                executor.execute(s(3, observable, completer))
                // The uptime stamp makes each fetch description distinct for debugging.
                return observable.toString() + " [fetch@" + SystemClock.uptimeMillis() + "]"
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun a(): Any? {
        val workInitializer = b_4 as com.google.android.datatransport.runtime.scheduling.jobscheduling.j
        for (transportContext in workInitializer.b.S0() as Iterable<TransportContext>) {
            // Every known transport context is rescheduled with attempt number 1.
            workInitializer.c.b(transportContext, 1)
        }
        return null
    }

    override fun then(task: Task<Any?>): Any? {
        when (a_4) {
            14 -> {
                val cb = b_4 as CountDownLatch
                cb.countDown()
                return null
            }
            else -> {
                val remoteConfig = b_4 as com.google.firebase.remoteconfig.d
                var success = false
                // Only a successful task clears the cached fetch state and deletes the stored
                // file; a failed one returns false without touching them.
                if (task.p()) {
                    val frcMetadata = remoteConfig.d
                    synchronized(frcMetadata) {
                        frcMetadata.c = com.google.android.gms.tasks.h.e(null)
                    }
                    val eTagUri = frcMetadata.b
                    synchronized(eTagUri) {
                        eTagUri.a.deleteFile(eTagUri.b)
                    }
                    if (task.l() != null) {
                        val jsonArray = (task.l() as com.google.firebase.remoteconfig.internal.g).d
                        val abtArm = remoteConfig.b
                        if (abtArm != null) {
                            try {
                                // Malformed experiment data is ignored so the activation still
                                // reports success.
                                abtArm.c(com.google.firebase.remoteconfig.d.i(jsonArray))
                            } catch (e: JSONException) {
                            } catch (e2: AbtException) {
                            }
                        }
                    }
                    success = true
                }
                return success
            }
        }
    }

    override fun onResult(arg: Any?) {
        val action = b_4 as ZomatoActivity
        // The activity is handled only while it is still valid, so finished or destroyed
        // activities are skipped.
        if (!com.zomato.zdatakit.utils.Utils.isActivityInvalid(action)) {
            ZUtilKT.handleActivity(action)
        }
    }

    override fun i(display: Display?) {
        val arg = b_4 as com.google.android.exoplayer2.video.i
        if (display != null) {
            // Vsync period in nanoseconds from the refresh rate, e.g. 60 Hz gives 16,666,666 ns.
            val defaultDisplayVsyncTimeNs = (1.0e9 / display.refreshRate).toLong()
            arg.k = defaultDisplayVsyncTimeNs
            // The second value is 80% of the period, e.g. 13,333,332 ns at 60 Hz.
            arg.l = (defaultDisplayVsyncTimeNs * 80) / 100
        } else {
            // Without a display both timings are set to the unset sentinel.
            arg.k = -9223372036854775807L
            arg.l = -9223372036854775807L
        }
    }

    override fun onCharacterCountChanged(length: Int) {
        val action = b_4 as WriteReviewViewModel
        if (action.fragmentListener != null) {
            action.fragmentListener!!.onReviewEdited()
        }
        action.reviewLength = length
        action.notifyPropertyChanged(97)
        action.notifyPropertyChanged(96)
        action.refreshState()
        // Text is accepted when it is empty or at least the minimum length.
        action.isSubmitEnabled = if (action.hasRating || action.reviewLength >= action.minReviewLength || action.photoCount > 0) {
            val currentLength = action.reviewLength
            currentLength == 0 || currentLength >= action.minReviewLength
        } else {
            false
        }
        action.notifyPropertyChanged(96)
        action.notifyPropertyChanged(609)
        action.notifyPropertyChanged(609)
    }

    override fun onDateRangeSelected(startDate: Date, endDate: Date?) {
        val action = b_4 as DateRangePickerViewModel
        action.startDate = startDate
        action.endDate = endDate
        var rangeShown = false
        if (endDate != null) {
            val view = action.listenerRef.get()
            if (view != null) {
                view.setDateText(0, action.dateFormat.format(startDate), action.dateFormat.format(endDate))
                rangeShown = true
            }
        }
        // Without a shown range the end label falls back to the placeholder text.
        if (!rangeShown) {
            val view2 = action.listenerRef.get()
            if (view2 != null) {
                view2.setDateText(12, action.dateFormat.format(startDate), ResourceUtils.getString(R.string.endDate))
            }
        }
        // Cancelling the pending call before posting a new one means only the last selection
        // within the delay triggers a network call.
        action.mainHandler.removeCallbacks(action.debouncer)
        val debounceCall = action.debouncer
        debounceCall.startDate = startDate
        debounceCall.endDate = endDate

        action.mainHandler.postDelayed(debounceCall, action.debounceDelayMs)
    }
}
