package androidx.camera.core

import android.content.ClipData
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.inputmethod.InputContentInfo
import androidx.activity.result.ActivityResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.pro.planPage.v2.view.ProPlanPageV2Fragment
import com.calvizo.calvizoCommonsKit.base.gms.CrystalMapFragment
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.daldelia.quickdelivery.ui.screens.cart.utils.CartHostAppMapper
import com.daldelia.quickdelivery.ui.screens.cart.views.CartFragment
import com.daldelia.quickdelivery.ui.screens.gifting.models.GiftingData
import com.library.zomato.ordering.location.LocationTrackerImpl
import com.library.zomato.ordering.order.address.v2.views.LocationMapCameraRunnable
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetV2
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceFragment
import com.zomato.chatsdk.activities.fragments.ChatFormFragment
import com.zomato.commons.ZLatLng

/**
 * Shared callback implementation; [kind] selects which body runs and [target] is the object it acts on.
 */
class DispatchingListener(val target: Any?, val kind: Int) :
    CallbackToFutureAdapter.Resolver<Any?>,
    InputConnectionCompat.a,
    SwipeRefreshLayout.OnRefreshListener,
    GoogleMap.OnInfoWindowClickListener,
    com.google.android.datatransport.runtime.scheduling.persistence.m.a<Any?, Any?>,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
    com.google.android.exoplayer2.util.e<Any?>,
    com.google.firebase.crashlytics.internal.analytics.a,
    com.google.firebase.firestore.util.e<Any?, Any?>,
    GoogleMap.OnCameraIdleListener,
    androidx.activity.result.ActivityResultCallback<Any?> {
    override fun a(
        inputContentInfo: androidx.core.view.inputmethod.c,
        flags: Int,
        bundle: Bundle?
    ): Boolean {
        val view = target as View
        var extras = bundle
        // Flag bit 1 asks for read permission on the content URI; the permission request is only
        // made on API 25 and later.
        if (Build.VERSION.SDK_INT >= 25 && flags and 1 != 0) {
            try {
                inputContentInfo.a.c()
            } catch (e: Exception) {
                // If the permission request throws, the content is refused rather than passed on
                // without access.
                return false
            }
            val info = inputContentInfo.a.a() as InputContentInfo?
            extras = if (extras == null) Bundle() else Bundle(extras)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val data = ClipData(inputContentInfo.a.getDescription(), ClipData.Item(inputContentInfo.a.b()))
        // Source 2 marks the payload as coming from the keyboard.
        val builder = androidx.core.view.b.a(data, 2)
        val uri = inputContentInfo.a.h()
        builder.a.a(uri)
        builder.a.setExtras(extras)
        // A null result from the receive-content dispatch means the view consumed the payload, so
        // the callback reports true only then.
        return androidx.core.view.c0.m(view, builder.a.build()) == null
    }

    override fun accept(dispatcher: Any?) {
        val entry = target as Exception
        (dispatcher as DrmSessionEventListener.EventDispatcher).drmSessionManagerError(entry)
    }

    override fun apply(inputParameter: Any?): Any? {
        when (kind) {
            5 -> {
                val map = target as MutableMap<Any?, Any?>
                val cursor = inputParameter as Cursor
                // Rows with the same id in column 0 are grouped into one set, so duplicate pairs
                // collapse and the map keeps one entry per id.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    var set = map[id] as MutableSet<Any?>?
                    if (set == null) {
                        // The set is created lazily and stored before adding, so the first row for
                        // an id also lands in the map.
                        set = HashSet()
                        map[id] = set
                    }
                    set.add(
                        com.google.android.datatransport.runtime.scheduling.persistence.m.b(
                            cursor.getString(1),
                            cursor.getString(2)
                        )
                    )
                }
                // The results are written into the target map; the return value carries nothing.
                return null
            }

            else -> {
                val store = target as com.google.firebase.firestore.local.e0
                val cursor = inputParameter as Cursor
                // Column 0 holds the encoded bytes and column 1 the integer passed alongside them.
                val blob = cursor.getBlob(0)
                return store.g(cursor.getInt(1), blob)
            }
        }
    }

    override fun b(bundle: Bundle?) {
        (target as com.google.firebase.crashlytics.a).a.b(bundle)
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            0 -> {
                val pipeline = target as v
                // The completer is assigned under the pipeline lock so a concurrent close sees
                // either no completer or this one.
                synchronized(pipeline.g_2) {
                    pipeline.j = completer
                    return "CaptureProcessorPipeline-close"
                }
            }
            else -> {
                val cancelled = target as com.google.common.util.concurrent.ListenableFuture<Any?>
                // The first argument false keeps cancellation of the returned future from
                // cancelling the source future.
                androidx.camera.core.impl.utils.futures.f.g(
                    false,
                    cancelled,
                    completer,
                    androidx.camera.core.impl.utils.executor.a.a()
                )
                // This string is only a debug label for the future.
                return "nonCancellationPropagating[$cancelled]"
            }
        }
    }

    override fun onRefresh() {
        when (kind) {
            3 -> {
                val fragment = target as ProPlanPageV2Fragment
                fragment.planPageActions?.refresh()
            }
            else -> {
                val fragment = target as GiftCardBalanceFragment
                fragment.adapter?.clearItems()
                fragment.viewModel.onPullToRefresh()
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            6 -> {
                val playbackInfo = target as com.google.android.exoplayer2.p0
                val listener = p1 as Player.Listener
                // Both the older and newer loading callbacks get the same value so listeners
                // implementing either one are notified.
                listener.onLoadingChanged(playbackInfo.g)
                listener.onIsLoadingChanged(playbackInfo.g)
            }
            else -> {
                val player = target as com.google.android.exoplayer2.c0
                (p1 as Player.Listener).onPlaylistMetadataChanged(player.G)
            }
        }
    }

    override fun onActivityResult(p1: Any?) {
        when (kind) {
            0 -> {
                val result = p1 as ActivityResult
                (target as Function1<ActivityResult, Unit>).invoke(result)
            }
            1 -> {
                val fragment = target as CartFragment
                val result = p1 as ActivityResult
                val resultCode = result.resultCode
                val intent = result.data
                // 1010 reloads the cart, 1020 applies the gift from the intent extras, 1030
                // applies a gift request built with false and no data; any other code is ignored.
                if (resultCode != 1010) {
                    if (resultCode != 1020) {
                        if (resultCode == 1030) {
                            fragment.getCartViewModel()
                                .applyGift(CartHostAppMapper.createGiftFormData(false, null))
                        }
                    } else {
                        // The safe cast yields null when the extra is missing or of another type,
                        // and the request is still built.
                        val giftingData = intent?.getSerializableExtra("gifting_data_key") as? GiftingData
                        fragment.getCartViewModel()
                            .applyGift(CartHostAppMapper.createGiftFormData(true, giftingData))
                    }
                } else {
                    fragment.getCartViewModel().loadCart()
                }
            }
            2 -> {
                val fragment = target as GenericBottomSheetV2
                // Kind 2 receives a permission result as a Boolean rather than an ActivityResult.
                val isGranted = p1 as Boolean
                if (isGranted) {
                    fragment.permissionListener?.onPositiveClick()
                } else {
                    fragment.permissionListener?.onNegativeClick()
                }
            }
            else -> {
                val fragment = target as ChatFormFragment
                val result = p1 as ActivityResult
                fragment.mediaHelper.handleCameraResult(result)
            }
        }
    }

    override fun onCameraIdle() {
        val fragment = target as LocationMapFragment
        // The camera is reported as stopped before the pin is shown again.
        fragment.hostRef?.get()?.searchViewModel?.setLoading(false)
        fragment.binding.pinMapPin.visibility = View.VISIBLE
        // The first idle after the map loads runs the one-time setup; later idles take the else
        // branch.
        if (fragment.isFirstCameraIdle) {
            fragment.isFirstCameraIdle = false
            fragment.reportMapLocation(ZLatLng(fragment.map.cameraPosition.target))
            val latitude = fragment.map.cameraPosition.target.latitude.toString()
            LocationTrackerImpl.logEvent(
                "map_camera_change_initial",
                latitude,
                fragment.map.cameraPosition.target.longitude.toString()
            )
            // The POI title is hidden only when neither a POI location nor a forced title applies.
            if (!fragment.isPoiLocation && !fragment.showPoiTitle) {
                fragment.binding.poiTitleContainer.visibility = View.GONE
            } else {
                fragment.binding.poiTitleContainer.visibility = View.VISIBLE
            }
            fragment.binding.content.visibility = View.VISIBLE
            // The bounce is skipped for POI locations; the listener can use the flag set here to
            // know an animation is running.
            if (!fragment.isPoiLocation && fragment.animatePinOnLoad) {
                fragment.isPinAnimating = true
                // Drop the pin from above and let it bounce into place
                val pinMapPin = fragment.binding.pinMapPin
                // Starting 200 pixels above its rest spot, the pin falls to 0 over 1000 ms.
                pinMapPin.translationY = -200.0f
                pinMapPin.animate().setInterpolator(BounceInterpolator()).translationY(0.0f).setDuration(1000L)
                    .setListener(LocationMapFragment.PinBounceListener(fragment)).start()
            }
        } else {
            // Later idles pass true, unlike the first idle, which passes false.
            fragment.reportMapLocation(ZLatLng(fragment.map.cameraPosition.target))
            if (fragment.isAddressBeforeMapFlow) {
                fragment.binding.myLocationV2.visibility = View.GONE
                fragment.binding.myLocationV3.visibility = View.GONE
            }
            fragment.binding.pinMessageLayout.visibility = View.GONE
            fragment.binding.poiLayoutV2.visibility = View.VISIBLE
            fragment.binding.poiTitleContainer.visibility = View.VISIBLE
            // The follow-up runs 300 ms after the camera settles.
            fragment.delayHandler.postDelayed(LocationMapCameraRunnable(fragment, 1), 300L)
        }
    }

    override fun onInfoWindowClick(marker: Marker) {
        val fragment = target as CrystalMapFragment
        val data = fragment.infoWindowData
        if (data != null) {
            val clickAction = data.getClickAction()
            if (clickAction != null) {
                // The data is read again here, and tracking is skipped when that read is null or
                // the data disables click tracking.
                val trackingData = fragment.infoWindowData
                if (trackingData != null && !trackingData.disableClickTracking()) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(trackingData)
                }
                // The click action runs whether or not tracking happened, but only when both the
                // window data and its action are non-null.
                fragment.mapListener?.onRiderInfoWindowClick(clickAction)
            }
        }
    }
}
