/*
 * Shows one order's details as a RecyclerView list, with an optional sticky bottom button. The
 * order and cart ids come from the "model" argument and become the API params used for the view
 * model's request. The list wiring is built lazily and started only when the screen becomes
 * visible. A separate observer on the view model's sticky button data fills and reveals the bottom
 * container and wires its click to ButtonClickListener.
 */
package com.daldelia.quickdelivery.ui.screens.orderdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.RvDataUtils
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerViewInitializer
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerViewProvider
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.daldelia.quickdelivery.databinding.QdFragmentOrderDetailsBinding
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class OrderDetailsFragment : ViewBindingFragment<QdFragmentOrderDetailsBinding>(), RecyclerViewProvider {
    /**
     * Created on first access through a factory that receives this fragment. The same instance is
     * shared by the list initializer, getViewModel and the sticky button observer.
     */
    @get:JvmName("getViewModelValue")
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            SupplierViewModelFactory(OrderDetailsViewModel::class.java, OrderDetailsViewModelFactory(this)),
        ).get(OrderDetailsViewModel::class.java)
    }

    /**
     * Null when the "model" argument is missing or is not an OrderDetailModel, in which case
     * getApiParams sends empty ids.
     */
    private val initialQueryParams by lazy {
        arguments?.getSerializable("model") as? OrderDetailsActivity.OrderDetailModel
    }

    /**
     * Touches binding and requireActivity, so its first access must come while the view exists.
     * onScreenVisible is where it is first read.
     */
    private val baseRvView: RecyclerViewInitializer by lazy {
        BaseRecyclerViewInitializerImpl(
            recyclerView = binding.orderDetailsRv,
            lifecycleOwner = this,
            viewModel = viewModel,
            verticalRenders = RvDataUtils.createList(viewModel),
            activity = requireActivity(),
            decorationFactory = ::getSpacingConfigProvider,
            loadingErrorOverlay = binding.loadingErrorOverlay
        )
    }
    override fun getScreenInstanceId() = ScreenEventName.OrderDetails.event

    override fun getVisitTrackMode() = ScreenVisitTrackMode.MANUAL

    override fun getViewModel() = viewModel

    override fun getScreenType() = ScreenType.OrderDetails

    override fun getBindingInflater(): (inflate: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) -> QdFragmentOrderDetailsBinding = QdFragmentOrderDetailsBinding::inflate

    /**
     * The order id goes in the path map and the cart id in the query map, under the keys that
     * OrderDetailsRepository.fetchWithParams reads back. Both fall back to an empty string.
     */
    override fun getApiParams(): ApiParams {
        return ApiParams(
            pathParamsMap = linkedMapOf(
                Pair(
                    "order_id",
                    initialQueryParams?.orderId ?: ""
                )
            ),
            queryParamsMap = linkedMapOf(
                Pair(
                    "cart_id",
                    initialQueryParams?.cartId ?: ""
                )
            )
        )
    }

    override fun createSpacingHelper(adapter: UniversalAdapter): SpacingHelper {
        return AdapterSpacingProvider(adapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null emissions are ignored, so once shown the container stays visible with its last
        // button data.
        viewModel.stickyButtonData.observe(viewLifecycleOwner) { stickyButtonData ->
            stickyButtonData?.let {
                binding.qdStickyBottomSnippet.setButtonData(it)
                binding.qdBottomSnippetContainer.visibility = View.VISIBLE
                binding.qdStickyBottomSnippet.setOnClickListener(ButtonClickListener(it, this))
            }
        }
    }

    companion object {

    }

    override fun onScreenVisible() {
        baseRvView.init()
    }

    override fun getAdditionalAttributes(): HashMap<String, Any?>? {
        return null
    }

}
