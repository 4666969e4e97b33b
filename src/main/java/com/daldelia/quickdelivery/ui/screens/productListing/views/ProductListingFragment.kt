/*
 * Shows a paged grid of product snippets for one category, driven by LiveData from an
 * activity-scoped ProductListingViewModel. onScreenVisible builds the adapter and grid layout
 * manager, then subscribes to loading state, widget responses, cart, variant, notify-me, action
 * and active-state streams. A first-page response replaces the grid's items and a paginated one
 * appends to them. The widget observer also finds the categories just before and after the
 * selected one and stores them in widgetPair. The pull handler's lambdas read widgetPair to decide
 * whether dragging past either end may switch category, and onPause cancels running animations and
 * stops scrolling.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.rv.SnippetDataTypeFactory
import com.calvizo.calvizoCommonsKit.base.rv.pagination.PaginationHandler
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData
import com.calvizo.calvizoCommonsKit.ui.animation.common.DragAndPullHandler
import com.calvizo.calvizoCommonsKit.ui.animation.common.DragTouchListener
import com.calvizo.calvizoCommonsKit.ui.animation.common.HeightTrackingListener
import com.calvizo.calvizoCommonsKit.ui.customviews.adapter.GridViewportAdapter
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorOverlayDataType
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard.AutoSwitchCategoryCardData
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard.PullDirection
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingConfigExtProvider
import com.calvizo.calvizoCommonsKit.utils.extensions.showToast
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.base.rv.updater.CartItemAdapterUpdater
import com.daldelia.quickdelivery.base.rv.updater.InsertWidgetAdapterUpdater
import com.daldelia.quickdelivery.base.rv.updater.PdpVariantUpdater
import com.daldelia.quickdelivery.common.helpers.InformationStripRuleHelper
import com.daldelia.quickdelivery.common.helpers.getBottomContentHeight
import com.daldelia.quickdelivery.common.helpers.getBottomContentHeightLiveData
import com.daldelia.quickdelivery.databinding.QdFragmentPlpProductsBinding
import com.daldelia.quickdelivery.ui.SnippetListBuilder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.daldelia.quickdelivery.ui.screens.pdp.VariantViewModel
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpDataProvider
import com.daldelia.quickdelivery.ui.screens.productListing.helpers.HorizontalListSpacingHelper
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductListingViewModel
import com.daldelia.quickdelivery.ui.widgets.CuratedDataHolder
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration

class ProductListingFragment : ViewBindingFragment<QdFragmentPlpProductsBinding>() {
    companion object {
    }

    /**
     * Fetched through the activity's ViewModelProvider, so every fragment in the same activity
     * shares one instance; the factory lambda runs only when none exists yet.
     */
    val productViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            SupplierViewModelFactory(ProductListingViewModel::class.java) { ProductListingViewModel(ProductListingRepository()) }
        ).get(ProductListingViewModel::class.java)
    }
    /**
     * cancelAnimations cancels each animation registered here and then empties the list; null
     * entries are skipped.
     */
    val activeAnimations = ArrayList<DynamicAnimation<*>?>()
    /**
     * Stays null until onScreenVisible creates it; every use goes through ?., so anything that
     * runs before then leaves the adapter untouched.
     */
    var productAdapter: GridViewportAdapter? = null

    /**
     * Activity-scoped like productViewModel; it sends notify-me requests and publishes their
     * results through notifyMeEvent.
     */
    private val variantViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            SupplierViewModelFactory(VariantViewModel::class.java) { VariantViewModel(ProductListingRepository()) }
        ).get(VariantViewModel::class.java)
    }

    /**
     * The handler calls the two lambdas when it needs them. Pulling toward the previous category
     * is allowed whenever widgetPair.first is set. Pulling toward the next one needs
     * widgetPair.second set and a pagination with no nextUrl.
     */
    val dragAndPullHandler by lazy {
        DragAndPullHandler(
            ResourceUtils.getDimension(R.dimen.plp_pull_switch_height),
            1.5f,
            0.75f,
            { productViewModel.widgetPair.first != null },
            { productViewModel.widgetPair.second != null && productViewModel.pagination?.nextUrl == null }
        )
    }

    // Exposes the view binding to helpers in this package.
    internal val productsBinding: QdFragmentPlpProductsBinding
        get() = binding

    override fun getScreenType() = ScreenType.PLP

    override fun getViewModel(): BaseViewModel = productViewModel

    /**
     * Adds two independent negative offsets. While loading, with a non-empty information strip
     * rule set, the result is both dimensions summed; with neither, it is 0f. A null isLoading
     * value counts as not loading.
     */
    val bottomOffsetProvider: () -> Float = {
        (if (productViewModel.isLoading.value == true) {
            ResourceUtils.getDimension(R.dimen.qd_bottom_cart_plp_negative_offset)
        } else 0f) +
        (if (InformationStripRuleHelper.ruleSetLiveData.value?.ruleSet?.isNotEmpty() == true) {
            ResourceUtils.getDimension(R.dimen.qd_information_strip_negative_offset)
        } else 0f)
    }

    /**
     * Passed to InsertWidgetAdapterUpdater so that an inserted widget's position can be scrolled
     * into view.
     */
    private val updateListener = object : InsertWidgetAdapterUpdater.ScrollListener {
        override fun scrollTo(position: Int) {
            binding.productsRv.layoutManager?.scrollToPosition(position)
        }
    }

    /**
     * Stops running spring animations and any fling before the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        cancelAnimations()
        binding.productsRv.stopScroll()
    }

    /**
     * Visits are tracked manually, and all view and observer setup lives in onScreenVisible rather
     * than in view creation.
     */
    override fun getVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.MANUAL

    /**
     * Each call builds a new adapter and layout manager and registers its observers against
     * viewLifecycleOwner.
     */
    override fun onScreenVisible() {
        val interactionProvider = object :
            CalvizoSnippetInteractionProvider(CalvizoInteractionSources.PLP) {
            // Keeps the default handling, then sends a notify-me request for the card's id; an id
            // that is missing or not numeric reaches the view model as null.
            override fun onTypeBaseProductCardNotifyMeClicked(calvizoAtomData: BaseProductCardData?) {
                super.onTypeBaseProductCardNotifyMeClicked(calvizoAtomData)
                variantViewModel.sendNotifyMeRequest(
                    calvizoAtomData?.identificationData?.id?.toLongOrNull()
                )
            }
        }
        interactionProvider.initActivity(requireActivity())

        productAdapter =
            GridViewportAdapter(SnippetDataTypeFactory.getRenderers(interactionProvider)).apply {
                // Load-more requests go through a PaginationHandler whose callbacks are bound to
                // this fragment.
                setLoadMoreProvider(PaginationHandler(PaginationCallbacks(this@ProductListingFragment)))
            }

        binding.productsRv.apply {
            adapter = productAdapter
            // The span layout for each position comes from ItemAtPositionProvider, which is bound
            // to this fragment.
            val lManager = SpanLayoutConfigGridLayoutManager(
                requireContext(),
                spanLayoutConfigProvider = ItemAtPositionProvider(this@ProductListingFragment)
            )
            lManager.setAutoMeasureEnabled(true)
            layoutManager = lManager
            itemAnimator = ReusingItemAnimator()

            addItemDecoration(
                BackgroundDecoration(
                    BackgroundColorProvider(this@ProductListingFragment)
                )
            )

            // The spacing decoration is built from the adapter instance itself, so it is added
            // inside the adapter's apply block.
            productAdapter?.apply {
                addItemDecoration(
                    SpacingItemDecoration(
                        SpacingConfigExtProvider(
                            this,
                            HorizontalListSpacingHelper(this)
                        )
                    )
                )
            }
        }

        // A DEFAULT request drives the full-screen overlay and the list's visibility; a PAGINATED
        // request only changes the adapter's load-more state.
        productViewModel.loadingErrorOverlayDataType.observe(viewLifecycleOwner) {
            when (it.apiRequestType) {
                ApiRequestType.DEFAULT -> {
                    // A first-page request that has settled also marks load-more as finished, so
                    // the footer does not keep an older state.
                    if (it.state == LoadingErrorState.NONE) {
                        productAdapter?.setLoadMoreState(
                            UniversalAdapter.LoadMoreRequestState.FINISHED
                        )
                    }
                    // The list and the overlay never show together. NONE shows the list, and any
                    // other state hides the list behind the overlay. The overlay gets the data in
                    // every case.
                    binding.loadingErrorOverlay.let { overlay ->
                        when (it.state) {
                            LoadingErrorState.NONE -> {
                                binding.productsRv.visibility = View.VISIBLE
                                overlay.visibility = View.GONE
                            }
                            else -> {
                                binding.productsRv.visibility = View.GONE
                                overlay.visibility = View.VISIBLE
                            }
                        }
                        overlay.setData(it)
                    }
                }
                ApiRequestType.PAGINATED -> {
                    productAdapter?.setLoadMoreState(
                        when (it.state) {
                            // An empty paged result is reported to the footer as an error, the
                            // same as a failure.
                            LoadingErrorState.ERROR, LoadingErrorState.EMPTY ->
                                UniversalAdapter.LoadMoreRequestState.ERROR

                            LoadingErrorState.LOADING ->
                                UniversalAdapter.LoadMoreRequestState.STARTED

                            else ->
                                UniversalAdapter.LoadMoreRequestState.FINISHED
                        }, it
                    )
                }
                else -> {}
            }
        }


        productViewModel.widgetsResponse.observe(viewLifecycleOwner) {
            val list = arrayListOf<WidgetModel<*>>()

            list.addAll(it?.objects ?: listOf())

            // Only on first-page responses, the first widget whose type equals 122 is dropped;
            // paginated responses keep every entry.
            if(it?.responseType == ApiRequestType.DEFAULT) {
                val index = list.indexOfFirst {
                    it.type == 122
                }
                if(index >= 0) {
                    list.removeAt(index)
                }
            }

            val data = CuratedDataHolder(SnippetListBuilder.buildSnippetList(list) as List<UniversalRvData>)

            // Reset before searching, so if the selected category is not in the left section both
            // neighbours stay null and both pulls are disabled.
            productViewModel.widgetPair = null to null

            // With left items [A, B, C], selecting B gives (A, C), selecting A gives (null, B) and
            // selecting C gives (B, null). If more than one item matches, the last match wins.
            productViewModel.productListingResponse.value?.page?.leftSection?.objects?.let { leftSectionItems ->
                leftSectionItems.forEachIndexed { index, it ->
                    if (it.data?.id == productViewModel.selectedCategoryId) {
                        val indexPair = Pair(
                            if(index > 0) leftSectionItems[index-1] else null,
                            if(index < leftSectionItems.size -1) leftSectionItems[index+1] else null
                        )
                        productViewModel.widgetPair = indexPair
                    }
                }
            }

            // A pull switch card is only updated when that neighbour exists; otherwise it keeps
            // whatever data it had before.
            productViewModel.widgetPair.first?.let {
                binding.previousPullSwitch.setData(AutoSwitchCategoryCardData(
                    TextData(
                        it.data?.text ?: "",
                        null,
                        TextSizeData("bold", "400")
                    ),
                    ImageData(
                        it.data?.image ?: ""
                    ),
                    PullDirection.UP
                ))
            }

            productViewModel.widgetPair.second?.let {
                binding.nextPullSwitch.setData(AutoSwitchCategoryCardData(
                    TextData(
                        it.data?.text ?: "",
                        null,
                        TextSizeData("bold", "400")
                    ),
                    ImageData(
                        it.data?.image ?: ""
                    ),
                    PullDirection.DOWN
                ))
            }

           // DEFAULT clears and replaces the items and jumps to the top. PAGINATED finishes the
           // load-more footer and appends the new items.
           when(it.responseType) {
               ApiRequestType.DEFAULT -> {
                   productAdapter?.clearItems()
                   productAdapter?.replaceItems(data.itemList)
                   binding.productsRv.scrollToPosition(0)
               }
               ApiRequestType.PAGINATED -> {
                   productAdapter?.setLoadMoreState(
                       UniversalAdapter.LoadMoreRequestState.FINISHED
                   )
                   productAdapter?.addItemsToEnd(data.itemList)
               }
               else -> {}
           }

        }

        // On every cart change, a new CartItemAdapterUpdater is attached to the adapter.
        QuickDeliveryLib.cartDBManager.cartItemsLiveData.observe(viewLifecycleOwner) {
            val updater = CartItemAdapterUpdater()
            productAdapter?.let { adapter -> updater.attachAdapter(adapter) }
        }

        // Each PDP emission attaches a PdpVariantUpdater built from that data.
        productViewModel.pdpLiveData.observe(viewLifecycleOwner) {
            val updater = PdpVariantUpdater(it)
            productAdapter?.let { adapter -> updater.attachAdapter(adapter) }
        }

        // The bottom padding is recomputed whenever the bottom content height changes, so the last
        // items can scroll clear of it.
        getBottomContentHeightLiveData(null).observe(viewLifecycleOwner) {
            val bottomContentHeight = getBottomContentHeight(it, offset = ResourceUtils.getDimensionPixelSize(R.dimen.qd_bottom_cart_plp_offset))
            binding.productsRv.setPadding(0, 0, 0, bottomContentHeight)
        }

        variantViewModel.notifyMeEvent.observe(viewLifecycleOwner) { notifyMeResponseModel ->
            when (notifyMeResponseModel.state) {
                // On failure, the product card is refreshed through PdpVariantUpdater using the
                // response's product id. The toast shows the server message, or a generic error
                // text when the message is null or empty.
                LoadingErrorState.ERROR ->
                    {
                        productAdapter?.apply {
                            PdpVariantUpdater(
                                PdpDataProvider(
                                    notifyMeResponseModel.data?.productId?.toInt(),
                                    notifyMeResponseModel.data?.productId?.toInt()
                                )
                            ).attachAdapter(this)
                        }
                        // Without a context the fragment is detached, and no toast is shown.
                        context?.let {
                            val message = if (notifyMeResponseModel.message.isNullOrEmpty()) {
                                ResourceUtils.getString(R.string.something_went_wrong)
                            } else notifyMeResponseModel.message
                            showToast(Toast.LENGTH_SHORT, message, it)
                        }
                    }
                else -> context?.let {
                    val message = if (notifyMeResponseModel.message.isNullOrEmpty()) {
                        ResourceUtils.getString(R.string.qd_notify_me_toast_text)
                    } else notifyMeResponseModel.message
                    showToast(Toast.LENGTH_SHORT, message, it)
                }
            }
        }

        // Actions returned by a backend fetch are run against the current activity; a null
        // response or a null action list does nothing.
        productViewModel.fetchApiLiveData.observe(viewLifecycleOwner) {
            it?.actions?.let { actions ->
                ActionManager.performActions(activity, actions)
            }

        }

        // "fetch_api" actions with the expected data type call the backend API, and
        // "insert_widget" actions insert through an adapter updater. Every other action type is
        // ignored.
        productViewModel.actionItemLiveData.observe(viewLifecycleOwner) {
            if(it?.actionType == "fetch_api") {
                (it?.actionData as? com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData)
                    ?.let { fetchData ->
                        productViewModel.callBackendActionApi(fetchData)
                    }
            } else if(it?.actionType == "insert_widget") {
                productAdapter?.apply {
                    InsertWidgetAdapterUpdater(it, updateListener).attachAdapter(this)
                }
            }
        }

        // True attaches the visible grid items and false detaches them; a null value changes
        // nothing.
        productViewModel.isActiveLiveData.observe(viewLifecycleOwner) {
            if(it == true) {
                productAdapter?.apply {
                    GridViewportAdapter.attachVisibleItems(binding.productsRv)
                }
            } else if(it == false) {
                productAdapter?.apply {
                    GridViewportAdapter.detachVisibleItems(binding.productsRv)
                }
            }
        }
        // Both adjacent-category overlays are set to the loading state with the shimmer PLP
        // layout.
        binding.previousOverlay.setData(
            LoadingErrorOverlayDataType.LOADING(
                com.calvizo.calvizoCommonsKit.base.constants.ScreenType.PRODUCT_LISTING,
                R.layout.shimmer_qd_plp
            )
        )
        binding.nextOverlay.setData(
            LoadingErrorOverlayDataType.LOADING(
                com.calvizo.calvizoCommonsKit.base.constants.ScreenType.PRODUCT_LISTING,
                R.layout.shimmer_qd_plp,
                null
            )
        )

        // Layout changes report the list's height to the pull handler, and item touches feed it
        // drag gestures.
        binding.productsRv.apply {
            addOnLayoutChangeListener(HeightTrackingListener(dragAndPullHandler))
            addOnItemTouchListener(DragTouchListener(dragAndPullHandler))
        }

        // The handler reports the outcome of a pull to a DragAndPullListener bound to this
        // fragment.
        dragAndPullHandler.apply {
            listener = DragAndPullListener(this@ProductListingFragment)
        }

    }




    /**
     * Also cancels the pull switch animations. It reads binding, so it may only run while the view
     * exists.
     */
    fun cancelAnimations() {
        activeAnimations.forEach {
            it?.cancel()
        }
        activeAnimations.clear()

        binding.previousPullSwitch.cancelAnimations()
        binding.nextPullSwitch.cancelAnimations()
    }

    override fun getBindingInflater(): Function3<LayoutInflater, ViewGroup?, Boolean, QdFragmentPlpProductsBinding> =
        QdFragmentPlpProductsBinding::inflate

    override fun getAdditionalAttributes(): HashMap<String, Any?>? = null

    override fun getScreenInstanceId(): String? {
        return null

    }

}
