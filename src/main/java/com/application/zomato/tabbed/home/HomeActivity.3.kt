package com.application.zomato.tabbed.home

import android.content.SharedPreferences
import android.view.GestureDetector
import android.view.View
import com.application.zomato.R
import com.application.zomato.data.UpdateProfileActionData
import com.application.zomato.databinding.HomeActivityBinding
import com.application.zomato.main.VisibilityListener
import com.google.android.exoplayer2.ui.PlayerView
import com.library.zomato.ordering.databinding.LayoutFloatingVidoeBinding
import com.zomato.android.zcommons.search.goldtoggle.GoldToggleViewHolder
import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.android.zcommons.tabbed.data.TabFloatingViewData
import com.zomato.android.zcommons.tabbed.home.base.LocationActivity
import com.zomato.android.zcommons.utils.DeferredDeeplinkBroadcastReceiver
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.performance.monitoring.ReportJank
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.interfaces.ListPositionProvider
import com.zomato.ui.lib.data.tab.PageTypeEnum
import com.zomato.ui.lib.data.tab.SubTabProvider
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.HomeTabSnippet
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.NonContainerVideoAllControlsType1VM
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.FadeAnimatorImpl
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.DefaultToroPlayerImplementation
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import java.lang.ref.WeakReference
import pip.PIPViewModel

@ReportJank(reportJank = true)
class HomeActivity : LocationActivity(),
        VisibilityListener,
        com.application.zomato.tabbed.home.HomeFragmentCallbacks,
        com.zomato.android.zcommons.aerobar.AerobarHost,
        com.zomato.android.zcommons.baseinterface.ActivityInterface,
        com.zomato.android.zcommons.baseClasses.ScreenInteractionListener,
        com.zomato.ui.android.baseClasses.StatusBarConfigProvider,
        DeferredDeeplinkBroadcastReceiver.Listener,
        com.zomato.android.zcommons.uploadManager.UploadManagerCallback,
        com.zomato.ui.lib.data.action.UpdateProfileActionListener,
        SharedPreferences.OnSharedPreferenceChangeListener,
        androidx.lifecycle.p,
        PIPViewModel.PIPView,
        com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationBar.TabIdentityChecker,
        com.zomato.ui.lib.data.action.ActionReceiver,
        com.zomato.android.zcommons.refreshAction.RefreshActionListener,
        ListPositionProvider, com.zomato.ui.lib.data.action.ActionListener,
        com.zomato.ui.lib.utils.autoscroll.AutoScrollListener,
        com.zomato.ui.lib.data.action.ActionObserver,
        com.zomato.ui.lib.data.action.ActionHandler,
        com.zomato.appupdate.utils.AppUpdateListener {

    lateinit var binding: HomeActivityBinding

    var pagerAdapter: HomeFragmentPagerAdapter? = null
    var currentTabIndex: Int = 0
    var hasFloatingTab: Boolean = false
    var hasPendingFloating = false
    var floatingLocked :Boolean  = false
    var floatingViewData: TabFloatingViewData?= null
    var bottomOffset = 0
    var isPipExpanded = false
    var lastTimestamp = 0L
    var statusBarConfig: StatusBarConfig?= null
    var selectedTab: TabEnum? = null
    var floatingView: View?= null
    var initialSubTabTrackId: String? = null
    var currentPageType: PageTypeEnum? = null
    var goldToggleHelper: GoldToggleViewHolder? = null
    var gestureDetector: GestureDetector? = null

    companion object {}

    enum class PIPDismissStatus {
        AUTO,
        SWIPE,
        BUTTON_TAP,
        EXPANDED_BOTTOM_BUTTON,
        TEMPORARY
    }


    /**
     * Gold toggle container is hidden on the gold plan and awards pages and whenever the status
     * bar config is transparent; otherwise it is shown, and the toggle itself is then shown or
     * hidden separately by the toggle's sub-tab list.
     */
    override fun onCurrentSubTabSelected(pte: PageTypeEnum?) {
        currentPageType = pte
        goldToggleHelper?.lastPageSource = pte?.pageType
        if (pte == PageTypeEnum.PAGE_GOLD_PLAN_V15 || statusBarConfig?.isTransparent == true || pte == PageTypeEnum.PAGE_ZOMATO_AWARDS) {
            binding.goldToggleView.visibility = View.GONE
        } else {
            binding.goldToggleView.visibility = View.VISIBLE
        }
        if (goldToggleData?.subTabVisibilityList?.contains(pte?.pageType) == true) {
            goldToggleHelper?.show()
        } else {
            goldToggleHelper?.hide()
        }
        // Floating container visibility follows the floating config's sub-tab list; leaving a
        // listed sub-tab dismisses the PIP as TEMPORARY rather than by user action.
        if (homeViewModel.floatingData?.config?.subTabVisibilityList?.contains(pte?.pageType) == true) {
            // The video is set up through postTrackedAction on the floating view, so it runs after
            // that view is posted, not inline.
            if( shouldShowFloating())
                postTrackedAction(floatingView, {
                    setupVideoView(binding.incFloatingVideo, floatingViewData?.data?.getVideoData())
                }, false)
            binding.floatingContainer.visibility = View.VISIBLE
        } else {
            binding.floatingContainer.visibility = View.GONE
            dismissPip(floatingView, null, PIPDismissStatus.TEMPORARY)
        }
        // Only the Zomato Money tab forwards sub-tab changes to the view model.
        if(isCurrentTab(TabEnum.TAB_TYPE_ZOMATO_MONEY)){
            homeViewModel.updateZomatoMoneyTabSubTab(pte?.pageType)
        }
    }

    /**
     * Resolves the tab at the pager's current item; false when the adapter is null or the index is
     * out of range.
     */
    fun isCurrentTab(te: TabEnum) = (pagerAdapter?.tabs?.getOrNull(binding.viewPager.currentItem)?.id == te)

    /**
     * True as soon as any attached fragment that is a ListPositionProvider reports being at the
     * top; false if none do or none implement it.
     */
    override fun isAtTop(): Boolean {
        supportFragmentManager.fragments.forEach { fragment ->
            (fragment as? ListPositionProvider)?.let {
                if (it.isAtTop()) return true
            }
        }
        return false
    }

    /**
     * Binds the floating PIP player to the given video and sets up its view model and touch handling.
     *
     * @param videoData The new data to use to play the video.
     */
    fun setupVideoView(videoBinding: LayoutFloatingVidoeBinding?, videoData: NetworkVideoData?) {
        // Missing binding, missing video data or a locked floating view all leave the player
        // untouched, and isPipExpanded is not set.
        if (videoBinding == null) {
            return
        }
        if (videoData == null) {
            return
        }
        if (floatingLocked) {
            return
        }
        val viewModelRef = PIPViewModel.getViewModel(WeakReference<PIPViewModel.PIPView>(this))
        // The gesture detector is created once and reused, so later calls keep the first listener.
        if (gestureDetector == null)
            gestureDetector = GestureDetector(this, PIPViewModel.CustomFlingGestureListener(pipListener))
        videoBinding.apply {
            viewModelRef.fadeAnimator = FadeAnimatorImpl(controlsViewGroup, rewindIcon, forwardIcon)
            viewModelRef.customInteraction = { }
            // The touch listener consumes an event only when the fling detector handles it.
            videoSnippetParent.setOnTouchListener { _, event ->
                gestureDetector?.onTouchEvent(event) == true
            }
            nonContainerVideoVM = viewModelRef
            viewModelRef.setItem(VideoAllControlsType1Data(videoData))
            val helper = DefaultToroPlayerImplementation(
                layoutVideoBaseIncludeId.playerView,
                nonContainerVideoVM!!
            )
            // Autoplay is turned off on the previously bound view model before it is replaced, so
            // two players are not left autoplaying.
            viewModel?.setAutoPlayEnabled(false)
            viewModel = viewModelRef
            (helper.view as? PlayerView)?.run {
                nonContainerVideoVM!!.bindPlayer(
                    this,
                    VideoAllControlsType1Data(videoData).apply {
                        thumbBackgroundColor = ResourceUtils.getColor(R.color.sushi_black)
                    },
                    PlaybackInfo()
                )
            }
            // Initial controls and playback state apply only to the first setup; once
            // isPipExpanded is true, later calls skip this block.
            if (!isPipExpanded) {
                nonContainerVideoVM?.let {
                    // expandOnTap == 0 hides the controls (alpha 0); any other value, including
                    // null, shows them.
                    if (it.videoData?.snippetVideoConfig?.expandOnTap == 0) {
                        it.fadeAnimator?.animateAlpha(0f)
                    } else {
                        it.fadeAnimator?.animateAlpha(1f)
                    }
                    // With showPause == 1 playback is toggled when autoplay is off; otherwise it
                    // is toggled when autoplay is on.
                    if (it.videoData?.snippetVideoConfig?.showPause == 1) {
                        if (!VideoPreferences.autoPlayEnabled)
                            it.togglePlayback()
                    } else if (VideoPreferences.autoPlayEnabled) {
                        it.togglePlayback()
                    }
                }
            }
            layoutVideoBaseIncludeId?.playerView?.overlayFrameLayout?.visibility =
                View.GONE
        }
        // Marks the PIP as set up so repeat calls do not reapply the initial playback toggle.
        isPipExpanded = true
    }


    var goldToggleData: ToggleData? = null

    /**
     * Raising the gold toggle also fully hides the PIP.
     */
    override fun resetGoldToggle() {
        goldToggleHelper?.raiseView()
        hidePip(0f)
    }

    override fun onPendingDeeplinkReady() {
        launchPendingDeeplink()
    }

    /**
     * Only a non-null image is copied into the search header data; other fields of the update are
     * ignored.
     */
    override fun onProfileUpdated(updateData: UpdateProfileActionData?) {
        updateData?.image?.let { profileUpdatedImage ->
            homeViewModel.initModel.viewModel.value?.data?.searchSnippetHeaderData?.image = profileUpdatedImage
        }
    }

    /**
     * Does nothing without an initial sub-tab track id; selectedTab changes only when some tab
     * contains a sub-tab with that id.
     */
    fun updateSelectedTab(){
        initialSubTabTrackId ?: return
        homeViewModel.tabsLiveData.value?.data?.firstOrNull { tab ->
            when {
                // Checks are tried in order: plain subtabs first, then HomeTabSnippet items, then
                // BaseTabSnippet items; the first branch that applies decides, so a tab with
                // subtabs never falls through to subTabsV2.
                !tab.subtabs.isNullOrEmpty() -> {
                    tab.subtabs?.any { it.extraData?.trackId == initialSubTabTrackId } == true
                }
                (tab.subTabsV2?.data as? HomeTabSnippet).let { snippet ->
                    snippet?.items != null
                } -> {
                    val items = (tab.subTabsV2?.data as? HomeTabSnippet)?.items
                    !items.isNullOrEmpty() && items.any { snippet ->
                        snippet.extraData?.trackId == initialSubTabTrackId
                    }
                }
                (tab.subTabsV2?.data as? BaseTabSnippet).let { subTabSnippet ->
                    subTabSnippet?.items != null
                } -> {
                    val items = (tab.subTabsV2?.data as? BaseTabSnippet)?.items
                    !items.isNullOrEmpty() && items.any { item ->
                        (item?.tabData?.data as? SubTabProvider)?.extraData?.trackId == initialSubTabTrackId
                    }
                }
                else -> false
            }
        }?.id?.let { tabId ->
            selectedTab = tabId
        }
    }

    var nonContainerVideoVM: NonContainerVideoAllControlsType1VM? = null
    /**
     * Both swipe directions dismiss the PIP the same way unless the floating view is locked.
     */
    val pipListener: PIPViewModel.SwipeListener = object : PIPViewModel.SwipeListener {
        override fun onSwipeLeft() {
            if (floatingLocked) return
            dismissPip(floatingView, null, PIPDismissStatus.SWIPE)
        }

        override fun onSwipeRight() {
            if (floatingLocked) return
            dismissPip(floatingView, null, PIPDismissStatus.SWIPE)
        }
    }

}
