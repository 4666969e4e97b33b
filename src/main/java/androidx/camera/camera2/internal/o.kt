package androidx.camera.camera2.internal

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.media.MediaCodec
import android.os.Bundle
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.VideoCapture
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureFailure
import androidx.camera.core.s0
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.strictmode.Violation
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.application.zomato.npsreview.view.NpsReviewPageItemsFragment
import com.application.zomato.tabbed.data.HeaderData
import com.application.zomato.user.drawer.DrawerFragment
import com.facebook.appevents.iap.InAppPurchaseBillingClientWrapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.firestore.core.EventManager
import com.google.firebase.firestore.core.Query
import com.google.firebase.firestore.core.ViewSnapshot
import com.google.firebase.firestore.remote.Stream
import com.google.firebase.firestore.util.Assert
import com.google.firebase.firestore.util.Logger
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.google.firebase.perf.v1.ApplicationProcessState
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.location.search.ui.LocationSearchFragment
import com.library.zomato.ordering.location.search.ui.LocationSearchViewModel
import com.library.zomato.ordering.menucart.gold.data.GoldElementData
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.library.zomato.ordering.menucart.rv.data.cart.MakeOrderCancelDialogV2
import com.library.zomato.ordering.menucart.rv.viewholders.DismissOnTouchListener
import com.library.zomato.ordering.menucart.rv.viewholders.DismissOverlayClickListener
import com.library.zomato.ordering.menucart.rv.viewholders.TooltipInfo
import com.library.zomato.ordering.menucart.rv.viewholders.TooltipLayoutListener
import com.library.zomato.ordering.menucart.views.AddOnRecommendationFragment
import com.library.zomato.ordering.menucart.views.CartOosRecommendationFragment
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.menucart.views.MenuTabFragment
import com.library.zomato.ordering.menucart.views.OosSheetCallback
import com.zomato.android.locationkit.utils.LocationBundleUtils
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipDrawable
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.reviews.views.ReviewItemView
import com.zomato.ui.android.utils.ActivityUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ItemSnapHelper
import com.zomato.ui.lib.utils.FadeAnimation
import com.zomato.ui.lib.utils.UiViewUtils

import io.grpc.Status

import java.util.Collections
import java.util.concurrent.ExecutionException

import kotlin.jvm.internal.Ref

/**
 * Runs one of several small tasks, picked by [taskType], on [target] with [argument].
 */
class o(val taskType: Int, val target: Any?, val argument: Any?): Runnable {

    /**
     * Shows the add-on sheet only if the fragment is added and its activity is neither finishing
     * nor destroyed; otherwise it does nothing.
     */
    private fun showAddOnRecommendation() {
        // A fragment that is not added becomes null, and the cast fails if target is not a
        // MenuTabFragment.
        val fragment = (target as MenuTabFragment).takeIf { it.isAdded }
        val model = argument as OpenAddOnRecommendationModel
        if (fragment != null) {
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                AddOnRecommendationFragment.newInstance(model).show(fragment.childFragmentManager, "AddOnRecommendationFragment")
            }
        }
    }

    override fun run() {
        // Each branch casts target and argument to the types its taskType expects; a pair of the
        // wrong types throws ClassCastException.
        when (taskType) {
            0 -> {
                (target as CameraCaptureCallback).c(argument as CameraCaptureFailure)
                return
            }
            1 -> {
                val controller = target as h2
                val session = argument as SynchronizedCaptureSession
                controller.f_2.q(session)
                return
            }
            2 -> {
                val holder = target as androidx.camera.camera2.internal.compat.h.c
                val session = argument as CameraCaptureSession
                holder.a.onReady(session)
                return
            }
            3 -> {
                val completer = target as androidx.camera.camera2.interop.c
                val a0 = argument as CallbackToFutureAdapter.Completer<Void>
                completer.b(a0)
                return
            }
            4 -> {
                val onSurfaceReadyListener = target as Preview.b
                val cameraSurfaceRequest = argument as SurfaceRequest
                onSurfaceReadyListener.a(cameraSurfaceRequest)
                return
            }
            5 -> {
                val transformationInfoListener = target as SurfaceRequest.g
                val result = argument as SurfaceRequest.f
                (transformationInfoListener as androidx.camera.view.q).a(result)
                return
            }
            6 -> {
                val videoCapture = target as VideoCapture
                val callback = argument as VideoCapture.c
                var lastPresentationTimeUs = 0L
                var eof = false
                while (!eof && videoCapture.I) {
                    // Handle stop recording
                    if (videoCapture.o.get()) {
                        videoCapture.o.set(false)
                        videoCapture.I = false
                    }
                    val mediaCodec = videoCapture.y
                    val audioRecorder = videoCapture.G

                    if (mediaCodec != null && audioRecorder != null) {
                        try {
                            // Blocks until the encoder frees an input buffer, since a timeout of
                            // -1 waits without limit; the loop only moves on once a buffer is
                            // obtained or the codec throws.
                            val bufferIndex = mediaCodec.dequeueInputBuffer(-1L)
                            if (bufferIndex >= 0) {
                                val buffer = mediaCodec.getInputBuffer(bufferIndex)
                                buffer!!.clear()
                                val bytesRead = audioRecorder.read(buffer, videoCapture.H)
                                if (bytesRead > 0) {
                                    // Once stop has cleared I, the next buffer read carries
                                    // BUFFER_FLAG_END_OF_STREAM. That flag later comes back on an
                                    // output buffer and ends the drain loop through eof.
                                    mediaCodec.queueInputBuffer(
                                        bufferIndex,
                                        0,
                                        bytesRead,
                                        System.nanoTime() / 1000L,
                                        if (videoCapture.I) 0 else MediaCodec.BUFFER_FLAG_END_OF_STREAM
                                    )
                                }
                            }
                        } catch (e: MediaCodec.CodecException) {
                            e.message
                            s0.d("VideoCapture")
                        } catch (e: IllegalStateException) {
                            e.message
                            s0.d("VideoCapture")
                        }

                        var index: Int

                        // write encoded data to muxer
                        val info = videoCapture.q
                        // Drains every output that is ready without waiting, because the timeout
                        // is 0. INFO_TRY_AGAIN_LATER and INFO_OUTPUT_FORMAT_CHANGED are both
                        // negative, so either one also ends this inner loop.
                        do {
                            index = mediaCodec.dequeueOutputBuffer(info, 0L)
                            when (index) {
                                MediaCodec.INFO_TRY_AGAIN_LATER -> Unit
                                MediaCodec.INFO_OUTPUT_FORMAT_CHANGED ->
                                    // Register the audio track and start the muxer once both tracks exist
                                    synchronized(videoCapture.m) {
                                        videoCapture.E = videoCapture.B.addTrack(mediaCodec.outputFormat)
                                        // The muxer starts only after both tracks are registered,
                                        // when E (the audio track) and D are both non-negative.
                                        // Until then C stays false and encoded samples are
                                        // released without being written.
                                        if (videoCapture.E >= 0 && videoCapture.D >= 0) {
                                            s0.d("VideoCapture")
                                            videoCapture.B.start()
                                            videoCapture.C.set(true)
                                        }
                                    }
                                else -> if (info.presentationTimeUs > lastPresentationTimeUs) {
                                    val encodedData = mediaCodec.getOutputBuffer(index)
                                    encodedData!!.position(info.offset)
                                    if (videoCapture.C.get()) {
                                        try {
                                            // Empty buffers and buffers stamped at time 0 or
                                            // earlier are logged and skipped, never written.
                                            if (info.size > 0 && info.presentationTimeUs > 0L) {
                                                // The muxer is shared with the other track, so
                                                // writes and start both lock on m.
                                                synchronized(videoCapture.m) {
                                                    if (!videoCapture.s.get()) {
                                                        s0.d("VideoCapture")
                                                        videoCapture.s.set(true)
                                                    }
                                                    videoCapture.B.writeSampleData(videoCapture.E, encodedData, info)
                                                }
                                            } else {
                                                s0.d("VideoCapture")
                                            }
                                        } catch (e: Exception) {
                                            s0.b("VideoCapture")
                                            e.printStackTrace()
                                        }
                                    }
                                    // Every dequeued output buffer is released on both branches.
                                    // Without this the codec runs out of output buffers.
                                    mediaCodec.releaseOutputBuffer(index, false)
                                    // Stops both loops when the codec returns the end-of-stream
                                    // flag requested by the final input buffer.
                                    eof = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                                    lastPresentationTimeUs = info.presentationTimeUs
                                } else {
                                    // Samples whose timestamp does not advance are dropped
                                    s0.h("VideoCapture")
                                    mediaCodec.releaseOutputBuffer(index, false)
                                }
                            }
                        } while (index >= 0 && !eof)
                    }
                }

                // Each stop sits in its own try, so a failure to stop the recorder still lets the
                // encoder stop. Both failures are reported to the callback with code 1.
                try {
                    s0.d("VideoCapture")
                    // Audio Stop
                    videoCapture.G.stop()
                } catch (e: IllegalStateException) {
                    callback.b(1, "Audio recorder stop failed!", e)
                }

                try {
                    videoCapture.y.stop()
                } catch (e: IllegalStateException) {
                    callback.b(1, "Audio encoder stop failed!", e)
                }
                s0.d("VideoCapture")
                // n is set only after the recorder and the encoder have been stopped.
                videoCapture.n.set(true)
                return
            }
            7 -> {
                val sourceCompat = target as androidx.camera.core.impl.u<*>
                val holder1 = argument as androidx.camera.core.impl.n0<Any?>
                try {
                    holder1.a(sourceCompat.a.a)
                } catch (e: Exception) {
                    // Only ExecutionException and InterruptedException are handled; any other
                    // exception is rethrown unchanged.
                    if (e !is ExecutionException && e !is InterruptedException) {
                        throw e
                    }
                    // On failure any pending future is cancelled without interrupting it and
                    // cleared, and the stream state is reset to IDLE.
                    val observer = holder1 as androidx.camera.view.n
                    val future = observer.e
                    if (future != null) {
                        future.cancel(false)
                        observer.e = null
                    }
                    observer.b(PreviewView.StreamState.IDLE)
                }
                return
            }
            8 -> {
                // Rethrows the violation on the thread that runs this task.
                throw argument as Violation
            }
            9 -> {
                val fragment = target as NpsReviewPageItemsFragment
                val view = argument as ReviewItemView
                NpsReviewPageItemsFragment.scrollToView(fragment.binding.scrollView, view)
                return
            }
            10 -> {
                val fragment = target as DrawerFragment
                val headerData = argument as HeaderData?
                // Size the header image to the background image's aspect ratio
                fragment.binding?.drawerBody?.imageLeft?.let { image ->
                    val width = image.measuredWidth.toFloat()
                    val aspectRatio = headerData?.bgImage?.aspectRatio ?: 1.0f
                    val intHeight = (width / aspectRatio).toInt()
                    if (image.layoutParams != null && image.layoutParams.height != intHeight) {
                        image.layoutParams.height = intHeight
                    }
                }
                fragment.binding?.drawerBody?.imageLeft?.let { image ->
                    ViewUtils2.setImageData(image, headerData?.bgImage, null)
                }
                return
            }
            11 -> {
                val appContext = target as Context
                val loggerImpl = argument as com.facebook.appevents.h
                val parameters = Bundle()
                // Bitmask of the SDK kits found on the classpath
                var kitsBitmask = 0
                val libs =
                    arrayOf(
                        "com.facebook.core.Core",
                        "com.facebook.login.Login",
                        "com.facebook.share.Share",
                        "com.facebook.places.Places",
                        "com.facebook.messenger.Messenger",
                        "com.facebook.applinks.AppLinks",
                        "com.facebook.marketing.Marketing",
                        "com.facebook.gamingservices.GamingServices",
                        "com.facebook.all.All",
                        "com.android.billingclient.api.BillingClient",
                        "com.android.vending.billing.IInAppBillingService"
                    )
                val paramKeys =
                    arrayOf(
                        "core_lib_included",
                        "login_lib_included",
                        "share_lib_included",
                        "places_lib_included",
                        "messenger_lib_included",
                        "applinks_lib_included",
                        "marketing_lib_included",
                        "gamingservices_lib_included",
                        "all_lib_included",
                        "billing_client_lib_included",
                        "billing_service_lib_included"
                    )
                // libs and paramKeys are matched by index, so both arrays must keep the same
                // length and order. Bit i stands for libs[i]; if only the Core and Login classes
                // load, the mask is 0b11 = 3.
                for (i in libs.indices) {
                    try {
                        Class.forName(libs[i])
                        parameters.putInt(paramKeys[i], 1)
                        kitsBitmask = kitsBitmask or (1 shl i)
                    } catch (ignored: ClassNotFoundException) {
                    }
                }
                val sharedPreferences = appContext.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                )
                // The initialize event is logged only when the mask differs from the stored one,
                // so it fires once per change in the set of kits. If no kit is found the mask is
                // 0, which equals the default, so nothing is logged.
                if (sharedPreferences.getInt("kitsBitmask", 0) != kitsBitmask) {
                    sharedPreferences.edit().putInt("kitsBitmask", kitsBitmask).apply()
                    loggerImpl.f("fb_sdk_initialize", parameters)
                }
            }
            12 -> {
                val wrapper = target as InAppPurchaseBillingClientWrapper?
                val queryPurchaseHistoryRunnable = argument as Runnable?
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(InAppPurchaseBillingClientWrapper::class.java)) {
                    try {
                        // Receives a new ArrayList built from r, not r itself.
                        wrapper!!.d(
                            ArrayList(
                                wrapper.r
                            ), queryPurchaseHistoryRunnable!!
                        )
                    } catch (t: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(t, InAppPurchaseBillingClientWrapper::class.java)
                    }
                }
            }
            13 -> {
                com.facebook.appevents.suggestedevents.f.a.c(target as String, argument as String, FloatArray(0))
                return
            }
            14 -> {
                (target as com.google.android.exoplayer2.audio.h.a)
                    .b.o(argument as Exception)
                return
            }
            15 -> {
                (target as com.google.android.exoplayer2.video.spherical.g).apply {
                    val oldSurfaceTexture = g
                    val oldSurface = h
                    val newSurfaceTexture = argument as SurfaceTexture
                    // The new Surface is installed and handed to every listener before the old
                    // texture and surface are released, so no listener is left holding a released
                    // surface.
                    val newSurface = Surface(newSurfaceTexture)
                    g = newSurfaceTexture
                    h = newSurface
                    for (listener in a) {
                        listener.f(newSurface)
                    }
                    oldSurfaceTexture?.release()
                    oldSurface?.release()
                }
                return
            }
            16 -> {
                val client = target as com.google.firebase.firestore.core.g
                val listener = argument as com.google.firebase.firestore.core.o
                val eventManager = client.g
                val query = listener.a
                var queryInfo = eventManager.b[query] as EventManager.a?
                val firstListen = queryInfo == null
                if (queryInfo == null) {
                    queryInfo = EventManager.a()
                    eventManager.b[query] = queryInfo
                }
                queryInfo.a.add(listener)
                listener.e = eventManager.d
                val onlineState = listener.e
                val currentSnapshot = listener.f
                val raisedEvent: Boolean
                // A listener that was just added must not raise an event from the online-state
                // check; the assert below enforces this.
                if (currentSnapshot != null && !listener.d && listener.c(currentSnapshot, onlineState)) {
                    listener.b(listener.f)
                    raisedEvent = true
                } else {
                    raisedEvent = false
                }
                Assert.b(
                    !raisedEvent, "onOnlineStateChanged() shouldn't raise an event for brand-new listeners."
                )
                val infoSnapshot = queryInfo.b
                // A new listener on a query that already has a snapshot is offered that snapshot
                // right away.
                if (infoSnapshot != null && listener.a(infoSnapshot)) {
                    eventManager.b()
                }
                if (firstListen) {
                    val syncEngine = eventManager.a
                    syncEngine.g("listen")
                    Assert.b(!syncEngine.c.containsKey(query), "We already listen to query: %s", query)
                    val localStore = syncEngine.a_4
                    val queryTarget = query.e()
                    // A target already cached for this query keeps its id; otherwise an id is
                    // allocated through the local store.
                    var targetData = localStore.i.b(queryTarget)
                    val allocatedTargetId: Int
                    if (targetData != null) {
                        allocatedTargetId = targetData.b
                    } else {
                        val allocation = com.google.firebase.firestore.local.i.a()
                        localStore.a.k("Allocate target", com.appsflyer.internal.a(localStore, 3, allocation, queryTarget))
                        allocatedTargetId = allocation.b
                        targetData = allocation.a
                    }
                    // The target is recorded in j and k only if no entry for this id exists yet,
                    // so an existing entry is never replaced.
                    if (localStore.j.get(allocatedTargetId) == null) {
                        localStore.j.put(allocatedTargetId, targetData)
                        localStore.k.put(queryTarget, allocatedTargetId)
                    }
                    syncEngine.b.c(targetData)
                    val targetId = targetData.b
                    val resumeToken = targetData.g
                    val queryResult = syncEngine.a_4.a(query, true)
                    var syncState = ViewSnapshot.SyncState.NONE
                    // Queries that share a target share its sync state, so a new view starts as
                    // SYNCED when the first query on that target already is.
                    if (syncEngine.d[targetId] != null) {
                        val firstQuery = (syncEngine.d[targetId] as List<*>)[0] as Query
                        syncState = (syncEngine.c[firstQuery] as com.google.firebase.firestore.core.p).c.b
                    }
                    val current = syncState == ViewSnapshot.SyncState.SYNCED
                    val emptyKeys = com.google.firebase.firestore.model.h.c
                    // A synthetic target change with three empty key sets. It carries only the
                    // resume token and the current flag into the first view computation.
                    val targetChange = com.google.firebase.firestore.remote.v(resumeToken, current, emptyKeys, emptyKeys, emptyKeys)
                    val view = com.google.firebase.firestore.core.w(query, queryResult.b)
                    val viewChange = view.a(view.c(queryResult.a, null), targetChange)
                    syncEngine.o(targetId, viewChange.b)
                    val queryView = com.google.firebase.firestore.core.p(query, targetId, view)
                    syncEngine.c[query] = queryView
                    // d maps a target id to every query that uses it. The list is created on first
                    // use and the new query appended.
                    if (!syncEngine.d.containsKey(targetId)) {
                        syncEngine.d[targetId] = ArrayList<Query>(1)
                    }
                    (syncEngine.d[targetId] as MutableList<Query>).add(query)
                    val viewSnapshot = viewChange.a
                    val callback = syncEngine.n_3
                    (callback as EventManager).a(Collections.singletonList(viewSnapshot))
                }
                return
            }
            17 -> {
                val observer = target as com.google.firebase.firestore.remote.a.c
                val status = argument as Status

                if (status.e()) {
                    Logger.a(
                        observer.`this$0`.javaClass.simpleName,
                        "(%x) Stream closed.",
                        System.identityHashCode(observer.`this$0`)
                    )
                } else {
                    Logger.d(
                        observer.`this$0`.javaClass.simpleName,
                        "(%x) Stream closed with status: %s.",
                        System.identityHashCode(observer.`this$0`),
                        status
                    )
                }
                val stream = observer.`this$0`
                // Server close is valid only on a started stream. The stream always moves to Error
                // with the given status, whichever log branch ran.
                Assert.b(stream.d(), "Can't handle server close on non-started stream!")
                stream.a(Stream.State.Error, status)
                return
            }
            18 -> {
                val preferencesHolder = target as com.google.firebase.perf.config.u
                val context = argument as Context?
                if (preferencesHolder.a_4 == null && context != null) {
                    preferencesHolder.a_4 = context.getSharedPreferences(
                        "FirebasePerfSharedPrefs",
                        Context.MODE_PRIVATE
                    )
                }
            }
            19 -> {
                (target as AppStartTrace)
                    .b.c(
                        (argument as com.google.firebase.perf.v1.j.b).z(),
                        ApplicationProcessState.FOREGROUND_BACKGROUND
                    )
            }
            20 -> {
                val collector = target as com.google.firebase.perf.session.gauges.a
                val timer = argument as Timer
                val optionalGaugeMetric = collector.b(timer)
                // A null metric from the collector is skipped, so a_4 never gets null entries.
                if (optionalGaugeMetric != null) {
                    collector.a_4.add(optionalGaugeMetric)
                }
            }
            21 -> {
                val mActivity = target as LocationSearchActivity
                val config = argument as LocationSearchActivityStarterConfig
                mActivity.binding.maplessSaveAddressContainer.translationZ =
                    ResourceUtils.getDimension(R.dimen.sushi_spacing_femto)

                val bundle = LocationBundleUtils.toBundle(config)
                val fragment = LocationSearchFragment()
                fragment.arguments = bundle
                ActivityUtils.showFragment(
                    fragment,
                    mActivity.binding.changeLocationContainer.id,
                    mActivity.supportFragmentManager,
                    "ChangeLocationFragment"
                )

                // The sheet is laid out against the save-address container when it is visible, and
                // against the add-address container otherwise.
                if (mActivity.binding.saveAddressContainer.visibility == View.VISIBLE) {
                    mActivity.applySheetLayout(
                        mActivity.binding.changeLocationContainer,
                        mActivity.binding.saveAddressContainer,
                        config
                    )
                } else {
                    mActivity.applySheetLayout(
                        mActivity.binding.changeLocationContainer,
                        mActivity.binding.addAddressContainer,
                        config
                    )
                }
                mActivity.setDimVisible(true)
                mActivity.setStatusBarDim(config.isLocationFullScreen)
            }
            22 -> {
                val viewModel = target as LocationSearchViewModel
                val query = argument as String
                viewModel.repo.search(query)
                // The request counter is reset after each fetch is issued.
                viewModel.searchRequestCount = 0
            }
            23 -> {
                val recyclerView = target as RecyclerView?
                val data = argument as RecommendedItemScrollData
                // The item looked up is two positions past data.position. Nothing is done when the
                // RecyclerView is null or that item is not a RecyclerView.
                val holder = recyclerView?.findViewHolderForAdapterPosition(data.position + 2)
                (holder?.itemView as? RecyclerView)?.setOnFlingListener(null)
                ItemSnapHelper().attachToRecyclerView(holder?.itemView as? RecyclerView)
            }
            24 -> {
                MakeOrderCancelDialogV2.applyFadeAnimation(target as MakeOrderCancelDialogV2, argument as FadeAnimation)
                return
            }
            25 -> {
                val anchorView = target as View
                val message = argument as String?

                val mTooltipInfo = TooltipInfo(anchorView, message)

                // Initialize views
                val context: Context = mTooltipInfo.anchorView.context
                val tooltipIcon = NitroTooltipDrawable(
                    context.getResources().getColor(R.color.sushi_green_500),
                    1
                )

                val drawable = ZRoundedImageView(context)
                drawable.setLayoutParams(
                    LinearLayout.LayoutParams(
                        context.getResources()
                            .getDimensionPixelOffset(R.dimen.dimen_14),
                        context.getResources().getDimensionPixelOffset(R.dimen.dimen_12)
                    )
                )
                drawable.setTranslationX(context.getResources().getDimension(R.dimen.size20))
                drawable.setImageDrawable(tooltipIcon)
                val tooltipLayout = View.inflate(
                    context,
                    R.layout.menu_filter_tooltip, null
                )
                val color = context.getResources().getColor(R.color.sushi_green_500)
                ViewUtils2.setRoundedBackground(
                    context.getResources().getDimension(R.dimen.sushi_spacing_mini),
                    color,
                    tooltipLayout
                )

                val itemView: TextView = tooltipLayout.findViewById<ZTextView>(com.appsflyer.R.id.message)
                itemView.setText(mTooltipInfo.message)
                // The message width is capped at a share of the screen width given by opacity;
                // screen 1080 px and opacity 0.8 gives 864 px.
                itemView.setMaxWidth((ViewUtils.getScreenWidth() * mTooltipInfo.opacity).toInt())

                val contentDrawContainerLayout = LinearLayout(context)
                contentDrawContainerLayout.setOrientation(LinearLayout.VERTICAL)
                contentDrawContainerLayout.addView(drawable)
                // -2 is WRAP_CONTENT. The arrow view is added above the message box in the
                // vertical layout.
                contentDrawContainerLayout.addView(tooltipLayout, LinearLayout.LayoutParams(-2, -2))

                val activity = UiViewUtils.findActivity(context)
                val rootLayout: ViewGroup? =
                    if (activity?.getWindow()?.getDecorView() is ViewGroup) activity?.getWindow()
                        ?.getDecorView() as ViewGroup? else null
                val tooltipOverlayLayout = FrameLayout(context)
                tooltipOverlayLayout.addView(contentDrawContainerLayout)
                // The overlay starts hidden. The global-layout listener on the anchor places it,
                // and the touch and click listeners dismiss it.
                tooltipOverlayLayout.setVisibility(View.GONE)

                // -1 is MATCH_PARENT, so the overlay covers the whole decor view. With no activity
                // or no ViewGroup decor the overlay is never attached.
                rootLayout?.addView(tooltipOverlayLayout, ViewGroup.LayoutParams(-1, -1))
                val onGlobalLayoutListener = TooltipLayoutListener(
                    mTooltipInfo,
                    contentDrawContainerLayout,
                    tooltipOverlayLayout
                )
                tooltipOverlayLayout.setOnTouchListener(
                    DismissOnTouchListener(
                        rootLayout,
                        tooltipOverlayLayout,
                        mTooltipInfo,
                        onGlobalLayoutListener
                    )
                )
                tooltipLayout.setOnClickListener(
                    DismissOverlayClickListener(
                        rootLayout,
                        tooltipOverlayLayout,
                        mTooltipInfo,
                        onGlobalLayoutListener
                    )
                )
                mTooltipInfo.anchorView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
                return
            }
            26 -> {
                val fragment = target as CartOosRecommendationFragment
                val selectedTabIndex = argument as Ref.IntRef
                if (fragment.tabsLayout != null) {
                    // The offset is the sum of the widths of the tabs before the selected one,
                    // minus size50. Tabs 100 and 120 px wide with selected index 2 and size50 of
                    // 50 px give 220 - 50 = 170. Tabs that cannot be resolved count as 0.
                    val count = selectedTabIndex.element
                    var offsetSum = 0
                    for (i in 0 until count) {
                        offsetSum += fragment.tabsLayout?.k(i)?.i?.measuredWidth ?: 0
                    }
                    val scrollOffset = offsetSum - fragment.getResources()
                        .getDimensionPixelSize(R.dimen.size50)
                    fragment.tabsLayout?.scrollTo(scrollOffset, 0)
                }
                return
            }
            27 -> {
                val view = target as View
                val fragment = argument as CartOosRecommendationFragment

                val sheet = view.parent.let { it as View }.let { BottomSheetBehavior.from(
                    it
                ) }
                // The sheet callback is registered only when the returned value is a
                // BottomSheetBehavior.
                if (sheet is BottomSheetBehavior<*>) {
                    sheet.addBottomSheetCallback(OosSheetCallback(fragment))
                }
                return
            }
            28 -> {
                val menuFragment = target as MenuFragment
                val goldElementData = argument as GoldElementData?
                menuFragment.goldFabController?.let { controller ->
                    val stateData = goldElementData?.takeIf { it.showFab == true }?.stateData
                    controller.fabData = stateData?.stateData?.fabData
                    controller.savePrice = stateData?.stateData?.savePrice

                    val fabData = controller.fabData
                    if (fabData != null) {
                        controller.titleView?.let { tv ->
                            val defaultTextColor = ResourceUtils.getColor(R.color.sushi_pink_400)
                            fabData.titleData?.let { titleData ->
                                val text = titleData.tagText?.text
                                val saveAmountString = ListUtils2.getNonNullString(controller.savePrice)
                                // "@@" in the tag text is replaced with the save price; a null
                                // price gives the non-null fallback from ListUtils2.
                                tv.setText(text?.replace("@@", saveAmountString, false))

                                tv.setTextColor(
                                    controller.containerView.context?.let { context ->
                                        ViewUtils2.getColorFromData(context, titleData.tagText?.color)
                                    } ?: defaultTextColor
                                )

                                val backgroundColor = tv.context?.let { context ->
                                    ViewUtils2.getColorFromData(context, titleData.tagColorData)
                                } ?: ResourceUtils.getColor(R.color.sushi_white)

                                ViewUtils.setBackgroundWithBorder(
                                    tv,
                                    backgroundColor,
                                    ResourceUtils.getDimension(R.dimen.menu_fab_corner_radius),
                                    controller.containerView.context?.let { ViewUtils2.getColorFromData(it, titleData.tagText?.color) } ?: defaultTextColor,
                                    controller.containerView.context?.let { ViewUtils2.getColorFromData(it, titleData.borderColor) } ?: defaultTextColor
                                )
                                tv.setTextDrawableStart(titleData.tagText?.prefixIcon?.code)
                                tv.setTextDrawableEnd(titleData.tagText?.suffixIcon?.code)
                                // A prefix icon with a color takes priority. Otherwise the suffix
                                // icon's color is used whenever a suffix icon exists, even if that
                                // color is null.
                                val drawableColor = when {
                                    titleData.tagText?.prefixIcon?.color != null -> titleData.tagText?.prefixIcon?.color
                                    titleData.tagText?.suffixIcon != null -> titleData.tagText?.suffixIcon?.color
                                    else -> null
                                }
                                tv.setCompoundDrawablePadding(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_between))
                                tv.setCompoundDrawableColor(controller.containerView.context?.let { context ->
                                    ViewUtils2.getColorFromData(context, drawableColor)
                                } ?: defaultTextColor)
                            }
                        }
                        // Visibility depends only on fabData, so the FAB is shown even when there
                        // is no title view or title data.
                        controller.setFabVisibility(true)
                    } else {
                        controller.setFabVisibility(false)
                    }
                }
                return
            }
            else -> {
                this.showAddOnRecommendation()
                return
            }
        }

    }

}
