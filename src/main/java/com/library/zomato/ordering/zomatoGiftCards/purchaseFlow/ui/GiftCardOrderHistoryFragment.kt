/*
 * Shows a paged list of orders fetched through a view model whose repository wraps a Retrofit
 * service, using the fragment's own back arrow and title in place of the base toolbar.
 * onViewCreated finds the views, builds the view model and adapter, registers LiveData observers
 * for the list, header, loading and empty/error state, and only then asks for the first page.
 * Paging is a loop: the adapter's load-more provider marks loading as STARTED and asks for the
 * next page, and the list observer marks it FINISHED and either replaces or appends items based on
 * the view model's current request type.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.home.HomeLoadMoreViewHolder
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api.GiftCardApi
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo.GiftCardRepositoryImpl
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.GiftCardOrderHistoryVM
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.GiftCardOrderHistoryVMImpl
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.fragments.ZomatoFragment
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.orderhistory.type1.ZOrderHistorySnippetType1Data

class GiftCardOrderHistoryFragment : ZomatoFragment() {

    companion object

    var toolbarArrowBack: ZIconFontTextView? = null
    var headerTitle: ZTextView? = null
    var historyRecyclerView: ZTouchInterceptRecyclerView? = null
    var noContentView: NoContentView? = null
    var progressView: ZProgressView? = null
    var viewModel: GiftCardOrderHistoryVM? = null
    /**
     * Stays null if there is no activity when the view is created; the recycler view then gets no
     * adapter and list updates are dropped.
     */
    var adapter: UniversalAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_gift_card_history, container, false)

    /**
     * The layout draws its own back arrow and title, so the base toolbar is hidden.
     */
    override fun isToolbarShown(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        toolbarArrowBack = view.findViewById(R.id.toolbar_arrow_back)
        headerTitle = view.findViewById(R.id.header_title)
        historyRecyclerView = view.findViewById(R.id.history_recycler_view)
        val button : ZButton? = view.findViewById(R.id.bottomButton)
        noContentView = view.findViewById(R.id.no_content_view)
        progressView = view.findViewById(R.id.pbGiftHistory)
        // Fails fast when the commons kit communicator has not been initialised
        com.library.zomato.commonskit.communicator
        val retrofitService =  RetrofitHelper.createRetrofitService(
            GiftCardApi::class.java,
            "Zomato"
        )
        // The factory gets the repository and the optional "source" argument; the instance is tied
        // to this fragment's ViewModelStore, so it is reused while that store lives.
        viewModel = ViewModelProvider(
            this,
            GiftCardOrderHistoryVMImpl.GiftCardOrderHistoryVMFactory(
                GiftCardRepositoryImpl(retrofitService),
                arguments?.getString("source")
            )

        )[GiftCardOrderHistoryVMImpl::class.java]

        activity?.let {
            val snippets = HomeSnippetBuilder.buildSnippetList(
                object : SnippetInteractionProvider(it,
                    "key_interaction_source_gift_cards") {
                    // Keeps the default status-click handling, then also reports the clicked
                    // snippet data as a click.
                    override fun onOrderHistoryType1SnippetStatusClicked(data: ZOrderHistorySnippetType1Data?) {
                        super.onOrderHistoryType1SnippetStatusClicked(data)
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(data)
                    }
                },
            )
            // The load-more provider drives paging; the footer provider gets this fragment as its
            // host.
            adapter = UniversalAdapter(snippets).apply {
                setLoadMoreProvider(LoadMoreProvider())
                setFooterProvider(GiftCardOrderHistoryFooterProvider(this@GiftCardOrderHistoryFragment))
            }
        }

        historyRecyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(context)
        historyRecyclerView?.adapter = adapter
        // The spacing config reads the adapter, so the decoration is only added when an adapter
        // exists.
        adapter?.let { adapter ->
            historyRecyclerView?.addItemDecoration(
                SpacingItemDecoration(
                    GifCardsSpacingConfiguration(
                        betweenSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                        adapter = adapter
                    )
                )
            )
        }

        // Retry runs a NORMAL fetch, so a successful response replaces the whole list.
        noContentView?.setRetryButton(getString(R.string.retry_generic))
        { viewModel?.fetchData(RequestType.NORMAL)}

        viewModel?.listItemsLD?.observe(viewLifecycleOwner)
        {
            // Runs on every emission, including null, so a pending load-more indicator is always
            // cleared.
            adapter?.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
            it?.let { list ->
                when (viewModel?.requestType) {
                    RequestType.NORMAL -> adapter?.replaceItems(list)
                    RequestType.LOAD_MORE -> adapter?.addItemsToEnd(list)
                    else -> {}
                }
            }

        }

        viewModel?.headerData?.observe(viewLifecycleOwner)
        {

            // Only wire the back button while the fragment is attached to a live activity
            val hostActivity = if (isAdded) activity else null
            // Runs on every header emission, setting a fresh listener each time; an unattached or
            // finishing activity leaves any earlier listener in place.
            if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                toolbarArrowBack?.setOnClickListener {
                    hostActivity.onBackPressed()
                }
            }

            headerTitle?.setData(ZTextData.create(35, it?.title))
        }

        viewModel?.loadingLD?.observe(viewLifecycleOwner) { show ->
            progressView?.visibility =  if(show == true) View.VISIBLE else View.GONE
        }

        // A null page type hides the no-content view; any other value shows it in that mode.
        viewModel?.pageLD?.observe(viewLifecycleOwner)
        { type ->
            noContentView?.visibility = if (type == null) View.GONE else View.VISIBLE
            type?.let {
                noContentView?.setNoContentViewType(type)
            }
        }
        // Called after all observers are registered, so the first results reach the adapter.
        viewModel?.fetchData(RequestType.NORMAL)

    }

    inner class LoadMoreProvider : SimpleUniversalLoadMoreProvider() {
        override fun isLoadMoreAvailable(): Boolean {
            // A null view model or a null hasMore both count as no further pages.
            return viewModel?.hasMore == true
        }

        override fun onLoadMoreData(data: Any?) {
            // Marked STARTED before the request; the list observer sets it back to FINISHED when
            // the page arrives.
            adapter?.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED)
            viewModel?.fetchData(RequestType.LOAD_MORE)
        }

        override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder {
            return HomeLoadMoreViewHolder(context, this)
        }
    }
}
