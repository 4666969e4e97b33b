/*
 * A single callback object stands in for map camera, pull-to-refresh, click, player-listener and
 * task-continuation callbacks, holding an untyped target plus an integer kind. Each callback casts
 * target to the one type it needs, so an instance works only for the callback it was built for;
 * any other call throws ClassCastException. Only the continuation and click callbacks branch on
 * kind; the rest ignore it. The continuation copies a task's outcome into a completion source,
 * while the camera callbacks drive the share-location screen setup and the map pin and POI state.
 */
package androidx.camera.camera2.internal

import android.util.TypedValue
import android.view.View
import android.view.animation.BounceInterpolator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.R
import com.application.zomato.tabbed.home.HomeActivity
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.TrackingEvent
import com.library.zomato.ordering.menucart.rv.viewholders.SharedClickListener
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.chatsdk.activities.ChatSdkShareLocationActivity
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.atomiclib.utils.setBackgroundWithStrokeDefaults
import com.zomato.ui.atomiclib.utils.setOutlineWithRadius
import com.zomato.ui.atomiclib.utils.setupTextData

/**
 * Shared callback implementation; [kind] selects the behaviour where one interface method serves several callers.
 */
class MultiTypeListener(val target: Any, val kind: Int) :
    GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener, SwipeRefreshLayout.OnRefreshListener,
    ClickActionHandler, com.google.android.exoplayer2.util.ListenerSet.Event<Any?>, com.google.android.gms.tasks.Continuation<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun then(task: Task<Any?>): Any? {
        // Only kind 8 bridges the task into a completion source; every other kind does nothing and
        // returns null.
        when (kind) {
            8 -> {
                val completionSource = target as TaskCompletionSource<Any?>
                // A task that is neither successful nor carrying an exception leaves the
                // completion source unset, so its waiters are not completed by this call.
                if (task.isSuccessful) {
                    completionSource.setResult(task.result)
                } else if (task.exception != null) {
                    completionSource.setException(task.exception!!)
                }
                // The continuation's own result is always null; the outcome reaches callers only
                // through the completion source.
                return null
            }
            else -> {
                return null
            }
        }
    }

    override fun onRefresh() {
        val fragment = target as DiningSearchV14Fragment
        fragment.getViewModel().onPullToRefresh()
    }

    /**
     * Used as a ListenerSet event: every registered listener receives the same parameters object
     * held in target.
     */
    override fun invoke(listener: Any) {
        val parameters = target as TrackSelectionParameters
        (listener as Player.Listener).onTrackSelectionParametersChanged(parameters)
    }

    override fun onCameraIdle() {
        val activity = target as ChatSdkShareLocationActivity
        // The flag is cleared inside the branch, so this setup runs on the first camera idle only
        // and later idles do nothing.
        if (activity.isInitialLocation) {
            activity.progressBar.visibility = View.GONE
            activity.isInitialLocation = false
            activity.mapview.visibility = View.VISIBLE
            activity.pinMapPin.visibility = View.VISIBLE
            activity.myLocation.visibility = View.VISIBLE
            activity.bottomSheetTitle.setupTextData(
                ZTextData.create(15, activity.shareLocationData?.title, textColor = R.color.sushi_grey_800)
            )
            // The pixel offset is used as is.
            activity.bottomSheetEditText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ChatSdk.getApplication().resources.getDimensionPixelOffset(ZTextView.getTextSizeDimen(14)).toFloat()
            )
            // The hint falls back to a string resource when there is no share data, no placeholder
            // or no placeholder text.
            activity.bottomSheetEditText.hint = activity.shareLocationData?.placeholderText?.text
                ?: ChatUiKitInitHelper.getString(R.string.chat_sdk_share_location_placeholder_text)
            val bottomSheetEditText = activity.bottomSheetEditText
            val hintColor = activity.shareLocationData?.placeholderText?.color
            // When the resolved color is null, the grey hint color is used instead.
            bottomSheetEditText.setHintTextColor(
                resolveColorWithTransparency(activity, hintColor)
                    ?: ChatUiKitInitHelper.getColor(R.color.sushi_grey_400)
            )
            setBackgroundWithStrokeDefaults(
                activity.bottomSheetEditText,
                AtomicLibGlobals.getColor(R.color.sushi_white),
                AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_spacing_mini),
                AtomicLibGlobals.getColor(R.color.sushi_grey_400),
                AtomicLibGlobals.getDimensionOffset(R.dimen.border_stroke_width)
            )
            activity.bottomSheetEditText.setText(activity.initialInputText)
            // The click is delegated to a shared listener with kind 28, keeping the send action
            // outside this class.
            activity.sendLocationButton.setOnClickListener(SharedClickListener(activity, 28))
            val sendLocationButton = activity.sendLocationButton
            val shareLocationButton = activity.shareLocationData?.shareLocationButton
            if (shareLocationButton != null) {
                // Missing button fields are filled in place on the share data object, for example
                // a null type becomes "solid". A null button is passed through to setButtonData
                // unchanged.
                shareLocationButton.type = shareLocationButton.type ?: "solid"
                shareLocationButton.size = shareLocationButton.size ?: "large"
                shareLocationButton.bgColor = shareLocationButton.bgColor ?: ChatUiKitInitHelper.getAccentColor()
            }
            sendLocationButton.setButtonData(shareLocationButton)
            val sendLocationButtonContainer = activity.sendLocationButtonContainer
            setOutlineWithRadius(
                ChatUiKitInitHelper.getDimension(R.dimen.sushi_corner_radius),
                0,
                sendLocationButtonContainer
            )
            activity.sendLocationButtonContainer.visibility = View.VISIBLE
            // The pin starts 200 pixels above its resting spot and bounces down to 0 over 1000 ms,
            // so it drops into place once the map is ready.
            activity.pinMapPin.translationY = -200f
            activity.pinMapPin.animate()
                ?.setInterpolator(BounceInterpolator())
                ?.translationY(0f)
                ?.setDuration(1000L)
                ?.start()
        }
    }

    override fun onCameraMove() {
        val fragment = target as LocationMapFragment
        // Loading is signalled to the host's search view model only while no pin load is running
        // and POIs are shown; a missing host or view model is skipped through the safe calls.
        if (!fragment.isPinLoading && fragment.shouldShowPoi) {
            fragment.hostRef?.get()?.searchViewModel?.setLoading(true)
        }
        // POI titles are cleared on every camera move, so stale titles never stay while the map
        // pans.
        fragment.binding.poiTitleContainer.removeAllViews()
        // Once the POI pin has a measured width and the pin is hidden, the location data is reset
        // to null.
        if (fragment.binding.poiTitlePinV2.measuredWidth > 0 && !fragment.shouldShowPin) {
            fragment.viewmodel.locationData.setValue(null)
        }
    }

    override fun onClick(view: View?) {
        when (kind) {
            // Kind 0 is the home screen retry: it logs the retry event with the failure type's
            // name, restarts location detection and refreshes the aero bar.
            0 -> {
                val activity = target as HomeActivity
                val screenFailureType = SCREEN_FAILURE_TYPE.TABBED_HOME_SCREEN_FAILURE
                val builder = TrackingEvent.Builder()
                builder.eventName = "NO_CONTENT_VIEW_RETRY_CLICKED"
                builder.eventValue = screenFailureType.name
                Jumbo.sendEvent(builder.build())
                activity.startLocationDetection(false, false)
                AeroBarHelper.refreshIfNotSubscribed(false, "aerobar_api_refresh_source_home_act_ncv")
            }
            else -> {
                // Any other kind forwards the click to the error state's refresh listener; when
                // that listener is null the click is ignored.
                val loadingErrorStateData = target as LoadingErrorStateData
                loadingErrorStateData.refreshClickListener?.onClick(view)
            }
        }
    }
}
