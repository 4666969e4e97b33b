/*
 * Shows a bottom sheet dialog with a widgetized recycler list of product "buy more" options, sized
 * to a fixed fraction of the screen height. initViews sets up the recycler initializer and
 * configures the sheet behavior. If the serialized argument model carries layout data, it then
 * asks the view model to fetch widgetized data for it. Picking a compound button in the list
 * changes the add button's text and stores the pick in selectedCompoundButtonData. The same view
 * model instance goes to the recycler initializer and is returned by getViewModel.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.daldelia.quickdelivery.ui.screens.productListing.repo.ProductBuyMoreRepository
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.activities.ClickActionDispatcher
import com.application.zomato.activities.ViewClickDispatcher
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.RendererProvider
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.BaseRecyclerViewInitializer
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.BaseRvHost
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.base.models.CompoundButtonDataType
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeProductBuyMore.CompoundButtonDataTypeProductBuyMore
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.daldelia.quickdelivery.databinding.QdProductBuyMoreBottomSheetBinding
import com.daldelia.quickdelivery.ui.screens.productListing.helpers.ProductBuyMoreSpacingHelper
import com.daldelia.quickdelivery.ui.screens.productListing.models.ProductBuyMoreResponseModel
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductBuyMoreViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import java.io.Serializable

class ProductBuyMoreBottomSheet :
    ViewBindingBottomSheetFragment<QdProductBuyMoreBottomSheetBinding>(),
    BaseRvHost {

    companion object {}

    // Fraction of the screen height taken by the sheet
    private val heightRatio = 0.75

    /**
     * Scoped to this fragment through ViewModelProvider, so the factory, which builds it with a
     * new repository, runs only when no instance exists yet for this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            SupplierViewModelFactory(ProductBuyMoreViewModel::class.java) { ProductBuyMoreViewModel(ProductBuyMoreRepository()) }
        ).get(ProductBuyMoreViewModel::class.java)
    }

    /**
     * Lazy because it reads binding and requireActivity, which only work once the view exists and
     * the fragment is attached; initViews is the first place that touches it.
     */
    private val baseRvView: BaseRecyclerViewInitializer by lazy {
        BaseRecyclerViewInitializerImpl(
            binding.rvWidgetized,
            this,
            viewModel,
            RendererProvider.getRenderers(object : CalvizoSnippetInteractionProvider(CalvizoInteractionSources.PLP) {
                override fun onTypeCompoundButtonSelected(itemData: CompoundButtonDataType?) {
                    super.onTypeCompoundButtonSelected(itemData)
                    // Uses the item's ctaText only when the item is a
                    // CompoundButtonDataTypeProductBuyMore with non-empty ctaText. A null item,
                    // another subtype, or an empty ctaText all fall back to the cta_add_text
                    // string.
                    binding.addItemsButton.text =
                        if ((itemData as? CompoundButtonDataTypeProductBuyMore)?.ctaText?.isNotEmpty() == true) (itemData as? CompoundButtonDataTypeProductBuyMore)?.ctaText else ResourceUtils.getString(
                            R.string.cta_add_text
                        )
                    // Saved after the text update, so a null selection also clears the stored
                    // value.
                    selectedCompoundButtonData = itemData
                }
            }.apply { initActivity(requireActivity()) }),
            requireActivity(),
            ::getSpacingConfigProvider,
            binding.nitroOverlay,
        )
    }

    /**
     * Last compound button picked in the list; null until the first pick.
     */
    var selectedCompoundButtonData: CompoundButtonDataType? = null

    /**
     * Read once from the "model" argument; stays null when there are no arguments or the stored
     * value is not this type.
     */
    private val bottomSheetModel: ProductBuyMoreBottomSheetModel? by lazy {
        arguments?.getSerializable("model") as? ProductBuyMoreBottomSheetModel?
    }

    override fun createSpacingHelper(
        adapter: UniversalAdapter
    ): SpacingHelper {
        return ProductBuyMoreSpacingHelper(adapter)
    }

    /**
     * Both parameter maps are empty, so this screen adds no extra request parameters.
     */
    override fun getApiParams(): ApiParams {
        return ApiParams(emptyMap(), emptyMap())
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdProductBuyMoreBottomSheetBinding =
        QdProductBuyMoreBottomSheetBinding::inflate

    override fun getTheme(): Int {
        return R.style.QDCustomBottomSheetDialogTheme
    }

    override fun getScreenInstanceId(): String {
        return ScreenEventName.ProductBuyMoreBottomSheet.event
    }

    override fun getVisitTrackMode(): ScreenVisitTrackMode {
        return ScreenVisitTrackMode.MANUAL
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun getAdditionalAttributes(): HashMap<String, Any?>? = null

    override fun initViews() {
        // Runs before the fetch at the end of this method, so the list is wired to the view model
        // before any data comes in.
        baseRvView.init()
        val dialog = dialog
        val bottomSheetDialog = dialog as? BottomSheetDialog
        val bottomSheetBehavior = bottomSheetDialog?.behavior
        bottomSheetBehavior?.setFitToContents(true)
        // Peek height is the device display height times 0.75, truncated; for example, a 2000 px
        // display gives 1500 px.
        bottomSheetBehavior?.setPeekHeight((Resources.getSystem().displayMetrics.heightPixels * heightRatio).toInt())
        bottomSheetBehavior?.setState(BottomSheetBehavior.STATE_COLLAPSED)
        // Cancelable is set only when the dialog really is a BottomSheetDialog.
        if (bottomSheetBehavior != null) setCancelable(true)
        bottomSheetBehavior?.isHideable = true
        binding.rvWidgetized.itemAnimator = ProductBuyMoreItemAnimator()
        binding.rvWidgetized.setPadding(0, 0, 0, ResourceUtils.getDimensionPixelOffset(R.dimen.qd_padding_16))
        binding.crossButton.setOnClickListener(ClickActionDispatcher(this, 26))
        binding.addItemsButton.setOnClickListener(ViewClickDispatcher(this, 19))
        // The WRAP_CONTENT height is overwritten in apply with the same 0.75 height used for the
        // peek, so the content fills exactly the collapsed sheet.
        binding.root.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            height = (Resources.getSystem().displayMetrics.heightPixels * heightRatio).toInt()
        }
        // The fetch runs only when both the argument model and its layoutData are non-null;
        // otherwise the list gets no data from here.
        bottomSheetModel?.layoutData?.let {
            viewModel.fetchWidgetizedData(it)
        }
    }

    override fun getScreenType(): ScreenType {
        return ScreenType.ProductBuyMoreBottomSheet
    }

    /**
     * Serializable so it can be stored in the fragment arguments under the "model" key that
     * bottomSheetModel reads.
     */
    data class ProductBuyMoreBottomSheetModel(
        val layoutData: ProductBuyMoreResponseModel? = null
    ) : Serializable
}
