/*
 * Lets one object stand in for several unrelated callbacks: an androidx Function, a
 * swipe-to-refresh listener, a Play Core task listener, two Google Maps callbacks, a tag query
 * listener and a Play services failure listener. Each callback casts target to the class it
 * expects and works through that object's fields, LiveData and helpers. The class itself holds
 * nothing but target and type. Only apply and onRefresh branch on type, and the same number
 * selects different targets in each, so an instance only fits the callback its type and target
 * were paired for. A target of the wrong class makes the cast throw ClassCastException.
 */
package androidx.camera.camera2.internal

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.utils.util.inappreview.ReviewCallbackHolder
import com.google.android.gms.maps.GoogleMap
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.databinding.LayoutLocationMapBinding
import com.library.zomato.ordering.location.search.ui.LocationSearchActivityViewModel
import com.library.zomato.ordering.menucart.rv.data.FooterData
import com.library.zomato.ordering.menucart.viewmodels.MenuItemDetailsViewModel
import com.library.zomato.ordering.order.address.v2.viewmodels.ConfirmLocationViewModel
import com.library.zomato.ordering.order.address.v2.viewmodels.LocationMapViewModel
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.util.RVType
import com.zomato.crystal.view.CrystalMapFragment
import com.zomato.crystal.view.CrystalMapView
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.gamification.trivia.lobby.TriviaLobbyResponseModel
import com.zomato.gamification.trivia.lobby.TriviaLobbyViewModel
import com.zomato.gamification.trivia.models.TriviaCartResponseModel
import com.zomato.gamification.trivia.models.TriviaQuizConfigModel
import com.zomato.gamification.trivia.models.TriviaServerStatusResponseData
import com.zomato.gamification.trivia.quiz.QuizViewModel
import com.zomato.library.mediakit.model.UsersTagContainer
import com.zomato.library.mediakit.reviews.writereview.WriteReviewFragment
import com.zomato.library.mediakit.reviews.writereview.WriteReviewViewModel
import com.zomato.library.mediakit.reviews.writereview.tag.NitroTagEditText
import com.zomato.library.mediakit.reviews.writereview.tag.TagSelectionManager
import com.zomato.library.mediakit.reviews.writereview.tag.UserTagsCallback
import com.zomato.reviewsFeed.feed.ui.fragment.BaseApiFragment
import com.zomato.ui.android.activities.phoneverification.PhoneVerificationHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type4.TagLayoutDataType4
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.lang.ref.Reference
import payments.zomato.wallet.dashboard.domainComponents.ZWalletDashboardViewModel
import payments.zomato.wallet.dashboard.view.ZWalletDashboardFragment
import retrofit2.Call

/**
 * Shared callback that dispatches to one of several handlers; [type] selects the handler and
 * [target] is the object it works on.
 */
public class MultiCallback(public val target: Any?, public final val type: Int) : androidx.arch.core.util.Function<Any?, Any?>, SwipeRefreshLayout.OnRefreshListener, com.google.android.play.core.tasks.OnCompleteListener<Any?>, GoogleMap.OnCameraMoveListener, GoogleMap.OnMapLoadedCallback, NitroTagEditText.QueryChangeListener, com.google.android.gms.tasks.OnFailureListener {

    /**
     * Reports a Play services task failure to a phone verification callback; the exception itself
     * is not passed on.
     */
    override fun onFailure(e: Exception) {
        // The nullable cast lets a null target through, and then nothing is reported; a non-null
        // target of another class still throws.
        val callback: PhoneVerificationHelper.Callback? = this.target as PhoneVerificationHelper.Callback?
        if (callback != null) {
            callback.onError()
        }
    }

    /**
     * Maps input to an output chosen by type: builds menu item rows (2), returns a network and
     * load-state code (3), applies a crystal page response (4), extracts payment data (5), stores
     * lobby timestamps (6), or computes elapsed quiz time for any other value. Each branch casts
     * target and input to its own classes.
     */
    override fun apply(input: Any?): Any? {
        when (this.type) {
            2 ->
                {
                    // Rows are appended to whatever items already holds, in a fixed order: header,
                    // secondary slugs, info tags, description, customizations, separator, special
                    // instructions, food legend text and tags, then disclaimer rows. A null
                    // curator result is skipped, so only sections with content are added.
                    val viewModel: MenuItemDetailsViewModel = this.target as MenuItemDetailsViewModel
                    val zMenuItem: ZMenuItem = input as ZMenuItem
                    viewModel.addHeaderData(zMenuItem)
                    val secondarySlugs: TagLayoutDataType4? = viewModel.curator.curateSecondarySlugs(zMenuItem)
                    if (secondarySlugs != null) {
                        viewModel.items.add(secondarySlugs)
                    }
                    val infoTags: TagLayoutDataType4? = viewModel.curator.curateInfoTagsTagLayoutDataType4(zMenuItem)
                    if (infoTags != null) {
                        viewModel.items.add(infoTags)
                    }
                    viewModel.addItemDescription(zMenuItem)
                    viewModel.addCustomizations()
                    val separatorItemData: SeparatorItemData? = viewModel.curator.curateSeparator()
                    if (separatorItemData != null) {
                        viewModel.items.add(separatorItemData)
                    }
                    val specialInstructionsTextFieldData: TextFieldData? = viewModel.curator.curateSpecialInstructions(zMenuItem)
                    if (specialInstructionsTextFieldData != null) {
                        viewModel.items.add(specialInstructionsTextFieldData)
                    }
                    val foodlegendsZTextViewItemRendererData: ZTextViewItemRendererData? = viewModel.curator.curateFoodLegendsZTextViewItemRendererData(zMenuItem)
                    if (foodlegendsZTextViewItemRendererData != null) {
                        viewModel.items.add(foodlegendsZTextViewItemRendererData)
                    }
                    val foodLegendstagLayoutDataType4: TagLayoutDataType4? = viewModel.curator.curateFoodLegendsTagLayoutDataType4(zMenuItem)
                    if (foodLegendstagLayoutDataType4 != null) {
                        viewModel.items.add(foodLegendstagLayoutDataType4)
                    }
                    val disclaimerTagsEmptySnippetData: EmptySnippetData? = viewModel.curator.curateDisclaimerTagsEmptySnippetData(zMenuItem)
                    if (disclaimerTagsEmptySnippetData != null) {
                        viewModel.items.add(disclaimerTagsEmptySnippetData)
                    }
                    // Disclaimer text rows come back as a collection and are added one at a time;
                    // a null or empty collection adds nothing.
                    val disclaimerTagsZTextViewItemRendererDataList: Iterable<ZTextViewItemRendererData>? = viewModel.curator.curateDisclaimerTagsZTextViewItemRendererData(zMenuItem)
                    if (disclaimerTagsZTextViewItemRendererDataList != null) {
                        for (rendererData in disclaimerTagsZTextViewItemRendererDataList) {
                            viewModel.items.add(rendererData)
                        }
                    }
                    // The footer and padding are added only when items is non-empty, so an empty
                    // list is returned unchanged.
                    if (!viewModel.items.isEmpty()) {
                        viewModel.items.add(FooterData())
                        // Keeps the index of the last TextFieldData found; if there is none,
                        // textFieldIndex keeps its earlier value, and null is read as 0 below.
                        viewModel.items.forEachIndexed { index, universalRvData: UniversalRvData ->
                            if (universalRvData is TextFieldData) {
                                viewModel.textFieldIndex = index
                            }
                        }
                        // Example: with 8 rows including the first footer, lastIndex is 7; a text
                        // field at index 3 gives 5 - (7 - 3) = 1 more footer. When five or more
                        // rows already follow the text field, the count is zero or negative and
                        // the loop adds nothing.
                        val lastIndex: Int = viewModel.items.size - 1
                        // Pads with footers until five rows follow the text field
                        val paddingElementsSize: Int = 5 - (lastIndex - (viewModel.textFieldIndex ?: 0))
                        var counter: Int = 0
                        while (counter < paddingElementsSize) {
                            viewModel.items.add(FooterData())
                            counter++
                        }
                    }
                    // Returns the list object the view model holds, not a copy.
                    return viewModel.items
                }
            3 ->
                {
                    val confirmLocationViewModel: ConfirmLocationViewModel = this.target as ConfirmLocationViewModel
                    // The result is a code: 0 when no network is available, -1 when the load state
                    // is NO_CONTENT, otherwise 1. The network check comes first, so being offline
                    // gives 0 even when the state is NO_CONTENT.
                    if (!NetworkUtils.isNetworkAvailable()) {
                        return 0
                    }
                    if (confirmLocationViewModel.loadStateLiveData.getValue() === LoadState.NO_CONTENT) {
                        return -1
                    }
                    return 1
                }
            4 ->
                {
                    // Applies one crystal page Resource to the view model's LiveData according to
                    // its status, then hands the payload back.
                    val baseModel: CrystalFragmentV2VMImpl = this.target as CrystalFragmentV2VMImpl
                    val responseRes: Resource<CrystalResponseV2> = input as Resource<CrystalResponseV2>
                    when (responseRes.status) {
                        Resource.Status.SUCCESS ->
                            {
                                // postValue queues the page state for the main thread, while the
                                // setValue calls below update their LiveData at once, so observers
                                // can see the response and items before this state.
                                baseModel.pageState.postValue(0)
                                val previousCrystalType: String? = baseModel.currentCrystalType
                                // Spacing is recomputed only when no type was stored yet or the
                                // type changes; a null new type is stored as null and gets the
                                // femto spacing.
                                if (previousCrystalType == null || previousCrystalType != responseRes.data?.stateConfigData?.crystalType) {
                                    val newCrystalType: String? = responseRes.data?.stateConfigData?.crystalType
                                    baseModel.currentCrystalType = newCrystalType
                                    // Only the exact string "v17" selects the base spacing; every
                                    // other value, null included, selects femto.
                                    baseModel.spacingDimen.setValue(if (newCrystalType == "v17") R.dimen.sushi_spacing_base else R.dimen.sushi_spacing_femto)
                                }
                                (baseModel.getCrystalResponseEvent() as SingleLiveEvent<CrystalResponseV2?>).setValue(responseRes.data)
                                // Items are curated only when the response carries a list; without
                                // one, the snippet LiveData keeps its previous value.
                                val itemsNotNull: List<SnippetResponseData>? = responseRes.data?.items
                                if (itemsNotNull != null) {
                                    (baseModel.getSnippetItemsLD() as MutableLiveData<List<UniversalRvData>>).setValue(baseModel.curator.curateItems(itemsNotNull, baseModel.interaction, baseModel.getOrderId(), baseModel.getTabId(), baseModel.getResId(), baseModel.sourceTracking, baseModel.trackingData, RVType.CRYSTAL_SUPPORT_PAGE_RV, baseModel.getPageConfig(), baseModel.isBottomSheet, baseModel.refreshInterval, baseModel.resourceManager, baseModel.extraData))
                                }
                            }
                        // On error the page state is posted and the refresh button LiveData is set
                        // to false.
                        Resource.Status.ERROR ->
                            {
                                baseModel.pageState.postValue(1)
                                (baseModel.getRefreshButtonLiveData() as MutableLiveData<Boolean>).setValue(false)
                            }
                        // pageState is left unchanged during a silent refresh; any status other
                        // than these three changes nothing.
                        Resource.Status.LOADING ->
                            {
                                if (!baseModel.isSilentRefresh) {
                                    baseModel.pageState.postValue(3)
                                }
                            }
                        else -> {
                        }
                    }
                    // The payload is returned for every status, so callers get null whenever the
                    // Resource carries no data.
                    return responseRes.data
                }
            5 ->
                {
                    // Reads only the input Resource; target is not used in this branch.
                    val resource: Resource<*> = input as Resource<*>
                    var paymentSdkData: Any? = null
                    if (resource.status === Resource.Status.SUCCESS) {
                        // The safe cast gives null when data is missing or of another class, so
                        // the result is null unless the status is SUCCESS and data is a
                        // TriviaCartResponseModel.
                        val model: TriviaCartResponseModel? = resource.data as? TriviaCartResponseModel
                        if (model != null) {
                            paymentSdkData = model.paymentSdkData
                        }
                    }
                    return paymentSdkData
                }
            6 ->
                {
                    // On SUCCESS the lobby timestamps and flag are copied onto the view model and
                    // the pre-game timestamp is returned; any other status changes nothing and
                    // returns null.
                    val payload: TriviaLobbyViewModel = this.target as TriviaLobbyViewModel
                    val lobbyPayload: Resource<TriviaLobbyResponseModel> = input as Resource<TriviaLobbyResponseModel>
                    if (lobbyPayload.status === Resource.Status.SUCCESS) {
                        // Each field comes through a null-safe call, so a SUCCESS without data
                        // sets all five fields to null.
                        payload.gameStartTimestamp = lobbyPayload.data?.gameStartTimestamp
                        payload.gameEndTimestamp = lobbyPayload.data?.gameEndTimestamp
                        payload.preGameTimestamp = lobbyPayload.data?.preGameTimestamp
                        payload.currentServerTimestamp = lobbyPayload.data?.currentServerTimestamp
                        payload.shouldUseAkamai = lobbyPayload.data?.shouldUseAkamai
                        return payload.preGameTimestamp
                    }
                    return null
                }
            else ->
                {
                    // Any type other than 2 to 6 lands here and expects a QuizViewModel target.
                    val payload: QuizViewModel = this.target as QuizViewModel
                    val statusPayload: Resource<TriviaServerStatusResponseData> = input as Resource<TriviaServerStatusResponseData>
                    if (statusPayload.status === Resource.Status.SUCCESS) {
                        val quizConfig: TriviaQuizConfigModel? = payload.quizConfig
                        val gameStartTime: Long? = quizConfig?.gameStartTime
                        val currentServerTimestamp: Long? = statusPayload.data?.currentServerTimestamp
                        // Null is returned when the status is not SUCCESS, the quiz config or its
                        // start time is null, or the response has no server timestamp.
                        if (gameStartTime != null && currentServerTimestamp != null) {
                            // Elapsed time since the configured start on the server clock plus the
                            // stored offset: server time 10500, start 10000 and offset 200 give
                            // 700. A missing offset counts as 0.
                            return currentServerTimestamp - gameStartTime + (payload.timeOffset ?: 0L)
                        }
                    }
                    return null
                }
        }
    }

    /**
     * Drives tag suggestions as the review query changes. tagSelectionManager.call holds the
     * latest request, and any earlier one is cancelled before it is replaced or dropped.
     */
    override fun onQueryChanged(query: String) {
        val payload: WriteReviewViewModel = this.target as WriteReviewViewModel
        // An empty query cancels any pending lookup, reports zero suggestions and empties the
        // adapter instead of requesting tags.
        if (TextUtils.isEmpty(query)) {
            val repo: TagSelectionManager = payload.tagSelectionManager
            val userTagsResponseCall: Call<UsersTagContainer>? = repo.call
            if (userTagsResponseCall != null) {
                userTagsResponseCall.cancel()
            }
            val listener: WriteReviewFragment.InteractionListener? = payload.interactionListener
            if (listener != null) {
                listener.setSuggestionsCount(0)
            }
            val tagsAdapter = payload.tagAdapter
            tagsAdapter.clearItems()
        } else {
            val tagsRepo: TagSelectionManager = payload.tagSelectionManager
            val userTagsResponseCall: Call<UsersTagContainer>? = tagsRepo.call
            if (userTagsResponseCall != null) {
                userTagsResponseCall.cancel()
            }
            // The new call is stored before it is enqueued so the next query change can cancel it;
            // the listener gets onStart before the request is queued.
            tagsRepo.call = tagsRepo.api.getUserTags(query)
            tagsRepo.listener.onStart()
            // The result is delivered to a UserTagsCallback built on the same repo.
            tagsRepo.call!!.enqueue(UserTagsCallback(tagsRepo))
        }
        // Visibility is refreshed in both branches, after the adapter is cleared or the request is
        // queued.
        payload.updateSuggestionsVisibility()
    }

    /**
     * Handles a pull-to-refresh. type is read here independently of apply: 2 expects a plain
     * function, 17 an api fragment, and any other value the wallet dashboard fragment.
     */
    override fun onRefresh() {
        when (this.type) {
            2 ->
                {
                    // The function's return value is ignored.
                    val callback: Function0<*> = this.target as Function0<*>
                    callback.invoke()
                }
            17 ->
                {
                    val fragment: BaseApiFragment<*> = this.target as BaseApiFragment<*>
                    // The pending flag is set before reloadData, so it is already true while the
                    // reload runs.
                    fragment.pullToRefreshPending = true
                    fragment.reloadData()
                }
            else ->
                {
                    val fragment: ZWalletDashboardFragment = this.target as ZWalletDashboardFragment
                    val viewModelMyRefunds: ZWalletDashboardViewModel? = fragment.viewModel
                    // If the fragment has no view model, the refresh is dropped.
                    if (viewModelMyRefunds != null) {
                        viewModelMyRefunds.requestData(RequestType.PULL_TO_REFRESH, null)
                    }
                }
        }
    }

    /**
     * Signals the review callback once the Play Core task completes, whether it succeeded or
     * failed; the task result is not read.
     */
    override fun onComplete(task: com.google.android.play.core.tasks.Task<Any?>) {
        val callbackHolder: ReviewCallbackHolder = this.target as ReviewCallbackHolder
        val callback: ReviewCallbackHolder.ReviewCallback? = callbackHolder.callback
        if (callback != null) {
            callback.onFinished()
        }
    }

    /**
     * While the map camera moves, marks the location search as loading and may clear the current
     * location data.
     */
    override fun onCameraMove() {
        val locationMapFragment: LocationMapFragment = this.target as LocationMapFragment
        // Loading is shown only when no pin lookup is running and POIs are shown. The host is
        // reached through a Reference, so an absent or cleared host skips this step.
        if (!locationMapFragment.isPinLoading && locationMapFragment.shouldShowPoi) {
            val hostReference: Reference<*>? = locationMapFragment.hostRef
            if (hostReference != null) {
                val host: LocationMapFragment.LocationMapHost? = hostReference.get() as LocationMapFragment.LocationMapHost?
                if (host != null) {
                    val searchViewModel: LocationSearchActivityViewModel? = host.searchViewModel
                    if (searchViewModel != null) {
                        searchViewModel.setLoading(true)
                    }
                }
            }
        }
        val locationMapBinding: LayoutLocationMapBinding = locationMapFragment.binding
        // A positive measured width means the POI title pin has been laid out; when it has and
        // shouldShowPin is false, the location data is reset to null.
        if (locationMapBinding.poiTitlePinV2.getMeasuredWidth() > 0 && !locationMapFragment.shouldShowPin) {
            val viewModel: LocationMapViewModel = locationMapFragment.viewmodel
            viewModel.locationData.setValue(null)
        }
    }

    /**
     * Forwards the map-loaded event to the fragment's camera listener, if one is set.
     */
    override fun onMapLoaded() {
        val fragment: CrystalMapFragment = this.target as CrystalMapFragment
        val listener: CrystalMapView.MapLoadedCallback? = fragment.cameraListener
        if (listener != null) {
            listener.onMapLoaded()
        }
    }
}
