/*
 * Shows the coupons screen as a recycler list driven by a lazily created view model, and returns
 * to the calling activity once a promo is applied. An interaction object handles card clicks and
 * is handed to the view model through a supplier factory. On apply, it stores the code under a
 * shared preference key and finishes the activity with a fixed result code. "View more" opens a
 * bottom sheet instead. The list is first built in onScreenVisible, which needs the view and
 * binding to exist, and screen visits are tracked manually.
 */
package com.daldelia.quickdelivery.ui.screens.promotions.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.util.Supplier
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.base.preferences.SynchronousPreferencesManager
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.RecyclerViewUtils
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.PromoCardInteractionEnum
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardVH
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoInput.PromoInputData
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.databinding.QdFragmentPromotionsBinding
import com.daldelia.quickdelivery.ui.screens.promotions.PromotionsRepository
import com.daldelia.quickdelivery.ui.screens.promotions.PromotionsViewModel
import com.daldelia.quickdelivery.ui.screens.promotions.models.PromotionsResponse
import java.util.HashMap

class PromotionsFragment :
    ViewBindingFragment<QdFragmentPromotionsBinding>() {

    /**
     * Lazy so that findViewById runs only once the view exists; the !! throws if this is read
     * before the view is created or if the layout has no promo_rv2. Reading it also forces the
     * view model to be created.
     */
    private val baseRvView by lazy {
        BaseRecyclerViewInitializerImpl<Any>(
            recyclerView = view?.findViewById<RecyclerView>(R.id.promo_rv2)!!,
            lifecycleOwner = this,
            viewModel = viewModel,
            verticalRenders = RecyclerViewUtils.getRvDataUtils(viewModel),
            activity = requireActivity(),
            decorationFactory = {
                getSpacingConfigProvider(it)
            },
            loadingErrorOverlay = binding.loadingErrorOverlay
        )
    }
    /**
     * The provider reuses an existing instance from this fragment's store, so the supplier factory
     * runs only when no view model has been created yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            SupplierViewModelFactory(
                modelClass = PromotionsViewModel::class.java,
                factory = PromotionsViewModelFactory(this)
            )
        ).get(PromotionsViewModel::class.java)
    }
    /**
     * This is set during construction, so it is ready before the factory reads it through
     * fragment.snippetInteraction.
     */
    private val snippetInteraction =
        object : CalvizoSnippetInteractionProvider(CalvizoInteractionSources.PROMOTIONS) {
            override fun onPromoApplyClicked(data: PromoCardData?) {
                super.onPromoApplyClicked(data)
                // The old value is read before it is overwritten so the check below can compare
                // them; it defaults to an empty string when nothing is stored.
                val previousPromo = SynchronousPreferencesManager.getString(PROMO_CODE, "")

                // This is null if the data, voucher or code is missing, and that null is then
                // stored.
                val promoCode = data?.voucher?.voucherCode?.text

                SynchronousPreferencesManager.putStringSync(PROMO_CODE, promoCode)

                TrackingHelper2.trackInteraction(
                    data = data,
                    interactionId = PromoCardInteractionEnum.COUPON_APPLY_CLICKED.name
                )
                // apply promo
                if (previousPromo != promoCode) {
                    // The activity closes only when the code changed. For example, if "A" is
                    // stored, tapping "A" keeps the screen open, while tapping "B" sets the result
                    // and finishes.
                    activity?.setResult(PROMO_APPLY_ERROR_CODE)
                    activity?.finish()
                }
            }

            // Typed text is always stored and the activity finished, with no comparison to the
            // previous code and no tracking.
            override fun onPromoTextInputApplyClick(data: PromoInputData?, inputText: String) {
                SynchronousPreferencesManager.putStringSync(PROMO_CODE, inputText)
                activity?.setResult(PROMO_APPLY_ERROR_CODE)
                activity?.finish()
            }

            // Nothing happens when data or its bottom sheet data is null; the listener is passed
            // on so the sheet can report card actions.
            override fun onViewMoreClick(data: PromoCardData?, listener: PromoCardVH.PromoCardActionListener?) {
                data?.bottomSheetData?.let {
                    PromotionsBottomSheet(
                        promoCardData = it,
                        promoCardListener = listener
                    ).show(childFragmentManager, "PromotionsBottomSheet")
                }
            }
        }
    override fun getScreenInstanceId(): String = ScreenEventName.CouponsScreen.event
    override fun onScreenVisible() {
        // This is the first read of the lazy recycler setup, so the view and view model are built
        // here.
        baseRvView.init()
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentPromotionsBinding =
        { inflater, container, attachToParent ->
            QdFragmentPromotionsBinding.inflate(inflater, container, attachToParent)
        }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    override fun getScreenType(): ScreenType {
        return ScreenType.CouponsScreen
    }

    override fun getAdditionalAttributes(): HashMap<String, Any?>? {
        return null
    }

    override fun getVisitTrackMode(): ScreenVisitTrackMode {
        return ScreenVisitTrackMode.MANUAL
    }

    /**
     * This builds a new repository and view model each time the provider asks for one.
     */
    private class PromotionsViewModelFactory(private val fragment: PromotionsFragment) : Supplier<Any> {
        override fun get() =
            PromotionsViewModel(PromotionsRepository(), fragment.snippetInteraction)
    }

    companion object {
        const val PROMO_CODE = "promo_code"
        const val PROMO_APPLY_ERROR_CODE = 1010

        fun newInstance(bundle: Bundle): PromotionsFragment = PromotionsFragment().apply { arguments = bundle }
    }
}
