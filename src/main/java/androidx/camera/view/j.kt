/*
 * A single callback object acts as an activity-result callback, a click handler and a mapping
 * function, and each role dispatches on the integer selector to act on the object held in target.
 * Each entry point first casts target to the type its selector expects and then hands the work to
 * that object's view model, repository or helper. apply turns network-style inputs into overlay
 * state, tab lists, booleans, timestamps or recycler lists. Several apply branches also write
 * LiveData or preferences as side effects. The only state is the two constructor values, so calls
 * need no particular order.
 */
package androidx.camera.view

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.CollectionActionSheet
import com.application.zomato.language.sideProfile.GenericFormViewModel
import com.application.zomato.qrScanner.domain.QrScannerViewModel
import com.application.zomato.red.nitro.unlockflow.viewModel.UnlockFlowViewModel2
import com.application.zomato.red.screens.refundMembership.view.ProMembershipRefundSuccessFragment
import com.application.zomato.tabbed.data.HomeData
import com.application.zomato.tabbed.home.HomeViewModel
import com.application.zomato.tabbed.home.NcvRefreshClickListener
import com.application.zomato.user.profile.beenhere.BeenHereFragment
import com.application.zomato.zfe.ZFEDashboardFragment
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.helper.AppErrorMetricDefaults
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.dine.welcome.data.DineWelcomePageData
import com.library.zomato.ordering.dine.welcome.domain.DineWelcomeViewModelImpl
import com.library.zomato.ordering.order.address.v2.viewmodels.ConfirmLocationViewModel
import com.library.zomato.ordering.searchv14.SearchDeeplinkStore
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetVMImpl
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2ViewModel
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zcommons.tabbed.data.Tab
import com.zomato.android.zcommons.tabbed.data.TabEnum
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.chatsdk.activities.NewTicketActivity
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.perftrack.TraceManager
import com.zomato.gamification.trivia.generic.TriviaGenericViewModel
import com.zomato.gamification.trivia.lobby.TriviaLobbyViewModel
import com.zomato.gamification.trivia.models.TriviaServerStatusResponseData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NewRestaurant
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantSectionItemsCurator
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.SectionClassifierHelper
import com.zomato.reviewsFeed.obp.ObpBaseFragment
import com.zomato.reviewsFeed.obp.ObpViewModel
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.tab.PageTypeEnum
import com.zomato.ui.lib.data.tab.SubTabProvider
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.HomeTabSnippet
import payments.zomato.paymentkit.cards.recachecard.CardCVVViewModel

/**
 * Shared callback whose behaviour is chosen by [kind] and which acts on the object held in [target].
 */
class j(
    val target: Any,
    val kind: Int,
) : ActivityResultCallback<ActivityResult>, ClickActionHandler, Function<Any?, Any?> {

    /**
     * Selector 0 routes the result to the ticket activity's media handler. Any other value expects
     * target to be a function taking the result. A target of the wrong type throws ClassCastException at
     * the cast.
     */
    override fun onActivityResult(result: ActivityResult) {
        // The result reaches the handler unchanged, so any check of the result code or intent data
        // happens in the receiving code.
        when (kind) {
            0 -> {
                val activity = this.target as NewTicketActivity
                // The activity's mediaHelper gets both the activity and the result, so the helper
                // can act on that same activity.
                val mediaHelper = activity.mediaHelper
                mediaHelper.handleFilePickerResult(activity, result)
            }
            else -> {
                // Because of type erasure, this cast checks only that target is some one-argument
                // function. A function with a different parameter type fails with
                // ClassCastException only once it is invoked.
                val callback = this.target as Function1<ActivityResult, Unit>
                callback(result)
            }
        }
    }

    /**
     * Each selector expects target to be a specific type. Any value above 5 is treated as the media
     * selection activity.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val viewModel = this.target as GenericFormViewModel
                viewModel.fetchFormData()
            }
            1 -> {
                val viewModel = this.target as UnlockFlowViewModel2
                // The click goes to the view model's repository instead of to the view model
                // itself.
                viewModel.repository.handleClick()
            }
            2 -> {
                val fragment = this.target as ProMembershipRefundSuccessFragment
                val viewModel = fragment.viewModel
                // Both viewModel and repository may be null, and if either is, the click is
                // ignored.
                viewModel?.repository?.fetchData()
            }
            3 -> {
                val fragment = this.target as BeenHereFragment
                val listFetcher = fragment.listFetcher
                // If the fragment has no listFetcher, the click does nothing.
                listFetcher?.invalidate()
            }
            4 -> {
                val fragment = this.target as ZFEDashboardFragment
                val viewModel = fragment.viewModel
                // The refresh is requested as a NORMAL request, with null as its second argument.
                viewModel?.refresh(RequestType.NORMAL, null)
            }
            5 -> {
                val viewModel = this.target as GenericBottomSheetVMImpl
                viewModel.retry()
            }
            else -> {
                val activity = this.target as SelectMediaActivity
                // The permission check runs on the media activity and passes false and the storage
                // rationale string resource.
                PermissionChecks.checkStoragePermission(activity, false, R.string.permission_storage_rationale)
            }
        }
    }

    /**
     * Each selector maps its input for the object in target. Values of 9 and above fall through to
     * the card CVV mapping, which expects the payments Resource type rather than the commons one.
     */
    override fun apply(input: Any?): Any? {
        // Selector 0 has no branch here either, so it also reaches the card CVV mapping at the
        // end.
        return when (kind) {
            1 -> {
                val viewModel = this.target as QrScannerViewModel
                val resource = input as Resource<*>
                val status = resource.status
                when (status) {
                    Resource.Status.SUCCESS -> {
                        // The same overlay instance is changed and returned for every status. A
                        // SUCCESS pass sets only the overlay type, so the size type set by an
                        // earlier ERROR or LOADING pass stays as it was.
                        viewModel.overlay.setOverlayType(0)
                        viewModel.overlay
                    }
                    Resource.Status.ERROR -> {
                        viewModel.overlay.setOverlayType(1)
                        viewModel.overlay.setSizeType(1)
                        // The NCV type is 1 when a network is available and 0 otherwise, checked
                        // at the moment the error is mapped.
                        viewModel.overlay.setNcvType(if (NetworkUtils.isNetworkAvailable()) 1 else 0)
                        // The refresh listener wraps this view model with selector 1.
                        viewModel.overlay.setNcvRefreshClickListener(CollectionActionSheet(viewModel, 1))
                        viewModel.overlay
                    }
                    Resource.Status.LOADING -> {
                        viewModel.overlay.setOverlayType(2)
                        viewModel.overlay.setProgressBarType(1)
                        viewModel.overlay.setSizeType(1)
                        viewModel.overlay
                    }
                }
            }
            2 -> {
                val viewModel = this.target as HomeViewModel
                val resource = input as Resource<*>
                val status = resource.status
                when (status) {
                    Resource.Status.LOADING -> {
                        // The home data LiveData is marked loading as a side effect, while the
                        // mapped value is a separate loading resource with null data.
                        viewModel.homeData.value = Resource.loading()
                        Resource.loading<List<Tab>>(null)
                    }
                    Resource.Status.SUCCESS -> {
                        TraceManager.startTrace2("TAB_PARSED")
                        // Example: data with three tabs whose ids are a, b and c gives tabs_count
                        // "3" and tab_ids "a,b,c". When the data or its tabs are null, tabs_count
                        // becomes the text "null" and tab_ids is not added.
                        val metaData = hashMapOf("tabs_count" to (resource.data as HomeData?)?.tabs?.size.toString())
                        (resource.data as HomeData?)?.tabs?.let { it.map { it.id } }?.let { metaData.put("tab_ids", it.joinToString(",")) }
                        val errorBuilder = AppErrorMetricDefaults.createDefaultBuilder()
                        errorBuilder.eventName = "HOME_BOTTOM_TABS_COUNT"
                        errorBuilder.metaData = metaData
                        Jumbo.logAppError(errorBuilder.build(), null)
                        JumboPerfTrace.markStart("TAB_PARSED")
                        (resource.data as HomeData?)?.searchDeeplinks?.let {
                            // The deeplinks go into memory before the attempt to persist them, so
                            // the in-memory copy is set even when the JSON write throws.
                            SearchDeeplinkStore.deeplinks = it
                            try {
                                BasePreferencesManager.putString(
                                    "KEY_SEARCH_DEEPLINKS",
                                    CommonsKitHelper.getGson2().toJson(SearchDeeplinkStore.deeplinks)
                                )
                            } catch(e: Throwable) {
                                // Persisting the deeplinks is best effort; failures are ignored.
                            }
                        }
                        // Only tabs that pass the checks in the loop below are collected here, in
                        // their original order.
                        val tabs = ArrayList<Tab>()
                        (resource.data as HomeData?)?.tabs?.let { homeTabs ->
                            homeTabs.forEach { tab ->
                                if (tab.tabType == TabEnum.TAB_TYPE_INVALID) return@forEach
                                val subTabsV2 = tab.subTabsV2
                                // A tab without subtabs is dropped when its V2 subtabs are missing or empty
                                if (ListUtils.isEmpty(tab.subtabs) && (subTabsV2 == null || (subTabsV2.data as? HomeTabSnippet)?.items?.isEmpty() == true)) return@forEach
                                // The filtered list is written back into the tab. Example: subtabs
                                // [valid, PAGE_INVALID] become [valid], and the tab is added on
                                // the next line. If every subtab is invalid, the list ends up
                                // empty and the tab can only be added through the V2 path.
                                tab.subtabs = tab.subtabs?.filter {
                                    it.pageTypeEnum != PageTypeEnum.PAGE_INVALID
                                }
                                if(!ListUtils2.isNullOrEmpty(tab.subtabs))
                                    tabs.add(tab)
                                // When the HomeTabSnippet has a first item, its items are kept
                                // minus those with PAGE_INVALID. Even if that leaves an empty
                                // list, the list is non-null, so the BaseTabSnippet fallback is
                                // not tried.
                                val subTabs = (subTabsV2?.data as? HomeTabSnippet)?.items?.let {
                                    ListUtils2.getOrNull(0, it)
                                }?.let {
                                    (subTabsV2?.data as? HomeTabSnippet)?.items?.filter {
                                        it.pageTypeEnum != PageTypeEnum.PAGE_INVALID
                                    }
                                } ?: (subTabsV2?.data as? BaseTabSnippet)?.items?.let {
                                    // The fallback is used only if the first item's tabData data
                                    // is a SubTabProvider. In that case it keeps every item whose
                                    // data is a valid SubTabProvider.
                                    ListUtils2.getOrNull(0, it)
                                }?.tabData?.data.let {
                                    if(it is SubTabProvider) {
                                        (subTabsV2?.data as? BaseTabSnippet)?.items?.mapNotNull {
                                            (it?.tabData?.data as? SubTabProvider)?.takeIf {
                                                it.pageTypeEnum != PageTypeEnum.PAGE_INVALID
                                            }
                                        } ?: emptyList<SubTabProvider>()
                                    } else emptyList<SubTabProvider>()
                                } ?: emptyList<SubTabProvider>()
                                // The tab is added to the result when the V2 list derived above is
                                // non-empty, unless the subtab check before it already added it.
                                if(!ListUtils2.isNullOrEmpty(subTabs) && ListUtils2.isNullOrEmpty(tab.subtabs))
                                    tabs.add(tab)

                            }
                        }
                        // The cache flag is written as true only if the server asks for clearing
                        // and the stored value, which defaults to true, is still true. Example:
                        // server true with stored false matches neither branch, so the stored
                        // false is kept.
                        if (resource.data.let { (it as? HomeData?)?.clearImageMemoryCache == true } &&
                            BasePreferencesManager.getBoolean("FORCE_CLEAR_IMAGE_CACHE_V4", true))
                            BasePreferencesManager.putBoolean("FORCE_CLEAR_IMAGE_CACHE_V4", true)
                        else if (resource.data.let { (it as? HomeData?)?.clearImageMemoryCache == false })
                            BasePreferencesManager.putBoolean("FORCE_CLEAR_IMAGE_CACHE_V4", false)

                        if (resource.data.let { (it as? HomeData?)?.disableAvifHeaders == true })
                            // The AVIF flag follows the server value when it is true or false and
                            // is left untouched when it is null.
                            BasePreferencesManager.putBoolean("DISABLE_AVIF_HEADERS_V4", true)
                        else if (resource.data.let { (it as? HomeData?)?.disableAvifHeaders == false })
                            BasePreferencesManager.putBoolean("DISABLE_AVIF_HEADERS_V4", false)

                        // The resource LiveData gets a success with null data, and the parsed tabs
                        // travel only in the mapped return value.
                        viewModel.resourceLiveData.value = Resource.success(null)
                        // The trace is stopped and logged only after the tab list and preferences
                        // are done, so the timing covers that whole parse.
                        TraceManager.stopTraceWithAttributes("TAB_PARSED", null)
                        JumboPerfTrace.logPerfTrace(
                            "TAB_PARSED",
                            JumboPerfTrace.PageName.HOME,
                            JumboPerfTrace.BusinessType.O2
                        )
                        Resource.success(tabs)
                    }
                    Resource.Status.ERROR -> {
                        // The error LiveData carries whatever HomeData came with the failure,
                        // while the mapped value holds no tabs.
                        viewModel.resourceLiveData.value = Resource.error(data = resource.data as HomeData?)
                        Resource.error<List<Tab>>()
                    }
                }
            }
            3 -> {
                val viewModel = this.target as DineWelcomeViewModelImpl
                val resource = input as Resource<*>
                // The cast of the resource to DineWelcomePageData is unchecked, so data of another
                // type fails only when the mapping reads it.
                viewModel.mapOverlayData(resource as Resource<DineWelcomePageData>)
            }
            4 -> {
                val viewModel = this.target as ConfirmLocationViewModel
                val loadState = input as LoadState
                // The result is true while the state is LOADING or while promptLiveData holds
                // true. A null prompt value with a non-loading state gives false.
                if ((loadState === LoadState.LOADING) || viewModel.promptLiveData.value == true) true else false
            }
            5 -> {
                val viewModel = this.target as FullScreenVideoPlayer2ViewModel
                val resource = input as Resource<*>
                val status = resource.status
                when (status) {
                    Resource.Status.SUCCESS -> {
                        viewModel.getOverlayData().setOverlayType(0)
                        viewModel.getOverlayData()
                    }
                    Resource.Status.ERROR -> {
                        viewModel.getOverlayData().setOverlayType(1)
                        viewModel.getOverlayData().setSizeType(1)
                        viewModel.getOverlayData().setNcvType(if (NetworkUtils.isNetworkAvailable()) 1 else 0)
                        // The refresh listener wraps this view model with selector 6.
                        viewModel.getOverlayData().setNcvRefreshClickListener(NcvRefreshClickListener(viewModel, 6))
                        viewModel.getOverlayData()
                    }
                    Resource.Status.LOADING -> {
                        viewModel.getOverlayData().setOverlayType(2)
                        viewModel.getOverlayData().setProgressBarType(1)
                        viewModel.getOverlayData().setSizeType(1)
                        // Unlike the QR scanner mapping, the loading overlay here also gets a
                        // white background.
                        viewModel.getOverlayData().setBackgroundColor(ResourceUtils.getColor(R.color.sushi_white))
                        viewModel.getOverlayData()
                    }
                }
            }
            6 -> {
                val viewModel = this.target as TriviaGenericViewModel
                val resource = input as Resource<*>
                // The mapping is called in the companion's scope so that mapResourceToOverlay can
                // be used as an extension on the view model.
                TriviaGenericViewModel.run { viewModel.mapResourceToOverlay(resource) }
            }
            7 -> {
                val viewModel = this.target as TriviaLobbyViewModel
                val resource = input as Resource<*>
                val timestamp = (resource.data as TriviaServerStatusResponseData?)?.currentServerTimestamp
                // The server timestamp is stored as the lobby start time and also returned. With
                // null data, both are null.
                viewModel.startTime = timestamp
                timestamp
            }
            8 -> {
                val viewModel = this.target as ObpViewModel
                val resource = input as Resource<*>
                val status = resource.status
                when (status) {
                    Resource.Status.SUCCESS -> {
                        val restaurant = resource.data as NewRestaurant?
                        if (restaurant != null) {
                            // Items are appended to the view model's own list, which is not
                            // cleared here, so anything already in it stays at the front of the
                            // returned list.
                            restaurant.sections?.forEach { section ->
                                section.header?.let {
                                    // Each section's header row is added before that section's
                                    // items, and only when the curator returns data for it.
                                    RestaurantSectionItemsCurator.getHeaderRendererData(it, section)?.let { viewModel.recyclerViewList.add(it) }
                                }
                                section.sectionItems?.forEachIndexed { index, item ->
                                    item?.type?.let {
                                        // The classifier gets the list itself along with the item,
                                        // and the tab id comes from the view model's arguments,
                                        // with a fallback when it is missing. A row is appended
                                        // only when the classifier returns one.
                                        SectionClassifierHelper.classifySectionItem(it, item, null, null, section, viewModel.recyclerViewList, null, "CURATION_SOURCE_OBP", viewModel.arguments?.getString(ObpBaseFragment.TAB_ID_KEY, "") ?: "")?.let { viewModel.recyclerViewList.add(it) }
                                    }
                                }
                            }
                            Resource.success(viewModel.recyclerViewList)
                        } else Resource.error<List<UniversalRvData>>("", null)
                    }
                    // Errors carry no message, and loading carries no data, whatever the input
                    // held.
                    Resource.Status.ERROR -> Resource.error<List<UniversalRvData>>("", null)
                    Resource.Status.LOADING -> Resource.loading<List<UniversalRvData>>(null)
                }
            }
            else -> {
                val viewModel = this.target as CardCVVViewModel
                val resource = input as payments.zomato.network.Resource<*>
                val status = resource.status
                when (status) {
                    // While loading, the mapping yields null instead of a resource.
                    payments.zomato.network.Resource.Status.LOADING -> null
                    payments.zomato.network.Resource.Status.ERROR -> {
                        // On error the loading flag is cleared before the error flag is raised,
                        // and the original resource is returned unchanged.
                        viewModel.loadingLiveData.value = false
                        viewModel.errorLiveData.value = true
                        resource
                    }
                    // Success passes the original resource through without touching any LiveData.
                    payments.zomato.network.Resource.Status.SUCCESS -> resource
                }
            }
        }
    }
}
