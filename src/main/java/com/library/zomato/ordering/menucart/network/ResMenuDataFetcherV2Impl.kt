/*
 * Loads a restaurant's menu master data from the network and converts it into the older
 * MasterApiResponseData shape. fetchMasterData builds a form body and query params, calls the
 * shared companion api on the injected dispatcher, and passes a non-null V2 response through
 * toMasterData. toMasterData copies the top-level fields and then merges menu and promo data into
 * the first tab's ZMenuInfo with mergeMenuData. A null response or a thrown exception yields an
 * error resource that carries only the selected tab id. The companion's single api instance is
 * shared by all fetcher instances, and updateCartMenuInfo reuses the same merge for cart menu
 * info.
 */
package com.library.zomato.ordering.menucart.network

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.api.MenuApi
import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.data.MasterApiResponseDataV2
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.location.FlowSpecificLocationManager
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ScreenFailureReporter
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.zStories.ZStoriesNetworkCommunicator
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.notifications.permission.NotificationPermissionUtils
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

/**
 * All network work in fetchMasterData runs on ioDispatcher, which defaults to Dispatchers.IO and
 * can be replaced through the constructor.
 */
class ResMenuDataFetcherV2Impl(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ResMenuDataFetcher {

    /**
     * A new communicator is built on every call, and null is passed as its second argument;
     * whatever makeApiCall returns goes back to the caller unchanged.
     */
    override suspend fun communicate(methodName: String?, data: ApiCallActionData?): Any? {
        val communicator = ZStoriesNetworkCommunicator("Zomato")
        return communicator.makeApiCall(methodName, null, data)
    }

    /**
     * Every path returns a NetworkResource. On the error paths the data is an otherwise empty
     * MasterApiResponseData holding selectedTabId, so the caller still knows which tab the request
     * was for.
     */
    override suspend fun fetchMasterData(
        postBodyParams: Map<String?, String>?,
        selectedTabId: String,
        postbackParams: String?,
        resId: Int,
    ): NetworkResource<MasterApiResponseData?> =
        withContext(ioDispatcher) {

            try {
                // The body starts from the caller's postBodyParams, and tabId is always added. The
                // postback and menu session params are added only when present, and the contextual
                // "menu" entry is used only if it is a String.
                val body = ZUtil.getFormBodyBuilder(postBodyParams).also {
                    it.add("tabId", selectedTabId)
                    postbackParams?.let { params ->
                        it.add("master_postback_params", params)
                    }
                    (ContextualParamsHolder.contextualMap?.get("menu") as? String)?.let { params ->
                        it.add("menu_session_context_params", params)
                    }
                }.build()

                // The caller's "flow_type" body param selects flow-specific location params. If
                // the key is absent, null is passed to buildRequestParams.
                val params = MenuInfoMerger.buildRequestParams(postBodyParams?.get("flow_type"))

                // Falls back to "0" when the preference has never been stored.
                val isArCapable = BasePreferencesManager.getString("is-ar-capable", "0")

                // api is the companion's lazily shared service instance, reachable here without
                // qualification.
                val responseDataV2 = api.fetchMenuV2(resId, params, body, isArCapable)

                if (responseDataV2 != null) {
                    // The tab id is written onto the response before conversion because
                    // toMasterData copies selectedTabId from it. Without this step, the result
                    // would carry whatever tab id the response had.
                    responseDataV2.selectedTabId = selectedTabId
                    NetworkResource.createSuccess(data = responseDataV2.toMasterData())
                } else {
                    // The endpoint label embeds the restaurant id, so resId 42 is reported as
                    // "{gw/menu/42}".
                    ScreenFailureReporter.reportScreenFailureWithDefaults(
                        screenFailureType = SCREEN_FAILURE_TYPE.ORP_SCREEN_FAILURE, "Response is null",
                        endpoint = "{gw/menu/$resId}", "Response is null")
                    NetworkResource.createError(data = MasterApiResponseData(selectedTabId = selectedTabId))
                }

            } catch (e: Exception) {
                // kotlinx.coroutines.CancellationException is an alias of this class, so coroutine
                // cancellation is neither reported nor logged. Execution still falls through to
                // return the error resource.
                if (e !is CancellationException) {
                    ScreenFailureReporter.reportScreenFailureWithDefaults(
                        screenFailureType = SCREEN_FAILURE_TYPE.ORP_SCREEN_FAILURE, e.localizedMessage,
                        endpoint = "{gw/menu/$resId}", "Called in ResMenuDataFetcherImpl", e)
                    ExceptionLogger.logException(e)
                }
                // Reached for every caught exception, cancellation included.
                NetworkResource.createError(data = MasterApiResponseData(selectedTabId = selectedTabId))
            }
        }

    /**
     * Fields not copied here, such as menuData, promoData, templateConfigs and bottomButtons,
     * reach the caller only through the merge into the tab at index 0. If that lookup yields null
     * or its tabData is not a ZMenuInfo, nothing is merged and those values are dropped.
     */
    private fun MasterApiResponseDataV2.toMasterData(): MasterApiResponseData {

        return MasterApiResponseData(selectedTabId = this.selectedTabId,
            pageHeaderData = this.pageHeaderData,
            mediaCarouselData = this.mediaCarouselData,
            navigationActions = this.navigationActions,
            navigationHeader = this.navigationHeader,
            topSnippets = this.topSnippets,
            resMetadata = this.resMetadata,
            blockerItems = this.blockerItems,
            tabsMetadata = this.tabsMetadata,
            masterPostbackParams = this.masterPostbackParams,
            orpConfig = this.orpConfig
        ).also { returnObject ->
            val tabData = returnObject.tabsMetadata?.tabs?.let { ListUtils2.getSafely(0, it) }
            (tabData?.tabData as? ZMenuInfo)?.let { menuInfo ->
                mergeMenuData(menuInfo, this)
            }
        }

    }

    /**
     * The companion is named MenuInfoMerger, which is why fetchMasterData calls
     * MenuInfoMerger.buildRequestParams. It is initialised once per process, so api is created a
     * single time.
     */
    companion object MenuInfoMerger {

        private val api = CommonsKitHelper.createService(MenuApi::class.java)

        // The cart's menu info is merged the same way as the menu page's.
        fun updateCartMenuInfo(menuInfo: ZMenuInfo?, data: MasterApiResponseDataV2) = mergeMenuData(menuInfo, data)

        // Values present in the response replace the ones already held by the menu info.
        fun mergeMenuData(menuInfo: ZMenuInfo?, data: MasterApiResponseDataV2) {
            // A null menuInfo makes the whole merge a no-op. Most assignments use "response ?:
            // current", so a null in the response keeps the old value.
            menuInfo?.apply {
                menuContainers = data.menuData?.menuCategories ?: menuContainers
                // Unlike the neighbouring fields, this one is always overwritten. A response
                // without menuData sets it to null.
                menuSessionContextParams = data.menuData?.menuSessionContextParams
                modifierGroups = data.menuData?.modifierGroups ?: modifierGroups
                horizontalScrollableItemsData = data.menuData?.horizontalScrollableItemsData
                    ?: horizontalScrollableItemsData
                foodTags = data.menuData?.foodTags ?: foodTags
                promosOnMenu = data.promoData?.promosOnMenu ?: promosOnMenu
                additionalOffers = data.promoData?.additionalOffers ?: additionalOffers
                offers = data.promoData?.offers ?: offers
                offerData = data.promoData?.baseOfferData ?: offerData
                templateConfig = data.templateConfigs ?: templateConfig
                autoScrollToSection = data.autoScrollToSection ?: autoScrollToSection
                itemsCardData = data.menuData?.itemsCardData ?: itemsCardData
                enableCustomisationDeltaPrices = data.menuData?.menuConfig?.enableCustomisationDeltaPrices
                    ?: enableCustomisationDeltaPrices

                // Each menuConfig sub-field is updated only when the menu info already has a
                // menuConfig. The response's menuConfig object is never assigned as a whole, so a
                // menu info whose menuConfig is null gains none of these values. Inside apply,
                // menuConfig?.x reads the same object as this.
                menuConfig?.apply {
                    shouldSyncStepperOnlyForSameCustomisation =
                        data.menuData?.menuConfig?.shouldSyncStepperOnlyForSameCustomisation
                            ?: menuConfig?.shouldSyncStepperOnlyForSameCustomisation
                }

                menuConfig?.apply {
                    shouldRemoveHeaderOnStepper =
                        data.menuData?.menuConfig?.shouldRemoveHeaderOnStepper
                            ?: menuConfig?.shouldRemoveHeaderOnStepper
                }

                menuConfig?.apply {
                    miniCartConfig =
                        data.menuData?.menuConfig?.miniCartConfig
                            ?: menuConfig?.miniCartConfig
                }

                menuConfig?.apply {
                    checkoutConfig =
                        data.menuData?.menuConfig?.checkoutConfig
                            ?: menuConfig?.checkoutConfig
                }

                menuConfig?.apply {
                    arConfig =
                        data.menuData?.menuConfig?.arConfig
                            ?: menuConfig?.arConfig
                }

                menuConfig?.apply {
                    shouldOpenRepeatCustomisationSheetOnCart =
                        data.menuData?.menuConfig?.shouldOpenRepeatCustomisationSheetOnCart
                            ?: menuConfig?.shouldOpenRepeatCustomisationSheetOnCart
                }

                menuConfig?.apply {
                    shouldDisableStickyCategoryHeader =
                        data.menuData?.menuConfig?.shouldDisableStickyCategoryHeader
                            ?: menuConfig?.shouldDisableStickyCategoryHeader
                }

                menuConfig?.apply {
                    cartConfig =
                        data.menuData?.menuConfig?.cartConfig
                            ?: menuConfig?.cartConfig
                }

                menuConfig?.apply {
                    shouldFetchFooter =
                        data.menuData?.menuConfig?.shouldFetchFooter
                            ?: menuConfig?.shouldFetchFooter
                }

                menuConfig?.apply {
                    nutritionConfigList =
                        data.menuData?.menuConfig?.nutritionConfigList
                            ?: menuConfig?.nutritionConfigList
                }

                menuConfig?.apply {
                    dishLikeConfigData =
                        data.menuData?.menuConfig?.dishLikeConfigData
                            ?: menuConfig?.dishLikeConfigData
                }

                menuConfig?.apply {
                    unfilteredSearchResultsConfig =
                        data.menuData?.menuConfig?.unfilteredSearchResultsConfig
                            ?: menuConfig?.unfilteredSearchResultsConfig
                }

                menuConfig?.apply {
                    imagePlaceHolderUrl =
                        data.menuData?.menuConfig?.imagePlaceHolderUrl
                            ?: menuConfig?.imagePlaceHolderUrl
                }

                menuConfig?.apply {
                    imageCardPlaceHolderUrl =
                        data.menuData?.menuConfig?.imageCardPlaceHolderUrl
                            ?: menuConfig?.imageCardPlaceHolderUrl
                }

                menuConfig?.apply {
                    itemDisplaySubtitleConfigData =
                        data.menuData?.menuConfig?.itemDisplaySubtitleConfigData
                            ?: menuConfig?.itemDisplaySubtitleConfigData
                }

                menuConfig?.apply {
                    shouldShowStickyCategoryHeaderV2 =
                        data.menuData?.menuConfig?.shouldShowStickyCategoryHeaderV2
                            ?: menuConfig?.shouldShowStickyCategoryHeaderV2
                }

                // region headerConfig
                headerData?.apply {
                    // The header fields change only when headerData already exists. Most of them
                    // come from the response's headerConfig.
                    shouldHideMenuTabs =
                        data.menuData?.menuConfig?.headerConfig?.shouldHideMenuTabs ?: shouldHideMenuTabs
                }

                headerData?.apply {
                    shouldShowCategoryRail =
                        data.menuData?.menuConfig?.headerConfig?.shouldShowCategoryRail ?: shouldShowCategoryRail
                }

                headerData?.apply {
                    showStickyCategoryHeader =
                        data.menuData?.menuConfig?.headerConfig?.showStickyCategoryHeader ?: showStickyCategoryHeader
                }

                headerData?.apply {
                    // The local useStickyTabs is fed from the response field named
                    // useStickyMenuTabs.
                    useStickyTabs =
                        data.menuData?.menuConfig?.headerConfig?.useStickyMenuTabs ?: useStickyTabs
                }

                headerData?.apply {
                    // filterButton and searchBar come from menuData directly, not from
                    // headerConfig.
                    filterButton =
                        data.menuData?.filterButton ?: filterButton
                }

                headerData?.apply {
                    searchBar =
                        data.menuData?.searchBar ?: searchBar
                }
                // endregion

                categoryConfig =
                    data.menuData?.menuConfig?.categoryConfig
                        ?: categoryConfig

                superHitCardData =
                    data.menuData?.superHitCardData
                        ?: superHitCardData

                // This uses the response's childPageSnippets, which is a different source from the
                // top-level topSnippets that toMasterData copies.
                topSnippets =
                    data.childPageSnippets
                        ?: topSnippets

                errorStateData =
                    data.errorStateData
                        ?: errorStateData

                // There is no fallback to the current value. When the response omits the flag, it
                // resets to false even if it was true before.
                isShouldHideDefaultErrorState = data.menuData?.menuConfig?.shouldHideDefaultErrorState ?: false

                cookInfo =
                    data.menuData?.cookInfoData
                        ?: cookInfo

                menuSearchData =
                    data.menuData?.menuSearchData
                        ?: menuSearchData

                bottomButtons =
                    data.bottomButtons
                        ?: bottomButtons

                bottomStickyText =
                    data.menuData?.bottomStickyText
                        ?: bottomStickyText
            }
        }

        /**
         * A fresh map is built on each call. Later putAll calls overwrite earlier keys, so
         * precedence is notification permission params, then location params, then locale params.
         * For example, a key present in both the locale and permission maps ends up with the
         * permission value.
         */
        fun buildRequestParams(restaurantFlow: String?): HashMap<String, String> {
            val params = HashMap<String, String>()
            params.putAll(NetworkUtils.getLocaleParams())
            // A null restaurantFlow is passed through as is. When no flow location is returned,
            // location params are simply left out.
            FlowSpecificLocationManager.getFlowLocation(restaurantFlow, params)?.let {
                params.putAll(it.locationParams)
            }
            params.putAll(NotificationPermissionUtils.getPermissionParams())
            return params
        }
    }
}
