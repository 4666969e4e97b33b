/*
 * Shows a product detail screen in a bottom sheet sized to nine tenths of the display's real
 * height, with its list filled from data requested with the product_id and merchant_id arguments.
 * A lazily built recycler initializer ties the list, the fragment-scoped PdpViewModel and the
 * loading and error overlay together. initViews binds the cart strip, starts that initializer,
 * sizes the sheet and then subscribes to the view model's live data. Those observers send a
 * product-viewed event, refresh variants, show notify-me toasts and relay variant changes to a
 * VariantViewModel shared across the host activity. Checkout dismisses the sheet, and dismissal is
 * reported to a host that implements DismissListener.
 */
package com.daldelia.quickdelivery.ui.screens.pdp.views

import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.gms.ViewSizeUtils
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.RecyclerViewUtils
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RecyclerAdapterProvider
import com.daldelia.blinkitanalytics.screen.TrackableScreen
import com.calvizo.calvizoCommonsKit.base.tracking.constants.AnalyticsEvent
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.models.interaction.AddSnippetsActionData
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemData
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.calvizo.calvizoCommonsKit.utils.extensions.showToast
import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductListingRepository
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.AnalyticsEventData
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.base.CartChangeListener
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.daldelia.quickdelivery.base.tracking.ProductTrackingHelper
import com.daldelia.quickdelivery.common.helpers.StripActionListener
import com.daldelia.quickdelivery.common.helpers.getBottomContentHeight
import com.daldelia.quickdelivery.common.helpers.getBottomContentHeightLiveData
import com.daldelia.quickdelivery.common.helpers.handleInformationStripUpdates
import com.daldelia.quickdelivery.databinding.QdFragmentPdpBaseBinding
import com.daldelia.quickdelivery.service.database.cart.CartItem
import com.daldelia.quickdelivery.ui.screens.pdp.PdpSpacingHelper
import com.daldelia.quickdelivery.ui.screens.pdp.PdpViewModel
import com.daldelia.quickdelivery.ui.screens.pdp.VariantViewModel
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpDataProvider
import com.daldelia.quickdelivery.ui.screens.pdp.models.PdpResponse
import com.daldelia.quickdelivery.ui.utils.CartItemFactory
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type10.V2ImageTextSnippetDataType10

class PDPBottomSheetFragment :
    ViewBindingBottomSheetFragment<QdFragmentPdpBaseBinding>(), TrackableScreen, StripActionListener {

    /**
     * Lazy because it reads binding and viewModel, so it must not be touched before the view
     * exists; initViews starts it with init().
     */
    private val baseRvView: RecyclerAdapterProvider by lazy {
        BaseRecyclerViewInitializerImpl<PdpResponse>(
            binding.pdprlv,
            this,
            viewModel,
            RecyclerViewUtils.buildDataSourceList(viewModel),
            requireActivity(),
            this::getSpacingConfigProvider,
            binding.loadingErrorOverlay
        )
    }

    internal val snippetInteractionProvider: CalvizoSnippetInteractionProvider =
        object : CalvizoSnippetInteractionProvider(CalvizoInteractionSources.PDP) {
            override fun onCrystalSnippetV2Type2Clicked(data: ActionItemData?) {
                val clickedData = (data?.actionData as? AddSnippetsActionData)
                // Scans the adapter for the image-text snippet whose identification id equals the
                // clicked item id, then replaces the single item right after it with the supplied
                // snippets. For example, a match at index 2 removes item 3 and inserts the new
                // snippets starting at index 3.
                baseRvView.getUniversalAdapter().items.forEachIndexed { index: Int, item: UniversalRvData? ->
                    val id = ((item as? V2ImageTextSnippetDataType10)?.identificationData?.id)
                    // Items of other types have a null id, so a null clicked item id matches the
                    // first such item; the loop then returns without changing anything if there
                    // are no snippets.
                    if (id == clickedData?.itemId) {
                        clickedData?.snippets?.let { rvItems ->
                            baseRvView.getUniversalAdapter().removeItemAt(index + 1)
                            baseRvView.getUniversalAdapter().addItemsAt(index + 1, rvItems)
                        }
                        return@onCrystalSnippetV2Type2Clicked
                    }
                }
            }

            override fun onTypeProductCardNotifyMeClicked(data: CartOrderItemData?) {
                super.onTypeProductCardNotifyMeClicked(data)
                // A missing item id reaches the view model as null through the safe calls.
                viewModel.sendNotifyMeRequest(data?.orderItem?.item_id?.toLong())

            }
        }

    /**
     * Scoped to this fragment, so it is cleared with the sheet, unlike variantViewModel below.
     */
    private val viewModel: PdpViewModel by lazy {
        val factory = PdpViewModelFactory(this)
        ViewModelProvider(
            this,
            SupplierViewModelFactory(PdpViewModel::class.java, factory)
        )[PdpViewModel::class.java]
    }

    /**
     * Scoped to the activity, so other screens in the same activity see what this sheet posts to
     * notifyMeLiveData.
     */
    private val variantViewModel by lazy {
        ViewModelProvider(
            requireActivity(), SupplierViewModelFactory(VariantViewModel::class.java) { VariantViewModel(ProductListingRepository()) }
        )[VariantViewModel::class.java]
    }

    /**
     * Any cart item change re-derives the variant state; cart visibility changes are ignored.
     */
    private val cartChangeListener = object : CartChangeListener {
        override fun onStateChanged(visible: Boolean) {
        }

        override fun onCartItemsChanged(cartItems: List<CartItem>) {
            viewModel.updateVariant()
        }

        override fun onCheckoutClicked() {
            dismiss()
        }
    }

    override fun setBackgroundColor(color: Int) {
        // Touches the binding only while the activity is not finishing, the fragment is not
        // detached and it is at least resumed.
        if (activity?.isFinishing == false && !isDetached && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
            binding.bottomStrip.root.setBackgroundColor(ResourceUtils.getColor(color))
    }

    override fun getScreenInstanceId() = ScreenEventName.PDP.event
    override fun getVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.AUTO

    override fun getScreenType(): ScreenType = ScreenType.PDP

    override fun getBindingInflater(): (
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    )
    -> QdFragmentPdpBaseBinding = QdFragmentPdpBaseBinding::inflate

    override fun getViewModel(): BaseViewModel? {
        return null
    }

    override fun getApiParams(): ApiParams {
        // If an argument is absent, both keys are still sent, each with an empty value.
        val productId = arguments?.getString("productId") ?: ""
        val merchantId = arguments?.getString("merchantId") ?: ""
        return ApiParams(
            LinkedHashMap<String, String>().apply {
                put("product_id", productId)
                put("merchant_id", merchantId)
            }
        )
    }

    override fun getAdditionalAttributes(): HashMap<String, Any?>? {
        return null
    }

    override fun createSpacingHelper(adapter: UniversalAdapter): SpacingHelper {
        return PdpSpacingHelper(adapter)
    }

    /**
     * Forwards every dismissal, including dismissals that come from the close button or checkout,
     * to a host activity implementing DismissListener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? DismissListener)?.onDismissRequested()
    }

    override fun onPause() {
        super.onPause()
        // Clears the strip's listener on each pause so that the strip does not call back into a
        // paused fragment.
        binding.promotionStrip.informationStrip.listener = null
    }

    override fun initViews() {
        binding.pdprlv.setPadding(
            binding.pdprlv.paddingStart, binding.pdprlv.paddingTop,
            binding.pdprlv.paddingEnd, binding.pdprlv.paddingBottom,
        )

        binding.pdprlv.itemAnimator = UpdateReuseItemAnimator()
        binding.closeButtonContainer.root.visibility = View.VISIBLE
        binding.closeButtonContainer.root.setOnClickListener {
            dismiss()
        }

        binding.bottomStrip.apply {
            // The cart button gets this fragment's listener and the view model's list update
            // event, tying cart actions to the list and variant refresh.
            CartItemFactory.bindCartButton(this, this@PDPBottomSheetFragment, cartChangeListener,
                viewModel.universalListUpdateEvent)
        }
        baseRvView.init()


        // Uses the real display size, so system bar areas are included. With a real height of 2400
        // px, the peek height and card height become 2160 px, and the inner layout gets 2160 px
        // minus the size_60 dimension.
        val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getRealSize(size)
        val dialog = (dialog as? BottomSheetDialog)
        val bottomSheetBehavior = dialog?.behavior
        bottomSheetBehavior?.setFitToContents(true)
        bottomSheetBehavior?.setPeekHeight((size.y * .9).toInt())
        bottomSheetBehavior?.setState(4)
        var height = (size.y * .9).toInt()
        ViewSizeUtils.setHeight(height, binding.rootCardView)
        height -= ResourceUtils.getDimensionPixelSize(R.dimen.size_60)
        ViewSizeUtils.setHeight(height, binding.pdpConstraintLayout)

        binding.promotionStrip.handleInformationStripUpdates(this, null)
        // Whenever the bottom content height changes, the list's bottom padding follows it, so the
        // last items stay clear of the bottom content; start, top and end padding are set to zero.
        getBottomContentHeightLiveData(null).observe(viewLifecycleOwner, Observer {
            binding.pdprlv.setPadding(0, 0, 0, getBottomContentHeight(it))
        })

        // Relays each variant change to the activity-scoped view model.
        viewModel.pdpVariantChangeObservable.observe(viewLifecycleOwner, Observer {
            variantViewModel.notifyMeLiveData.postValue(it)
        })

        // After each post response, a product-viewed event is built from the untransformed
        // response, with the product at position 0. Failures while tracking are logged rather than
        // thrown out of the observer.
        viewModel.postResponseObservable.observe(viewLifecycleOwner, Observer {
            val data =
                viewModel.preTransformationData.value as PdpResponse?
            data?.data?.product?.let { product ->
                val analyticParams = HashMap<String, Any>().apply {
                    put("event_name", AnalyticsEvent.ProductViewed.event)
                    putAll(ProductTrackingHelper.getProductAttributes(product, position = 0))
                }
                try {
                    val eventName = analyticParams["event_name"]
                    if (eventName != null) {
                        AnalyticsManager.trackEvent(
                            AnalyticsEventData(eventName as String, analyticParams)
                        )
                    }
                } catch (exception: Exception) {
                    AnalyticsInitHolder.logger?.logAndPrintException(exception)
                }
            }
        })

        viewModel.productNotifyMeLiveData.observe(viewLifecycleOwner, Observer {
            // Either id may be null: the argument may be missing or not numeric, and the response
            // may carry no product id.
            val productId = arguments?.getString("productId").orEmpty().toIntOrNull()
            val productIdNotify = it.data?.productId?.toInt()
            val pdpProvider = PdpDataProvider(productId, productIdNotify)

            // The same provider refreshes this sheet's variants and is shared with the
            // activity-scoped view model.
            viewModel.updateVariant(pdpProvider)
            variantViewModel.notifyMeLiveData.postValue(pdpProvider)

            // A non-empty server message is shown as is; otherwise an error state falls back to a
            // generic failure text, and any other state falls back to the notify-me confirmation.
            if (it.state == LoadingErrorState.ERROR)
                context?.showToast(it.message?.takeIf { !it.isNullOrEmpty() }
                    ?: ResourceUtils.getString(R.string.something_went_wrong))
            else
                context?.showToast(it.message?.takeIf { !it.isNullOrEmpty() }
                    ?: ResourceUtils.getString(R.string.qd_notify_me_toast_text))
        })
    }


    /**
     * Supplies the custom bottom sheet dialog theme for this sheet.
     */
    override fun getTheme(): Int {
        return R.style.QDCustomBottomSheetDialogTheme
    }

    /**
     * Implemented by the host activity to learn that the sheet has been dismissed, as onDismiss
     * checks.
     */
    interface DismissListener {
        fun onDismissRequested()
    }

    /** The host is told when the sheet's changes need the cart fetched again. */
    interface ActionListener {
        fun onCartRefresh()
    }

    companion object
}
