/*
 * Handles bottom-bar tab clicks. It logs profile session begin and end, runs the new tab's click
 * action, stores the selection, and then sends tracking to Jumbo and CleverTap. The session and
 * change checks all compare against the previous selectedTabId, so they must stay before the
 * assignment that records tabId.
 */
package com.application.zomato.tabbed.home

import com.application.zomato.user.UserTracker
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.TrackingRecord
import com.library.zomato.ordering.utils.LeaderboardEventKey
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.android.zcommons.tabbed.bottomnavigationbar.BottomNavigationBar
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.lib.data.OpenStoryClickActionData

class HomeTabSelectedListener(private val homeActivity: HomeActivity) : BottomNavigationBar.OnTabClickListener {
    override fun onTabClicked(
        position: Int,
        tabId: String?,
        tabLabel: String?
    ) {
        with(homeActivity) {
            // Ends the session only when leaving profile for another tab; tapping profile again
            // logs neither event.
            if (homeViewModel.selectedTabId == TabEnum.TAB_TYPE_PROFILE.id && homeViewModel.selectedTabId != tabId) {
                UserTracker.trackEvent(
                    "profile_session_end",
                    "profile_home",
                    "profile_session_end"
                )
            }
            if (tabId == TabEnum.TAB_TYPE_PROFILE.id && homeViewModel.selectedTabId != TabEnum.TAB_TYPE_PROFILE.id) {
                UserTracker.trackEvent(
                    "profile_session_begin",
                    "profile_home",
                    "profile_session_begin"
                )
            }
            // Tapping the already selected tab, or a null id, skips both the leaderboard event and
            // the click action.
            if (homeViewModel.selectedTabId != tabId && tabId != null) {
                if (tabId == TabEnum.TAB_TYPE_LEADERBOARD.id) {
                    EventBus.post(EventMessage(LeaderboardEventKey))
                }
                homeViewModel.getTabById(tabId)?.clickAction?.let {
                    var proceed = true
                    val extra = it.actionData as? OpenStoryClickActionData
                    extra?.let {
                        // Views are counted per story version in preferences, so a new version
                        // starts again from 0. With displayCount 2, the first two switches to this
                        // tab dispatch and raise the count to 2; the third finds 2 >= 2 and is
                        // suppressed. A missing displayCount acts as 1.
                        val sharedPrefName = "story_version_${it.version}"
                        var viewCount = BasePreferencesManager.getInt(sharedPrefName, 0)
                        if (viewCount >= (it.displayCount ?: 1)) {
                            proceed = false
                        } else {
                            viewCount++
                            BasePreferencesManager.putInt(viewCount, sharedPrefName)
                        }
                    }
                    if (proceed)
                        homeViewModel.actionEvent.value = it
                }
            }

            homeViewModel.selectedTabId = tabId!!
            val trackingRecord = TrackingRecord.TrackingRecordBuilder().apply {
                this.name = "tab_bar_button_tapped"
                this.category = "home_tab"
                this.label = tabLabel ?: ""
                // Action carries the tab position as a string, and the label falls back to an
                // empty string.
                this.action = "$position"
                this.source = "button_tap"
                if (TabEnum.TAB_TYPE_MEMBERSHIP.id == tabId) {
                    this.session = "gold_member"
                    // The value is "1" only when the red data reports isUserRedEnabled true, and
                    // "0" otherwise.
                    this.value =
                        if (HomeRepo.getRedData(homeViewModel.repo.homeLiveData.value?.data)?.isUserRedEnabled == true) "1" else "0"
                }
            }
            // The go-out tab gets this extra event in addition to the generic one sent below for
            // every tab.
            if (TabEnum.TAB_TYPE_GOOUT.id == tabId) {
                CleverTapHelper.sendEvent(
                    TrackerHelper.buildBaseEvent("Bottom_Nav_Bar_Tapped").apply {
                        putProperty("GO OUT", "Button_Clicked")
                        putProperty("TAB_TYPE_GOOUT", "Button_Rank")
                    })
            }
            Jumbo.logUserLifecycle(TrackingRecord(trackingRecord))
            CleverTapHelper.sendEvent(
                TrackerHelper.buildBaseEvent("Bottom_Nav_Bar_Tapped").apply {
                    putProperty(tabId, "Button_Clicked")
                    putProperty(position, "Button_Rank")
                }
            )
        }
    }
}
