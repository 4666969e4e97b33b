/*
 * Loads a following or followers list through the view model, chosen by a TypeData read from the
 * fragment arguments under "key_type_data": type 3 uses the following calls and type 2 the
 * follower calls, each given the TypeData's data string. The view model is shared at activity
 * scope, and the single renderer and its interactions are built lazily on first use of the
 * adapter. Loading is shown through the overlay, the refresh indicator or the adapter's load-more
 * state, depending on the view model's request type.
 */
package com.zomato.reviewsFeed.feed.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.app.ReviewsKitCommunicatorImpl
import com.zomato.reviewsFeed.init.FeedInitializer
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.reviewsFeed.feed.snippets.viewrenderer.FeedSnippetType3ViewRenderer
import com.zomato.reviewsFeed.feed.ui.interactions.FeedPeopleInteractions
import com.zomato.reviewsFeed.feed.ui.util.FeedPeopleSpacingConfigProvider
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedPeopleViewModel
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.utils.createSnippetRenderers
import java.io.Serializable

class FeedPeopleFragment : BaseFeedFragment<FeedPeopleViewModel>() {

    /**
     * Stored in the arguments as Serializable; a missing argument or a type other than 2 or 3
     * makes the load, load-more and refresh hooks do nothing.
     */
    class TypeData(val type: Int, val data: String) : Serializable

    private val rvAdapterLazy: Lazy<UniversalAdapter> = lazy {
        UniversalAdapter(
            createSnippetRenderers(
                interactions,
                arrayListOf(
                    FeedSnippetType3ViewRenderer(interactions)
                )
            )
        )
    }

    /**
     * Scoped to the activity with the default factory, so fragments of the same activity get the
     * same FeedPeopleViewModel instance.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            requireActivity()
        ).get(FeedPeopleViewModel::class.java)
    }

    override fun getViewModel(): FeedPeopleViewModel {
        return viewModelLazy.value
    }

    /**
     * Needs FeedInitializer.instance to be set and to be a ReviewsKitCommunicatorImpl; otherwise
     * the !! or the cast throws when the adapter is first built.
     */
    private val interactionsLazy = lazy {
        FeedPeopleInteractions.create(
            requireActivity(),
            getViewModel(),
            (FeedInitializer.instance!! as ReviewsKitCommunicatorImpl).createSnippetInteractionProvider(
                requireActivity()
            )
        )
    }

    private val interactions by interactionsLazy

    override fun getAdapter(): UniversalAdapter {
        return rvAdapterLazy.value
    }

    override fun onLoadMore() {
        val typeData = arguments?.getSerializable("key_type_data") as? TypeData
        if (typeData != null) {
            when (typeData.type) {
                3 -> {
                    getViewModel().loadMoreFollowing(typeData.data)

                }
                2 -> {
                    getViewModel().loadMoreFollowers(typeData.data)
                }
            }
        }
    }

    override fun loadInitialData() {
        val typeData = arguments?.getSerializable("key_type_data") as? TypeData
        if (typeData != null) {
            when (typeData.type) {
                3 -> {
                    getViewModel().fetchFollowing(typeData.data)

                }
                2 -> {
                    getViewModel().fetchFollowers(typeData.data)
                }
            }
        }
    }


    override fun reloadData() {
        val typeData = arguments?.getSerializable("key_type_data") as? TypeData
        if (typeData != null) {
            when (typeData.type) {
                3 -> {
                    getViewModel().refreshFollowing(typeData.data)

                }
                2 ->  {
                    getViewModel().refreshFollowers(typeData.data)
                }
            }
        }
    }



    override fun getItemDecoration(): SpacingItemDecoration {
        return SpacingItemDecoration(FeedPeopleSpacingConfigProvider())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super so the zero padding is applied once the base class has finished its
        // own view setup.
        getFeedRecyclerView().setPadding(0, 0, 0, 0)
    }

    override fun showLoading() {
        // Pull-to-refresh leaves the refresh indicator showing and only changes the overlay type,
        // while the other two cases hide it; any other request type changes nothing.
        when (getViewModel().requestType) {
            RequestType.NORMAL -> {
                hideRefreshIndicator()
                nitroOverlay?.overlayType = 2
            }

            RequestType.LOAD_MORE -> {
                hideRefreshIndicator()
                getAdapter().setLoadMoreState(
                    UniversalAdapter.LoadMoreRequestState.STARTED
                )
            }

            RequestType.PULL_TO_REFRESH -> {
                nitroOverlay?.overlayType = 0
            }

            else -> {}
        }
    }

    companion object
}
