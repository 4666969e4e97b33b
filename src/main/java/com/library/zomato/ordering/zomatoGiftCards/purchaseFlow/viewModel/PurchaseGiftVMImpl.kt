/*
 * Drives the gift card purchase screen by merging the repository's customisation, landing page and
 * order summary LiveData, plus its own orderSummaryLD, into the LiveData the screen observes for
 * snippets, header, bottom button, billboard, background colour, loading and errors. Each
 * successful response is curated by buildSnippetList, which also records the selected card,
 * amount, tab and greeting text into requestData and refills cachedItems. Later tab switches
 * rebuild the card carousel from cachedItems, so a list must have been built first. Successes from
 * the repository's order summary source launch a poller that keeps running until viewModelScope is
 * cancelled.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCardOrderSummaryApiData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.GiftCartRequestData
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo.GiftCardRepository
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.PurchaseGiftCardActivity
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.ScrollDataProvider
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.data.textfield.TextFieldType2Data
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43
import com.zomato.ui.lib.organisms.snippets.imagetext.type8.ImageTextSnippetDataType8
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.tips.TipsSnippetDataType2
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.ArrayList
import java.util.regex.Pattern

/**
 * Also acts as the GiftCartPageData the screen talks to; most overrides expose one of the LiveData
 * fields below or write a single value into requestData.
 */
class PurchaseGiftVMImpl(
    repoPurchase: GiftCardRepository,
    initModel: PurchaseGiftCardActivity.InitModel?,
    sourceId: String?
) : ViewModel(), GiftCartPageData {
    companion object {
        /**
         * Sends data to the global tracking provider once; a null or already tracked object is
         * ignored.
         */
        fun trackIfUntracked(purchaseImpl: PurchaseGiftVMImpl, data: BaseTrackingData?) {
            if (data != null && data.isTracked.not()) {
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.let { it1 ->
                    it1.trackingProvider?.let {
                        UiTrackingProvider.TrackingProviderHelper.trackEventWithDetails(
                            it,
                            data
                        )
                    }
                }
                // Set after the attempt even when no provider or tracking provider exists, so each
                // data object is sent at most once.
                data.isTracked = true
            }
        }

        /**
         * Shared ERROR handling for the snippet sources: it hides the loading overlay and posts 1
         * to errorLD, which getToastLD exposes, while every success path resets errorLD to null.
         */
        fun onRequestError(impl: PurchaseGiftVMImpl) {
            impl.loadingLD.value = false
            impl.errorLD.value = 1
        }
    }

    val repository: GiftCardRepository = repoPurchase
    val initModel: PurchaseGiftCardActivity.InitModel? = initModel

    /**
     * Matches any run of carriage returns, newlines, tabs or spaces, so setHeaderText turns
     * "Happy\n\n  birthday" into "Happy birthday".
     */
    val whitespacePattern = Pattern.compile("[\r\n\t ]+")

    class PurchaseGiftVMFactory(
        val repoPurchase: GiftCardRepository,
        val initModel: PurchaseGiftCardActivity.InitModel?,
        val sourceId: String?
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Always builds a PurchaseGiftVMImpl whatever modelClass asks for, so the unchecked
            // cast only holds when this class is requested.
            return PurchaseGiftVMImpl(repoPurchase, initModel, sourceId) as T
        }
    }

    val loadingLD = MutableLiveData<Boolean>()
    val errorLD = MutableLiveData<Int>()
    /**
     * Posted with null by setSubtitle and exposed as getNavigationLD, so observers react to the
     * event itself rather than to a value.
     */
    val refreshLD = MutableLiveData<Void?>()
    /**
     * Written by setCartButtonVisible; setSubtitle only rewrites the greeting while this is
     * exactly false, so null blocks it just as true does.
     */
    var shouldRefresh: Boolean? = false
    /**
     * Collects cardId, amount and message from snippet selections and user input; getCartRequest
     * hands this same object out.
     */
    var requestData: GiftCartRequestData? = GiftCartRequestData(sourceId = sourceId)
    /**
     * Holds every carousel card from the last built list; buildSnippetList clears and refills it,
     * and getTabSnippetData filters it per tab.
     */
    var cachedItems: ArrayList<UniversalRvData>? = ArrayList()
    private var currency: String? = null
    var selectedTabId: String? = null
    /**
     * Set by fetchOrderSummary and setPageSubtitle and read when an order summary success launches
     * polling.
     */
    var orderId: String? = null
    var sourceId: String? = sourceId

    /**
     * Unlike the repository sources, this one only feeds the snippet list and bottom button and
     * never touches loadingLD or errorLD.
     */
    val orderSummaryLD = MutableLiveData<Resource<GiftCardOrderSummaryApiData>>()

    /**
     * Whichever source succeeds last sets the button; non-success states leave it as is, and a
     * success whose data has no button sets null.
     */
    val bottomButtonLD = MediatorLiveData<ButtonData>().apply {
        addSource(repoPurchase.customisationLiveData) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    this.value = resource.data?.bottomButton
                }
                else -> {

                }
            }
        }

        addSource(repoPurchase.orderSummaryLiveData) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    this.value = resource.data?.bottomButton
                }
                else -> {

                }
            }
        }

        addSource(orderSummaryLD) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    this.value = resource.data?.bottomButton
                }
                else -> {

                }
            }
        }
        addSource(repoPurchase.landingPageLiveData) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    this.value = resource.data?.footer?.buttonData
                }
                else -> {

                }
            }
        }
    }

    /**
     * A customisation success without billboard data sets null, so a previous billboard is
     * cleared.
     */
    val billBoardLD = MediatorLiveData<SearchViewModel.BillBoardWrapper>().apply {
        addSource(repoPurchase.customisationLiveData) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    this.value = resource.data?.billBoardData?.let { SearchViewModel.BillBoardWrapper(it) }
                }
                else -> {

                }
            }
        }
    }

    private val pageBgColorLD = MediatorLiveData<ColorData>().apply {
        addSource(repoPurchase.customisationLiveData) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    this.value = resource.data?.pageBgColorData
                }
                else -> {

                }
            }
        }
    }

    /**
     * Every source replaces the whole list instead of merging, so the last successful response
     * decides what the screen shows.
     */
    val snippetsLD = MediatorLiveData<ArrayList<UniversalRvData>>().apply {
        addSource(repoPurchase.customisationLiveData) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    loadingLD.value = false
                    errorLD.value = null
                    // Kept for getCurrency; only customisation responses update it.
                    currency = resource.data?.currency
                    this.value = buildSnippetList(
                        resource.data?.results,
                        resource.data?.tabsData?.snippetData as? BaseTabSnippet
                    )
                    // Runs after the list is set, so the response is tracked only once it has been
                    // shown.
                    trackIfUntracked(this@PurchaseGiftVMImpl, resource.data)
                }
                Resource.Status.LOADING -> {
                    loadingLD.value = true
                }
                Resource.Status.ERROR -> {
                    onRequestError(this@PurchaseGiftVMImpl)
                }
                else -> {

                }
            }
        }

        addSource(repoPurchase.orderSummaryLiveData) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    loadingLD.value = false
                    errorLD.value = null
                    // Each success of this source launches a further polling coroutine, using
                    // whatever orderId holds at that moment.
                    this@PurchaseGiftVMImpl.viewModelScope.launch {
                        startPolling(orderId)
                    }
                    this.value = buildSnippetList(resource.data?.results, null)
                    trackIfUntracked(this@PurchaseGiftVMImpl, resource.data)
                }
                Resource.Status.LOADING -> {
                    loadingLD.value = true
                }
                Resource.Status.ERROR -> {
                    onRequestError(this@PurchaseGiftVMImpl)
                }
                else -> {

                }
            }
        }

        addSource(orderSummaryLD) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    this.value = buildSnippetList(resource.data?.results, null)
                }
                else -> {

                }
            }
        }

        addSource(repoPurchase.landingPageLiveData) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    loadingLD.value = false
                    errorLD.value = null
                    this.value = buildSnippetList(resource.data?.results, null)
                    trackIfUntracked(this@PurchaseGiftVMImpl, resource.data)
                }
                Resource.Status.LOADING -> {
                    loadingLD.value = true
                }
                Resource.Status.ERROR -> {
                    onRequestError(this@PurchaseGiftVMImpl)
                }
                else -> {

                }
            }
        }
    }

    val headerLD = MediatorLiveData<HeaderData>().apply {
        addSource(repoPurchase.customisationLiveData) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    this.value = resource.data?.header
                }
                else -> {

                }
            }
        }

        addSource(repoPurchase.orderSummaryLiveData) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    this.value = resource.data?.header
                }
                else -> {

                }
            }
        }
    }

    /**
     * Uses the purchase flow's own HeaderData type, separate from headerLD, and is fed only by the
     * landing page.
     */
    val landingPageHeaderLD =
        MediatorLiveData<com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.data.HeaderData>().apply {
            addSource(repoPurchase.landingPageLiveData) { resource ->
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        this.value = resource.data?.headerData
                    }
                    else -> {

                    }
                }
            }
        }

    /**
     * Polls the summary of an already placed order; results arrive through orderSummaryLD.
     */
    fun fetchOrderSummary(orderId: String?) {
        // Stored so that later order summary successes keep polling this same order.
        this.orderId = orderId
        viewModelScope.launch { startPolling(orderId) }
    }

    // Suspends while the poller runs and stops the poller once the coroutine is cancelled.
    private suspend fun startPolling(orderId: String?) {
        // The continuation is never resumed, so this suspends until its coroutine is cancelled,
        // for example when viewModelScope is cleared, and then stops the poller.
        suspendCancellableCoroutine<Unit> { continuation ->
            val pollCount = Ref.ObjectRef<Int?>()
            // The order summary poller publishes each successful summary to orderSummaryLD itself,
            // so its listener has nothing more to do.
            val poller = OrderSummaryPoller(this, orderId.orEmpty(), pollCount)
            poller.explicitStart(pollerListener = PollingResultListener())
            // Without this the poller would keep running after the coroutine ends.
            continuation.invokeOnCancellation { poller.explicitStop() }
        }
    }

    override fun getRvItems(): MediatorLiveData<ArrayList<UniversalRvData>> {
        return snippetsLD
    }

    override fun setSubtitle(s: String?) {
        if (s == null) return
        // The greeting is only rewritten from the cached customisation response; refreshLD is
        // still posted below for any non-null s.
        if (shouldRefresh == false) {
            val customisationData = repository.customisationLiveData.value?.data
            customisationData?.let {
                // -1 stays when no text field is found, and getOrNull(-1) then yields null so
                // nothing is written.
                var pos = -1
                val snippetData = getGreetingSnippet(it.results)

                if (snippetData != null) {
                    pos = getPosToSet(snippetData, pos)
                }

                val greetingser = it.greetingsData

                greetingser?.let {
                    greeters ->
                    for (data in greeters) {
                        // Every greeting whose identifier equals s writes its description into the
                        // text field and the cart message; with duplicates the last one wins.
                        if (data.identifier == s) {
                            val actualPos: TextFieldType2Data? = snippetData?.getOrNull(pos) as? TextFieldType2Data
                            if (actualPos != null) {
                                actualPos.text?.text = data.description
                                setHeaderText(actualPos.text?.text)
                            }
                        }
                    }
                }
            }
        }
        // postValue rather than setValue, so this may also be called off the main thread.
        refreshLD.postValue(null)
    }

    /**
     * Curates the raw results of the cached customisation response so the text field can be
     * located by index.
     */
    fun getGreetingSnippet(data: List<SnippetResponseData>?) : List<UniversalRvData>? {
       return SearchResultCurator.curateSnippets(data)
    }

    /**
     * Returns the index of the first TextFieldType2Data, or getIt if there is none or the list is
     * null; for [title, text field, carousel] with getIt -1 it returns 1.
     */
    fun getPosToSet(rvItems: List<UniversalRvData>?, getIt : Int) : Int {
        var getIt1 = getIt
        if (rvItems != null) {
            for ((ind, rvData) in rvItems.withIndex()) {
                if (rvData is TextFieldType2Data) {
                    getIt1 = ind
                    break
                }
            }
        }
        return getIt1
    }

    override fun getHeaderData(): MediatorLiveData<HeaderData> {
        return headerLD
    }

    fun buildSnippetList(
        data: List<SnippetResponseData>?,
        tabSnippet: BaseTabSnippet?
    ): ArrayList<UniversalRvData> {
        val items = ArrayList<UniversalRvData>()
        // Cleared before building so the cache only ever reflects the latest list.
        cachedItems?.clear()
        if (tabSnippet != null) {
            tabSnippet.tabConfig?.apply {
                shouldNotShowTabRippleColor = true
            }
            when (tabSnippet) {
                is TabSnippetType6Data -> {
                    CurationHelper.curateTabSnippetType6(tabSnippet)
                }
                else -> {
                }
            }
            items.add(tabSnippet)
            // Remembers the initially selected tab so getTabSnippetData can ignore a tap on the
            // tab already shown.
            tabSnippet.items?.firstOrNull { (it.isSelected == true) }?.let {
                selectedTabId = it.id
            }
        }
        // The tab snippet, if any, sits at index 0, so the curated snippets follow it in order.
        SearchResultCurator.curateSnippets(data).forEach { its ->
            when (its) {
                is HorizontalSnapRvData -> {
                    its.shouldUseCenterZoomLayoutManager = true
                    its.shouldAddDecoration = false
                    its.horizontalListItems?.let { horizontalListItems ->
                        val selectedCard =
                            horizontalListItems.filterIsInstance<ImageTextSnippetDataType8>()
                                .first {
                                    it.isSelected == true
                                }
                        // The selected card's postBody becomes the cart card id and its position
                        // becomes the initial scroll target.
                        requestData?.cardId = selectedCard.postBody
                        (its as? ScrollDataProvider)?.scrollData?.scrollToPos =
                            its.horizontalListItems?.indexOf(selectedCard)
                        // Sets the greeting text that belongs to the selected card.
                        setSubtitle(selectedCard.identifier)
                    }
                    // Every carousel item is cached, not only ImageTextSnippetDataType8 cards.
                    its.horizontalListItems?.map {
                        cachedItems?.add(it)
                    }
                }
                is TipsSnippetDataType2 -> {
                    // The amount comes from the first selected pill; with no selected pill it
                    // becomes null.
                    requestData?.amount =
                        its.pillButtons?.firstOrNull { (it.isSelected == true) }?.amount?.toFloat()
                }
                is CrystalSnippetDataType1 -> {
                    its.layoutConfigData = LayoutConfigData(
                        marginTop = R.dimen.sushi_spacing_macro,
                        marginBottom = R.dimen.sushi_spacing_macro
                    )
                    its.cardUIData = CardUIData(
                        ResourceUtils.f(R.dimen.sushi_corner_radius_huge)
                    )
                }
                is TitleRvData -> {
                    its.layoutConfigData = LayoutConfigData(
                        marginStart = R.dimen.sushi_spacing_femto,
                    )
                }
                is ImageTextSnippetDataType43 -> {
                    its.imageWidth = ResourceUtils.h(R.dimen.size_244)
                    its.imageHeight = ResourceUtils.h(R.dimen.size_244)
                }
                else -> {

                }
            }
            items.add(its)
        }
        return items
    }

    override fun getTabSnippetData(
        pos: Int,
        item: BaseTabSnippetItem
    ): HorizontalSnapRvData? {
        // Returns null for a tap on the tab already selected, so the caller leaves the list alone.
        if (selectedTabId == item.id) return null
        var tabSnippetData: HorizontalSnapRvData? =
            ListUtils2.getItemAtIndex(pos, snippetsLD.value) as? HorizontalSnapRvData
        selectedTabId = item.id
        // Deselects the old card before the list is rebuilt, so at most one card stays selected.
        tabSnippetData?.horizontalListItems?.filterIsInstance<ImageTextSnippetDataType8>()
            ?.find { it.isSelected == true }?.isSelected = false
        val horizontalList = ArrayList<UniversalRvData>()
        // Tab id "9999" gets every cached card; any other tab gets only the cards whose identifier
        // equals its id.
        if (item.id == "9999") {
            cachedItems?.forEach { it ->
                horizontalList.add(it)
            }
        }
        else {
            cachedItems?.forEach { it ->
                if ((it as? ImageTextSnippetDataType8)?.identifier == item.id) horizontalList.add(
                    it
                )
            }
        }
        // The carousel is rebuilt from cachedItems, so cards hidden by an earlier tab come back on
        // later switches.
        tabSnippetData?.horizontalListItems = horizontalList
        val selectedCard =
            tabSnippetData?.horizontalListItems?.filterIsInstance<ImageTextSnippetDataType8>()
                ?.let { ListUtils2.getItemAtIndex(0, it) }
        // The first card of the filtered list becomes selected, updates the cart card id and
        // greeting, and becomes the scroll target; an empty tab changes none of these.
        if (selectedCard != null) {
            requestData?.cardId = selectedCard.postBody
            selectedCard.isSelected = true
            (item as? ScrollDataProvider)?.scrollData?.scrollToPos =
                tabSnippetData?.horizontalListItems?.indexOf(selectedCard)
            setSubtitle(selectedCard.identifier)
        }
        return tabSnippetData
    }

    override fun getSearchResultLD(): MediatorLiveData<SearchViewModel.BillBoardWrapper> {
        return billBoardLD
    }

    override fun getCartTitle(): String? {
        // Returns null when the list has no tips snippet.
        val tipsSnippet = snippetsLD.value?.filterIsInstance<TipsSnippetDataType2>()?.firstOrNull()
        var titleText: String? = null
        if (tipsSnippet != null) {
            tipsSnippet.assistiveTextHelperData?.assistiveTextHelperListData?.forEach {
                // Picks the first range with min <= amount < max, treating nulls as 0; an amount
                // of 500 matches min 100 and max 1000, while a range without a max never matches a
                // positive amount.
                if ((requestData?.amount ?: 0f) >= (it.minAmount ?: 0f) && (requestData?.amount ?: 0f) < (it.maxAmount ?: 0f)) {
                    titleText = it.titleData?.text
                    return titleText
                }
            }
        }
        // Falls back to the default title when no range matched.
        if (tipsSnippet != null) {
            titleText = tipsSnippet.assistiveTextHelperData?.defaultTitleData?.text
        }
        return titleText
    }

    override fun setHeaderText(text: String?) {
        // A null text clears the message and an empty one is kept as is; anything else has its
        // whitespace runs collapsed to single spaces.
        requestData?.message =
            text?.let { if (text.isNotEmpty()) whitespacePattern.matcher(it).replaceAll(" ") else text }
    }

    override fun getNavigationLD(): MutableLiveData<Void?> {
        return refreshLD
    }

    override fun getToastLD(): MutableLiveData<Int> {
        return errorLD
    }

    override fun getCurrency(): String? {
        return currency
    }

    override fun getPageBgColorLD(): MediatorLiveData<ColorData> {
        return pageBgColorLD
    }

    override fun getCartRequest(): GiftCartRequestData? {
        return requestData
    }

    override fun setElevation(elevation: Float?) {
        // Stores the value as the cart amount that getCartTitle compares against the assistive
        // ranges.
        requestData?.amount = elevation
    }

    override fun getOverlayLD(): MutableLiveData<Boolean> {
        return loadingLD
    }

    override fun setCartButtonVisible(visibility: Boolean?) {
        // Stored as given; setSubtitle compares it to false.
        shouldRefresh = visibility
    }

    override fun getButtonLD(): MediatorLiveData<ButtonData> {
        return bottomButtonLD
    }

    override fun refresh() {
        initModel?.url
        initModel?.postBody
        // Reloads the customisation page with the deeplink query params, or an empty map when
        // there are none; the result arrives through the customisation sources above.
        repository.fetchCustomisationPage(initModel?.deeplinkQueryParams ?: HashMap<String, String>())
    }

    override fun setCurrency(s: String?) {
        // Stores s as the cart request's card id.
        requestData?.cardId = s
    }

    override fun setPageSubtitle(m: String?) {
        // Stored first so that polling started by a later order summary success uses this id.
        orderId = m
        repository.fetchOrderDetails(m, sourceId)
    }
}
