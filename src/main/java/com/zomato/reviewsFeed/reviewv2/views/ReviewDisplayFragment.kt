/*
 * Hosts a restaurant's review tab: it builds a ReviewDisplayViewModel from its arguments, binds
 * the search bar, filter pills, no-content and about views to that model's LiveData, and embeds a
 * ReviewListFragment that shows the reviews. The child list calls back through LoadMoreListener to
 * page in more reviews, and tag choices come in through onTagsSelected and start a fresh fetch.
 * onCreate must run before onViewCreated, since the view setup uses the model created there.
 */
package com.zomato.reviewsFeed.reviewv2.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider

import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.DispatchingObserver
import com.library.zomato.ordering.menucart.views.LiveDataDispatcher
import com.library.zomato.ordering.menucart.views.ViewDataObserver
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.library.zomato.ordering.menucart.views.LifecycleObserverDispatcher
import com.library.zomato.ordering.order.address.v2.rv.BranchingObserver
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.webview.ui.DispatchingClickListener
import com.zomato.android.zmediakit.photos.photos.view.CollapseRowClickListener
import com.zomato.chatsdk.activities.ActivityClickListener
import com.zomato.gamification.handcricket.rewards.RewardsObserver
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.track.RestaurantPageJEventTracker
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.DefaultTabFilter
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResMenuSharedModel
import com.zomato.reviewsFeed.ReviewPageTrackerImpl
import com.zomato.reviewsFeed.review.display.listeners.ReviewPageInteraction
import com.zomato.reviewsFeed.review.display.viewmodel.ReviewDisplayViewModel
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.lib.organisms.searchbar.SearchBarViewHolder

class ReviewDisplayFragment : BaseFragment(), ReviewDisplayViewModel.ReviewInteraction,
    SearchBarViewHolder.OnSearchBarClickListener, ReviewListFragment.LoadMoreListener {

    companion object

    var viewModel: ReviewDisplayViewModel? = null
    /**
     * Restaurant id from the res_id argument; stays 0 when no arguments are set, and is sent as
     * text in tracking events.
     */
    var resId: Int = 0
    /**
     * These view references stay null until onViewCreated binds them, so code run earlier must
     * handle null.
     */
    var fragmentHolder: FrameLayout? = null
    var noContentView: NoContentView? = null
    var noReviewsFoundContainer: LinearLayout? = null
    var removeAllFiltersContainer: LinearLayout? = null
    var removeAllButton: ZButton? = null
    var searchBar: VSearchBar? = null
    var shadow: View? = null
    var stickyPillView: HorizontalPillView? = null
    var aboutLayout: LinearLayout? = null

    /**
     * Called by the child list to get the next page; does nothing when the model reports no more
     * pages, and otherwise passes true to fetchReviews, unlike the fresh fetch in onTagsSelected,
     * which passes false.
     */
    override fun loadMore() {
        val model = viewModel
        if (model != null && model.hasMore) {
            model.fetchReviews(true)
        }
    }

    override fun getDialogContext(): Context? {
        return context
    }

    fun onTagsSelected(selectedTags: ArrayList<SearchableTag>) {
        val model = viewModel
        if (model != null) {
            val currentTags = model.searchableTags
            // Refetch only when the new selection differs from the current one
            var changed = true
            if (currentTags.size == selectedTags.size) {
                val union = HashSet(currentTags)
                union.addAll(selectedTags)
                if (union.size <= currentTags.size) {
                    changed = false
                }
            }
            if (changed) {
                // Post keys of the outgoing tags are gathered before the list is replaced, so
                // removeAllFilters receives the old filters; tags without a post key are skipped.
                val postKeys = HashSet<String>()
                for (tag in model.searchableTags) {
                    val postKey = tag.postKey
                    if (postKey != null) {
                        postKeys.add(postKey)
                    }
                }
                model.removeAllFilters(postKeys)
                model.searchableTags.clear()
                model.searchableTags.addAll(selectedTags)
                model.fetchReviews(false)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(clazz: Class<T>): T? {
        return if (clazz.isInstance(this)) this as T else null
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val arguments = arguments
        if (arguments != null) {
            resId = arguments.getInt("res_id")
        }
        // The host context is asked for a ResMenuSharedModel only when it implements
        // ActivityCallbacks2.
        val callbacks = context as? ActivityCallbacks2
        // Fall back to a default shared model when the host context doesn't provide one
        val sharedModel: ResMenuSharedModel =
            callbacks?.get(ResMenuSharedModel::class.java) ?: DefaultTabFilter()
        // The model is scoped to this fragment, so the factory runs only on first creation, and a
        // child that passes this fragment as owner gets the same instance.
        viewModel = ViewModelProvider(this, ReviewDisplayViewModel.ReviewDisplayViewModelFactory(resId, getArguments(), this, sharedModel))
            .get(ReviewDisplayViewModel::class.java)
        // Only a ReviewPageInteraction host is told the tab was created and gets the tab-loaded
        // event tracked.
        if (getActivity() is ReviewPageInteraction) {
            val activity = getActivity()
            (activity as ReviewPageInteraction).onReviewDisplayCreated()
            RestaurantPageJEventTracker.trackResEvent("ResReviewTabLoaded", resId.toString(), "tab_button", "", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.review_display_fragment, group, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        arguments?.let { outState.putAll(it) }
    }

    /**
     * Does nothing unless the host activity implements ReviewPageInteraction and the model exists;
     * the current tags go to the search screen so it opens with the present selection.
     */
    override fun onSearchBarClicked() {
        val interaction = getActivity() as? ReviewPageInteraction
        if (interaction != null) {
            val model = viewModel
            if (model != null) {
                val tags = model.searchableTags
                interaction.openReviewSearch(tags)
                ReviewPageTrackerImpl.trackEvent("review_search_tapped", resId.toString(), "listing")
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        fragmentHolder = view.findViewById(R.id.fragment_holder)
        noContentView = view.findViewById(R.id.no_content_view)
        noReviewsFoundContainer = view.findViewById(R.id.no_reviews_found_container)
        removeAllFiltersContainer = view.findViewById(R.id.removeAllFiltersContainer)
        removeAllButton = view.findViewById(R.id.remove_all_button)
        searchBar = view.findViewById(R.id.review_display_search_bar)
        shadow = view.findViewById(R.id.shadow)
        stickyPillView = view.findViewById(R.id.stickyPillView)
        aboutLayout = view.findViewById(R.id.about_layout)
        // Each LiveData observer below is tied to viewLifecycleOwner, so it is removed when this
        // view is destroyed and added again on the next onViewCreated.
        searchBar?.setDisabledWithClickListener(CollapseRowClickListener(this, 18))
        val button: View? = removeAllButton
        button?.setOnClickListener(DispatchingClickListener(this, 27))
        noContentView?.setOnRefreshListener(ActivityClickListener(this, 21))
        viewModel?.noContentStateLiveData?.observe(viewLifecycleOwner, LiveDataDispatcher(this, 28))
        viewModel?.resourceLiveData?.observe(viewLifecycleOwner, RewardsObserver(this, 5))
        viewModel?.noReviewsLiveData?.observe(viewLifecycleOwner, ViewDataObserver(this, 26))
        viewModel?.removeFiltersLiveData?.observe(viewLifecycleOwner, LifecycleObserverDispatcher(this, 28))
        viewModel?.reviewAboutLiveData?.observe(viewLifecycleOwner, ObserverDispatcher(this, 27))
        val arguments = arguments ?: Bundle()
        val fragmentManager = childFragmentManager
        // The child is added only when none is tagged ReviewListFragment, so a rebuilt view whose
        // child was restored doesn't get a second list; commitAllowingStateLoss lets the add run
        // even after state was saved.
        val fragment = fragmentManager.findFragmentByTag("ReviewListFragment")
        if ((fragment as? ReviewListFragment) == null) {
            val transaction = fragmentManager.beginTransaction()
            val listFragment = ReviewListFragment()
            listFragment.arguments = arguments
            transaction.add(R.id.fragment_holder, listFragment, "ReviewListFragment")
            transaction.commitAllowingStateLoss()
        }
        stickyPillView?.listener = viewModel
        viewModel?.filterPillLiveData?.observe(viewLifecycleOwner, BranchingObserver(this, 17))
        viewModel?.shadowVisibilityLiveData?.observe(viewLifecycleOwner, ReviewDisplayFragmentObserver(this, 1))
        viewModel?.aboutLayoutLiveData?.observe(viewLifecycleOwner, ReviewDisplayFragmentObserver(this, 0))
        viewModel?.fragmentHolderVisibilityLiveData?.observe(viewLifecycleOwner, DispatchingObserver(this, 21))
        // Hosts that don't implement InitialFiltersProvider yield null filters, which applyFilters
        // still receives; this call comes last, after every observer is attached.
        val provider = getActivity() as? InitialFiltersProvider
        var filters: List<String>? = null
        if (provider != null) {
            filters = provider.getInitialFilters()
        }
        viewModel?.applyFilters(filters)
    }

    /**
     * Implemented by the host activity to give the filter keys applied when the view is first set
     * up; a null result is passed on as is.
     */
    interface InitialFiltersProvider {
        fun getInitialFilters(): List<String>?
    }

    /** Implemented by the host activity to give the filter keys that a refresh without new filters uses. */
    interface PostKeyListProvider {
        val filterKeys: List<String>?
    }
}
