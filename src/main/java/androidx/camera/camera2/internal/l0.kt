/*
 * Routes many unrelated UI callbacks through one listener object. The constructor captures a
 * receiver and an integer kind, and each interface method casts the receiver to the type it
 * expects and forwards the call to it. Methods with several behaviours branch on kind, while
 * single-purpose methods ignore it. The caller must therefore pair each kind with a receiver of
 * the matching type, or the cast throws ClassCastException. No state is held beyond the two
 * constructor fields, and several branches skip their work when a view model is null.
 */
package androidx.camera.camera2.internal

import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.user.profile.views.ProfileFragment
import com.application.zomato.zpl.ZPLFragment
import com.google.android.exoplayer2.Player
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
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

/**
 * Shared callback implementation: [kind] selects the behaviour and [target] holds the captured receiver.
 */
class l0(@JvmField val target: Any, @JvmField val kind: Int) : SwipeRefreshLayout.OnRefreshListener,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
    GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMarkerClickListener,
    TagAdapter.UserTagListener, NestedScrollView.OnScrollChangeListener, com.google.android.gms.tasks.OnSuccessListener<Any?>,
    ZUKToggleButton.OnToggleButtonClickListener {

    /**
     * Ignores kind. The receiver must be a ButtonStateListener, and only the toggle's
     * selectedState is passed on, not the toggle itself.
     */
    override fun onToggleButtonClick(toggleButton: ZUKToggleButton) {
        (target as ButtonStateListener).onStateChanged(toggleButton.selectedState)
    }

    fun g() {
        // Kind 11 and every other kind cast the receiver to two distinct CrystalTopFragmentV2
        // types from different packages. Both tell their view model that the map has loaded, but
        // only the second logs an event first.
        when (kind) {
            11 -> {
                val fragment = target as CrystalTopFragmentV2
                val crystalTopViewModel = fragment.viewModel
                if (crystalTopViewModel != null) {
                    crystalTopViewModel.onMapLoaded()
                }
            }
            else -> {
                val fragment = target as com.zomato.crystal.view.CrystalTopFragmentV2
                // The order id falls back to an empty string when the view model is null, so the
                // event is still logged before a view model exists.
                OrderTrackingSDK.getHandler().logEvent("CRYSTAL_ON_MAP_LOADED_CALLBACK_RECEIVED", arrayOf(fragment.viewModel?.getOrderId() ?: ""))
                val crystalViewModel = fragment.viewModel
                if (crystalViewModel != null) {
                    crystalViewModel.onMapLoadedCallBackReceived(true)
                }
            }
        }
    }

    override fun onRefresh() {
        // Kind 2 refreshes the profile, kind 3 reloads landing-page data, and any other kind
        // refreshes the awards list.
        when (kind) {
            2 -> {
                val fragment = target as ProfileFragment
                // The fragment flag is set before the view model check, so it is recorded even
                // when no view model exists yet.
                fragment.refreshTriggered = true
                val profileViewModel = fragment.profileViewModel
                if (profileViewModel != null) {
                    // Retry and loading are marked before fetchUser(null) starts, so observers see
                    // the loading state before any result arrives.
                    profileViewModel.retryPending = true
                    profileViewModel.loadingLiveData.setValue(true)
                    profileViewModel.repo.fetchUser(null)
                }
            }
            3 -> {
                val fragment = target as ZPLFragment
                val zPLViewModel = fragment.viewModel
                if (zPLViewModel != null) {
                    zPLViewModel.fetchLandingPageApiData()
                }
            }
            else -> {
                val fragment = target as ZomatoAwardsFragment
                val zomatoAwardsViewModel = fragment.viewModel
                if (zomatoAwardsViewModel != null) {
                    // The view model is read again before fetchAwards, so setting the request type
                    // and fetching are each skipped on their own when it is null.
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
     * Kind 9 reports the player's error, and any other value reports the media metadata. Both go to
     * the listener passed in.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            9 -> {
                // The player error is asserted non-null, so this kind must only be dispatched
                // while the player holds an error.
                val player = target as Player
                (listener as Player.Listener).onPlayerError(player.playerError!!)
            }
            else -> {
                val player = target as Player
                (listener as Player.Listener).onMediaMetadataChanged(player.mediaMetadata)
            }
        }
    }

    /**
     * Any camera move, whatever its reason, cancels pending location and touch callbacks, clears
     * POI titles and the current location data, and marks the host search as loading. This stops
     * work queued for the old position from running after the move begins.
     */
    override fun onCameraMoveStarted(reason: Int) {
        val fragment = target as LocationMapFragment
        fragment.locationHandler.removeCallbacksAndMessages(null)
        fragment.touchHandler.removeCallbacksAndMessages(null)
        fragment.binding.poiTitleContainer.removeAllViews()
        fragment.viewmodel.locationData.value = null
        // The host reference can yield null. A missing host or search view model only skips the
        // loading flag; the remaining resets still run.
        val locationMapHost = fragment.hostRef?.get()
        if (locationMapHost != null) {
            val locationSearchActivityViewModel = locationMapHost.searchViewModel
            if (locationSearchActivityViewModel != null) {
                locationSearchActivityViewModel.setLoading(true)
            }
        }
        // The pin message stays hidden while the map is moving.
        fragment.binding.pinMessageLayout.setVisibility(View.GONE)
        fragment.binding.content.startAnimation()
    }

    /**
     * Rider info window data takes precedence over the rider tag, and with neither present no
     * rider window is shown. The marker title then picks restaurant or destination data, and any
     * other title gets only the rider step.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        val fragment = target as CrystalMapFragment
        if (fragment.riderInfoWindowData != null) {
            fragment.showRiderInfoWindow()
        } else if (fragment.riderTag != null) {
            fragment.showRiderMarkerWindow()
        }
        val title = marker.title
        if (title == "restaurant") {
            val activity = fragment.activity
            // The click action runs only while the activity is neither finishing nor destroyed.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val data = fragment.restaurantData?.infoWindowData
                if (data != null) {
                    val clickAction = data.getClickAction()
                    if (clickAction != null) {
                        val trackingData: BaseTrackingData? = fragment.restaurantData?.infoWindowData
                        // Tracking is sent only when the data allows click tracking and a global
                        // tracking provider is set. The click action still reaches the gesture
                        // listener either way.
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
            // Mirrors the restaurant branch using destination data. Both branches hand their click
            // action to onRiderInfoClick.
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
        // Returning true consumes the click, so the map skips its default marker behaviour for
        // every marker.
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        // The receiver must be a one-argument function. The task's result, which may be null, is
        // passed to it unchanged.
        when (kind) {
            else -> {
                (target as (Any?) -> Any?).invoke(result)
            }
        }
    }

    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // The scroll offsets are ignored. The receiver must be a StackLayout, and the scrolled
        // view is handed to it.
        StackLayout.onNestedScrollChanged(target as StackLayout, view)
    }
}
