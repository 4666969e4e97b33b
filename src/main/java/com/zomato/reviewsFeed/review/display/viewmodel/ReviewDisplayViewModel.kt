/*
 * Turns review-page responses for one restaurant into view-ready row lists and pushes them, with
 * loading, empty and filter state, to the screen through LiveData. A fetch begins in fetchReviews,
 * which gathers the applied filter keys, selected searchable tags, paging params and an optional
 * search keyword and hands them to RestaurantTagsLoader. The loader answers through onDataLoaded
 * or onError, which read the loadMore flag stored by the fetch to tell a fresh first page from an
 * appended page. Filter dialogs, pill taps, the clear-all action and a login callback all lead
 * back into fetchReviews, mostly with loadMore false, so each filter change reloads from the first
 * page. The nested factory passes the constructor arguments through when the ViewModel is obtained
 * via ViewModelProvider.
 */
package com.zomato.reviewsFeed.review.display.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.reviewsFeed.init.FeedInitializer
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.TrackingEvent
import com.library.zomato.ordering.searchv14.filterv14.FilterDialogHelper
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.android.zcommons.baseinterface.UserLoggedInCallBackListener
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.android.zcommons.filters.utils.FilterInteraction
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResTabsHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResTabsHeaderRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingViewRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ReviewTagsPillData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.AdsData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.BaseReviewSectionItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.RHScoreItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.ResultWrapper
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.ReviewAboutData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.ReviewApiResponseModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.ReviewSectionSingleItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantSectionItemsCurator
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResMenuSharedModel
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.SnippetsItemCreationHelper
import com.zomato.reviewsFeed.feed.data.curator.CuratedSnippetBuilder
import com.zomato.reviewsFeed.review.display.data.RHScoreItemRendererData
import com.zomato.reviewsFeed.review.display.data.ReviewDisabledActionData
import com.zomato.reviewsFeed.review.display.data.ReviewSocialActionData
import com.zomato.reviewsFeed.review.display.data.ReviewUserSnippetData
import com.zomato.reviewsFeed.review.display.helper.ReviewCurateHelper
import com.zomato.reviewsFeed.review.display.repository.RestaurantTagsLoader
import com.zomato.ui.android.mvvm.models.ReviewRvData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.DummyViewData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.separator.resseparator.ResSeperatorData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.rescards.type1.SimpleRestaurantCardType1
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewTag
import com.zomato.zdatakit.restaurantModals.TranslationReview
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet

/**
 * Acts as the result listener of its own RestaurantTagsLoader, so the loader's answers come back
 * into onDataLoaded and onError here.
 */
class ReviewDisplayViewModel(
    val resId: Int,
    bundle: Bundle?,
    val interaction: ReviewInteraction,
    val resMenuSharedModel: ResMenuSharedModel,
) : BaseSearchFilterViewModel(), UserLoginListener, RestaurantTagsLoader.ResultListener, PillView.PillListener {

    /**
     * Tags sent with each fetch; seeded from the SELECTED_TAG bundle entry, and entries are
     * dropped in removeFilterKey when their postKey matches the removed key.
     */
    val searchableTags = arrayListOf<SearchableTag>()
    /**
     * Built with this as listener, so every fetch issued through it reports back to this instance.
     */
    val repository = RestaurantTagsLoader(resId, bundle, this, resMenuSharedModel)
    /**
     * Remembers the first applied filter key containing "experience_type"; it is only reassigned
     * when such a key is found, so a value captured earlier is added again in later fetches.
     */
    var experienceFilter: String? = null
    /**
     * Sent as var5 of the pill tracking events; init sets it to "orp".
     */
    var reviewSource = ""
    /**
     * Pair of the snippets built from pageSections and the hasMore flag, where a null hasMore is
     * posted as false.
     */
    val rvDataLiveData = MutableLiveData<Pair<List<UniversalRvData>, Boolean>>()
    /**
     * Pair of the load resource and hasMore: loading while a fetch runs, error on failure or an
     * empty first page, success with the snippets otherwise.
     */
    val resourceLiveData = MutableLiveData<Pair<Resource<List<UniversalRvData>>, Boolean>>()
    /**
     * Pair of the rows built from response.results and the response's bottom button.
     */
    val buttonLiveData = MutableLiveData<Pair<List<UniversalRvData>, ButtonData?>>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val loadMoreLiveData = MutableLiveData<Boolean>()
    /**
     * Pair of (showLoading, shouldCallback); only an empty first page posts (true, true), every
     * other caller posts (false, false).
     */
    val loadingStateLiveData = MutableLiveData<Pair<Boolean, Boolean>>()
    val removedFilterKeyLiveData = MutableLiveData<String>()
    val toggleLiveData = MutableLiveData<Boolean>()
    /**
     * Pill row data plus a flag: onDataLoaded sets it with true on a fresh page, while
     * refreshWithAppliedFilters sets (null, false) before reloading.
     */
    val filterPillLiveData = MutableLiveData<Pair<HorizontalPillRvData?, Boolean>>()
    var restaurantCompact: RestaurantCompact? = null
    /**
     * Cleared at the start of every fresh page that carries pageSections; onDataLoaded clears it
     * but never adds to it.
     */
    val resultWrappers = arrayListOf<ResultWrapper>()
    /**
     * Written by fetchReviews before each request and read by onDataLoaded and onError to handle
     * the matching response.
     */
    var loadMore: Boolean = false
    var reviewAboutLiveData: MutableLiveData<ReviewAboutData?> = MutableLiveData()
    val noContentStateLiveData = MutableLiveData<Boolean>()
    val noReviewsLiveData = MutableLiveData<Boolean>()
    /**
     * Pair of (show the remove-filters state, whether any filter is currently applied); posted as
     * (true, ...) only on an empty first page.
     */
    val removeFiltersLiveData = MutableLiveData<Pair<Boolean, Boolean>>()
    val shadowVisibilityLiveData = MutableLiveData<Boolean>()
    val aboutLayoutLiveData = MutableLiveData<Boolean>()
    val fragmentHolderVisibilityLiveData = MutableLiveData<String>()
    /**
     * Set by applyFilters; feeds defaultFilter in fetchReviews, so an untouched first page counts
     * as the default search only while it is false.
     */
    var filtersChanged: Boolean = false
    /**
     * True until the first response arrives; onDataLoaded sets it false even when the response has
     * no pageSections.
     */
    var firstPage = true
    /**
     * Taken from the bundle and cleared at the top of onDataLoaded, so the keyword goes only with
     * requests made before the first response.
     */
    var searchKeyword : String? = null

    companion object{
        const val defaultValue = 0
    }

    init {
        // Registration is undone in onCleared; userHasLoggedIn reloads the first page when a login
        // happens.
        UserLoggedInCallBackListener.addListener(this)
        // A ReviewTag passed in the bundle becomes the first searchable tag, so the first fetch
        // already filters by it.
        bundle?.getSerializable("SELECTED_TAG").apply {
            if (this is ReviewTag) {
                searchableTags.add(SearchableTag(this))
            }
        }
        // Filters carried over from the caller are applied before any fetch, so the first request
        // includes them.
        bundle?.getSerializable("CURRENT_FILTERS").apply {
            if (this is Set<*>) {
                addAllFilters(this as Set<String>)
            }
        }
        searchKeyword = bundle?.getString("SEARCH_KEYWORD")
        // Fixed source label attached to the tracking events sent from the pill handlers.
        reviewSource = "orp"
    }

    override fun onDataLoaded(response: ReviewApiResponseModel) {
        // Cleared on every response, so later fetches never send the initial keyword again.
        searchKeyword = null
        // Each "ABOUT" result replaces the about data; aboutLayoutLiveData is true only when its
        // data really is ReviewAboutData. These use setValue, which LiveData allows only on the
        // main thread.
        response.results?.forEach {
            if(it.type == "ABOUT") {
                reviewAboutLiveData.value = it.data as? ReviewAboutData
                aboutLayoutLiveData.value = it.data is ReviewAboutData
            }
        }
        val list = response.pageSections

        // With null pageSections nothing past this point runs: no rows, no loading reset and no
        // paging update, only the about data and the firstPage flag change.
        if (list != null) {
            if (!loadMore) {
                resultWrappers.clear()
            }

            // Snippets come from pageSections while rvList below comes from results, and the two
            // go to different LiveData.
            val snippetsBuilder = CuratedSnippetBuilder()
            val snippets = snippetsBuilder.buildSnippets(list = list, cacheImages = false, cacheReviewImages = false)

            response.results?.let { results ->
                val rvList = mutableListOf<UniversalRvData>().apply {
                    // Counts reviews added on this page. A separator goes before every review
                    // except the first of a fresh page; on load more the first one also gets it.
                    // Example: a fresh page with 3 reviews gives review, separator, review,
                    // separator, review.
                    var reviewCount = 0
                    results.forEach { wrapper ->
                        when (wrapper.type) {
                            "Review" -> {
                                (wrapper.data as? Review)?.let {
                                    // Each Review is wrapped in TranslationReview, and that
                                    // wrapped object feeds the user row, the review body and the
                                    // social actions.
                                    TranslationReview(it)
                                }.let { review ->
                                    if (review != null) {
                                        if (reviewCount > 0 || loadMore)
                                            add(ReviewCurateHelper.getSeparatorData())
                                        reviewCount++
                                        add(ReviewUserSnippetData(review).apply {
                                            setShowBottomSeparator(false)
                                            setShowTopSeparator(false)
                                        })
                                        add(ReviewRvData(review, resId))
                                        // Social actions are added only when reviewId is not 0, so
                                        // a review with id 0 shows just the user row and the body.
                                        if (review.reviewId != 0) {
                                            add(ReviewSocialActionData(review))
                                        }
                                    }
                                }
                            }

                            "MULTI_RATING" -> {
                                (wrapper.data as? List<Nothing>)
                                    ?.takeIf { it.isNotEmpty() }?.let { ratingsData ->
                                        val layoutConfigData = LayoutConfigData(
                                            marginTop = R.dimen.sushi_spacing_base,
                                            marginStart = R.dimen.sushi_spacing_base,
                                            marginEnd = R.dimen.sushi_spacing_base
                                        )
                                        add(
                                            RestaurantRatingViewRendererData(
                                                ratingsData,
                                                layoutConfigData
                                            )
                                        )
                                    }
                            }

                            "PAGE_HEADER" -> {
                                wrapper.data.run {
                                    // Copies title, subtitle, button and icon into a new header
                                    // object; fields of the source header not passed to the new
                                    // one are not carried over.
                                    val resTabsHeaderData = this as? ResTabsHeaderData
                                    val headerTitle = resTabsHeaderData?.headerTitle
                                    val headerSubtitle = resTabsHeaderData?.headerSubTitle
                                    val rightButton = resTabsHeaderData?.rightButton
                                    rightButton?.clickAction = ActionItemData(null, null, 6)
                                    val rightIcon = resTabsHeaderData?.rightIcon
                                    rightIcon?.let { iconData ->
                                        val actionItemData = if (!resTabsHeaderData?.disabledString.isNullOrEmpty()) {
                                            ActionItemData(actionData = ReviewDisabledActionData(resTabsHeaderData?.disabledString))
                                        } else {
                                            ActionItemData(iconData.clickAction?.actionType, iconData.clickAction?.actionData, 6)
                                        }
                                        iconData.clickAction = actionItemData
                                    }
                                    val tabsHeaderData = ResTabsHeaderData(
                                        headerTitle,
                                        headerSubtitle,
                                        rightButton = rightButton,
                                        rightIcon = rightIcon
                                    )
                                    add(ResTabsHeaderRendererData(tabsHeaderData))
                                    // A separator follows the header only when the header's
                                    // separator value is 1.
                                    resTabsHeaderData?.separator?.takeIf { it.toInt() == 1 }?.run {
                                        RestaurantSectionItemsCurator.addSeperatorDataCustom(this@apply, false, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_between_small)
                                    }
                                }
                            }
                            "RH_SCORES" -> {
                                wrapper.data.run {
                                    val scoresList = this as? List<BaseReviewSectionItemData>
                                    val title = wrapper.title
                                    // The wrapper title, when present, becomes a text row placed
                                    // above the score carousel.
                                    title?.let {
                                        ZTextViewItemData(
                                            text = it,
                                            layoutConfigData = LayoutConfigData(marginStart = R.dimen.sushi_spacing_page_side, marginEnd = R.dimen.sushi_spacing_page_side)
                                        ).run {
                                            add(SnippetsItemCreationHelper.createTextViewRenderer(this, null))
                                        }
                                    }
                                    // One renderer item per element of scoresList; all of them go
                                    // into a single horizontal row, followed by a separator.
                                    val rhItemList = arrayListOf<UniversalRvData>().apply {
                                        scoresList?.forEach { scoreItemData ->
                                            ((scoreItemData as? ReviewSectionSingleItemData<*>)?.item as RHScoreItemData?).run {
                                                add(RHScoreItemRendererData(this))
                                            }
                                        }
                                    }
                                    add(HorizontalRvData(rhItemList))
                                    add(ReviewCurateHelper.getSeparatorData())
                                }
                            }

                            "TAB_DATA" -> {
                                (wrapper.data as? SnippetResponseData)?.run {
                                    (snippetData as? TabSnippetType5Data)?.let { tabData ->
                                        val margin = ResourceUtils.getDimensionPixelSize(R.dimen.size_40)
                                        val subtabPadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                                        val indicatorHeight = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                                        val indicatorCorner = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                                        val tabConfig = TabConfig(subTabPaddingHorizontal = subtabPadding, indicatorHeight = indicatorHeight, indicatorCornerRadius = indicatorCorner, tabLabelSelectedColor = R.color.sushi_red_500, tabLabelUnselectedColor = R.color.sushi_grey_500, margins = margin)
                                        tabData.subTabConfig = tabConfig
                                        tabData.items?.forEach { tabItem ->
                                            tabItem.subTabConfig = tabConfig
                                        }
                                        add(tabData)
                                    }
                                }
                            }
                            "Ads" -> {
                                (wrapper.data as? AdsData)?.run {
                                    // The ads header is rendered as a medium text row; after it,
                                    // only restaurant snippets of type SimpleRestaurantCardType1
                                    // are added and all other snippet types are skipped.
                                    val ZTextViewItemData = ZTextViewItemData(
                                        null,
                                        TextData(
                                            header,
                                            null,
                                            TextSizeData("medium", "400")
                                        ),
                                        android.R.attr.textColorPrimary
                                    )
                                    add(ZTextViewItemRendererData(ZTextViewItemData))
                                    restaurants?.forEach { restaurant ->
                                        val snippetData = restaurant.snippetData
                                        if (snippetData is SimpleRestaurantCardType1) {
                                            add(snippetData)
                                        }
                                    }
                                }
                            }

                            "HISTOGRAM" -> {
                                (wrapper.data as? SnippetResponseData)?.run {
                                    (snippetData as? SnippetItemListResponse<*>)?.itemList?.forEach {
                                        add(it)
                                    }
                                }
                            }

                            "SEPARATOR" -> {
                                (wrapper.data as? SnippetResponseData)?.run {
                                    (snippetData as? EmptySnippetData)?.let {
                                        add(it)
                                    }
                                }
                            }

                            "UPLOADING_PROGRESS" -> {
                                // Placeholder row identified by placeHolderType
                                // "upload_progress_review".
                                add(DummyViewData(placeHolderType = "upload_progress_review"))
                            }
                            "TAGS_PILLS" -> {
                                // Title is shown at text size 15, the subtitle below at 14; both
                                // take the wrapper's background colour.
                                wrapper.title?.let {
                                    ZTextViewItemData(
                                        zTextData = ZTextData.create(15, it),
                                        layoutConfigData = LayoutConfigData(marginTop = R.dimen.sushi_spacing_base, marginBottom = R.dimen.sushi_spacing_base)
                                    ).run {
                                        add(SnippetsItemCreationHelper.createTextViewRenderer(this, wrapper.bgColor))
                                    }
                                }
                                wrapper.subtitle?.let {
                                    ZTextViewItemData(
                                        zTextData = ZTextData.create(14, it),
                                        layoutConfigData = LayoutConfigData(
                                            marginTop = if (this.lastOrNull() is ReviewTagsPillData) R.dimen.sushi_spacing_between_large else R.dimen.sushi_spacing_extra,
                                            marginBottom = R.dimen.sushi_spacing_macro,
                                            marginStart = R.dimen.sushi_spacing_base,
                                        )
                                    ).run {
                                        add(SnippetsItemCreationHelper.createTextViewRenderer(this, wrapper.bgColor))
                                    }
                                }
                                (wrapper.data as? List<SearchableTag>)?.let {
                                    // layoutType 1 means horizontal pills: they get a larger
                                    // bottom margin and a separator after them.
                                    val isHorizontal = wrapper.layoutType == 1
                                    add(ReviewTagsPillData(
                                        tagsList = it,
                                        enableMultiSelect = true,
                                        // Up to 6 pills unless the server says otherwise
                                        maxPillSelection = wrapper.pillConfig?.maxPillSelection ?: 6,
                                        isPillLabelBold = wrapper.pillConfig?.boldLabel ?: false,
                                        containerBgColor = wrapper.bgColor,
                                        layoutConfigData = LayoutConfigData(
                                            marginTop = R.dimen.sushi_spacing_femto,
                                            marginBottom = if (isHorizontal) R.dimen.size20 else R.dimen.sushi_spacing_base,
                                            marginStart = R.dimen.sushi_spacing_femto,
                                            marginEnd = R.dimen.sushi_spacing_femto,
                                        )
                                    ))
                                    if (isHorizontal) {
                                        RestaurantSectionItemsCurator.addSeperatorDataCustom(this@apply, false, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_between_small)
                                    }
                                }
                            }
                        }
                    }
                    // Checks the first row but appends at the end: when the list starts with
                    // pills, a spacing separator goes after every other row.
                    if (firstOrNull() is ReviewTagsPillData) add(ResSeperatorData(addTopSpacing = true, addBottomSpacing = false, separatorType = 4))
                }
                // Posted for every response that has results, fresh page or load more alike.
                buttonLiveData.postValue(Pair(rvList, response.bottomButton))
            }
            rvDataLiveData.postValue(Pair(snippets, response.hasMore ?: false))

            // An empty first page posts an error resource with "No reviews yet" and flags whether
            // filters are applied, so the screen can offer to remove them. An empty load-more page
            // goes to the else branch and counts as a success.
            if (snippets.isEmpty() && !loadMore) {
                resourceLiveData.postValue(Pair(Resource.error("No reviews yet"), false))
                noReviewsLiveData.postValue(true)
                removeFiltersLiveData.postValue(Pair(true, currentlyAppliedFilters.isNotEmpty()))
                setLoadingState(showLoading = true, shouldCallback = true)
            } else {
                setLoadingState(showLoading = false, shouldCallback = false)
                resourceLiveData.postValue(Pair(Resource.success(snippets), response.hasMore ?: false))
                noReviewsLiveData.postValue(false)
                removeFiltersLiveData.postValue(Pair(false, false))
            }
            // Keeps the previous restaurant when the response has no restaurantInfo.
            response.restaurantInfo?.also {
                restaurantCompact = it
            }

            // Filter info, the pill row and the search toggle are refreshed only on a fresh page,
            // so appended pages keep the filter bar as it is. Pill data stays null when
            // FeedInitializer.instance is null.
            if (!loadMore) {
                setFilterInfo(response.filterInfo)
                filterPillLiveData.value = Pair(FeedInitializer.instance?.let { SearchResultCurator.getHorizontalPillRvData(response.filterInfo) }, true)
                toggleLiveData.value = response.disableSearch ?: false
            }
            // hasMore and the postback params stored here are what the next fetchReviews(true)
            // call sends.
            updateHasMore(response.hasMore == true)
            updatePostBackParams(response.postBackParams)
            loadingLiveData.postValue(false)
        }
        // Runs even when pageSections is null, so any response ends the first-page phase for
        // defaultFilter.
        firstPage = false
    }

    fun fetchReviews(loadMore: Boolean) {
        // Must be set before the request, because the response callbacks read this field to tell a
        // fresh page from an appended one.
        this.loadMore = loadMore
        // The full loading state is shown only for a fresh load; load more keeps the current list
        // on screen.
        loadingLiveData.postValue(!loadMore)
        resourceLiveData.postValue(Pair(Resource.loading(), false))
        loadMoreLiveData.postValue(false)
        setLoadingState(showLoading = false, shouldCallback = false)
        // Gathers every applied filter key plus the remembered experience filter; the set removes
        // duplicates, so a key already applied is sent once.
        val filters = mutableSetOf<String>().apply {
            currentlyAppliedFilters.firstOrNull { it.contains("experience_type") }?.let {  experienceFilter = it }
            addAll(currentlyAppliedFilters)
            experienceFilter?.let { add(it) }
        }
        repository.fetchReviews(
            filters,
            searchableTags,
            if (loadMore) postBackParams else null,
            searchKeyword,
            // Default search on the untouched first page, or when only the experience filter is applied
            defaultFilter = firstPage && !filtersChanged || currentlyAppliedFilters.size == 1 && currentlyAppliedFilters.first().contains("experience_type")
        )
    }

    fun setLoadingState(showLoading: Boolean, shouldCallback: Boolean) {
        loadingStateLiveData.postValue(Pair(showLoading, shouldCallback))
    }

    /**
     * Drops the filter keys from the applied set (the post keys of tags being deselected).
     */
    fun removeAllFilters(filters: Set<String>) {
        currentlyAppliedFilters.removeAll(filters)
    }

    fun applyFilters(filters: List<String>?) {
        // A null or empty list only reloads the first page; it neither clears the applied filters
        // nor changes filtersChanged.
        if (filters.isNullOrEmpty()) {
            fetchReviews(false)
        } else {
            // True unless both lists hold the same keys regardless of order. Example: applied {a,
            // b} and incoming [b, a] gives false, so nothing is sent and no fetch starts.
            this.filtersChanged = !(filters.containsAll(currentlyAppliedFilters) && currentlyAppliedFilters.containsAll(filters))
            if (filtersChanged) {
                // Sends the incoming keys, in their given order, to the base class as the new
                // filter info, then applies them the way the filter dialog does.
                setStrippedFilterInfo(SearchData.StrippedFilterInfo("", LinkedHashSet<String>().apply { addAll(filters) }))
                onFiltersAppliedFromDialog(currentlyAppliedFilters, HashSet(), HashMap())
            }
        }
    }

    override fun onError() {
        loadingLiveData.postValue(false)
        // The load-more retry is flagged only when a load-more request fails, mirroring the
        // loadMore state of the failed call.
        loadMoreLiveData.postValue(loadMore)
        setLoadingState(showLoading = false, shouldCallback = false)
        // Unlike the empty-page case, this error carries no message, and the remove-filters state
        // is left as it was.
        resourceLiveData.postValue(Pair(Resource.error(), false))
    }

    override fun injectDialogContext(): Context? {
        // Dialogs opened by the base filter logic use the context that the screen supplies through
        // ReviewInteraction.
        return interaction.getDialogContext()
    }

    override fun onAppliedPillClicked(filterItem: FilterObject.FilterItem) {
        // Marked not applied before the base handler runs, so the base class sees the new state; a
        // deselect event with restaurant id, filter id and label is then sent.
        filterItem.isApplied = false
        super.onAppliedPillClicked(filterItem)
        val builder = TrackingEvent.builder()
        builder.eventName = "review_filter_pill_deselected"
        builder.var2 = resId.toString()
        builder.var3 = filterItem.ID
        builder.var4 = filterItem.textData?.text
        builder.var5 = reviewSource
        Jumbo.sendEvent(builder.build())
    }

    override fun onCleared() {
        // Undoes the registration made in init, so a cleared instance no longer reloads when the
        // user logs in.
        UserLoggedInCallBackListener.removeListener(this)
        super.onCleared()
    }

    override fun onFilterDialogClearAllClicked(filterItems: MutableList<FilterObject.FilterItem>?) {
        // Drops paging state and every applied filter, hides the remove-filters prompt, then
        // reloads the first page with no filters.
        resetPostBackParams()
        clearAllFilters()
        removeFiltersLiveData.postValue(Pair(false, false))
        fetchReviews(false)
    }

    override fun onSuggestedPillClicked(filterItem: FilterObject.FilterItem) {
        // Mirror of onAppliedPillClicked: marked applied before the base handler runs, then a tap
        // event with the same fields is sent.
        filterItem.isApplied = true
        super.onSuggestedPillClicked(filterItem)
        val builder = TrackingEvent.builder()
        builder.eventName = "review_filter_pill_tapped"
        builder.var2 = resId.toString()
        builder.var3 = filterItem.ID
        builder.var4 = filterItem.textData?.text
        builder.var5 = reviewSource
        Jumbo.sendEvent(builder.build())
    }

    override fun openFilterDialog(source: String?) {
        // The dialog opens only while FeedInitializer.instance is non-null; otherwise the call
        // does nothing.
        FeedInitializer.instance?.let { FilterDialogHelper.openFilterDialog(this, source) }
    }

    override fun refreshWithAppliedFilters() {
        // Clears the pill row and sends no-refresh, then reloads; the next fresh response rebuilds
        // the pills.
        filterPillLiveData.value = Pair(null, false)
        fetchReviews(false)
    }

    override fun removeFilterKey(key: String, removeFromApi: Boolean) {
        // Matching tags are dropped before the base class removes the key, so a fetch started from
        // there no longer sends that tag.
        searchableTags.removeAll { it.postKey == key }
        // Posts the key so the screen can update the matching pill.
        removedFilterKeyLiveData.postValue(key)
        super.removeFilterKey(key, removeFromApi)
    }

    override fun trackFilterPillClick(filterItem: FilterObject.FilterItem) {
    }

    /**
     * Opens the same filter dialog as the filter button, with no source.
     */
    override fun onBottomSheetPillClicked(filterDialogObject: SearchData.FilterDialogObject) = openFilterDialog(null)

    override fun onFilterButtonClicked(buttonState: FilterObject.FilterButtonState?, actionItemData: ActionItemData?) = openFilterDialog(null)

    override fun onFilterPillClicked(filterId: String?, trackable: ClickTrackable?) {
    }

    override fun userHasLoggedIn() {
        fetchReviews(false)
    }

    /**
     * Lets ViewModelProvider build the ViewModel with its constructor arguments.
     */
    class ReviewDisplayViewModelFactory(
        val resId: Int,
        val bundle: Bundle?,
        val interaction: ReviewInteraction,
        val resMenuSharedModel: ResMenuSharedModel,
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds only ReviewDisplayViewModel or a supertype of it; any other class throws
            // IllegalArgumentException.
            return if (modelClass.isAssignableFrom(ReviewDisplayViewModel::class.java)) {
                ReviewDisplayViewModel(resId, bundle, interaction, resMenuSharedModel) as T
            } else throw IllegalArgumentException("Unknown class name")
        }
    }

    /**
     * Adds nothing to FilterInteraction; the ViewModel uses it to get the dialog context.
     */
    interface ReviewInteraction : FilterInteraction {
    }
}
