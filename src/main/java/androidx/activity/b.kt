/*
 * Bundles many unrelated deferred actions into one Runnable. The constructor fixes a target object
 * and an integer kind, and run later switches on kind, casts the target to the type that branch
 * expects and acts on it. Instances share no state with each other. Calling run more than once
 * repeats the action each time, except where a branch changes state first, such as the cleared
 * config list or the stored height.
 */
package androidx.activity

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.SynchronizedCaptureSession
import androidx.camera.camera2.internal.z
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.application.zomato.brandreferral.view.BrandReferralFragment
import com.application.zomato.feedingindia.cartPage.view.FeedingIndiaCartFragment
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.newRestaurant.view.fragments.MediaShowCaseFragment
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.search.events.repository.EventsRepository
import com.application.zomato.search.events.viewModel.EventsAdapter
import com.application.zomato.search.events.viewModel.SearchEventsViewModel
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.JumboHelper
import com.library.zomato.jumbo2.tables.MenuARMetrics
import com.library.zomato.jumbo2.tables.RiderPingTracking
import com.library.zomato.ordering.dine.suborderCart.view.DineSuborderCartFragment
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.home.SnippetAnimationRunnable
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.zomato.android.zcommons.filters.pills.vr.HorizontalPillVR
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.cartkit.CartUtils
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.footer.data.HomeListFooterData
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs one of several deferred actions on [target]; [kind] selects which action is performed.
 */
class b(target: Any, action: Int) : Runnable {
    /**
     * Selector read only by run. Values with no branch of their own fall through to the
     * FrameLayout branch.
     */
    @JvmField
    val kind: Int = action

    /**
     * Held as Any, so the pairing with kind is checked only when the cast in run executes.
     */
    @JvmField
    val target: Any = target

    /**
     * Each branch casts target to the type its action expects, so a mismatched target and action pair
     * throws ClassCastException here.
     */
    override fun run() {
        // Kinds 3 and 6, 14 through 23, any negative value and any value above 28 all reach else,
        // which casts target to FrameLayout.
        when (kind) {
            0 -> (target as ComponentActivity).invalidateOptionsMenu()
            1 -> {
                (target as Toolbar).collapseActionView()
            }
            2 -> {
                // Only the LinkedHashSet type is checked by the cast. Each element is cast to
                // SynchronizedCaptureSession when the loop reads it.
                @Suppress("UNCHECKED_CAST")
                val sessions = target as LinkedHashSet<SynchronizedCaptureSession>
                for (session in sessions) {
                    // Each session is passed to its own state callback's onClosed, in the set's
                    // insertion order.
                    session.stateCallback.onClosed(session)
                }
            }
            4 -> (target as ExecutorService).shutdown()
            5 -> {
                val context = target as Context
                // Zero core threads, at most one worker and zero keep-alive. A worker is started
                // for this single task and can end once it is idle, so the profile write runs off
                // the calling thread.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                    .execute { androidx.profileinstaller.ProfileInstaller.writeProfile(context) }
            }
            7 -> {
                val referralFragment = target as BrandReferralFragment
                val fragment: Fragment? = if (referralFragment.isAdded) referralFragment else null
                if (fragment != null) {
                    val activity = fragment.activity
                    // Work continues only while the fragment is added and its activity is neither
                    // finishing nor destroyed.
                    if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                        // A null view skips its post. Each post goes through that view's own
                        // message queue.
                        referralFragment.primaryView?.post(g(referralFragment, 9))
                        referralFragment.secondaryView?.post(z(referralFragment, 9))
                    }
                }
            }
            8 -> {
                val cartFragment = target as FeedingIndiaCartFragment
                val childFragmentManager = cartFragment.childFragmentManager
                // Removes the no-CVV fragment held in the no_cvv_flow_container of the child
                // fragment manager.
                CartUtils.removeNoCvvFragment(cartFragment, childFragmentManager, R.id.no_cvv_flow_container)
            }
            // Layout is requested on the coordinator's parent, not on the coordinator itself. A
            // null parent throws here.
            9 -> (target as CoordinatorLayout).parent.requestLayout()
            10 -> (target as ResMenuCartActivity).checkArCoreAvailability()
            11 -> {
                val showCaseFragment = target as MediaShowCaseFragment
                showCaseFragment.everydayCookVideo.visibility = View.VISIBLE
                // The video is shown first. Then exactly one icon is shown: muted shows muteIcon
                // and hides volumeIcon, otherwise the reverse.
                if (showCaseFragment.isMuted) {
                    showCaseFragment.muteIcon.visibility = View.VISIBLE
                    showCaseFragment.volumeIcon.visibility = View.GONE
                } else {
                    showCaseFragment.muteIcon.visibility = View.GONE
                    showCaseFragment.volumeIcon.visibility = View.VISIBLE
                }
            }
            12 -> KeyboardUtils.hideKeyboard(target as QrCaptureActivity)
            13 -> {
                val viewModel = target as SearchEventsViewModel
                var repository: EventsRepository? = viewModel.repository
                if (repository != null) {
                    // A repository with no result value yet counts as SUCCESS. Any other status
                    // clears repository, and that stops the rest of this branch.
                    val status = repository.resultLiveData.value?.status ?: Resource.Status.SUCCESS
                    if (status != Resource.Status.SUCCESS) {
                        repository = null
                    }
                    if (repository != null) {
                        val hasMore = repository.collectionData?.hasMore
                        // A hasMore of 1 loads the next page. Any other value, including null,
                        // goes on to the footer check.
                        if (repository.collectionData?.hasMore == 1) {
                            repository.loadMore()
                        } else if (!repository.collectionData?.events.isNullOrEmpty()) {
                            val adapter = viewModel.adapter as EventsAdapter
                            var lastItem: RecyclerItemData? = null
                            if (adapter.items.isNotEmpty()) {
                                // The last item is read at itemCount - 1, so with 5 items it
                                // inspects index 4.
                                lastItem = adapter.items[adapter.itemCount - 1]
                            }
                            // 999 marks an item that is already the footer
                            if (!(lastItem != null && lastItem.getType() == 999)) {
                                val footerAdapter = viewModel.adapter as EventsAdapter
                                val footerData = HomeListFooterData(
                                    ResourceUtils.getString(R.string.app_home_disclaimer),
                                    ResourceUtils.getString(R.string.app_home_disclaimer_url),
                                    ResourceUtils.getString(R.string.app_advertising_policy)
                                )
                                // The footer is built from three string resources and appended
                                // after all current items.
                                HelperAdapter.addItemToEnd(footerAdapter, footerData)
                            }
                        }
                    }
                }
            }
            24 -> {
                val metrics = target as MenuARMetrics
                try {
                    // The metrics are turned into a map and sent as an ar_menu event. Any
                    // Throwable is logged rather than escaping run.
                    Jumbo.sendEvent("ar_menu", null, JumboHelper.toMap(metrics))
                } catch (e: Throwable) {
                    Jumbo.logException(e)
                }
            }
            25 -> {
                val riderPingTracking = target as RiderPingTracking
                try {
                    // As with kind 24, any Throwable from tracking is logged instead of being
                    // thrown.
                    Jumbo.trackEvent(riderPingTracking)
                } catch (e: Throwable) {
                    Jumbo.logException(e)
                }
            }
            26 -> {
                val suborderCartFragment = target as DineSuborderCartFragment
                suborderCartFragment.cartButtonBannerContainer.visibility = View.GONE
            }
            27 -> {
                val homeFragment = target as HomeListFragment
                val fragment: Fragment? = if (homeFragment.isAdded) homeFragment else null
                if (fragment != null) {
                    val activity = fragment.activity
                    if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                        // Sorting by vIndex applies insertions in ascending order. For example,
                        // configs at 2 and 5 go in at 2 and then at 5, and each index is counted
                        // against the list as it stands after the earlier insert.
                        homeFragment.dynamicSnippetConfigs.sortBy { it.vIndex }
                        for (config in homeFragment.dynamicSnippetConfigs) {
                            // A config with both indexes set updates an existing pill row in place
                            // through a payload and schedules its animation 250 ms later. With
                            // only vIndex set, a new item is inserted. A vIndex of -1 skips the
                            // config.
                            if (config.hIndex != -1 && config.vIndex != -1) {
                                homeFragment.adapter.notifyItemChanged(
                                    config.vIndex,
                                    HorizontalPillVR.Payload.PillUpdate(config.hIndex, config.universalRvData)
                                )
                                homeFragment.horizontalPillView?.previousHashCode = 0
                                homeFragment.animationHandler?.postDelayed(
                                    SnippetAnimationRunnable(activity, homeFragment, config),
                                    250L
                                )
                                continue
                            }
                            if (config.vIndex != -1) {
                                homeFragment.adapter.addItemAt(config.vIndex, config.universalRvData)
                            }
                        }
                        // Clearing after the loop applies each config once. A later run finds
                        // nothing to process unless new configs have been added.
                        homeFragment.dynamicSnippetConfigs.clear()
                    }
                }
            }
            28 -> {
                val leaderBoardFragment = target as LeaderBoardFragment
                // The height is measured only while the stored value is below 1. A null anywhere
                // in the binding chain stores 1.0, which stops further measuring. A measured
                // height of 0 stores 0, so it is measured again on the next run.
                if (leaderBoardFragment.topContainerHeight < 1.0f) {
                    leaderBoardFragment.topContainerHeight =
                        leaderBoardFragment.binding?.llUserInfo?.llTopContainer?.clUserTopContainer?.height?.toFloat()
                            ?: 1.0f
                }
            }
            else -> {
                // Kind values without a branch land here, so the target must be a FrameLayout.
                val view = target as FrameLayout
                // Shifts the view one full width to the right. For example, a 1080-pixel-wide view
                // gets translationX 1080.
                view.translationX = view.width.toFloat()
                view.visibility = View.GONE
                // After this the view is hidden and fully transparent.
                view.alpha = 0.0f
            }
        }
    }
}
