/*
 * Shows either one full-page image or a grid of snippets, depending on serialized input stored in
 * the fragment arguments. onViewCreated reads that input. If an image URL is present, it hides the
 * list and loads the image. Otherwise it attaches a UniversalAdapter whose renderers are built
 * from the lazily created view model, a span grid layout manager and a spacing decoration, then
 * fills the adapter. The adapter field must be assigned before the layout manager and spacing
 * config read it through the fragment.
 */
package com.application.zomato.tabbed.home.genericfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.HomeSpacingConfigV2
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class GenericRvFragment : BaseFragment() {
    var recyclerView: RecyclerView? = null
    var fullPageImageView: ZRoundedImageView? = null
    var adapter: UniversalAdapter? = null
    var inputData: GenericRvFragmentInputData? = null

    /**
     * Created on first access through GenericRvViewModelFactory, which needs the fragment attached
     * to an activity.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            GenericRvViewModelFactory(this),
        ).get(GenericRvVM::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.layout_generic_rv_fragment, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the arguments are missing or hold another type; the checks below then fall
        // through to the list branch with an empty list.
        inputData = arguments?.getSerializable(INPUT_DATA) as? GenericRvFragmentInputData

        recyclerView = this.view?.findViewById(R.id.recyclerview)
        fullPageImageView = this.view?.findViewById(R.id.rv_fragment_image)
        if (inputData?.fullPageImage?.url != null) {
            recyclerView?.visibility = View.GONE
            fullPageImageView?.let {
                ViewUtils.loadImageOrHide(it, inputData?.fullPageImage, null)
            }
        } else {
            val fragmentAdapter = recyclerView?.adapter as? UniversalAdapter ?: UniversalAdapter(
                HomeSnippetBuilder.buildSnippetList(viewModel),
            )
            adapter = fragmentAdapter
            recyclerView?.adapter = fragmentAdapter

            // AdapterItemProvider reads the adapter field assigned just above, so the layout
            // manager can see items as soon as they arrive.
            recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(
                requireActivity(),
                0,
                0,
                AdapterItemProvider(this),
            )
            /* Clearing current space item decorations */
            if ((recyclerView?.itemDecorationCount ?: 0) > 0) {
                // Removes the first existing decoration before the spacing decoration is added
                // below.
                recyclerView?.removeItemDecorationAt(0)
            }

            recyclerView?.let {
                val horizontalSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

                // The adapter!! holds here because the field was set earlier in this same branch.
                it.addItemDecoration(
                    SpacingItemDecoration(
                        HomeSpacingConfigV2(horizontalSpacing, adapter!!),
                    ),
                )
            }

            // Raw API snippets win over ready-made items; a null curation result, or neither list
            // being present, leaves the adapter empty.
            adapter?.replaceItems(
                if (inputData?.snippets != null) {
                    /* When source sends API version response snippet list */

                    val inputData = arguments?.getSerializable(INPUT_DATA) as? GenericRvFragmentInputData
                    CurationHelper.curateSnippets(inputData?.snippets) ?: emptyList()
                } else {
                    /* When source sends UniversalRvData list */
                    (inputData?.curatedSnippets ?: emptyList())
                },
            )
        }
    }

    companion object {
        const val INPUT_DATA = "input_data"
    }
}
