/*
 * Shows the product listing's category column and keeps it in step with the activity-scoped
 * ProductListingViewModel. Nothing is set up until onScreenVisible runs. That method builds the
 * adapter, the grid layout manager and the rounded selection indicator, then registers three
 * observers. Loading state switches between the list and the loading/error overlay. The listing
 * response fills the adapter with category snippets and posts a scroll to the selected card. The
 * bottom content height sets the list's bottom padding. The fragment passes itself to the click
 * listener, the span provider and the scroll runnable, and it exposes adapter, selectedIndex and
 * indicatorAnimator as public mutable state.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard.ImageTextSnippetDataTypeCategoryCard
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard.ImageTextSnippetTypeCategoryCardRenderer
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.common.helpers.getBottomContentHeight
import com.daldelia.quickdelivery.common.helpers.getBottomContentHeightLiveData
import com.daldelia.quickdelivery.databinding.QdFragmentPlpCategoriesBinding
import com.daldelia.quickdelivery.ui.SnippetListBuilder
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductListingViewModel
import com.daldelia.quickdelivery.ui.widgets.CuratedDataHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.utils.RecyclerAnimationNotifier
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ProductListingCategoriesFragment :
    ViewBindingFragment<QdFragmentPlpCategoriesBinding>() {
    /**
     * Stays null until onScreenVisible runs, which is why the observers reach it through safe
     * calls.
     */
    var adapter: UniversalAdapter? = null
    /**
     * Starts at -1, and nothing else in this class reads or writes it, so any other value is set
     * from outside.
     */
    var selectedIndex: Int = -1
    /**
     * Lazy, so binding is read on first use and not at construction, before the view exists.
     */
    val recyclerAnimationHelper by lazy {
        RecyclerAnimationNotifier(binding.categoriesRv)
    }
    /**
     * Scoped to the activity, so this fragment shares one view model instance with the activity's
     * other users of it. The factory, with a new repository, runs only when no instance exists
     * yet.
     */
    internal val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            SupplierViewModelFactory(ProductListingViewModel::class.java) { ProductListingViewModel(ProductListingRepository()) }
        ).get(
            ProductListingViewModel::class.java
        )
    }

    override fun getVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.MANUAL
    override fun getViewModel(): BaseViewModel = viewModel

    override fun getScreenInstanceId(): String? = null

    override fun getScreenType(): ScreenType = ScreenType.PLP

    override fun getAdditionalAttributes(): HashMap<String, Any?>? = null

    override fun getBindingInflater(): (inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean)->QdFragmentPlpCategoriesBinding = { inflater, container, attachToParent ->
            QdFragmentPlpCategoriesBinding.inflate(inflater, container, attachToParent)
        }

    override fun onScreenVisible() {
        adapter =
            UniversalAdapter(
                listOf(
                    ImageTextSnippetTypeCategoryCardRenderer(
                        CategoryCardClickListener(this)
                    )
                )
            )
        binding.categoriesRv.adapter = adapter
        // Typed as LinearLayoutManager so that recycleChildrenOnDetach can be set, which returns
        // child views to the pool when the list is detached from the window.
        val layoutManager: LinearLayoutManager = SpanLayoutConfigGridLayoutManager(
            context,
            spanLayoutConfigProvider = ItemAtPositionProvider2(this)
        )
        layoutManager.recycleChildrenOnDetach = true
        binding.categoriesRv.layoutManager = layoutManager
        binding.categoriesRv.itemAnimator = ReuseAllItemAnimator()
        val cornerRadius = ResourceUtils.getDimension(
            R.dimen.sushi_spacing_micro
        )
        // The eight radii are x,y pairs per corner. The first and last pairs get cornerRadius and
        // the middle two pairs stay square.
        ViewUtils2.setRoundedBackground(
            ThemeUtils.getColorFromAttr(
                R.attr.themeColor500,
                requireContext()
            ),
            binding.selectedIndicator,
            floatArrayOf(
                cornerRadius,
                cornerRadius,
                0f,
                0f,
                0f,
                0f,
                cornerRadius,
                cornerRadius
            )
        )
        viewModel.categoryLoadingState
            .observe(viewLifecycleOwner) {
                // Only DEFAULT requests drive this list; states for other request types are
                // ignored here.
                if (it.apiRequestType == ApiRequestType.DEFAULT) {
                    binding.run {
                        if (it.state == LoadingErrorState.NONE) {
                            // A NONE state means the load is over, so the adapter is told
                            // load-more is FINISHED.
                            adapter?.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                        }
                        loadingErrorOverlay.run {
                            // Every state other than NONE hides the list and shows the overlay, so
                            // the two never show together.
                            when (it.state) {
                                LoadingErrorState.NONE -> {
                                    binding.categoriesRv.visibility =
                                        View.VISIBLE
                                    visibility = View.GONE
                                }
                                else -> {
                                    binding.categoriesRv.visibility =
                                        View.GONE
                                    visibility =
                                        View.VISIBLE
                                }
                            }
                            // The overlay receives every DEFAULT state, even NONE, while it is
                            // hidden.
                            setData(it)
                        }
                    }
                }
            }
        viewModel.productListingResponse.observe(viewLifecycleOwner) {
            // A null response, page or leftSection gives an empty list, and replaceItems then
            // clears the adapter.
            val data = ArrayList<WidgetModel<*>?>().apply {
                addAll(
                    it?.page?.leftSection?.objects ?: emptyList()
                )
            }
            // The cast is unchecked: the snippet list is assumed to hold only UniversalRvData.
            val curatedDataHolder = CuratedDataHolder(
                SnippetListBuilder.buildSnippetList(
                    data
                ) as List<UniversalRvData>
            )
            adapter?.replaceItems(curatedDataHolder.itemList)
            // Finds the first category card marked selected. For example, with an unselected card
            // followed by a selected one, this gives 1 and posts a scroll to position 1. A result
            // of -1 returns early with no scroll.
            curatedDataHolder.itemList
                .indexOfFirst {
                    it is ImageTextSnippetDataTypeCategoryCard && it.isSelected == true
                }.let {
                    if (it < 0) return@observe
                    // Posted to the main looper, so the scroll runs on a later pass, after the
                    // replaced items have been handed to the adapter in this one.
                    Handler(Looper.getMainLooper()).post(
                        CategoryScrollRunnable(this, it)
                    )
                }
        }
        getBottomContentHeightLiveData(null)
            .observe(viewLifecycleOwner) {
                // Recomputed each time the bottom content height changes. It is applied only as
                // bottom padding, with the other sides set to zero.
                val paddingTop =
                    getBottomContentHeight(it, ResourceUtils.getDimension(R.dimen.qd_padding_8).toInt())
                binding.categoriesRv.setPadding(0, 0, 0, paddingTop)
            }
    }

    // Hides the selection indicator at its final offset and shows the item view again.
    fun resetIndicator(view: View?, top: Float) {
        // Does nothing below STARTED, and indicatorAnimator then stays set as well.
        if (lifecycle.currentState
                .isAtLeast(Lifecycle.State.STARTED)
        ) {
            binding.selectedIndicator.visibility = View.GONE
            binding.selectedIndicator.translationY = top
            view?.visibility = View.VISIBLE
            indicatorAnimator = null
        }
    }

    /**
     * Holds the running indicator animation. resetIndicator clears it to null.
     */
    var indicatorAnimator: ViewPropertyAnimator? = null

    companion object
}
