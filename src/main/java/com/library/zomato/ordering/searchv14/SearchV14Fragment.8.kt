package com.library.zomato.ordering.searchv14

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.view.AppBarOffsetListener2
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.home.BounceBackManager
import com.library.zomato.ordering.home.BounceBackRailHelper
import com.library.zomato.ordering.home.HomeLoadMoreViewHolder
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.aerobar.AeroBarIdentifiable
import com.zomato.android.zcommons.baseinterface.UserLoggedInNotifier
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.android.zcommons.fragment.helper.AerobarHelper
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.android.zcommons.search.goldtoggle.GoldToggleViewHolder
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.utils.LocationEvent
import com.zomato.android.zcommons.utils.ScrollEvent
import com.zomato.android.zcommons.utils.SelectionEvent
import com.zomato.android.zcommons.utils.ZCommonsEventKeyAlt
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.android.sticky.StickyHeaderHelper
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.BounceBackItemAnimatorV2
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.action.ActionClickListener
import com.zomato.ui.lib.data.action.ActionDataListener
import com.zomato.ui.lib.data.action.ActionHandler
import com.zomato.ui.lib.data.action.ActionItemListener
import com.zomato.ui.lib.data.action.ActionTrackingListener
import com.zomato.ui.lib.data.action.AddBounceBackSnippetActionData
import com.zomato.ui.lib.data.interfaces.LifecycleEventNotifier
import com.zomato.ui.lib.data.interfaces.ListPositionProvider
import com.zomato.ui.lib.data.interfaces.VisibilityObserver
import com.zomato.ui.lib.data.tab.ToolbarSeparatorAppBarListener
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.snippets.ZExpandCollapseLayout
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

open class SearchV14Fragment : LocationFragment(), SearchViewModel.Listener,
    UserLoginListener, LocationUpdateListener, ActionDataListener, SharedPreferences.OnSharedPreferenceChangeListener,
    AerobarHelper, VisibilityObserver, CoroutineScope, StickyHeaderHelper.StickyListener, VoiceListeningBottomsheet.SpeechResultListener,
    ActionItemListener, ListPositionProvider, ScrollToItemListener, ActionTrackingListener, ActionClickListener, ActionHandler {

    companion object {
        fun newInstance(initModel: SearchV14Activity.InitModel): SearchV14Fragment {
            // Only pageType "v18" selects SearchV18Fragment. Both fragments receive the same
            // argument bundle.
            val userCurrentLocationFragment = if (initModel.pageConfig?.pageType == "v18")
                SearchV18Fragment()
            else SearchV14Fragment()
            userCurrentLocationFragment.arguments = Bundle().apply {
                // This key must match the one read back in onCreate.
                putSerializable("KEY_SEARCH_INITMODEL", initModel)
            }
            return userCurrentLocationFragment
        }
    }

    var aeroBarVisible = false
    var lastVisible = RecyclerView.NO_POSITION

    override lateinit var coroutineContext: CoroutineContext
    lateinit var dataSource: SearchV14Observer2
    lateinit var eventListener1: SearchEventObserver
    lateinit var eventListener2: SearchV14Observer
    lateinit var eventListener4: SearchFragmentObserver
    lateinit var delayHandler: Handler
    lateinit var handler: Handler

    var spacer: Space? = null
    var recyclerContainer: Container? = null
    var initModel: SearchV14Activity.InitModel? = null
    var expandCollapseLayout: ZExpandCollapseLayout? = null
    var appBarLayout: AppBarLayout? = null
    lateinit var appBarOffsetListener: AppBarOffsetListener2
    var bottomContainer: FrameLayout? = null
    var bottomOverlay: LinearLayout? = null
    var videoView: MediaSnippetType1VideoView? = null
    var tabData: ToolbarSeparatorAppBarListener? = null
    var searchBarData: SearchBarData? = null
    var aerobarContainer: FrameLayout? = null
    var lottieView: ZLottieAnimationView? = null
    var animator: ViewPropertyAnimator? = null
    var lottieView2: ZLottieAnimationView? = null
    var pauseHelper: TooltipPopup? = null
    var goldToggle: GoldToggleViewHolder? = null
    lateinit var bounceBackManager: BounceBackManager

    inner class LoadMoreProvider : SimpleUniversalLoadMoreProvider() {
        override fun onLoadMoreData(retryPayload: Any?) {
            // The retry payload picks which request to repeat. Any other payload, including null,
            // loads the next page.
            when (retryPayload) {
                is HomeLoadMoreViewHolder.PayloadLoadingView.FILTER_ERROR ->
                    viewModel.getDataWithAppliedFilters()
                is HomeLoadMoreViewHolder.PayloadLoadingView.TAB_REFRESH_ERROR ->
                    viewModel.refreshPageWithTabAndFilter(false)
                else -> viewModel.getLoadMoreData()
            }
        }

        override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder {
            return HomeLoadMoreViewHolder(context, this)
        }

        override fun isLoadMoreAvailable(): Boolean {
            return viewModel.hasMore
        }
    }

    /**
     * Speech results take the same auto-suggestion path as the microphone activity result, using
     * the current search bar data.
     */
    final override fun onSpeechResult(speechResult: String) {
        openAutoSuggestion(
            searchBarData?.actionItemData,
            searchBarData?.trackingDataList,
            speechResult,
            viewModel.enableAutoCompleteFlag
        )
    }

    /**
     * Cancelling voice input shows the aerobar again. Nothing happens when the host is not a
     * BaseAppCompactActivity.
     */
    final override fun onCancelled() {
        val baseActivity = activity as? BaseAppCompactActivity ?: return
        aerobarContainer?.visibility = View.VISIBLE
        AeroBarHelper.showAeroBar(baseActivity, false, false)
    }

    final override fun onAddBounceBackSnippet(addBounceBackSnippetActionData: AddBounceBackSnippetActionData) {
        // A view that is already resumed hands the view model null. Otherwise the action data
        // itself is passed, and onResume reads the pending action back through
        // addBounceBackSnippetAction.
        if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            viewModel.handleAddBounceBackSnippetAction(null)
        } else {
            viewModel.handleAddBounceBackSnippetAction(addBounceBackSnippetActionData)
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the speech recognizer
        if (requestCode == 7 && data != null && resultCode == -1) {
            // With no matches, tracking receives an empty string while openAutoSuggestion receives
            // null.
            val matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            ZTracker.trackMicTapped(
                Locale.getDefault().language,
                matches?.let { ListUtils2.getSafely(0, it) as String? } ?: ""
            )
            openAutoSuggestion(
                searchBarData?.actionItemData,
                searchBarData?.trackingDataList,
                matches?.let { ListUtils2.getSafely(0, it) as String? },
                viewModel.enableAutoCompleteFlag
            )
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the argument is missing or not an InitModel.
        initModel = arguments?.getSerializable("KEY_SEARCH_INITMODEL") as? SearchV14Activity.InitModel
        BasePreferencesManager.preferences.registerOnSharedPreferenceChangeListener(this)
        LocationHelper.getInstance().addObserver(this)
        UserLoggedInNotifier.getInstance().addUserLoggedInCallBack(this)
    }

    /**
     * Queued callbacks on both handlers are dropped first, so none run during or after teardown.
     * Both handlers must be assigned by this point.
     */
    final override fun onDestroy() {
        delayHandler.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        // coroutineContext must have been assigned before destruction, because cancelling it here
        // reads the lateinit property.
        coroutineContext.cancel(null)

        lottieView?.k()
        lottieView?.setFailureListener(null)
        FloatingToastDialog.dismissCurrent()

        // Undoes the three registrations made in onCreate.
        BasePreferencesManager.preferences.unregisterOnSharedPreferenceChangeListener(this)
        LocationHelper.getInstance().removeObserver(this)
        UserLoggedInNotifier.getInstance().removeUserLoggedInCallBack(this)
    }

    override fun onDestroyView() {
        // Undoes the view-scoped listeners and event subscriptions. These are tied to the view,
        // not to the fragment instance.
        appBarLayout?.removeOnOffsetChangedListener(appBarOffsetListener)
        appBarLayout?.removeOnOffsetChangedListener(tabData)
        EventBus.unregister(ScrollEvent, dataSource)
        EventBus.unregister(ZCommonsEventKeyAlt, eventListener4)
        EventBus.unregister(LocationEvent, eventListener1)
        EventBus.unregister(SelectionEvent, eventListener2)
        videoView?.videoVM?.releasePlayer()
        super.onDestroyView()
    }

    final override fun onPause() {
        if (lottieView2?.g() == true) {
            lottieView2?.c()
        }
        // Video completion is reported before super.onPause runs.
        reportVideoCompletion()
        super.onPause()
        pauseHelper?.dismiss()
        recyclerContainer?.let {
            // Children are stepped down to STARTED while the fragment pauses; onResume raises them
            // back to RESUMED.
            LifecycleEventNotifier.dispatchLifecycleState(
                this,
                it,
                adapter,
                Lifecycle.State.STARTED,
                expandCollapseLayout
            )
        }
        // Videos are paused, and on resume played, only while the app bar is fully expanded.
        if (tabData?.currentState === AppBarStateChangeListener.State.EXPANDED) {
            pauseVideos(false)
        }
        animator?.cancel()
    }

    final override fun onResume() {
        super.onResume()
        recyclerContainer?.let {
            LifecycleEventNotifier.dispatchLifecycleState(
                this,
                it,
                adapter,
                Lifecycle.State.RESUMED,
                expandCollapseLayout
            )
        }
        if (tabData?.currentState === AppBarStateChangeListener.State.EXPANDED) {
            playVideoIfVisible()
        }

        // The id is read at call time, so it follows the latest response. It is null when the
        // response is not a SearchAPIResponse.
        AeroBarHelper.aeroBarInstance = object : AeroBarIdentifiable {
            override fun getId(): String? {
                return (viewModel.response.value as? SearchAPIResponse)?.searchID
            }
        }
        setupStatusBar()
        // With no pending add action, or one already consumed, the recycler keeps its default item
        // animator and no bounce-back work is done.
        val bba = viewModel.addBounceBackSnippetAction
        if (bba == null || bba.isActionConsumed) {
            ensureDefaultItemAnimator()
        } else {
            recyclerContainer?.itemAnimator = BounceBackItemAnimatorV2(
                BounceBackItemAnimatorListener(this)
            )
            // A remove action that is already consumed is treated the same as having none.
            val data = viewModel.removeBounceBackSnippetAction?.let {
                if (it.isActionConsumed) {
                    null
                } else {
                    it
                }
            }
            if (data != null) {
                // When the bounce-back rail is not visible, removal is posted after 100 ms.
                // Otherwise it is posted at once and the snippet actions run once the recycler is
                // ready.
                if (BounceBackRailHelper.isBounceBackNotVisible(bounceBackManager, recyclerContainer, adapter)) {
                    postRemoveBounceBack(data, 100L)
                } else {
                    postRemoveBounceBack(data, 0L)
                    recyclerContainer?.let {
                        ViewUtils2.runWhenReady(it, BounceBackSnippetActionsRunnable(this))
                    }
                }
                // Returning here keeps the fallback runnable below from also running.
                return
            }
            // Fallback for a pending add action with no pending remove action.
            recyclerContainer?.let {
                ViewUtils2.runWhenReady(it, BounceBackSnippetFallbackRunnable(this))
            }
        }
    }

    final override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Preference changes are ignored unless the fragment is resumed and visible to the user.
        if (key == "gold_mode_status" && isResumed && userVisibleHint) {
            val isSelected = goldToggle?.let {
                // True when the stored gold mode differs from the toggle's selection. A toggle
                // with null toggleData always counts as different, and a null goldToggle gives
                // false.
                val result = (sharedPreferences?.getBoolean("gold_mode_status", false) ?: false) != it.toggleData?.isSelected
                result
            } ?: false
            // A changed gold mode reloads the initial data before the state change is tracked.
            if (isSelected) {
                viewModel.getInitialData()
                goldToggle?.trackStateChange(viewModel.searchID, "search")
            }
        }
    }

}
