/*
 * Builds a list page from its arguments. onViewInflated reads an optional config, builds a repo
 * from its api data, and gets a HomeListGenericHeaderVM through its Factory, using the curator
 * from getCurator. It then wires two UniversalAdapters (header list and main list), pull to
 * refresh, the bottom button and the back arrow. Next it observes the view model's header and list
 * live data, and starts the first fetch last. The status of each list resource drives the overlay:
 * LOADING shows the full-page loader, SUCCESS hides it and fills the list, and ERROR shows an
 * error overlay whose retry runs a refresh.
 */
package com.zomato.android.zcommons.genericHeaderFragmentComponents

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.databinding.ListPageBinding
import com.zomato.android.zcommons.fragment.BaseCommonsKitLazyStubFragment
import com.zomato.android.zcommons.genericHeaderFragmentComponents.data.GenericFragmentConfig
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.NitroOverlayUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.interfaces.ClickActionDispatcher
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A generic page: header snippets on top, a list of snippets loaded from the page's api
 * (GenericFragmentConfig) below, pull to refresh, and an optional bottom button. Subclasses
 * change the curation, spacing, loading and back arrow through the open members.
 */
open class HomeListGenericHeaderFragment : BaseCommonsKitLazyStubFragment() {

    /**
     * Argument keys written by newInstance. Of these, only KEY_CONFIG is read back in this class,
     * in onViewInflated.
     */
    companion object {
        private const val KEY_QUERY_PARAMS = "query_params"
        private const val KEY_PAGE_TYPE = "page_type"
        private const val KEY_CONFIG = "api_action_data"
        private const val KEY_IS_ACTIVITY = "is_activity"

        @JvmStatic
        fun newInstance(
            queryParams: HashMap<String, String>?,
            pageType: String?,
            config: GenericFragmentConfig?,
            isActivity: Boolean?,
            commonsKitTag: String
        ): HomeListGenericHeaderFragment {
            return HomeListGenericHeaderFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_QUERY_PARAMS, queryParams)
                    putString(KEY_PAGE_TYPE, pageType)
                    putSerializable(KEY_CONFIG, config)
                    // A null isActivity is stored as false.
                    putBoolean(KEY_IS_ACTIVITY, isActivity == true)
                    putString("KeyCommonsTag", commonsKitTag)
                }
            }
        }
    }

    /**
     * Set in onViewInflated, as are adapter and headerAdapter. Reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: HomeListGenericHeaderVM

    var binding: ListPageBinding? = null
    lateinit var adapter: UniversalAdapter
    lateinit var headerAdapter: UniversalAdapter
    var recyclerView: RecyclerView? = null
    var overlay: BaseNitroOverlay<NitroOverlayData>? = null

    val bottomButton: ZButton?
        get() = binding?.bottomButton

    /**
     * Null when the host activity does not implement ClickActionDispatcher.
     */
    fun getClickActionDispatcher(): ClickActionDispatcher? = activity as? ClickActionDispatcher

    open fun getCurator(): HomeListGenericSnippetCurator = HomeListGenericSnippetCurator()

    override fun getLayoutResourceId(): Int = R.layout.fragment_home_list_generic_header

    override fun getCommonsKitHost(): BaseCommonsInterface? = activity as? BaseCommonsInterface

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewInflated(view, savedInstanceState)
        // The safe cast turns a missing or differently typed config into null. The repo is then
        // built without api data, and the fetch gets a null body.
        val config = arguments?.getSerializable(KEY_CONFIG) as? GenericFragmentConfig
        val apiData = config?.apiCallActionData
        val repo = if (apiData != null) HomeListGenericRepoImpl(apiData) else HomeListGenericRepoImpl()
        // ViewModelProvider returns the view model already stored for this fragment if there is
        // one. The factory, with this new repo and curator, is used only when none exists yet.
        viewModel = ViewModelProvider(this, HomeListGenericHeaderVM.Factory(repo, getCurator()))
            .get(HomeListGenericHeaderVM::class.java)

        binding = DataBindingUtil.bind(view)
        recyclerView = view.findViewById(R.id.homeRecyclerView)
        overlay = view.findViewById(R.id.homeNitroOverlay)
        // Both adapters share this interaction provider and the same snippet builder list.
        val interaction = SnippetInteractionProvider(requireActivity(), "key_interaction_source_generic_listing")
        adapter = UniversalAdapter(HomeSnippetBuilder.buildSnippetList(interaction))
        headerAdapter = UniversalAdapter(HomeSnippetBuilder.buildSnippetList(interaction))
        recyclerView?.layoutManager = LinearLayoutManager(view.context)
        recyclerView?.adapter = adapter
        binding?.headerRecyclerView?.apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = headerAdapter
        }
        // A pull to refresh reloads with the last request body and without the full-page loader.
        binding?.swipeRefreshLayout?.setOnRefreshListener { viewModel.onSwipeRefresh() }
        binding?.bottomButton?.setOnClickListener(ActionButtonClickListener(this))
        setupBackArrow()
        addSpacingDecoration()

        // A null header list empties the header adapter.
        viewModel.headerLiveData.observe(viewLifecycleOwner) { headerAdapter.setItems(it.orEmpty()) }
        viewModel.rvLiveData.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.SUCCESS -> handleSuccess(it)
                Resource.Status.ERROR -> showError()
                Resource.Status.LOADING -> showLoading()
            }
        }
        viewModel.fetchData(apiData?.postBody)
    }

    open fun setupBackArrow() {
        binding?.backArrow?.setOnClickListener { activity?.onBackPressed() }
    }

    open fun addSpacingDecoration() {}

    open fun showLoading() {
        overlay?.setItem(NitroOverlayUtils.getLoadingOverlayData(isFullPage = true))
    }

    /**
     * Clears both the swipe spinner and the overlay, because either kind of loader may be the one
     * showing.
     */
    open fun stopLoading() {
        binding?.swipeRefreshLayout?.isRefreshing = false
        overlay?.setItem(NitroOverlayUtils.getHiddenOverlayData())
    }

    /**
     * The observer hands over an untyped Resource. This unchecked cast restores the list type, so
     * subclasses can override handleSuccessState with typed data.
     */
    fun handleSuccess(resource: Resource<*>) {
        @Suppress("UNCHECKED_CAST")
        handleSuccessState(resource as Resource<out List<UniversalRvData>>)
    }

    open fun handleSuccessState(data: Resource<out List<UniversalRvData>>) {
        stopLoading()
        // A success with null data shows an empty list rather than keeping the old rows.
        adapter.setItems(data.data.orEmpty())
        onContentReady()
    }

    open fun onContentReady() {}

    /**
     * Stops the spinner but leaves the list as it was. The overlay's retry calls onSwipeRefresh,
     * so it reuses the last request body.
     */
    fun showError() {
        binding?.swipeRefreshLayout?.isRefreshing = false
        overlay?.setItem(NitroOverlayUtils.getErrorOverlayData { viewModel.onSwipeRefresh() })
    }
}
