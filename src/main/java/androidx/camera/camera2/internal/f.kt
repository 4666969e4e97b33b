/*
 * Adapts one object to many unrelated listener and callback interfaces, so that each call is
 * forwarded to a method on the held `target`. Every override first casts `target` to the type that
 * its call site expects. Building an instance with the wrong target for the interface it is later
 * used through throws `ClassCastException` when the callback fires. `onActivityResult` and
 * `onClick` branch on `kind`, and every other override ignores it. No state is kept apart from the
 * two read-only constructor values, so one instance can be invoked any number of times.
 */
package androidx.camera.camera2.internal

import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.R
import com.application.zomato.red.webview.GoldWebViewFragment
import com.application.zomato.tabbed.home.HomeActivity
import com.calvizo.calvizoCommonsKit.base.gms.MapDragView
import com.datavisor.vangogh.face.DVTokenClient
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalTopFragmentV2
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductListingViewModel
import com.library.zomato.chat.ChatInitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.library.zomato.ordering.preferences.domain.UserPreferenceViewModelImpl
import com.library.zomato.ordering.utils.ZUtilKT
import com.zomato.android.zcommons.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.zomato.chatsdk.activities.NewTicketActivity
import com.zomato.chatsdk.activities.fragments.ChatFormFragment
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantActivity
import com.zomato.reviewsFeed.reviewv2.views.GenericReviewListFragment
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.zdatakit.interfaces.ResultCallback
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared callback implementation; [kind] selects the branch where one interface serves several call sites.
 */
class f(
    val target: Any,
    val kind: Int,
) : CallbackToFutureAdapter.Resolver<Any?>,
    ResultCallback,
    com.clevertap.android.sdk.task.OnSuccessListener<Any?>,
    com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection<Any?>,
    com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
    com.google.android.exoplayer2.drm.DrmSessionManagerProvider,
    com.google.android.gms.tasks.OnSuccessListener<Any?>,
    MapDragView.TouchListener,
    DVTokenClient.InitResultListener,
    SwipeRefreshLayout.OnRefreshListener,
    ClickActionHandler,
    androidx.activity.result.ActivityResultCallback<Any?> {

    /**
     * Down stops the parent frame from intercepting touches, and up hands interception back to it.
     * Gestures on the map are therefore not locked away from the container once the touch ends.
     */
    override fun onTouch(event: MotionEvent?) {
        // The cast happens on every touch, so a target of any other type fails on the first event.
        val crystalTopFragmentV2 = target as CrystalTopFragmentV2
        val firstMotionEvent = event?.action
        // A null event does nothing, and every action other than down and up, such as move, leaves
        // the current disallow flag as it is.
        firstMotionEvent?.let { action ->
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    crystalTopFragmentV2.binding.mapContainer.root.requestDisallowInterceptTouchEvent(
                        true
                    )
                }

                MotionEvent.ACTION_UP -> {
                    crystalTopFragmentV2.binding.mapContainer.root.requestDisallowInterceptTouchEvent(
                        false
                    )
                }
            }
        }
    }

    /**
     * The result value is ignored: the activity is first passed to `ZUtilKT.updateActivity`, and
     * only then is the blocker and location prompt handled.
     */
    override fun onResult(result: Any?) {
        val target = target as HomeActivity
        ZUtilKT.updateActivity(target)
        target.handleBlockerAndLocationPrompt()
    }

    /**
     * Publishes the completer through the shared `AtomicReference` so that code holding that
     * reference can complete the future later; the returned string serves only as the future's
     * debug label.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (kind) {
            else -> {
                @Suppress("UNCHECKED_CAST")
                val completerRef = target as AtomicReference<Any?>
                // Each call overwrites any completer stored before, so the reference holds only
                // the most recent future's completer.
                completerRef.set(completer)
                return "startRecording"
            }
        }
    }

    /**
     * The refresh gesture is delegated entirely to the fragment's view model.
     */
    override fun onRefresh() {
        val target = target as HomeListGenericHeaderFragment
        val store = target.viewModel
        store.onSwipeRefresh()
    }

    /**
     * `ListenerSet` calls this once for each registered listener, handing every listener the
     * player's current set of available commands.
     */
    override fun invoke(value: Any) {
        val target = target as Player
        val currentPlayer = value as Player.Listener

        currentPlayer.onAvailableCommandsChanged(target.availableCommands)
    }

    /**
     * Kind 0 routes a camera capture result, and any other kind routes a file-picker result, which
     * also needs the fragment's host activity.
     */
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val target = target as NewTicketActivity
                val activityResult = result as ActivityResult
                target.mediaHelper.handleCameraResult(activityResult)
            }

            else -> {
                val target = target as ChatFormFragment
                val activityResult = result as ActivityResult
                val activity = target.activity
                // When the fragment is no longer attached to an activity, the picked-file result
                // is dropped with no further handling.
                if (activity != null) {
                    target.mediaHelper.handleFilePickerResult(activity, activityResult)
                }
            }
        }
    }

    /**
     * The clicked view is never read, and only `kind` decides which action runs.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val target = target as GoldWebViewFragment
                target.reloadDefaultUrl()
            }

            1 -> {
                // ProductListingViewModel keeps its retries (fetchProductCategoriesData on its private
                // state / fetchPaginatedListingWidgetData) in onErrorMain; nothing builds this case.
            }

            2 -> {
                val chatInitHelper = target as ChatInitHelper
                chatInitHelper.startChat()
            }

            3 -> {
                val activity = target as UserAddressesActivity
                // The progress view is shown and the empty-state view hidden before loading
                // starts, so the screen shows a loader rather than stale "no data" content while
                // addresses reload.
                activity.findViewById<View>(R.id.progress_container).visibility = View.VISIBLE
                activity.findViewById<View>(R.id.orders_no_data_container).visibility = View.GONE
                activity.loadAddresses()
            }

            4 -> UserPreferenceViewModelImpl.handleClick(target as UserPreferenceViewModelImpl)

            else -> {
                // Several guards must all pass before the chooser opens: the fragment is added, it
                // has an activity, that activity is neither finishing nor destroyed, and the feed
                // initializer exists. If any one fails, the click is ignored.
                val fragment = (target as GenericReviewListFragment).takeIf { it.isAdded }
                if (fragment != null) {
                    val activity = fragment.activity
                    if (activity != null) {
                        // `and` does not short-circuit, so both activity flags are read, but the
                        // result is the same as with `&&`.
                        val isActive = !activity.isFinishing and !activity.isDestroyed
                        if (isActive) {
                            // The activity is read again from the fragment rather than reused, and
                            // is null-checked once more before launching.
                            val currentActivity = fragment.activity
                            if (currentActivity != null && com.zomato.reviewsFeed.init.FeedInitializer.instance != null) {
                                ChooseRestaurantActivity.launch(
                                    currentActivity,
                                    ChooseRestaurantActivity.Target.TARGET_REVIEW
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Code 0 means success, and the token is stored in preferences under "dv_token". Any other
     * code logs a "DV_TOKEN_INIT_FAILED" event whose value is a localized message picked by the
     * code. For example, 6 logs the `server_400` string, while 13 or a negative code falls through
     * to `no_network_error`.
     */
    override fun onResult(vpToken: String?, code: Int) {
        if (code == 0) {
            BasePreferencesManager.putString("dv_token", vpToken)
        } else {
            val builder = EventRecord.builder()
            builder.eventName = "DV_TOKEN_INIT_FAILED"
            val error = when (code) {
                1 -> ResourceUtils.getString(R.string.encryption_error)
                2 -> ResourceUtils.getString(R.string.signature_error)
                3 -> ResourceUtils.getString(R.string.decryption_error)
                4 -> ResourceUtils.getString(R.string.message_error)
                5 -> ResourceUtils.getString(R.string.network_connect_error)
                6 -> ResourceUtils.getString(R.string.server_400)
                7 -> ResourceUtils.getString(R.string.server_500)
                8 -> ResourceUtils.getString(R.string.access_key_error)
                9 -> ResourceUtils.getString(R.string.timeout_error)
                10 -> ResourceUtils.getString(R.string.anomaly_error)
                11 -> ResourceUtils.getString(R.string.sdk_anomaly)
                12 -> ResourceUtils.getString(R.string.fields_missing_error)
                else -> ResourceUtils.getString(R.string.no_network_error)
            }
            builder.eventValue = error
            Jumbo.logEvent(builder.build())
        }
    }

    /**
     * Both success-listener interfaces land here, and the target must be a one-argument function
     * that receives the result unchanged.
     */
    override fun onSuccess(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val fn = target as (Any?) -> Unit
        fn(result)
    }

    /**
     * Runs inside the synchronization guard's critical section and returns whatever the event
     * store's cleanup returns.
     */
    override fun execute(): Any? {
        val dataSource = target as com.google.android.datatransport.runtime.scheduling.persistence.EventStore
        return dataSource.cleanUp()
    }

    /**
     * The media item is ignored, and the same held DRM session manager is returned for every item.
     */
    override fun get(mediaItem: MediaItem): com.google.android.exoplayer2.drm.DrmSessionManager {
        val factory = target as com.google.android.exoplayer2.drm.DrmSessionManager
        return factory
    }
}
