/*
 * Shows one tab of the gold history as a scrolling snippet list backed by
 * GoldHistoryFragmentViewModel. The params string arrives through setArguments, and onAttach uses
 * it to build GoldHistoryTabRepository and the view model. onCreateView inflates the list and
 * overlay, and onActivityCreated wires the adapter, load-more provider, scroll listener and
 * observers before calling refresh. Fetch progress comes back as ResponseStatus values on
 * responseStatusLD, which switch between the overlay and the list and append each fetched page's
 * curated snippets to the adapter. Toggle taps reach the view model only for logged-in users.
 */
package com.application.zomato.gold.newgold.history

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.android.zcommons.overlay.NitroOverlayClickInterface
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.utils.BaseAnimControllerImpl
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.updateMatchingItems
import com.zomato.ui.atomiclib.utils.video.toro.DefaultCacheManager
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.interfaces.BaseVideoObserver
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoUtils

/**
 * Video lifecycle calls such as notifyLifecycleEvent come from the BaseAnimControllerImpl
 * delegate.
 */
class GoldHistoryFragment : Fragment(), BaseVideoObserver by BaseAnimControllerImpl() {

    lateinit var adapter: UniversalAdapter
    lateinit var recyclerView: Container
    lateinit var viewmodel: GoldHistoryFragmentViewModel
    private var listener: InteractionListener? = null
    /**
     * Set only in setArguments and read in onAttach, so arguments must be supplied before the
     * fragment attaches, as getInstance does.
     */
    lateinit var params: String
    lateinit var overlay: NitroOverlay<NitroOverlayData>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // recycler view setup
        val snippetList = HomeSnippetBuilder.buildSnippetList(viewmodel)

        adapter = UniversalAdapter(snippetList)
        recyclerView.setCacheManager(DefaultCacheManager)
        recyclerView.setPlayerSelector(VideoUtils.playerSelector)

        val padding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        val scale = ResourceUtils.getDimensionPixelOffsetOrNull(R.dimen.sushi_spacing_base)
        recyclerView.addItemDecoration(SpacingItemDecoration(padding, scale))
        adapter.setLoadMoreProvider(GoldHistoryLoadMoreProvider(this))
        recyclerView.setAdapter(adapter)
        recyclerView.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))

        recyclerView.addOnScrollListener(GoldHistoryScrollListener(this))

        // observers
        viewmodel.responseStatusLD.observe(viewLifecycleOwner, Observer { responseObserver(it) })

        viewmodel.updateItemEvent.observe(
            viewLifecycleOwner,
            {
                // The adapter uses viewmodel.shouldUpdateItem to pick which existing items the
                // update event's payload applies to.
                adapter.updateMatchingItems(it, viewmodel::shouldUpdateItem)
            }
        )

        // Starts the first fetch; its progress and result come back through responseStatusLD
        // above.
        viewmodel.refresh()
    }

    private fun responseObserver(responseStatus: ResponseStatus?) {
        responseStatus?.let {
            when (responseStatus) {
                ResponseStatus.ERROR_SHOWN -> {

                }
                ResponseStatus.INIT -> {
                    // Clears the top padding that the LOADING branch adds.
                    overlay.setPadding(0, 0, 0, 0)
                }
                ResponseStatus.LOADING -> {
                    // The list is hidden while a fetch runs, and the overlay is pushed down by the
                    // indented page margin.
                    recyclerView.visibility = View.GONE
                    overlay.setPadding(0, ResourceUtils.getDimensionPixelOffset(R.dimen.indented_vr_page_margin), 0, 0)
                    overlay.visibility = View.VISIBLE
                }
                ResponseStatus.ERROR_HIDDEN -> {
                    recyclerView.visibility = View.VISIBLE
                    // the page just fetched (the first or the next one): its snippets join the list
                    overlay.visibility = View.GONE
                    // addAll appends rather than replaces, so the list grows by one page for each
                    // ERROR_HIDDEN status; a null response hands a null result to the curator.
                    adapter.addAll(com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
                        .curateSnippets(viewmodel.repo.response?.getResult()))
                }
                ResponseStatus.NO_RESULTS -> {

                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is InteractionListener) {
            listener = context
        } else {
            // GoldHistoryActivity implements this interface; any other host makes attach fail
            // here.
            throw Exception("CoreFeaturesInteractionListener not attached")
        }
        val it = GoldHistoryTabRepository(params)
        // activity!! is non-null here because onAttach runs with the host already attached.
        val interactionProvider = object : SnippetInteractionProvider(activity!!, "key_interaction_source_gold_history") {
            override fun onToggleInteracted(toggleButtonData: ToggleButtonData?, sourceId: String) {
                // logged-out users are sent to login instead of toggling
                if (CommonLib.isLoggedIn()) {
                    toggleButtonData?.let { viewmodel.handleToggleInteraction(it, sourceId) }
                } else {
                    OrderSDK.getInstance().openLogin(this@GoldHistoryFragment.activity!!, "")
                }
            }
        }
        val factory = GoldHistoryFragmentViewModel.Factory(it, interactionProvider)
        // Scoped to this fragment, so each tab keeps its own view model; the factory is used only
        // when none exists yet for this fragment.
        viewmodel = ViewModelProvider(this, factory).get(GoldHistoryFragmentViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_gold_history, container, false)

        recyclerView = view.findViewById(R.id.recycler_view)
        overlay = view.findViewById(R.id.overlay)

        val data = NitroOverlayData()
        data.overlayType = 3
        data.sizeType = 1
        data.shimmerLayoutID = R.layout.shimmer_home_order
        overlay.setItem(data)
        overlay.setOverlayClickInterface(object : NitroOverlayClickInterface {
            override fun onFailureOverlayClick() {
                // Tapping the failure overlay retries the fetch.
                viewmodel.refresh()
            }

            override fun onNoResultOverlayClick() {}
        })

        return view
    }

    override fun onDestroy() {
        FloatingToastDialog.dismissCurrent()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause to the delegated video observer; the adapter is passed as null if
        // onActivityCreated has not built it yet.
        notifyLifecycleEvent(Lifecycle.State.STARTED, if (::adapter.isInitialized) adapter else null, recyclerView, null)
    }

    override fun onResume() {
        super.onResume()
        notifyLifecycleEvent(Lifecycle.State.RESUMED, if (::adapter.isInitialized) adapter else null, recyclerView, null)
    }

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        args?.let {
            // A bundle without a string under KEY throws here.
            this.params = it.getString(KEY)!!
        }
        // An empty string passed to getInstance fails here rather than later in the repository.
        if (TextUtils.isEmpty(params)) {
            throw RuntimeException("params cannot be null")
        }
    }

    interface InteractionListener {
    }

    companion object {
        private const val KEY = "params"

        @JvmStatic
        fun getInstance(params: String): Fragment {
            val fragment = GoldHistoryFragment()
            val bundle = Bundle()
            bundle.putString(KEY, params)
            fragment.arguments = bundle
            return fragment
        }
    }
}
