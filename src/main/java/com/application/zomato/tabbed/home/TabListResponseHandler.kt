/*
 * Reacts to a tab list load for the home activity and does nothing unless the status is SUCCESS.
 * It first picks the page index to show and applies any pending subtab. It then sets the pager,
 * sizes the app bar, logs a tracking event and hands the new tabs to the pager adapter. After that
 * it posts follow-up UI work, refreshes tags, location and quick-delivery setup, and replays a
 * pending calvizo deeplink. It reads and clears the activity's pending selectedTab and
 * initialSubTabTrackId, so each request is applied to one load only.
 */
package com.application.zomato.tabbed.home

import androidx.lifecycle.lifecycleScope
import com.application.zomato.tabbed.fragment.TabsFragment
import com.calvizo.calvizoCommonsKit.models.LocationAndAddress
import com.calvizo.calvizoCommonsKit.utils.address.LocationAndAddressUtils
import com.library.zomato.ordering.common.JumboPerfTrace
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.tabbed.data.Tab
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.commons.network.Resource
import com.zomato.commons.perftrack.TraceManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TabListResponseHandler(
    private val activity: HomeActivity
) : (Resource<out List<Tab>>) -> Unit {
    override fun invoke(tabsResource: Resource<out List<Tab>>) {
        if (tabsResource.status == Resource.Status.SUCCESS) {
            activity.isBottomBarHidden = false
            activity.lastDetectionTimeMillis = System.currentTimeMillis()
            activity.updateSelectedTab()
            val defaultTabIdFromApi =
                activity.homeViewModel.priorityTabData.value
            // IntRef gives one mutable index that the branches below can overwrite and that the
            // posted lambda reads later.
            val ref = Ref.IntRef()
            // The pending tab wins over the API priority tab. If that tab is not in the list, the
            // inner `?: 0` makes the result 0 rather than falling through to the priority tab.
            ref.element = activity.selectedTab?.let {
                activity.homeViewModel.getTabIndex(activity.selectedTab?.id) ?: 0
            } ?: defaultTabIdFromApi?.let {
                activity.homeViewModel.getTabIndex(it) ?: 0
            } ?: 0
            // Applies only when the pager already has pages and nothing is pending. The index of
            // the page currently shown replaces the priority-tab choice, so a reload keeps the
            // user where they were.
            if ((activity.pagerAdapter?.count ?: 0) > 0 && activity.selectedTab == null) {
                activity.homeViewModel.getTabIndex(
                    activity.pagerAdapter?.getTabData(
                        activity.binding.viewPager.currentItem
                    )?.tabId
                )?.toInt()?.let { ref.element = it }
            }
            // A pending subtab is applied only together with a pending tab, then cleared so a
            // later load does not reapply it.
            if (activity.initialSubTabTrackId != null && activity.selectedTab != null) {
                activity.selectedTab?.let {
                    activity.selectSubTab(
                        it,
                        activity.initialSubTabTrackId!!
                    )
                }
                activity.initialSubTabTrackId = null
            }
            // Cleared so the next load falls back to the priority tab or the current page.
            activity.selectedTab = null
            activity.binding.viewPager.currentItem = ref.element
            // Elvis binds tighter than `>`, so a null list counts as 0. For example, 3 tabs expand
            // the app bar, while 1 or 0 tabs collapse it.
            if (tabsResource.data?.size ?: 0 > 1) {
                activity.binding.appBar.post {
                    activity.expandAppBarOnTabListLoaded()
                }
            } else {
                activity.binding.appBar.post {
                    activity.collapseAppBarOnTabListLoaded()
                }
            }

            val tabs = tabsResource.data
            if (!tabs.isNullOrEmpty()) {
                // The index may be past the end of the list, giving a null tab and an empty tabId
                // in the event.
                val tab = tabs.getOrNull(ref.element)
                val subtabs = tab?.subtabs
                val tabId = tab?.id?.id ?: ""
                // subtabToBeSelected is null when the page is not a TabsFragment, and "" when the
                // fragment exists but has no subtab item at its current position.
                val tabsFragment = activity.pagerAdapter?.getFragmentAt(ref.element) as? TabsFragment
                // Track id of the subtab currently shown inside the selected tab, if that tab hosts subtabs
                val subtabToBeSelected = tabsFragment?.let { fragment ->
                    fragment.subtabItems?.getOrNull(
                        fragment.subtabsViewPager?.currentItem ?: 0
                    )?.extraData?.trackId ?: ""
                }
                // The trackId is matched ignoring case; with no match, the first subtab is
                // reported.
                val selectedSubtab = subtabs?.firstOrNull {
                    subtabToBeSelected != null &&
                        it.extraData?.trackId?.equals(subtabToBeSelected, true) == true
                } ?: subtabs?.getOrNull(0)
                val subTabId = selectedSubtab?.pageTypeEnum?.pageType ?: ""
                HomePageTracker.trackEvent(
                    "TabsLoaded",
                    tabId,
                    subTabId,
                    tabs.joinToString(",") { it.id.id },
                    LocationHelper.getPlace()?.placeId ?: "",
                    LocationHelper.getPlace()?.placeType ?: ""
                )
            }
            // Both render traces start under the same name before the adapter receives the new
            // tabs.
            TraceManager.startTrace("TAB_RENDERED")
            JumboPerfTrace.markStart("TAB_RENDERED")
            activity.pagerAdapter?.let { adapter ->
                tabsResource.data?.let {
                    // The adapter's tabs are replaced wholesale, then notify makes the pager
                    // rebuild its pages.
                    adapter.tabs = it
                    adapter.notifyDataSetChanged()
                }
            }
            activity.binding.appBar.post(HomeBackgroundTask(HomeBackgroundTask.TASK_NAME_TAB_LOAD))
            // Posted so that onTabSelected runs on a later pass, after the pager has handled the
            // data change.
            activity.binding.viewPager.post {
                activity.onTabSelected(
                    ref.element
                )
            }
            activity.binding.viewPager?.post {
                activity.setupKeywordCycling()
            }
            HomeViewModel.fetchTabTags(activity.homeViewModel)
            LocationAndAddressUtils.currentLocationAndAddress = LocationAndAddress(
                QuickDeliveryInit.getLocationDetails(),
                QuickDeliveryInit.getUserAddress()
            )
            val loadedTabs = tabsResource.data
            if (loadedTabs != null) {
                val calvizoTabs = loadedTabs.filter { it.id == TabEnum.TAB_TYPE_CALVIZO }
                QuickDeliveryInit.initialize(
                    applicationContext = activity.applicationContext,
                    isReactNative = false
                )
                // A pending deeplink is kept until the calvizo tab is available to handle it
                if (activity.calvizoDeeplink != null) {
                    // The position comes from the view model's stored tabs, not this response. A
                    // missing tab gives -1, getOrNull(-1) returns null, and the deeplink is
                    // dropped.
                    val tabList = activity.homeViewModel.tabsData.value?.data
                    val position = tabList?.indexOfFirst {
                        it.id == TabEnum.TAB_TYPE_CALVIZO
                    } ?: -1
                    val calvizoTab = tabList?.getOrNull(position)
                    if (calvizoTab != null) {
                        activity.binding.bottomNavigation.post(
                            DeferredAdapterAction(activity, calvizoTab, position, 0)
                        )
                    } else {
                        activity.calvizoDeeplink = null
                    }
                }
            }
            // Runs on the Default dispatcher, and the handler prints any exception instead of
            // letting it propagate.
            activity.lifecycleScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
            }) {
                activity.handleTabListResponse()
            }
        }
    }
}
