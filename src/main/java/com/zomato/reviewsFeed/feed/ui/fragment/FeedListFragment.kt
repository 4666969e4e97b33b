/*
 * Shows a paged feed list whose view model, adapter and interaction handler are each built lazily
 * on first use. The adapter's renderers need the interactions, and the interactions need the
 * activity and the view model, so the first call to getAdapter() builds all three in turn and must
 * happen while the fragment is attached. Load, load-more and refresh hooks from the base fragment
 * are passed on to the view model. The removal methods find adapter items by exact class and a
 * predicate. They either drop a top-level row with an adjacent title and separator, or tell a
 * horizontal row that one nested item was removed.
 */
package com.zomato.reviewsFeed.feed.ui.fragment

import androidx.lifecycle.ViewModelProvider
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ListUtils
import com.zomato.reviewsFeed.feed.data.curator.CuratedSnippetBuilder
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.data.repo.FeedRepoImpl
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedReviewUserVR
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType12Renderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType1Renderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType3ViewRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType4ViewRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType9Renderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetTypeDishRatingVR
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.HorizontalButtonsSnippetRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.HorizontalTagsSnippetRenderer
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.ImageCollageSnippetRenderer
import com.zomato.reviewsFeed.feed.ui.interactions.FeedListCallbacks
import com.zomato.reviewsFeed.feed.ui.interactions.FeedListInteractions
import com.zomato.reviewsFeed.feed.ui.util.FeedSpacingConfigProvider
import com.zomato.reviewsFeed.feed.ui.viewmodel.BaseApiViewModel
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedListViewModel
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedListViewModelFactory
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ViewPagerSnippetType3Renderer
import com.zomato.ui.lib.organisms.snippets.viewpager.type4.ViewPagerSnippetType4Renderer
import com.zomato.ui.lib.utils.createSnippetRenderers
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers

class FeedListFragment : BaseFeedPostFragment<FeedListViewModel>(), FeedListCallbacks {

    /**
     * Builds the factory from the repository over the created API service, the curator, the shared
     * EventBus, the user-action observable and the IO dispatcher; ViewModelProvider scoped to this
     * fragment reuses an existing instance, so the factory only runs when none exists yet.
     */
    private val viewModelLazy: Lazy<FeedListViewModel> = lazy {
        val apiService = CommonsKitHelper.createService(FeedApiService::class.java)
        val repository = FeedRepoImpl(apiService)
        val curator = CuratedSnippetBuilder(0)
        val feedEventProvider = EventBus
        val userActionObservable = ReviewUserActionObservable.getInstance()

        ViewModelProvider(
            this, FeedListViewModelFactory(
                repository = repository,
                curator = curator,
                eventManager = feedEventProvider,
                userActionObservable = userActionObservable,
                viewModelIOCTX = Dispatchers.IO
            )
        ).get(FeedListViewModel::class.java)
    }

    private val rvAdapterLazy: Lazy<UniversalAdapter> = lazy {
        // Reading interactions here forces interactionsLazy, and through it the view model, before
        // any renderer is built; every renderer that takes interactions gets this same instance,
        // and FeedSnippetType1Renderer goes to createSnippetRenderers in a separate second list.
        val interactions = this.interactions
        UniversalAdapter(
            createSnippetRenderers(
                interactions,
                arrayListOf(
                    FeedSnippetType3ViewRenderer(this.interactions),
                    FeedSnippetType4ViewRenderer(this.interactions),
                    FeedSnippetType9Renderer(this.interactions),
                    FeedSnippetTypeDishRatingVR(),
                    HorizontalButtonsSnippetRenderer(this.interactions),
                    FeedReviewUserVR(this.interactions),
                    ImageCollageSnippetRenderer(this.interactions),
                    HorizontalTagsSnippetRenderer(this.interactions),
                    ViewPagerSnippetType3Renderer(this.interactions),
                    ViewPagerSnippetType4Renderer(this.interactions),
                    FeedSnippetType12Renderer(this.interactions)
                ),
                arrayListOf(
                    FeedSnippetType1Renderer(this.interactions)
                )
            )
        )
    }

    /**
     * requireActivity() throws if the fragment is not attached, so this must first be read after
     * attachment; it passes this fragment as the callbacks and shares the instance held by
     * viewModelLazy.
     */
    private val interactionsLazy: Lazy<FeedListInteractions> = lazy {
        FeedListInteractions.create(
            requireActivity(),
            this,
            viewModelLazy.value
        )
    }

    val interactions: FeedListInteractions by interactionsLazy

    override fun getViewModel(): FeedListViewModel {
        return viewModelLazy.value
    }

    override fun getAdapter(): UniversalAdapter {
        return rvAdapterLazy.value
    }


    /**
     * The spacing provider is given the adapter, so asking for the decoration also builds the
     * adapter, interactions and view model.
     */
    override fun getItemDecoration() =
        SpacingItemDecoration(FeedSpacingConfigProvider(getAdapter()))

    override fun reloadData() {
        viewModelLazy.value.onPullToRefresh()
    }


    override fun loadInitialData() {
        viewModelLazy.value.fetchInitialData()
    }

    override fun onLoadMore() {
        viewModelLazy.value.loadMoreData()
    }

    /**
     * Only a class equal to dataType matches, not a subclass; the first item that also passes the
     * predicate is removed through removeItemAt and the return leaves removeItems at once, so at
     * most one item goes and the loop never continues over the shortened list.
     */
    override fun removeItems(dataType: KClass<*>, removePredicate: ((UniversalRvData) -> Boolean)) {
        getAdapter().items.forEachIndexed { index, data ->
            if (data::class == dataType) {
                when {
                    data is UniversalRvData && removePredicate.invoke(data) -> {
                        removeItemAt(index)
                        return
                    }
                }
            }
        }
    }

    // Removes the item together with a title right above it and a separator right below it
    fun removeItemAt(index: Int) {
        // Example: index 5 with a TitleRvData at 4 and a separator at 6 gives indexToRemove 4 and
        // count 3, so items 4 to 6 go; with neither neighbour only item 5 is removed, and for the
        // first item the title lookup asks for index -1.
        var indexToRemove = index
        var count = 1
        if (getAdapter().getItemOrNull(index - 1) is TitleRvData) {
            count = 2
            indexToRemove--
        }

        if (getAdapter().getItemOrNull(index + 1) is SnippetConfigSeparatorType) {
            count++
        }

        getAdapter().removeItemRange(indexToRemove, count)
    }

    override fun removeNestedItems(
        dataType: KClass<*>,
        removePredicate: ((UniversalRvData) -> Boolean)
    ) {
        // Only HorizontalRvData rows are searched, and a row is scanned only when the class of its
        // first nested item equals dataType, so a row that starts with another type is skipped
        // even if later items match.
        getAdapter().items.forEachIndexed { index, item ->
            if (item is UniversalRvData) {
                if (item is HorizontalRvData) item.horizontalListItems
                    ?.let { horizontalListItems ->
                        when (ListUtils.getOrNullSafe(zeroIndex, horizontalListItems)?.let { data ->
                            data::class
                        }) {
                            dataType -> {
                                item.horizontalListItems?.forEachIndexed { position, data ->
                                    if (data is UniversalRvData) {
                                        if (data::class == dataType) {
                                            if (removePredicate.invoke(data)) {
                                                // If the matching item is the row's only one, the
                                                // whole row is removed with its title and separator
                                                // and the method returns; otherwise the row stays,
                                                // an ItemRemoved payload with the nested position is
                                                // sent, and scanning goes on, so several nested
                                                // items can each be reported.
                                                if (item.horizontalListItems?.size == 1) {
                                                    removeItemAt(index)
                                                    return
                                                } else {
                                                    getAdapter().notifyItemChanged(index, HorizontalListVR.HorizontalVRPayload.ItemRemoved(position))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
            }
        }

    }

    companion object {
        /**
         * Index of the nested item whose class decides whether a horizontal row is scanned in
         * removeNestedItems.
         */
        const val zeroIndex = 0
    }
}
