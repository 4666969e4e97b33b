/*
 * Shows a restaurant's reviews as a feed list inside ReviewDisplayFragment: its own
 * ReviewFeedViewModel drives the list, while paging is handed to the parent through
 * LoadMoreListener and the parent's ReviewDisplayViewModel is observed for loaded results. The
 * three lazy members depend on each other, since the adapter builds the interactions and the
 * interactions read the view model, so their first use must come after the fragment is attached to
 * an activity. Action clicks handled here go to the FeedInitializer instance, cast to
 * ReviewsKitCommunicatorImpl.
 */
package com.zomato.reviewsFeed.reviewv2.views

import androidx.lifecycle.ViewModelProvider

import com.application.zomato.app.ReviewsKitCommunicatorImpl
import com.zomato.reviewsFeed.init.FeedInitializer
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.menucart.views.LiveDataDispatcher
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.commons.events.EventBus
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.ResTabHeaderInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.RestaurantRatingViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ResTabsHeaderRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantRatingRenderer2
import com.zomato.reviewsFeed.feed.data.curator.CuratedSnippetBuilder
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.data.repo.FeedRepoImpl
import com.zomato.reviewsFeed.feed.ui.fragment.BaseFeedPostFragment
import com.zomato.reviewsFeed.feed.ui.util.FeedSpacingConfigProvider
import com.zomato.reviewsFeed.feed.ui.viewmodel.BaseApiViewModel
import com.zomato.reviewsFeed.review.ReviewListInteractions
import com.zomato.reviewsFeed.review.createRenderers
import com.zomato.reviewsFeed.review.display.viewmodel.ReviewDisplayViewModel
import com.zomato.reviewsFeed.reviewv2.viewmodel.ReviewFeedViewModel
import com.zomato.reviewsFeed.reviewv2.viewmodel.ReviewViewModelFactory
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.utils.addSnippetRenderers

import kotlinx.coroutines.Dispatchers

class ReviewListFragment : BaseFeedPostFragment<ReviewFeedViewModel>(), ResTabHeaderInteraction,
    RestaurantRatingViewHolder.RatingAdapterInteraction {

    companion object {}

    /**
     * Created on first access with a feed repository over the FeedApiService, the user-action
     * observable and the IO dispatcher; scoped to this fragment, so the stored model is reused
     * across re-creation.
     */
    private val reviewViewModel: ReviewFeedViewModel by lazy {
        val apiService = CommonsKitHelper.createService(FeedApiService::class.java)
        val repo = FeedRepoImpl(apiService)
        val curator = CuratedSnippetBuilder(0)
        val eventBus = EventBus
        val observable = ReviewUserActionObservable.getInstance()
        val dispatcher = Dispatchers.IO
        val factory = ReviewViewModelFactory(repo, curator, eventBus, observable, dispatcher)
        ViewModelProvider(this, factory).get(ReviewFeedViewModel::class.java)
    }

    /**
     * Header and rating renderers are appended to the review renderers before the snippet
     * renderers are added, and building it forces reviewInteractions.
     */
    private val universalAdapter: UniversalAdapter by lazy {
        val renderers = createRenderers(reviewInteractions)
        renderers.add(ResTabsHeaderRenderer(this))
        renderers.add(RestaurantRatingRenderer2(this))
        val allRenderers = addSnippetRenderers(reviewInteractions, renderers)
        UniversalAdapter(allRenderers)
    }

    /**
     * Throws if the fragment has no activity, if FeedInitializer.instance is null, or if that
     * instance is not a ReviewsKitCommunicatorImpl.
     */
    private val reviewInteractions: ReviewListInteractions by lazy {
        val activity = requireActivity()
        val viewModel = getViewModel()
        val initializer = FeedInitializer.instance!!
        val hostActivity = requireActivity()
        val provider = (initializer as ReviewsKitCommunicatorImpl).getSnippetInteractionProvider(hostActivity)
        ReviewListInteractions.create(activity, viewModel, provider)
    }

    /**
     * The fetch itself is done by the parent's LoadMoreListener, found by type; with no such
     * parent, only the request type and the shown loading state change.
     */
    override fun onLoadMore() {
        val model: BaseApiViewModel = getViewModel()
        model.requestType = RequestType.LOAD_MORE
        val fromParent = getFromParent(LoadMoreListener::class.java)
        fromParent?.loadMore()
        handleResourceState(Resource.loading())
    }

    override fun getViewModel(): ReviewFeedViewModel {
        return reviewViewModel
    }

    /**
     * Ignored while the activity is missing, finishing or destroyed, or when no FeedInitializer
     * instance exists; onActionItemClick and onRatingInfoClicked follow the same guard.
     */
    override fun onActionItemClicked(data: ActionItemData) {
        val activity = getActivity()
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val initializer = FeedInitializer.instance
            if (initializer != null) {
                (initializer as ReviewsKitCommunicatorImpl).handleActionItem(context, data)
            }
        }
    }

    /**
     * Only a fragment nested in a parent observes that parent's ReviewDisplayViewModel; passing
     * the parent as owner returns the instance the parent created rather than a new one.
     */
    override fun addObservers() {
        super.addObservers()
        val parentFragment = parentFragment
        if (parentFragment != null) {
            val model = ViewModelProvider(parentFragment).get(ReviewDisplayViewModel::class.java)
            model.resourceLiveData?.observe(viewLifecycleOwner, LiveDataDispatcher(this, 29))
        }
    }

    override fun onActionItemClick(actionItemData: ActionItemData?) {
        val activity = getActivity()
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val initializer = FeedInitializer.instance
            if (initializer != null) {
                (initializer as ReviewsKitCommunicatorImpl).handleActionItem(context, actionItemData)
            }
        }
    }

    /**
     * Undoes the LOAD_MORE mark set by onLoadMore.
     */
    fun setNormalRequestType() {
        val model: BaseApiViewModel = getViewModel()
        model.requestType = RequestType.NORMAL
    }

    override fun getAdapter(): UniversalAdapter {
        return universalAdapter
    }

    /**
     * Builds a new decoration on each call, with spacing read from the same adapter instance.
     */
    override fun getItemDecoration(): SpacingItemDecoration {
        return SpacingItemDecoration(FeedSpacingConfigProvider(getAdapter()))
    }

    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
        val activity = getActivity()
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            val initializer = FeedInitializer.instance
            if (initializer != null) {
                (initializer as ReviewsKitCommunicatorImpl).handleActionItem(context, actionItemData)
            }
        }
    }

    override fun onLinkClicked(postKey: String) {
    }

    fun getPageType(): Int {
        return 6
    }

    fun observeLiveLanguageChange(): Boolean {
        return false
    }

    override fun reloadData() {
    }

    override fun loadInitialData() {
    }

    override fun onRatingClicked() {
    }

    /**
     * ReviewDisplayFragment implements this to fetch the next page when its model reports more.
     */
    interface LoadMoreListener {
        fun loadMore()
    }
}
