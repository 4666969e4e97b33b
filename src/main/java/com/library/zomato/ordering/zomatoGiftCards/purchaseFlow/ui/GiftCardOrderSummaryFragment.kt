/*
 * Shows a placed gift card order. onViewCreated binds the views and builds a PurchaseGiftVMImpl
 * with no init model and the KEY_SOURCE argument. It sets a vertical list whose background
 * decoration is driven by GiftCardOrderSummarySnippetHelper, then observes the list items, button
 * and header data before calling fetchOrderSummary with KEY_ORDER_ID. Each observer and the
 * decoration helper is given this fragment rather than a single view.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.zomatoAwards.DispatchingObserver
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.api.GiftCardApi
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.repo.GiftCardRepositoryImpl
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.PurchaseGiftVMImpl
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.android.fragments.ZomatoFragment
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

/**
 * Summary of a placed gift card order, opened with KEY_ORDER_ID (and KEY_SOURCE): a header, the
 * summary snippets and a footer button, all filled from the polled order summary.
 */
class GiftCardOrderSummaryFragment : ZomatoFragment() {

    /**
     * Set in onViewCreated; null until then.
     */
    var viewModel: PurchaseGiftVMImpl? = null
    var adapter: UniversalAdapter? = null

    var rootLayout: View? = null
    var titleView: ZTextView? = null
    var actionButton: ZButton? = null
    var footerContainer: View? = null
    private var recyclerView: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false; the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_gift_card_order_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootLayout = view.findViewById(R.id.root)
        titleView = view.findViewById(R.id.title)
        actionButton = view.findViewById(R.id.action_button)
        footerContainer = view.findViewById(R.id.footer_container)
        recyclerView = view.findViewById(R.id.recycler_view)

        // The repository and factory only matter the first time, because a recreated view receives
        // the view model already stored for this fragment.
        val repository = GiftCardRepositoryImpl(RetrofitHelper.createRetrofitService(GiftCardApi::class.java, "Zomato"))
        val factory = PurchaseGiftVMImpl.PurchaseGiftVMFactory(repository, null, arguments?.getString("KEY_SOURCE"))
        viewModel = ViewModelProvider(this, factory).get(PurchaseGiftVMImpl::class.java)

        // Without an attached activity the adapter stays null and the list shows nothing.
        activity?.let {
            adapter = UniversalAdapter(
                HomeSnippetBuilder.buildSnippetList(
                    object : SnippetInteractionProvider(it, "key_interaction_source_gift_cards") {}
                )
            )
        }
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        // The decoration takes its background data from GiftCardOrderSummarySnippetHelper, which
        // reaches the list through this fragment.
        recyclerView?.addItemDecoration(BackgroundDecoration(dataProvider = GiftCardOrderSummarySnippetHelper(this)))

        // All three observers use viewLifecycleOwner, so they end with the view and are registered
        // again for the next one.
        viewModel?.getRvItems()?.observe(viewLifecycleOwner, ObserverDispatcher(this, 4))
        viewModel?.getButtonLD()?.observe(viewLifecycleOwner, ButtonObserver(this, 4))
        viewModel?.getHeaderData()?.observe(viewLifecycleOwner, DispatchingObserver(this, 2))
        // A missing KEY_ORDER_ID reaches fetchOrderSummary as null. The call repeats on every view
        // creation, for example when the fragment comes back from the back stack.
        viewModel?.fetchOrderSummary(arguments?.getString("KEY_ORDER_ID"))
    }
}
