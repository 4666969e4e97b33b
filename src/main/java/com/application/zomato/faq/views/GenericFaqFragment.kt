/*
 * Shows the FAQ page as a grid list of snippets. It passes the "faq_type" and "faq_params"
 * arguments to a fragment-scoped view model, then observes the view model's overlay, list,
 * background colour and toolbar data before asking it to fetch. The observers are bound to the
 * view lifecycle, so they stop when the view is destroyed. Toolbar data reaches the hosting
 * activity only when the activity implements ToolbarClickListener and the mapped value is a
 * ZGenericFaqToolbarModel.
 */
package com.application.zomato.faq.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.faq.helpers.ToolbarClickListener
import com.application.zomato.faq.models.ZGenericFaqToolbarModel
import com.application.zomato.faq.viewmodels.FaqStateMapper
import com.application.zomato.faq.viewmodels.GenericFaqViewModel
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

/**
 * The FAQ list of [GenericFaqActivity]: "faq_type" picks the page, "faq_params" is the plan type a
 * subscription page is asked for. The toolbar model goes to the hosting activity.
 */
class GenericFaqFragment : BaseFragment() {

    private var adapter: UniversalAdapter? = null
    private var recyclerView: RecyclerView? = null
    private var nitroOverlay: NitroOverlay<NitroOverlayData>? = null
    /**
     * Scoped to this fragment, so it survives configuration changes. It is created on first
     * access, which happens in onViewCreated.
     */
    private val viewModel: GenericFaqViewModel by lazy {
        ViewModelProvider(this)[GenericFaqViewModel::class.java]
    }

    /**
     * Null until onViewCreated has run.
     */
    fun getAdapter(): UniversalAdapter? = adapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_generic_faq, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        nitroOverlay = view.findViewById(R.id.nitro_overlay)

        // The adapter gets the shared snippet renderers, and their interactions are tagged with
        // this page's source key.
        adapter = UniversalAdapter(HomeSnippetBuilder.buildSnippetList(SnippetInteractionProvider(requireActivity(), "key_interaction_source_generic_faq")))
        recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(requireContext(), itemAtPositionProvider = FaqItemProvider(this))
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(SpacingItemDecoration(GenericFaqSpacingConfiguration()))

        // Both values must be set before fetchFaqData below. A missing argument leaves them null.
        viewModel.faqType = arguments?.getString("faq_type")
        viewModel.planType = arguments?.getString("faq_params")

        viewModel.overlayData.observe(viewLifecycleOwner) { overlayData ->
            // A null overlay means the page has loaded.
            if (overlayData == null) {
                nitroOverlay?.visibility = View.GONE
            } else {
                nitroOverlay?.visibility = View.VISIBLE
                nitroOverlay?.setItem(overlayData)
            }
        }
        // Every new results list replaces all adapter items.
        viewModel._resultsListLD.observe(viewLifecycleOwner) { adapter?.setItems(it) }
        // When the colour data resolves to no colour, the background is left as it was.
        viewModel.bgColorData.observe(viewLifecycleOwner) { colorData ->
            ViewUtils2.getColorFromData(context, colorData)?.let { view.setBackgroundColor(it) }
        }
        // The mapping runs on each faqData emission. Results that are not a toolbar model become
        // null, and the observer skips them.
        viewModel.repository.faqData.map { FaqStateMapper(0).apply(it) as? ZGenericFaqToolbarModel }
            .observe(viewLifecycleOwner) { model ->
                model?.let { (activity as? ToolbarClickListener)?.onToolbarClick(it) }
            }

        // Called last, after the type and plan are set and every observer is attached.
        viewModel.fetchFaqData()
    }
}
