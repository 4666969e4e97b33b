/*
 * Shows a user's been-here list in a RecyclerView with a loading overlay. onCreateView inflates
 * the binding and onViewCreated attaches a BeenHereAdapter. onActivityCreated runs after both; it
 * creates a BeenHereFetcher and observes its paged list and load state, sending pages to the
 * adapter and showing the overlay while loading. Row taps come back through the Interaction
 * methods, which open the restaurant's dining menu or the review screen.
 */
package com.application.zomato.user.profile.beenhere

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.application.zomato.databinding.OverlayRecyclerBinding
import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.user.profile.beenhere.rv.BeenHereItemViewModel
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.recyclerview.BetterAdapter
import com.zomato.commons.network.LoadState
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData

class BeenHereFragment : Fragment(),
    BeenHereItemViewModel.Interaction {
    lateinit var binding: OverlayRecyclerBinding
    internal var beenHereAdapter: BeenHereAdapter? = null
    var listFetcher: BeenHereFetcher? = null

    /**
     * Only LOADING changes the screen; this observer ignores every other state.
     */
    private val loadStateObserver = Observer<LoadState> {
        when (it) {
            LoadState.LOADING -> showLoadingOverlay()
            else -> Unit
        }
    }

    /**
     * The safe call skips submitList if the adapter does not exist. With the lifecycle order
     * above, the adapter already exists when pages arrive.
     */
    private val pagedListObserver = Observer<PagedList<BetterAdapter.BetterItem>> { beenHereAdapter?.submitList(it) }

    override fun onResIdSelected(resId: Int) {
        context?.let {
            // Builds the dining-flow menu intent, also adds resId under "res_id", and starts it.
            // Nothing happens when context is null.
            ResMenuCartActivity.buildIntent(it, Bundle(), resId, ResMenuInitModel.Flow.DINING, null).apply {
                putExtra("res_id", resId)
            }.also { startActivity(it) }
        }
    }

    /**
     * Opens the write-review screen filled with the snippet's given rating and review id, under
     * the "res_page_other" source.
     */
    override fun onSnippetSelected(data: RestaurantSnippetData) {
        activity?.let {
            WriteReviewActivity.startWithRating(
                it,
                data.resId,
                data.browserGivenRestaurantRating.toDouble(),
                data.browserReviewId.toString(),
                "res_page_other"
            )
        }
    }

    fun showLoadingOverlay() {
        NitroOverlayData().apply {
            sizeType = 3
            overlayType = 0
        }.also {
            binding.overlay.setItem(it)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Uses the logged-in user's id when the key is missing and also when there are no
        // arguments at all. getInstance is what stores the key.
        val userId = arguments?.getInt("USER_ID_BUNDLE_KEY", PreferencesManager.getUserId())
            ?: PreferencesManager.getUserId()
        listFetcher = BeenHereFetcher(userId).also { fetcher ->
            fetcher.loadState.observe(viewLifecycleOwner, loadStateObserver)
            // The source factory, config, boundary callback and executor all come from the
            // fetcher. Observing with viewLifecycleOwner stops updates once the view is destroyed.
            fetcher.pagingSourceFactory.run {
                LivePagedListBuilder(this, fetcher.pagingConfig)
                    .setBoundaryCallback(fetcher.boundaryCallback)
                    .setFetchExecutor(fetcher.executor)
                    .build()
            }.observe(viewLifecycleOwner, pagedListObserver)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return OverlayRecyclerBinding.inflate(inflater, container, false).run {
            binding = this
            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        beenHereAdapter = BeenHereAdapter(this).apply {
            // Retry from the adapter's overlay invalidates the current data source, so the list is
            // fetched again.
            overlayData.setNcvRefreshClickListener { listFetcher?.invalidate() }
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@BeenHereFragment.context)
            adapter = beenHereAdapter
        }
    }

    companion object {
        fun getInstance(userId: Int): BeenHereFragment = BeenHereFragment().apply {
            arguments = Bundle().apply { putInt("USER_ID_BUNDLE_KEY", userId) }
        }
    }

}
