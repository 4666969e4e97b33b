/*
 * Holds the state of the awards screen by turning repository responses into LiveData the screen
 * can observe. The init block wires four repository streams into MediatorLiveData. The main awards
 * list is flattened into recycler rows and overlays, and the award detail stream drives a category
 * list with its own loading and overlay state. Vote results are filtered per award by timestamp,
 * and failed nominations pass straight through as error text. Calls such as fetchAwards,
 * trackEvent and handleAction only forward to the repository, so their results arrive later
 * through those sources, while retry overlays just post true to Boolean LiveData for observers to
 * act on.
 */
package com.library.zomato.ordering.zomatoAwards.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsFragment
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsHelper
import com.library.zomato.ordering.zomatoAwards.data.VoteApiData
import com.library.zomato.ordering.zomatoAwards.data.ZomatoAwardsApiData
import com.library.zomato.ordering.zomatoAwards.repo.ZomatoAwardsRepository
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.imagetext.type37.ImageTextSnippetDataType37
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type31.V2ImageTextSnippetDataType39
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3ItemData
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.rv.data.ActionSnippetType2Data
import com.zomato.ui.lib.utils.rv.data.SectionHeaderData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.SectionHeaderVR

/**
 * Built through Factory with a repository and an optional InitModel; the repository is the only
 * data source, and initModel supplies the deeplink query params that fetchAwards sends.
 */
class ZomatoAwardsViewModelImpl(
    private val repository: ZomatoAwardsRepository,
    val initModel: ZomatoAwardsFragment.InitModel?) : ViewModel(), ZomatoAwardsViewModel {
    /**
     * Backing field for listener; it is stored and returned as is and never invoked in this class.
     */
    private var fragmentCallback: ZomatoAwardsFragment.ExpandedState? = null
    /**
     * Set to TYPE_NORMAL when the main retry overlay is tapped, or to any value through
     * setCustomRequestType.
     */
    override var requestType: ZomatoAwardsFragment.Companion.RequestType? = null

    /**
     * Overlay for the main list: a shimmer while loading, a retry view on error and a no-content
     * view on an empty response; exposed through getActionLiveData.
     */
    private val overlayLD = MutableLiveData<NitroOverlayData>()

    /**
     * True while the award detail request loads and false once it succeeds or fails; exposed
     * through getShowProgressLiveData.
     */
    private val categoryLoadingLD = MutableLiveData<Boolean>()
    /**
     * Overlay for the category list, exposed through getLoadingLiveData.
     */
    private val categoryOverlayLD = MutableLiveData<NitroOverlayData>()

    /**
     * Posted true when the category retry overlay is tapped; exposed through getVoteLiveData.
     */
    private val retryLD= MutableLiveData<Boolean>()

    /**
     * Posted true when the main retry overlay is tapped; exposed through getSuccessLiveData.
     */
    private val mainRetryLD= MutableLiveData<Boolean>()

    /**
     * Accordion response items keyed by item id as text, filled while parsing the main list; a
     * repeated id replaces the earlier entry.
     */
    private val snippetDataMap = HashMap<String,SnippetResponseData>()
    private val snippetListMap= HashMap<String,List<SnippetResponseData>>()
    /**
     * Accordion ids appended in response order and exposed as itemList.
     */
    private val accordionIds = ArrayList<String>()
    private val headerDataLD = MutableLiveData<SnippetResponseData?>()
    override fun getHeaderDataLD(): LiveData<SnippetResponseData?> {
        return headerDataLD
    }
    override var voteApiHelperData: Pair<ActionItemData?,String?> = Pair(null,null)
    /**
     * Last published vote timestamp per award key; entries start at 0.0 and are only ever replaced
     * by larger values.
     */
    private val awardTimestamps = HashMap<String,Double?>()

    private val errorMessageLiveData: MediatorLiveData<String?> = MediatorLiveData()
    private val voteResultLiveData: MediatorLiveData<VoteApiData?> = MediatorLiveData()
    private val rvDataLiveData: MediatorLiveData<ArrayList<UniversalRvData>> = MediatorLiveData()
    private val awardsCategoryLD: MediatorLiveData<ZomatoAwardsApiData> = MediatorLiveData()
    override fun getErrorMessageLiveData() = errorMessageLiveData
    override fun getVoteResultLiveData() = voteResultLiveData
    override fun getRvDataLiveData() = rvDataLiveData
    override fun getAwardsDataLiveData() = awardsCategoryLD

    init {
        // Failed nomination messages are forwarded unchanged, null included.
        errorMessageLiveData.addSource(repository.failedNominationLiveData) {
            errorMessageLiveData.value=it
        }
        // Only SUCCESS and ERROR publish anything; every other status falls into the empty else
        // branch.
        voteResultLiveData.addSource(repository.voteLiveData) { resource ->
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    // Only publish a vote result newer than the last one seen for the same award
                    val tagHelper = resource.data?.response?.tagHelper
                    // A null tagHelper or awardId gives the key "null", so all such responses
                    // share one timestamp entry.
                    val awardKey = tagHelper?.awardId.toString()
                    if (awardTimestamps[awardKey]==null) {
                        awardTimestamps[awardKey] = 0.0
                    }
                    val lastTimestamp = awardTimestamps[awardKey] ?: 0.0
                    // Example: stored 0.0, a response stamped 12.5 is published and 12.5 stored; a
                    // later response stamped 10.0 for the same award is dropped. A missing
                    // timestamp counts as 0.0 and is never published, because stored values never
                    // fall below 0.0.
                    if(lastTimestamp<(tagHelper?.timeStamp ?: 0.0)) {
                        awardTimestamps[awardKey] = tagHelper?.timeStamp
                        voteResultLiveData.value = resource.data
                    }
                }
                Resource.Status.ERROR -> {
                    // Errors skip the timestamp check and publish whatever data the resource
                    // carries.
                    voteResultLiveData.value=resource.data
                }
                else -> {}
            }
        }
        // Main list stream: LOADING shows a shimmer, SUCCESS flattens results into recycler rows,
        // ERROR shows a retry overlay.
        rvDataLiveData.addSource(repository.awardsLiveData) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {
                    // Shows the awards shimmer layout over the screen while the list loads.
                    overlayLD.value=NitroOverlayData().apply {
                        overlayType=3
                        sizeType=1
                        shimmerLayoutID=R.layout.shimmer_zomato_awards_home
                    }
                }

                Resource.Status.SUCCESS -> {
                    // A null response is treated as no content, not as an error.
                    if(resource.data?.response!=null){
                        // Header is published first, so it is set even when results is null.
                        headerDataLD.value=resource.data?.response?.headerData
                        var data = resource.data?.response?.results
                        // rvData is the flat list handed to the recycler; trendingRv and filterRv
                        // collect cards for horizontal rows and are created once per response.
                        var rvData = ArrayList<UniversalRvData>()
                        var trendingRv = ArrayList<UniversalRvData>()
                        var filterRv=ArrayList<UniversalRvData>()
                        if (data!=null){
                            // Each item is tested against every snippet type below; an item
                            // matching none adds nothing. index is the item's position in the
                            // response, not in rvData.
                            for((index,item) in data.withIndex()){
                                // Trending section: a title row, then one horizontal row of type
                                // 39 cards with subtitle2 set to regular 300; list items of any
                                // other class are dropped.
                                if(item.layoutData?.snippetType=="v2_image_text_snippet_type_39"){
                                    var snippetData = item.snippetData as? SnippetItemListResponse<*>
                                    rvData.add(TitleRvData(titleData = snippetData?.titleData,
                                        subtitleData = snippetData?.subtitleData))
                                        (item.snippetData as? SnippetItemListResponse<*>)?.itemList?.forEach{ item ->
                                            (item as? V2ImageTextSnippetDataType39)?.let {
                                                it.subtitle2Data?.font= TextSizeData("regular","300")
                                                trendingRv.add(it)
                                            }
                                        }
                                        rvData.add(HorizontalRvData(trendingRv))

                                }
                                if(item.layoutData?.snippetType=="section_header_type_1"){
                                    (item.snippetData as? SectionHeaderData)?.let {
                                        // Section headers are wrapped in the renderer's own data
                                        // class before being added.
                                        rvData.add(SectionHeaderVR.Data(it))
                                    }
                                }
                                // Accordion rows get fixed tag colours and, only where the server
                                // left them null, default title and subtitle fonts and colours.
                                // The id goes into accordionIds and the raw item into
                                // snippetDataMap even when the cast fails.
                                if(item.layoutData?.snippetType=="accordion_snippet_type_6"){
                                    accordionIds.add(item.id.toString())
                                   (item.snippetData as? AccordionSnippetType6Data)?.let {
                                        it.tagData?.tagText?.color=ColorData("white", null)
                                        it.tagData?.borderColor=ColorData("red", "500")
                                        it.id=item.id?.toInt()
                                        if(it.subtitle?.font==null){ it.subtitle?.font= TextSizeData("regular","300")}
                                        if(it.title?.font==null){it.title?.font= TextSizeData("medium","400")}
                                        if(it.subtitle?.color==null){it.subtitle?.color=ColorData("grey","500")}
                                        if(it.title?.color==null){it.title?.color=ColorData("grey","900")}
                                        rvData.add(it)
                                    }
                                    snippetDataMap[item.id.toString()] = item

                                }
                                // A button snippet is rebuilt as a ZButton renderer: missing text
                                // becomes empty, a missing colour becomes red 400, and the
                                // tracking list is copied onto both the button data and the
                                // renderer.
                                if(item.layoutData?.snippetType=="action_snippet_type_2"){
                                    (item.snippetData as? ActionSnippetType2Data)?.let {
                                        it.buttonData?.let {
                                            val buttonRendererData = ZButtonItemRendererData(ZButtonItemData(
                                                null,
                                                -1,
                                                -2,
                                                it.type,
                                                it.size,
                                                TextData(it.text?:"", null, null),
                                                it.prefixIcon,
                                                it.suffixIcon,
                                                it.clickAction,
                                                null,
                                                it.color?:ColorData("red","400"),
                                                null,
                                                isEnabled = true
                                            ).apply { trackingDataList=it.trackingDataList }).apply {
                                                trackingDataList=it.trackingDataList
                                            }
                                            (ListUtils.safeGet(index, rvData) as? AccordionSnippetType6Data)?.shouldShowSeparator=false
                                            // Just before this append, the row at rvData position
                                            // equal to this item's response index has its
                                            // separator turned off if that row is an accordion.
                                            rvData.add(buttonRendererData)
                                        }
                                    }
                                }

                                // Filter section: an optional grey title row, then cards restyled
                                // with a grey 050 background, zero elevation and a micro corner
                                // radius.
                                if(item.layoutData?.snippetType=="image_text_snippet_type_33"){
                                    var snippetData = item.snippetData as? SnippetItemListResponse<*>
                                    if(snippetData?.titleData!=null){
                                        rvData.add(TitleRvData(titleData = snippetData?.titleData,
                                            subtitleData = snippetData?.subtitleData, bgColorData = ColorData("grey","050")))
                                    }
                                    // A null itemList adds no cards at all.
                                    if(snippetData?.itemList?.size!=null){
                                        // One card is added inline; any other size, including
                                        // zero, goes to the else branch and adds a grey horizontal
                                        // row, empty when there are no cards.
                                        if(snippetData?.itemList?.size==1){
                                            (item.snippetData as? SnippetItemListResponse<*>)?.itemList?.forEach{ item ->
                                                (item as? ImageTextSnippetDataType33)?.let {
                                                    it.bgColor=ColorData("grey","050")
                                                    it.elevation=ResourceUtils.getDimen(R.dimen.dimen_0).toFloat()
                                                    it.cornerRadius=ResourceUtils.getDimen(R.dimen.sushi_spacing_micro).toFloat()
                                                    it.trackingDataList=it.trackingDataList
                                                    rvData.add(it)
                                                }
                                            }
                                        }
                                        else{
                                            (item.snippetData as? SnippetItemListResponse<*>)?.itemList?.forEach{ item ->
                                                (item as? ImageTextSnippetDataType33)?.let {
                                                    it.bgColor=ColorData("grey","050")
                                                    it.elevation=ResourceUtils.getDimen(R.dimen.dimen_0).toFloat()
                                                    it.cornerRadius=ResourceUtils.getDimen(R.dimen.sushi_spacing_micro).toFloat()
                                                    it.trackingDataList=it.trackingDataList
                                                    filterRv.add(it)
                                                }
                                            }
                                            rvData.add(HorizontalRvData(filterRv, ColorData("grey","050")))
                                        }
                                    }
                                }

                                // Pager section: only the first page is marked as having a
                                // non-scrollable parent, and the whole pager is added as one row.
                                if(item.layoutData?.snippetType=="v2_image_text_snippet_type_4"){
                                    var snippetData = item.snippetData as? ViewPagerSnippetType3Data
                                    if(snippetData!=null){
                                        var seg = ListUtils.safeGet(0,snippetData.items) as? ViewPagerSnippetType3ItemData
                                        seg?.hasNonScrollableParent = true
                                        rvData.add(snippetData)
                                    }
                                }

                            }
                        }
                        // Published only after every item has been processed, so observers get the
                        // complete list in one update.
                        rvDataLiveData.value=rvData
                        ZomatoAwardsHelper.type
                        // Impression tracking is sent for the whole response each time a
                        // successful response with content arrives.
                        UIKitTrackingDispatcher.dispatchAllTrackingData(resource.data?.response, "impression", null, null, null)
                    }
                    else {
                       // Uses the server message when present, otherwise the default
                       // no-nominations text.
                       overlayLD.value= buildNoContentOverlay(resource.message)
                    }
                }
                Resource.Status.ERROR -> {
                      // Tapping retry resets requestType to TYPE_NORMAL before posting true, so
                      // anything reading requestType on that signal sees the normal type.
                      overlayLD.value=buildRetryOverlay{
                            requestType = ZomatoAwardsFragment.Companion.RequestType.TYPE_NORMAL
                                mainRetryLD.value = true
                        }
                }
            }
        }
        // Award detail stream: loading state and overlays go to separate LiveData, and only usable
        // data reaches awardsCategoryLD.
        awardsCategoryLD.addSource(repository.awardDetailLiveData) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> {
                    // Only the progress flag changes here; the category overlay keeps whatever it
                    // last held.
                    categoryLoadingLD.value=true
                }

                Resource.Status.SUCCESS -> {
                    categoryLoadingLD.value=false
                    // Only a non-null, non-empty results list is published; otherwise a no-content
                    // overlay is posted and awardsCategoryLD keeps its previous value.
                    if(resource.data?.response?.results!=null&&resource.data?.response?.results?.isNotEmpty()==true) {
                        awardsCategoryLD.value=resource.data
                    }
                    else{
                        categoryOverlayLD.value=buildNoContentOverlay(resource.message)
                    }
                }

                Resource.Status.ERROR -> {
                    categoryLoadingLD.value=false
                    // Category retry only posts true to retryLD; it does not touch requestType.
                    categoryOverlayLD.value=buildRetryOverlay{
                        retryLD.value=true
                    }
                }
            }
        }
    }

    /**
     * Returns the live list itself, so changes made through it change accordionIds.
     */
    override val itemList: ArrayList<String>
        get() = accordionIds
    /**
     * Returns the category overlay LiveData rather than a Boolean loading flag.
     */
    override fun getLoadingLiveData(): MutableLiveData<NitroOverlayData> = categoryOverlayLD

    /**
     * Returns the category retry flag posted by the category retry overlay.
     */
    override fun getVoteLiveData(): MutableLiveData<Boolean> = retryLD
    override val snippetsMap:HashMap<String,SnippetResponseData>
        get() = snippetDataMap
    override fun getActionLiveData(): MutableLiveData<NitroOverlayData> = overlayLD

    /**
     * Only starts the award detail request; its result arrives through awardDetailLiveData.
     */
    override fun trackEvent(source: String?, postId: String?, awardId: String?) {
        repository.fetchAwardDetail(source,postId,awardId)
    }

    override fun getShowProgressLiveData(): MutableLiveData<Boolean> = categoryLoadingLD
    override val sectionsMap:HashMap<String,List<SnippetResponseData>>
        get() = snippetListMap

    override var listener: ZomatoAwardsFragment.ExpandedState?
        get() {
        return fragmentCallback
    }
        set(callback) {
        fragmentCallback = callback
    }

    /**
     * Builds the rows for one expanded section: a grey title row for each snippet that has a
     * title, followed by a copied type 37 card for each list item, all tied to the given id.
     */
    override fun buildItemList(id: String?,
        snippets: List<SnippetResponseData>?
    ): ArrayList<UniversalRvData> {
        val rvData = ArrayList<UniversalRvData>()
        if (snippets != null) {
            for(snippet in snippets){
                (snippet.snippetData as? SnippetItemListResponse<*>)?.titleData?.apply {
                    // Each title is added, then the row two places from the end, the last card
                    // before this title, loses its separator. Example: rvData [A, B] plus a title
                    // gives size 3, so B at index 1 is updated.
                    rvData.add(
                        TitleRvData(titleData = this, subtitleData = null,
                            bgColorData = ColorData("grey", "100"))
                    )
                    (ListUtils.safeGet(rvData.size - 2, rvData) as? ImageTextSnippetDataType37)?.shouldShowSeparator=false
                }
                (snippet.snippetData as? SnippetItemListResponse<*>)?.itemList?.forEach { item ->
                    val data = item as? ImageTextSnippetDataType37
                    // The tag border takes the tag's own colour and its text turns white, changing
                    // the source item before it is copied.
                    data?.tagData?.apply {
                        borderColor=data.tagData?.tagColorData
                        data.tagData?.tagText?.apply {
                            color=ColorData("white","500")
                        }
                    }
                    // Each card is copied with clickActionId set to id, a grey 100 background and
                    // a separator; an item that is not type 37 still adds a card whose copied
                    // fields are all null.
                    val imageTextItem = ImageTextSnippetDataType37(
                        titleData = data?.titleData,
                        subtitleData = data?.subtitleData,
                        subtitle2Data = data?.subtitle2Data,
                        imageData = data?.imageData,
                        rightButton = data?.rightButton,
                        toggleButton = data?.toggleButton,
                        clickActionId = id,
                        clickAction = data?.clickAction,
                        tagData = data?.tagData,
                        bottomButton = data?.bottomButton,
                        bgColor = ColorData("grey", "100"),
                        shouldShowSeparator = true
                    ).apply { trackingDataList=data?.trackingDataList }
                    rvData.add(imageTextItem)
                }
            }
        }
        // The last row never shows a separator when it is a card, whatever section it came from.
        if(!rvData.isNullOrEmpty()){
            (rvData.last() as? ImageTextSnippetDataType37)?.shouldShowSeparator=false
        }
        return rvData
    }

    /**
     * Returns the main retry flag posted by the main retry overlay.
     */
    override fun getSuccessLiveData(): MutableLiveData<Boolean> = mainRetryLD

    /**
     * Only the deeplink query params reach the repository; the result arrives through
     * awardsLiveData.
     */
    override fun fetchAwards() {
        val url= initModel?.url
        val postBody=initModel?.postBody
        repository.fetchAwards(initModel?.deeplinkQueryParams)
    }

    /**
     * The outcome comes back through voteLiveData and passes the per-award timestamp filter in
     * init.
     */
    override fun handleAction(actionItemData: ActionItemData?, postBody: String?) {
        repository.submitVote(actionItemData,postBody)
    }

    fun setCustomRequestType(requestType: ZomatoAwardsFragment.Companion.RequestType?) {
        this.requestType = requestType
    }

    /**
     * Builds a new config on each read, with the title and hint strings looked up at that moment.
     */
    override val locationConfig: LocationSearchActivityStarterConfig
        get() {
            val toolbarTitle = ResourceUtils.getString(R.string.select_address)
            val searchHint = ResourceUtils.getString(R.string.location_search_city_hint)
            return LocationSearchActivityStarterConfig(
                searchType = SearchType.DEFAULT,
                searchHint = searchHint, source = LocationSearchSource.ZOMATO_AWARDS, title = TextData(toolbarTitle)
            )
        }

    /**
     * Both network states attach the same retry action; only ncvType differs, 1 when a network is
     * available and 0 otherwise.
     */
    private fun buildRetryOverlay(onRetry: () -> Unit): NitroOverlayData {
        val overlayData = NitroOverlayData()

        if (NetworkUtils.isNetworkAvailable()) {
            overlayData.ncvType = 1
            overlayData.setNcvRefreshClickListener {
                onRetry.invoke()
            }
        } else {
            overlayData.ncvType = 0
            overlayData.setNcvRefreshClickListener {
                onRetry.invoke()
            }
        }

        overlayData.sizeType = 3
        overlayData.overlayType = 1

        return overlayData
    }

    /**
     * Uses the given message, or a default string when it is null.
     */
    private fun buildNoContentOverlay(message: String?): NitroOverlayData {
        val overlayData = NitroOverlayData()
        overlayData.noContentViewData.type = 2
        val ncvData = overlayData.noContentViewData
        ncvData.message = message ?: ResourceUtils.getString(R.string.no_nominated_restaurants_found)
        overlayData.overlayType = 1
        overlayData.sizeType = 2
        return overlayData
    }

    /**
     * Ignores modelClass and always returns a new ZomatoAwardsViewModelImpl, so the unchecked cast
     * holds only when that class or one of its supertypes is requested.
     */
    class Factory(
        private val repo: ZomatoAwardsRepository,
        private val initModel: ZomatoAwardsFragment.InitModel?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ZomatoAwardsViewModelImpl(repo,initModel) as T
        }
    }
}
