package androidx.camera.camera2.internal

import android.animation.ValueAnimator
import android.database.SQLException
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.camera.core.ImageCapture
import androidx.camera.core.`ImageCapture$c`
import androidx.camera.core.ImageSaver
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.DeferrableSurface
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.`w0$b`
import androidx.camera.view.`PreviewView$a`
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DispatchQueue
import com.application.zomato.R
import com.application.zomato.genericcart.GenericCartFragment
import com.application.zomato.location.address.activity.AddressFormActivity
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.tabbed.home.FloatingVideoRunnable
import com.application.zomato.tabbed.home.HomeActivity
import com.facebook.AccessToken
import com.facebook.AccessTokenManager
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason
import com.google.android.datatransport.Priority
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.firestore.core.ActivityScope
import com.google.firebase.firestore.util.BackgroundQueue
import com.google.firebase.firestore.util.Logger
import com.library.zomato.jumbo2.tables.MenuARMetrics
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.library.zomato.ordering.smartmenu.helpers.ARMetricsTracker
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ActivityUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetActionData
import com.zomato.ui.lib.data.video.NetworkVideoData
import io.grpc.ManagedChannel
import io.grpc.Metadata
import java.util.Arrays
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Runnable that performs one of several deferred actions, chosen by [id], on [receiver] with [argument].
 */
class p(@JvmField val id: Int, @JvmField val receiver: Any?, @JvmField val argument: Any?) : Runnable {
    override fun run() {
        when (id) {
            0 -> (receiver as CameraCaptureCallback).b(argument as CameraCaptureResult)
            1 -> {
                val camera = receiver as Camera2CameraImpl
                val useCaseList = argument as List<*>
                try {
                    // The finally block makes camera.h.h() run even when E throws.
                    camera.E(useCaseList)
                } finally {
                    camera.h.h()
                }
            }
            2 -> {
                val callbackWrapper = receiver as androidx.camera.camera2.internal.compat.d0.a
                val cameraId = argument as String
                callbackWrapper.b.onCameraAvailable(cameraId)
            }
            3 -> {
                val saver = receiver as ImageSaver
                val savedUri = argument as Uri
                val callback = saver.f
                val results = ImageCapture.k(savedUri)
                (callback as `ImageCapture$c`).`val$a`.b(results)
            }
            4 -> {
                val owner = receiver as `w0$b`
                (argument as androidx.camera.core.impl.h0.a).a(owner.`this$0`)
            }
            5 -> {
                val surface = receiver as DeferrableSurface
                try {
                    surface.e.get()
                    // Runs only after the future e completes. The shared counter l is decremented
                    // once per terminated surface, and k is only read.
                    surface.f(DeferrableSurface.l.decrementAndGet(), DeferrableSurface.k.get(), "Surface terminated")
                } catch (e: Exception) {
                    surface.toString()
                    androidx.camera.core.s0.b("DeferrableSurface")
                    // The closed flag and use count go into the message while holding a_4, so they
                    // are read as one consistent pair.
                    synchronized(surface.a_4) {
                        throw IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", surface, surface.c, surface.b), e)
                    }
                }
            }
            6 -> {
                val observable = receiver as LiveDataObservable
                val observer = argument as LiveDataObservable.a
                observable.a_4.removeObserver(observer)
            }
            7 -> {
                val listener = receiver as `PreviewView$a`
                val surfaceRequest = argument as SurfaceRequest
                listener.`this$0`.n.a(surfaceRequest)
            }
            8 -> {
                val implementation = receiver as androidx.camera.view.b0
                val surfaceRequest = argument as SurfaceRequest
                val currentRequest = implementation.h
                // The identity check clears h and g only when the released request is the one
                // still held, so a late release of an older request leaves a newer one in place.
                // The listener l is released and cleared either way.
                if (currentRequest != null && currentRequest === surfaceRequest) {
                    implementation.h = null
                    implementation.g = null
                }
                val releaseListener = implementation.l
                if (releaseListener != null) {
                    (releaseListener as androidx.camera.view.r).a()
                    implementation.l = null
                }
            }
            9 -> {
                val transition = receiver as androidx.constraintlayout.motion.widget.l
                val viewList = argument as Array<View>
                if (transition.p != -1) {
                    for (view in viewList) {
                        view.setTag(transition.p, System.nanoTime())
                    }
                }
                if (transition.q != -1) {
                    for (view in viewList) {
                        view.setTag(transition.q, null)
                    }
                }
            }
            10 -> {
                val queue = receiver as DispatchQueue
                val runnable = argument as Runnable
                // offer returns false instead of blocking when the queue cannot take more.
                // Draining via a() happens only after a successful enqueue.
                if (queue.d.offer(runnable)) {
                    queue.a()
                    return
                }
                throw IllegalStateException("cannot enqueue any more runnables".toString())
            }
            11 -> {
                val database = receiver as androidx.room.o
                val sql = argument as String
                throw NullPointerException()
            }
            12 -> {
                val fragment = receiver as GenericCartFragment
                val sheetView = argument as View

                // Measuring is skipped entirely unless the fragment is added and its activity is
                // neither finishing nor destroyed.
                val addedFragment = if (fragment.isAdded) fragment else null
                if (addedFragment != null) {
                    val activity = addedFragment.activity
                    if (activity != null && (if (!activity.isFinishing && !activity.isDestroyed) activity else null) != null) {
                        val paddingTop = fragment.binding?.recyclerView?.paddingTop ?: 0
                        val paddingBottom = fragment.binding?.recyclerView?.paddingBottom ?: 0
                        var layoutHeight = paddingTop + paddingBottom
                        val mutableList = fragment.cartAdapter?.items
                        if (mutableList != null) {
                            // An item whose view is not laid out adds 0. For example, padding 16 +
                            // 16 and three items of 100 give 332; with header 60 and footer 80 the
                            // total is 472.
                            for ((index, _) in mutableList.withIndex()) {
                                val layoutManager = fragment.binding?.recyclerView?.layoutManager
                                val view = layoutManager?.findViewByPosition(index)
                                layoutHeight += view?.measuredHeight ?: 0
                            }
                        }
                        val headerHeight = fragment.binding?.toolbar?.measuredHeight ?: 0
                        val footerHeight = fragment.binding?.bottomContainer?.measuredHeight ?: 0
                        val ogHeight = headerHeight + layoutHeight + footerHeight
                        // The result is capped at 95% of screen height, so a 2000 px screen allows
                        // at most 1900.
                        val maxAllowedHeight = (ViewUtils.getScreenHeight() * 0.95f).toInt()

                        val desiredHeight = if (ogHeight > maxAllowedHeight) {
                            maxAllowedHeight
                        } else {
                            ogHeight
                        }
                        val parentView = sheetView.parent
                        val parent = if (parentView is View) parentView else null
                        if (parent != null) {
                            val bottomSheetBehavior = BottomSheetBehavior.from(parent)
                            // A sheet that already has a height animates from it to the target
                            // over 300 ms. An unmeasured sheet gets the target passed straight to
                            // P.
                            if (sheetView.height > 0) {
                                val currentHeight = sheetView.height
                                val parentLocal = sheetView.parent as? View
                                if (parentLocal != null) {
                                    val bottomSheetBehaviorLocal = BottomSheetBehavior.from(parentLocal)
                                    val heightAnimator = ValueAnimator.ofInt(currentHeight, desiredHeight)
                                    heightAnimator.addUpdateListener { valueAnimator ->
                                        bottomSheetBehaviorLocal.setPeekHeight(valueAnimator.animatedValue as Int)
                                    }
                                    heightAnimator.duration = 300L
                                    heightAnimator.start()
                                }
                            } else {
                                bottomSheetBehavior.setPeekHeight(desiredHeight)
                            }
                        }
                    }
                }
            }
            13 -> {
                val addressFormActivity = receiver as AddressFormActivity
                val callback = argument as () -> Unit
                // The callback is dropped when the activity is finishing or destroyed.
                addressFormActivity.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
                callback()
            }
            14 -> {
                val menuActivity = receiver as ResMenuCartActivity
                val dcId = argument as String
                MenuFragment.MenuCommunicator.Defaults.openMenu(menuActivity, dcId, null, false)
                ARMetricsTracker.trackEventWithDefaults(MenuARMetrics.EventName.EVENT_DEEPLINK_OPEN, menuActivity.viewModel?.getSharedModel()?.resId)
            }
            15 -> {
                val homeActivity = receiver as HomeActivity
                val videoData = argument as NetworkVideoData

                // The video runnable is posted to contentLayout's queue, so it runs later on the
                // UI thread, and only for a live activity.
                val activity = homeActivity.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
                homeActivity.binding.contentLayout.post(FloatingVideoRunnable(homeActivity, activity, videoData))
            }
            16 -> {
                val manager = receiver as AccessTokenManager
                val callback = argument as AccessToken.AccessTokenRefreshCallback?
                // Runs on the main looper, where refreshCurrentAccessToken refreshes at once.
                manager.refreshCurrentAccessToken(callback)
            }
            17 -> {
                val accessTokenAppId = receiver as AccessTokenAppIdPair
                val appEvent = argument as AppEvent
                // When this check on f returns true the event is dropped. Any throwable below is
                // passed to a.a instead of escaping run().
                if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.f::class.java)) {
                    return
                }
                try {
                    val appEventCollection = com.facebook.appevents.f.c_3
                    synchronized(appEventCollection) {
                        appEventCollection.c(accessTokenAppId)?.a(appEvent)
                    }
                    // This flushes at once when the behaviour is not EXPLICIT_ONLY and the stored
                    // count exceeds b_4. Otherwise one flush is scheduled 15 seconds out, and only
                    // when none is already pending in e.
                    if (com.facebook.appevents.h.a.b() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY &&
                        com.facebook.appevents.f.c_3.b() > com.facebook.appevents.f.b_4
                    ) {
                        com.facebook.appevents.f.d(FlushReason.EVENT_THRESHOLD)
                    } else if (com.facebook.appevents.f.e == null) {
                        com.facebook.appevents.f.e = com.facebook.appevents.f.d.schedule(com.facebook.appevents.f.f, 15L, TimeUnit.SECONDS)
                    }
                } catch (throwable: Throwable) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(throwable, com.facebook.appevents.f::class.java)
                }
            }
            18 -> {
                val tree = receiver as String
                val viewIndexer = argument as com.facebook.appevents.codeless.f
                if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.codeless.f::class.java)) {
                    return
                }

                try {
                    // A null digest never matches the stored one, so the tree is uploaded.
                    val digest = com.facebook.internal.y.u("MD5", tree.toByteArray(Charsets.UTF_8))

                    val accessToken = AccessToken.c.b()
                    // Only upload the view tree when it differs from the last one sent.
                    if (digest == null || digest != viewIndexer.d_3) {
                        val appId = com.facebook.g.b()
                        viewIndexer.b(com.facebook.appevents.codeless.f.a.a(tree, accessToken, appId), digest)
                    }
                } catch (th: Throwable) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(th, com.facebook.appevents.codeless.f::class.java)
                }
            }
            19 -> {
                val player = receiver as com.google.android.exoplayer2.c0
                val event = argument as com.google.android.exoplayer2.e0.d
                // The pending count w_2 drops by event.c, and the rest of this branch runs only
                // when it reaches zero. With 3 pending and c = 2, the count becomes 1 and only the
                // x_2, y and z fields are recorded.
                player.w_2 -= event.c
                val pendingOperationAcks = player.w_2
                if (event.d) {
                    player.x_2 = event.e
                    player.y = true
                }
                if (event.f) {
                    player.z = event.g
                }
                if (pendingOperationAcks == 0) {
                    val timeline = event.b.a
                    if (!player.I.a.p()
                            && timeline.p()
                    ) {
                        player.J = -1
                        player.K = 0L
                    }
                    if (!timeline.p()) {
                        val timelines = (timeline as com.google.android.exoplayer2.s0).j
                        val list = Arrays.asList(*timelines)
                        // The new timeline must list exactly one entry per element of l, because
                        // each entry is copied by index into the matching holder.
                        com.google.android.exoplayer2.util.x.e(list.size == player.l.size)
                        for (i in list.indices) {
                            (player.l[i] as com.google.android.exoplayer2.c0.a).b = list[i] as Timeline
                        }
                    }
                    var positionDiscontinuity = true
                    var oldPeriodPositionUs = -9223372036854775807L
                    if (player.y) {
                        if (event.b.b == player.I.b && event.b.d == player.I.s) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // For example, a new position of 2_000_000 with k.e of 500_000 gives
                            // 2_500_000. The same sentinel is kept when no discontinuity is
                            // reported.
                            oldPeriodPositionUs = if (!timeline.p() && !event.b.b.a()) {
                                val playbackInfo = event.b
                                val mediaPeriodId = playbackInfo.b
                                val newPeriodPositionUs = playbackInfo.d
                                timeline.g(mediaPeriodId.a, player.k)
                                newPeriodPositionUs + player.k.e
                            } else {
                                event.b.d
                            }
                        }
                    } else {
                        oldPeriodPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // Clearing y means the next batch only reports a discontinuity if it sets
                    // event.d again.
                    player.y = false
                    player.q(event.b, 1, player.z, false, positionDiscontinuity, player.x_2, oldPeriodPositionUs, -1)
                }
            }
            20 -> {
                val eventDispatcher = receiver as com.google.android.exoplayer2.audio.h.a
                val audioCodecName = argument as String
                eventDispatcher.b.g(audioCodecName)
            }
            21 -> {
                val dispatcher = receiver as DrmSessionEventListener.EventDispatcher
                val listener = argument as DrmSessionEventListener
                listener.F(dispatcher.a, dispatcher.b)
            }
            22 -> {
                val eventDispatcher = receiver as com.google.android.exoplayer2.video.m.a
                val exception = argument as Exception
                eventDispatcher.b.y(exception)
            }
            23 -> {
                val forcedSender = receiver as com.google.firebase.crashlytics.internal.send.c
                val latch = argument as CountDownLatch
                try {
                    val transport = forcedSender.h
                    val priority = Priority.HIGHEST
                    // Only a transport of type q is forced. Any other kind falls through to the
                    // log-level check.
                    if (transport is com.google.android.datatransport.runtime.q) {
                        val transportContext = transport.a.e(priority)
                        com.google.android.datatransport.runtime.s.a().d.a(transportContext, 1)
                    } else if (Log.isLoggable(com.google.android.datatransport.runtime.logging.a.b("ForcedSender"), 5)) {
                        String.format("Expected instance of `TransportImpl`, got `%s`.", transport)
                    }
                } catch (sQLiteException: SQLException) {
                }
                // The latch is counted down after the attempt, including when an SQLException was
                // swallowed.
                latch.countDown()
            }
            24 -> {
                val fragmentActivity = receiver as FragmentActivity
                val runnable = argument as Runnable
                // The same tag is used for lookup and for adding. A fragment that is being removed
                // is replaced, so the runnable is not attached to one on its way out.
                var stopListenerFragment = ActivityScope.a(ActivityScope.StopListenerSupportFragment::class.java, fragmentActivity.ee().D("FirestoreOnStopObserverSupportFragment"), "FirestoreOnStopObserverSupportFragment")
                if (stopListenerFragment == null || stopListenerFragment.isRemoving) {
                    stopListenerFragment = ActivityScope.StopListenerSupportFragment()
                    val fragmentManager = fragmentActivity.ee()
                    val fragmentTransaction = android.support.v4.media.a.j(fragmentManager, fragmentManager)
                    fragmentTransaction.i(0, stopListenerFragment, "FirestoreOnStopObserverSupportFragment", 1)
                    fragmentTransaction.o()
                    val manager = fragmentActivity.ee()
                    manager.x(true)
                    manager.E()
                }

                val callbacks = stopListenerFragment.a
                // The callback list is changed only under its own lock.
                synchronized(callbacks) {
                    callbacks.a.add(runnable)
                }
            }
            25 -> {
                val streamObserver = receiver as com.google.firebase.firestore.remote.a.c
                val headers = argument as Metadata
                // All header work is skipped when Logger.c() is false.
                if (Logger.c()) {
                    val headerData = HashMap<String, String?>()

                    // Header names are read from the raw ASCII keys of the metadata.
                    val headerNames: Set<String>
                    if (headers.b_4 == 0) {
                        headerNames = Collections.emptySet()
                    } else {
                        val names = HashSet<String>(headers.b_4)
                        for (index in 0 until headers.b_4) {
                            // The hibyte-0 constructor maps each byte to the char of the same
                            // value, with no charset decoding.
                            names.add(java.lang.String(headers.e(index), 0).toString())
                        }
                        headerNames = Collections.unmodifiableSet(names)
                    }

                    for (header in headerNames) {
                        // Locale.ENGLISH keeps lower-casing independent of the device locale, so
                        // names match f.d reliably.
                        if (com.google.firebase.firestore.remote.f.d.contains(header.lowercase(Locale.ENGLISH))) {
                            headerData[header] = headers.c(Metadata.b<String>(header, Metadata.d))
                        }
                    }
                    if (headerData.isNotEmpty()) {
                        // The hex identity hash tells apart log lines from different stream
                        // instances.
                        Logger.a(streamObserver.`this$0`.javaClass.simpleName, "(%x) Stream received headers: %s", System.identityHashCode(streamObserver.`this$0`), headerData)
                    }
                }
            }
            26 -> {
                (receiver as com.google.firebase.firestore.remote.m).a(argument as ManagedChannel)
            }
            27 -> {
                val queue = receiver as BackgroundQueue
                val task = argument as Runnable
                task.run()
                // The permit is released only after the task has run.
                queue.a.release()
            }
            28 -> {
                val actionData = receiver as RemoveBounceBackSnippetActionData
                val listFragment = argument as HomeListFragment
                HomeListFragment.removeBounceBackSnippet(actionData, listFragment)
            }
            else -> {
                val activity = receiver as LocationSearchActivity
                val config = argument as ConfirmLocationFragment.InitModel

                // The selection is cleared before the confirm screen is built.
                activity.model.selectedLocationLiveData.setValue(null)

                val starterConfig = config.starterConfig
                val isAddressFlow = config.isAddressFlow
                val locationType = config.starterConfig.mapConfig?.zomatoLocation?.locationType
                val entityType = config.starterConfig.mapConfig?.zomatoLocation?.entityType
                val isLocationSet = activity.model.isLocationSet
                val confirmUserDismissOnAddAddress = config.confirmUserDismissOnAddAddress
                // Location type and entity type come from mapConfig and are null when it or its
                // location is absent.
                val initModel = ConfirmLocationFragment.InitModel(starterConfig, isAddressFlow, locationType, entityType, isLocationSet, confirmUserDismissOnAddAddress = confirmUserDismissOnAddAddress)

                val fragment: Fragment = ConfirmLocationFragment()
                val bundle = Bundle()
                bundle.putSerializable("init_model", initModel)
                fragment.arguments = bundle

                ActivityUtils.swapFragments(fragment, activity.binding.addAddressContainer.id, activity.supportFragmentManager, "ConfirmLocationFragmentV2")

                // The value 8 is View.GONE and 0 is View.VISIBLE.
                if (activity.binding.saveAddressContainer.visibility != 8) {
                    activity.binding.saveAddressContainer.visibility = 8
                }
                // The add-address sheet swaps with whichever container is visible, falling back to
                // the change-location one.
                if (activity.binding.selectLocationContainer.visibility == 0) {
                    LocationSearchActivity.swapSheetContainers(activity, activity.binding.addAddressContainer, activity.binding.selectLocationContainer)
                } else {
                    LocationSearchActivity.swapSheetContainers(activity, activity.binding.addAddressContainer, activity.binding.changeLocationContainer)
                }
                activity.animateMapVisibility(true)
                activity.setStatusBarDim(true)
                // The mapless save container is shown only in mapless mode during the address
                // flow, and is hidden in every other case.
                if (activity.isMaplessMode && config.isAddressFlow) {

                    activity.model.isAddressFlow = config.isAddressFlow
                    activity.binding.maplessSaveAddressContainer.visibility = View.VISIBLE
                    activity.binding.maplessSaveAddressContainer.translationZ = ResourceUtils.getDimension(R.dimen.size_40)
                    activity.openLocationSearch(config.starterConfig)
                } else {
                    activity.binding.maplessSaveAddressContainer.visibility = View.GONE
                }
            }
        }
    }

}
