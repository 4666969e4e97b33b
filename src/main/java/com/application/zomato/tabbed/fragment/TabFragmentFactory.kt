/*
 * Maps server-described tabs and sub tabs to the Android fragments that show them. createFragment
 * switches on a Tab's id and returns a container fragment built from that id and two track ids, or
 * for one id a search-backed fragment whose init model is read from the tab's sub tabs.
 * createLocationFragment is the TabFragmentProvider entry point and simply forwards to
 * createFragment. createSubTabFragment switches on a sub tab's pageTypeEnum and fills the chosen
 * fragment's arguments from the sub tab's params, post body params, api data or extra data. The
 * object holds no state, and ids or page types with no branch yield null.
 */
package com.application.zomato.tabbed.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.application.zomato.collections.NitroCollectionFragment
import com.application.zomato.pro.homepage.view.ProHomePageInitModel
import com.application.zomato.pro.membership.view.ProMembershipFragment
import com.application.zomato.pro.planPage.v2.view.ProPlanPageV2Fragment
import com.application.zomato.search.events.EventListFragment
import com.application.zomato.search.v2.model.SearchIntentBundle
import com.application.zomato.subscription.repo.SubscriptionsInitModel
import com.application.zomato.subscription.view.SubscriptionFragment
import com.application.zomato.tabbed.data.TrackingData
import com.application.zomato.tabbed.home.genericfragment.GenericRvFragment
import com.application.zomato.tabbed.home.genericfragment.GenericRvFragmentInputData
import com.application.zomato.tabbed.user.HomeUserFragment
import com.application.zomato.user.drawer.DrawerFragment
import com.application.zomato.zpl.ZPLFragment
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.ui.screens.feed.views.FeedFragment
import com.library.zomato.ordering.data.FilterCategory
import com.library.zomato.ordering.data.FilterData
import com.library.zomato.ordering.history.view.GenericHistoryFragment
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.home.MoneyV2HomeListFragment
import com.library.zomato.ordering.home.repo.HomeFetcherType
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.order.history.OrderHistoryConfig
import com.library.zomato.ordering.order.history.OrderHistoryFragment
import com.library.zomato.ordering.order.history.OrderHistoryType
import com.library.zomato.ordering.searchv14.SearchV14Activity
import com.library.zomato.ordering.searchv14.SearchV14Fragment
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.zomato.android.book.checkavailability.fragments.TableFinderFragment
import com.zomato.android.book.data.BookDataManager
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.genericHeaderFragmentComponents.HomeListGenericHeaderFragment
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.GenericFragmentConfig
import com.zomato.android.zcommons.tabbed.data.Tab
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.android.zcommons.tabbed.fragment.TabFragmentFactory as TabFragmentProvider
import com.zomato.android.zcommons.tabbed.location.BaseLocationFragment
import com.zomato.android.zcommons.webview.ui.WebViewFragment
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.dining.search.data.DiningSearchResultType
import com.zomato.dining.search.view.DiningSearchV14Activity
import com.zomato.dining.zomatoLive.ZomatoLiveHomeFragment
import com.zomato.reviewsFeed.feed.ui.fragment.FeedListFragment
import com.zomato.ui.lib.data.tab.PageTypeEnum
import com.zomato.ui.lib.data.tab.SubTabProvider
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.HomeTabSnippet
import com.zomato.zdatakit.restaurantModals.RestaurantCompact

import kotlin.Pair

/**
 * A Kotlin object, so one instance implements TabFragmentProvider; it keeps no fields, so calls
 * made in any order give the same result for the same input.
 */
object TabFragmentFactory : TabFragmentProvider {
    /**
     * Returns null for a tab with no sub tabs of either kind or for an id with no branch;
     * otherwise every branch but one forwards subTabTrackId unchanged as the third newInstance
     * argument.
     */
    fun createFragment(tab: Tab, subTabTrackId: String?): BaseLocationFragment? {
        // Only the id picks the branch; tab.trackId is read by every container branch, while
        // themeType and the sub tab lists are read only by the search-backed branch.
        val selectedTab = tab.id
        // A tab without any sub tabs (old or v2) has no fragment
        return if (ListUtils.isNullOrEmpty(tab.subtabs) && tab.subTabsV2 == null) {
            // Null needs both checks to hold: a tab whose subtabs list is empty but whose
            // subTabsV2 is non-null still reaches the when below.
            null
        } else {
            // Most ids map to TabsFragment with that same enum's id; GOLD uses DiningTabsFragment,
            // ZOMATO_MONEY_V2 uses MoneyTabsFragmentV2 and one id builds a search fragment, so a
            // new TabEnum value needs its own branch or it falls to null.
            when (selectedTab) {
                TabEnum.TAB_TYPE_HOME -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_HOME.id,
                    tab.trackId,
                    subTabTrackId
                )
                TabEnum.TAB_TYPE_EXPLORE -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_EXPLORE.id,
                    tab.trackId,
                    subTabTrackId
                )
                TabEnum.TAB_TYPE_GOOUT -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_GOOUT.id,
                    tab.trackId,
                    subTabTrackId
                )
                TabEnum.TAB_TYPE_DINEOUT -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_DINEOUT.id,
                    tab.trackId,
                    subTabTrackId
                )
                TabEnum.TAB_TYPE_MEMBERSHIP -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_MEMBERSHIP.id,
                    tab.trackId,
                    subTabTrackId
                )
                // Same three arguments as the TabsFragment branches, only the container class
                // differs.
                TabEnum.TAB_TYPE_GOLD -> DiningTabsFragment.newInstance(
                    TabEnum.TAB_TYPE_GOLD.id,
                    tab.trackId,
                    subTabTrackId
                )
                TabEnum.TAB_TYPE_VIDEOS -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_VIDEOS.id,
                    tab.trackId,
                    subTabTrackId
                )
                TabEnum.TAB_TYPE_SEARCH -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_SEARCH.id,
                    tab.trackId,
                    subTabTrackId
                )
                TabEnum.TAB_TYPE_PROFILE -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_PROFILE.id,
                    tab.trackId,
                    subTabTrackId
                )
                TabEnum.TAB_TYPE_TAKEAWAY -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_TAKEAWAY.id,
                    tab.trackId,
                    subTabTrackId
                )
                TabEnum.TAB_TYPE_ORDER_FAVORITE -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_ORDER_FAVORITE.id,
                    tab.trackId,
                    subTabTrackId
                )
                TabEnum.TAB_TYPE_ORDER_HISTORY -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_ORDER_HISTORY.id,
                    tab.trackId,
                    subTabTrackId
                )
                TabEnum.TAB_TYPE_ORDER_ACCOUNT -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_ORDER_ACCOUNT.id,
                    tab.trackId,
                    subTabTrackId
                )
                TabEnum.TAB_TYPE_NIGHTLIFE -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_NIGHTLIFE.id,
                    tab.trackId,
                    subTabTrackId
                )
                TabEnum.TAB_TYPE_GOLD_DELIVERY -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_GOLD_DELIVERY.id,
                    tab.trackId,
                    subTabTrackId
                )
                TabEnum.TAB_TYPE_GOLD_DINEOUT -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_GOLD_DINEOUT.id,
                    tab.trackId,
                    subTabTrackId
                )
                TabEnum.TAB_TYPE_DAILY_MENU -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_DAILY_MENU.id,
                    tab.trackId,
                    subTabTrackId
                )
                // Unlike the container branches, this one ignores subTabTrackId and tab.trackId
                // and builds a fragment directly from a search init model.
                TabEnum.TAB_TYPE_ZOMATO_LIVE -> {
                    // The search type is fixed here, not taken from the tab.
                    val resultType = DiningSearchResultType.EVENTS

                    val extraParams = HashMap<String, String>()
                    // A null themeType becomes an empty string, so the theme_context key is always
                    // present in the query params.
                    extraParams["theme_context"] = tab.themeType ?: ""

                    // Post body params from the first v2 sub tab, falling back to the first old sub tab
                    val postBodyParams = (tab.subTabsV2?.data as? HomeTabSnippet)
                        ?.items?.firstOrNull()?.searchPostBodyParams ?: ((tab.subTabsV2?.data as? BaseTabSnippet)
                        ?.items?.firstOrNull()?.tabData?.data as? SubTabProvider)
                        ?.searchPostBodyParams ?: tab.subtabs?.firstOrNull()?.searchPostBodyParams


                    // The post body params come from the first item of a HomeTabSnippet, else from
                    // the first BaseTabSnippet item whose tabData.data is a SubTabProvider, else
                    // from the first old sub tab; a wrong type, empty items or null params at one
                    // step falls through to the next, and if all fail the value is null.
                    DiningSearchV14Activity.InitModel(queryParams = extraParams, searchType = resultType, postBodyParams = postBodyParams).let {
                        // let returns the result of also, so the fragment itself, with its
                        // arguments set, becomes this branch's value.
                        ZomatoLiveHomeFragment().also { fragment ->
                            val args = Bundle()
                            // The same "KEY_SEARCH_INITMODEL" key is used for
                            // GenericHistoryFragment in the order history branch; putSerializable
                            // requires the init model to be Serializable.
                            args.putSerializable("KEY_SEARCH_INITMODEL", it)
                            fragment.arguments = args
                        }
                    }
                }

                TabEnum.TAB_TYPE_PLUG_IN -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_PLUG_IN.id,
                    tab.trackId,
                    subTabTrackId
                )
                TabEnum.TAB_TYPE_GENERIC_SNIPPETS_FI -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_GENERIC_SNIPPETS_FI.id,
                    tab.trackId,
                    subTabTrackId
                )
                // Written on one line but behaves exactly like the multi-line TabsFragment
                // branches.
                TabEnum.TAB_TYPE_ZOMALAND -> TabsFragment.newInstance(TabEnum.TAB_TYPE_ZOMALAND.id, tab.trackId, subTabTrackId)
                TabEnum.TAB_TYPE_ZOMATO_AWARDS -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_ZOMATO_AWARDS.id,
                    tab.trackId,
                    subTabTrackId
                )
                TabEnum.TAB_TYPE_LEADERBOARD -> TabsFragment.newInstance(TabEnum.TAB_TYPE_LEADERBOARD.id, tab.trackId, subTabTrackId)
                TabEnum.TAB_TYPE_ZOMATO_MONEY -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_ZOMATO_MONEY.id,
                    tab.trackId,
                    subTabTrackId
                )
                // Same arguments as the other container branches, with MoneyTabsFragmentV2 as the
                // container.
                TabEnum.TAB_TYPE_ZOMATO_MONEY_V2  -> MoneyTabsFragmentV2.newInstance(
                    TabEnum.TAB_TYPE_ZOMATO_MONEY_V2.id,
                    tab.trackId,
                    subTabTrackId
                )

                TabEnum.TAB_TYPE_OFFERS_TAB -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_OFFERS_TAB.id,
                    tab.trackId,
                    subTabTrackId
                )

                TabEnum.TAB_TYPE_CALVIZO -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_CALVIZO.id,
                    tab.trackId,
                    subTabTrackId
                )
                TabEnum.TAB_TYPE_ZPL -> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_ZPL.id,
                    tab.trackId,
                    subTabTrackId
                )
                TabEnum.TAB_TYPE_EVENTS_V2-> TabsFragment.newInstance(
                    TabEnum.TAB_TYPE_EVENTS_V2.id,
                    tab.trackId,
                    subTabTrackId
                )
                else -> null
            }
        }
    }

    /**
     * pageSource is passed straight through as createFragment's subTabTrackId, so whatever the
     * caller sends here reaches the container's third newInstance argument.
     */
    override fun createLocationFragment(tab: Tab, pageSource: String?): BaseLocationFragment? = createFragment(tab, pageSource)

    /**
     * trackId and index are read only by the collections and profile branches, which pack them
     * into TrackingData; a null subTab or a page type with no branch returns null.
     */
    override fun createSubTabFragment(subTab: SubTabProvider?, trackId: String, index: Int?): Fragment? {
        if (subTab == null) {
            return null
        }
        // Each branch builds a fresh fragment and sets its arguments Bundle before returning, so
        // nothing is shared between calls.
        return when (subTab.pageTypeEnum) {
            // The HomeListFragment branches differ only in pageType and LocationSearchSource;
            // branches that omit pageType leave it to newInstance's default.
            PageTypeEnum.PAGE_ORDER -> HomeListFragment.newInstance(
                subTab.subTabParams,
                pageType = PageTypeEnum.PAGE_ORDER.pageType,
                source = LocationSearchSource.ORDER_SEARCH,
                postBodyParams = subTab.searchPostBodyParams
            )
            PageTypeEnum.PAGE_TAKEAWAY -> HomeListFragment.newInstance(
                subTab.subTabParams,
                pageType = PageTypeEnum.PAGE_TAKEAWAY.pageType,
                source = LocationSearchSource.TAKEAWAY_HOME,
                postBodyParams = subTab.searchPostBodyParams
            )
            PageTypeEnum.PAGE_GROCERY -> HomeListFragment.newInstance(
                subTab.subTabParams,
                pageType = PageTypeEnum.PAGE_GROCERY.pageType,
                source = LocationSearchSource.GROCERY_HOME,
                postBodyParams = subTab.searchPostBodyParams
            )
            PageTypeEnum.PAGE_DINE_OUT -> HomeListFragment.newInstance(
                subTab.subTabParams,
                pageType = PageTypeEnum.PAGE_DINE_OUT.pageType,
                source = LocationSearchSource.FOR_YOU,
                postBodyParams = subTab.searchPostBodyParams
            )
            // No pageType is passed, so only the GOLD source and the sub tab's params tell this
            // list apart.
            PageTypeEnum.PAGE_GOLD -> {
                HomeListFragment.newInstance(subTab.subTabParams, source = LocationSearchSource.GOLD, postBodyParams = subTab.searchPostBodyParams)
            }
            PageTypeEnum.PAGE_FEED -> {
                // Nothing from the sub tab reaches this fragment; it gets no arguments.
                FeedListFragment()
            }
            PageTypeEnum.PAGE_COLLECTIONS -> {
                // The sub tab's own track id (empty string if extraData or its trackId is null) is
                // combined with the parent trackId and the index.
                NitroCollectionFragment.newInstance(data = TrackingData(subTab.extraData?.trackId ?: "", trackId, index))
            }
            // Both search page types share one branch and the CONSUMER_SEARCH source, with no
            // pageType.
            PageTypeEnum.PAGE_SEARCH, PageTypeEnum.PAGE_SEARCH_V14 -> {
                HomeListFragment.newInstance(
                    subTab.subTabParams,
                    source = LocationSearchSource.CONSUMER_SEARCH,
                    postBodyParams = subTab.searchPostBodyParams
                )
            }
            PageTypeEnum.PAGE_TABLE_FINDER -> {
                val extra = Bundle()
                // The filter data has an empty category list and only tableBooking set to true.
                val filterList = ArrayList<FilterCategory>()
                val filterData = FilterData(filterList)
                filterData.tableBooking = true
                // The bundle is filled before the city check but is handed to a fragment only on
                // the table finder path.
                extra.putSerializable(SearchIntentBundle.EXTRA_FILTER_DATA, filterData)
                // If the current city is null or reports no table finder, the sub tab gets a
                // TestFragment with no arguments instead.
                val city = LocationHelper.getCity()
                // Table finder is only available in cities that support it
                if (city != null && city.hasTableFinder()) {
                    // The bundle gets the filter data, a RestaurantCompact, table finder data from
                    // the BookDataManager singleton, a source and two flow markers; arguments is
                    // assigned last inside apply, so every key is in place when set.
                    TableFinderFragment().apply {
                        val restaurantCompact = RestaurantCompact()
                        restaurantCompact.id = 0
                        restaurantCompact.mezzoProvider = "DIMMI"
                        extra.putSerializable("res", restaurantCompact)
                        extra.putSerializable("table_finder_data", BookDataManager.getInstance().createTableFinderData())
                        extra.putString("source", "Home")
                        extra.putBoolean("table_finder_flow", true)
                        extra.putString("flowName", "tableFinderFlow")
                        arguments = extra
                    }
                } else {
                    TestFragment()
                }
            }
            PageTypeEnum.PAGE_WEBVIEW -> {
                WebViewFragment().apply {
                    val args = Bundle()
                    // The url comes from the sub tab's extraData; when extraData or webviewUrl is
                    // null an empty string is stored instead.
                    args.putString("url", subTab.extraData?.webviewUrl ?: "")
                    arguments = args
                }
            }
            PageTypeEnum.PAGE_SUBSCRIPTION -> {
                // The init model takes the literal "tab", a null second value and the sub tab's
                // apiData, and is stored under "init_model".
                val initModel = SubscriptionsInitModel(
                    "tab",
                    null,
                    subTab.apiData
                )
                SubscriptionFragment().apply {
                    val bundle = Bundle()
                    bundle.putSerializable("init_model", initModel)
                    arguments = bundle
                }
            }
            PageTypeEnum.PAGE_RED_WEBVIEW, PageTypeEnum.PAGE_GOLD_PLAN -> {
                // Two page types share this branch; the init model only turns on bottom spacing
                // and no sub tab data is passed.
                ProPlanPageV2Fragment.newInstance(ProHomePageInitModel().apply { shouldHaveBottomSpacing = true })
            }
            PageTypeEnum.PAGE_GOLD_PLAN_V15 -> {
                // The init model carries a single query pair with source set to home_tab.
                val initModel = ProHomePageInitModel(hashMapOf(Pair("source", "home_tab")))

                ProMembershipFragment().apply {
                    val bundle = Bundle()
                    // The key here is "initModel", while the subscription and ZPL branches use
                    // "init_model"; the key is chosen per fragment, so copying one branch's key
                    // into another changes what gets stored.
                    bundle.putSerializable("initModel", initModel)
                    arguments = bundle
                }
            }
            PageTypeEnum.PAGE_PROFILE -> {
                // Builds TrackingData the same way as the collections branch, including the
                // empty-string default for the sub tab's track id.
                HomeUserFragment.newInstance(TrackingData(subTab.extraData?.trackId ?: "", trackId, index))
            }
            PageTypeEnum.PAGE_SIDE_MENU -> {
                DrawerFragment()
                // The bundle turns the toolbar flag off for the drawer shown inside a tab.
                DrawerFragment().apply {
                    val bundle = Bundle()
                    bundle.putBoolean("ShouldShowToolbar", false)
                    arguments = bundle
                }
            }
            PageTypeEnum.PAGE_FAVOURITE_ORDERS -> {
                // Favourites view of order history, with both boolean options of the config set to
                // true.
                val config = OrderHistoryConfig(OrderHistoryType.FAVORITES, true, true)
                OrderHistoryFragment.newInstance(config)
            }
            PageTypeEnum.PAGE_ORDER_HISTORY -> {
                // The preference defaults to "v1"; only a value equal to "v2" ignoring case, e.g.
                // "V2", picks the generic history screen, and every other value, including the
                // default, uses OrderHistoryFragment.
                val isV2Screen = BasePreferencesManager.getString("o2_history_page_type", "v1")

                if (isV2Screen.equals("v2", true)) {
                    val resultType = SearchResultType.GENERIC_HISTORY
                    val extraParams = subTab.subTabParams

                    // The history search takes the sub tab's params as query params, is marked as
                    // a home tab and forces the order_history_tab theme.
                    SearchV14Activity.InitModel(queryParams = extraParams, searchType = resultType, isHomeTab = true, overrideThemeType = "order_history_tab").let {
                        GenericHistoryFragment().also { fragment ->
                            val args = Bundle()
                            args.putSerializable("KEY_SEARCH_INITMODEL", it)
                            fragment.arguments = args
                        }
                    }
                } else {
                    // Same config shape as the favourites branch, but showing all orders.
                    val config = OrderHistoryConfig(OrderHistoryType.ALL, true, true)
                    OrderHistoryFragment.newInstance(config)
                }
            }
            PageTypeEnum.PAGE_EVENTS -> {
                EventListFragment().apply {
                    val arguments = Bundle()
                    arguments.putBoolean("show_location", false)
                    setArguments(null)
                }
            }
            PageTypeEnum.PAGE_EVENTS_V2 -> {
                // Events are shown through the shared search fragment with the location display
                // turned off and the sub tab's post body params.
                SearchV14Fragment.newInstance(
                    SearchV14Activity.InitModel(
                        searchType = SearchResultType.EVENTS,
                        postBodyParams = subTab.searchPostBodyParams,
                        showLocation = false
                    )
                )
            }
            PageTypeEnum.PAGE_ZOMATO_AWARDS -> {
                // Awards use the same search fragment but also pass the sub tab's apiData along
                // with its post body params.
                SearchV14Fragment.newInstance(
                    SearchV14Activity.InitModel(
                        searchType = SearchResultType.AWARDS,
                        apiData = subTab.apiData,
                        postBodyParams = subTab.searchPostBodyParams
                    )
                )
            }
            PageTypeEnum.PAGE_NIGHTLIFE -> {
                HomeListFragment.newInstance(
                    subTab.subTabParams,
                    pageType = PageTypeEnum.PAGE_NIGHTLIFE.pageType,
                    source = LocationSearchSource.NIGHTLIFE,
                    postBodyParams = subTab.searchPostBodyParams
                )
            }
            PageTypeEnum.PAGE_GOLD_DELIVERY -> {
                HomeListFragment.newInstance(subTab.subTabParams, source = LocationSearchSource.GOLD_DELIVERY, postBodyParams = subTab.searchPostBodyParams)
            }
            PageTypeEnum.PAGE_GOLD_DINEOUT -> {
                HomeListFragment.newInstance(subTab.subTabParams, source = LocationSearchSource.GOLD_DINEOUT, postBodyParams = subTab.searchPostBodyParams)
            }
            PageTypeEnum.PAGE_DAILY_MENU -> {
                HomeListFragment.newInstance(subTab.subTabParams, source = LocationSearchSource.ORDER_MENU, postBodyParams = subTab.searchPostBodyParams)
            }
            PageTypeEnum.PAGE_GENERIC_SNIPPETS -> {
                // Arguments are positional: the sub tab's params, this page type's string, a
                // config wrapping apiData, a null and a fixed string.
                HomeListGenericHeaderFragment.newInstance(
                    subTab.subTabParams,
                    PageTypeEnum.PAGE_GENERIC_SNIPPETS.pageType,
                    GenericFragmentConfig(
                        subTab.apiData
                    ),
                    null,
                    "Acme"
                )
            }
            PageTypeEnum.PAGE_LEADERBOARD -> {
                // Created with no arguments; nothing from the sub tab is passed.
                LeaderBoardFragment()
            }
            PageTypeEnum.PAGE_OFFERS_DELIVERY -> {
                HomeListFragment.newInstance(
                    subTab.subTabParams,
                    pageType = PageTypeEnum.PAGE_OFFERS_DELIVERY.pageType,
                    source = LocationSearchSource.OFFER_DELIVERY,
                    postBodyParams = subTab.searchPostBodyParams
                )
            }

            PageTypeEnum.PAGE_OFFERS_DINING -> {
                HomeListFragment.newInstance(
                    subTab.subTabParams,
                    pageType = PageTypeEnum.PAGE_OFFERS_DINING.pageType,
                    source = LocationSearchSource.PAGE_OFFERS_DINING,
                    postBodyParams = subTab.searchPostBodyParams
                )
            }

            PageTypeEnum.PAGE_CALVIZO -> {
                // The feed can be built only after the quick delivery SDK reports it is
                // initialised; otherwise this method throws IllegalStateException instead of
                // returning null, so callers must initialise the SDK before requesting this page
                // type.
                if (QuickDeliveryLib.isSdkInitialized) {
                    // The fragment gets an empty arguments Bundle, not null.
                    FeedFragment().apply {
                        val arguments = Bundle()
                        this.arguments = arguments
                    }
                } else {
                    throw IllegalStateException("SDK not initialised Call init() before calling this method")
                }
            }
            PageTypeEnum.PAGE_NSA -> {
                GenericRvFragment().apply {
                    // The input data pairs the sub tab's snippets with its full-page image and is
                    // stored under "input_data".
                    val data = GenericRvFragmentInputData(
                        snippets = subTab.getSnippets(),
                        fullPageImage = subTab.pageImage
                    )
                    val arguments = Bundle()
                    arguments.putSerializable("input_data", data)
                    this.arguments = arguments
                }
            }
            PageTypeEnum.PAGE_ZPL -> {
                ZPLFragment().apply {
                    // This branch passes queryParams rather than subTabParams, along with apiData
                    // and the sub tab's own track id, which stays null when extraData is null.
                    val initModel = ZPLFragment.InitModel(
                        deeplinkQueryParams = subTab.queryParams,
                        apiData = subTab.apiData,
                        subTabTrackId = subTab.extraData?.trackId
                    )
                    val arguments = Bundle()
                    arguments.putSerializable("init_model", initModel)
                    this.arguments = arguments
                }
            }
            PageTypeEnum.PAGE_MONEY -> {
                // Loads through the HOME_API fetcher with the MONEY_TAB_V2 source and the sub
                // tab's params and post body params.
                MoneyV2HomeListFragment.newInstance(
                    queryParams = subTab.subTabParams,
                    fetcherType = HomeFetcherType.HOME_API,
                    source = LocationSearchSource.MONEY_TAB_V2,
                    postBodyParams = subTab.searchPostBodyParams
                )
            }
            else -> null
        }
    }
}
