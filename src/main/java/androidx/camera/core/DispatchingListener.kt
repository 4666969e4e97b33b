/*
 * Routes several unrelated callbacks (keyboard content commit, pull-to-refresh, map camera idle
 * and info-window click, player listener events, a consumer and activity results) to the object
 * held in target. Where one callback serves more than one screen, kind picks the branch: onRefresh
 * and onActivityResult switch on it, while each other callback casts target to a single type.
 * Casts on target and on callback arguments are unchecked, so a kind that does not match the
 * target's real type throws ClassCastException. No state is held beyond the two constructor
 * values.
 */
package androidx.camera.core

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.inputmethod.InputContentInfo
import androidx.activity.result.ActivityResult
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
    InputConnectionCompat.OnCommitContentListener,
    SwipeRefreshLayout.OnRefreshListener,
    GoogleMap.OnInfoWindowClickListener,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
    com.google.android.exoplayer2.util.Consumer<Any?>,
    GoogleMap.OnCameraIdleListener,
    androidx.activity.result.ActivityResultCallback<Any?> {
    /**
     * Wraps keyboard-committed content in a ContentInfoCompat and passes it to the view's
     * receive-content pipeline. It returns true only when performReceiveContent returns null,
     * meaning nothing was left unconsumed.
     */
    override fun onCommitContent(
        inputContentInfo: androidx.core.view.inputmethod.InputContentInfoCompat,
        flags: Int,
        bundle: Bundle?
    ): Boolean {
        val view = target as View
        var extras = bundle
        // Flag bit 1 is INPUT_CONTENT_GRANT_READ_URI_PERMISSION. On API 25 and above, read
        // permission must be requested before the URI is used. If the request throws, the commit
        // is rejected with false.
        if (Build.VERSION.SDK_INT >= 25 && flags and 1 != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                return false
            }
            val info = inputContentInfo.unwrap() as InputContentInfo?
            extras = if (extras == null) Bundle() else Bundle(extras)
            // This lets a receiver reach the platform InputContentInfo behind the compat wrapper.
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        val data = ClipData(inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri))
        // Source 2 is ContentInfoCompat.SOURCE_INPUT_METHOD.
        val builder = androidx.core.view.ContentInfoCompat.Builder(data, 2)
        val uri = inputContentInfo.linkUri
        builder.setLinkUri(uri)
        builder.setExtras(extras)
        return androidx.core.view.ViewCompat.performReceiveContent(view, builder.build()) == null
    }

    /**
     * Here target is the Exception, and it is reported to each dispatcher as a DRM session manager
     * error.
     */
    override fun accept(dispatcher: Any) {
        val entry = target as Exception
        (dispatcher as DrmSessionEventListener.EventDispatcher).drmSessionManagerError(entry)
    }

    /**
     * Kind 3 refreshes the plan page; every other kind is treated as the gift card balance screen.
     */
    override fun onRefresh() {
        when (kind) {
            3 -> {
                val fragment = target as ProPlanPageV2Fragment
                fragment.planPageActions?.refresh()
            }
            else -> {
                val fragment = target as GiftCardBalanceFragment
                // The adapter's rows are cleared before the view model reloads.
                fragment.adapter?.clearItems()
                fragment.viewModel.onPullToRefresh()
            }
        }
    }

    /**
     * Every kind takes the single else branch: target is the Player, and each listener receives
     * its current playlist metadata.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            else -> {
                val player = target as Player
                (listener as Player.Listener).onPlaylistMetadataChanged(player.playlistMetadata)
            }
        }
    }

    /**
     * The output type depends on kind: ActivityResult for 0, 1 and the default branch, Boolean for
     * 2.
     */
    override fun onActivityResult(output: Any?) {
        when (kind) {
            0 -> {
                val result = output as ActivityResult
                (target as Function1<ActivityResult, Unit>).invoke(result)
            }
            1 -> {
                val fragment = target as CartFragment
                val result = output as ActivityResult
                val resultCode = result.resultCode
                val intent = result.data
                // Only three result codes act. 1010 reloads the cart, 1020 applies a gift built
                // from the intent's gifting data, and 1030 applies createGiftFormData(false,
                // null). Any other code, such as RESULT_OK (-1), does nothing.
                if (resultCode != 1010) {
                    if (resultCode != 1020) {
                        if (resultCode == 1030) {
                            fragment.getCartViewModel()
                                .applyGift(CartHostAppMapper.createGiftFormData(false, null))
                        }
                    } else {
                        // The safe cast gives null when the intent or extra is missing or of
                        // another type. In that case the gift is applied with
                        // createGiftFormData(true, null).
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
                // A true result calls the positive callback and false calls the negative one.
                // Either way, nothing happens when permissionListener is null.
                val isGranted = output as Boolean
                if (isGranted) {
                    fragment.permissionListener?.onPositiveClick()
                } else {
                    fragment.permissionListener?.onNegativeClick()
                }
            }
            else -> {
                val fragment = target as ChatFormFragment
                val result = output as ActivityResult
                fragment.mediaHelper.handleCameraResult(result)
            }
        }
    }

    /**
     * The first idle after the map loads shows the content, reports and logs the starting location
     * and may animate the pin. Later idles report the new location and adjust the POI layouts.
     */
    override fun onCameraIdle() {
        val fragment = target as LocationMapFragment
        fragment.hostRef?.get()?.searchViewModel?.setLoading(false)
        fragment.binding.pinMapPin.visibility = View.VISIBLE
        // The flag is cleared first, so the initial branch runs only once per fragment.
        if (fragment.isFirstCameraIdle) {
            fragment.isFirstCameraIdle = false
            fragment.reportMapLocation(ZLatLng(fragment.map.cameraPosition.target))
            val latitude = fragment.map.cameraPosition.target.latitude.toString()
            LocationTrackerImpl.logEvent(
                "map_camera_change_initial",
                latitude,
                fragment.map.cameraPosition.target.longitude.toString()
            )
            // The POI title is hidden only when the location is not a POI and showPoiTitle is
            // false.
            if (!fragment.isPoiLocation && !fragment.showPoiTitle) {
                fragment.binding.poiTitleContainer.visibility = View.GONE
            } else {
                fragment.binding.poiTitleContainer.visibility = View.VISIBLE
            }
            fragment.binding.content.visibility = View.VISIBLE
            if (!fragment.isPoiLocation && fragment.animatePinOnLoad) {
                fragment.isPinAnimating = true
                // Drop the pin from above and let it bounce into place
                val pinMapPin = fragment.binding.pinMapPin
                // The pin starts 200 px above its rest position and animates to 0 over 1000 ms.
                // PinBounceListener is attached to the animation.
                pinMapPin.translationY = -200.0f
                pinMapPin.animate().setInterpolator(BounceInterpolator()).translationY(0.0f).setDuration(1000L)
                    .setListener(LocationMapFragment.PinBounceListener(fragment)).start()
            }
        } else {
            // After the first idle, every camera stop reports the new centre and, after 300 ms,
            // posts LocationMapCameraRunnable with argument 1 on delayHandler.
            fragment.reportMapLocation(ZLatLng(fragment.map.cameraPosition.target))
            if (fragment.isAddressBeforeMapFlow) {
                fragment.binding.myLocationV2.visibility = View.GONE
                fragment.binding.myLocationV3.visibility = View.GONE
            }
            fragment.binding.pinMessageLayout.visibility = View.GONE
            fragment.binding.poiLayoutV2.visibility = View.VISIBLE
            fragment.binding.poiTitleContainer.visibility = View.VISIBLE
            fragment.delayHandler.postDelayed(LocationMapCameraRunnable(fragment, 1), 300L)
        }
    }

    /**
     * This does nothing unless infoWindowData and its click action are both present. The click is
     * tracked unless the data disables tracking, and then the action goes to mapListener.
     */
    override fun onInfoWindowClick(marker: Marker) {
        val fragment = target as CrystalMapFragment
        val data = fragment.infoWindowData
        if (data != null) {
            val clickAction = data.getClickAction()
            if (clickAction != null) {
                val trackingData = fragment.infoWindowData
                if (trackingData != null && !trackingData.disableClickTracking()) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(trackingData)
                }
                fragment.mapListener?.onRiderInfoWindowClick(clickAction)
            }
        }
    }
}
