/*
 * Bottom sheet that shows one promo card in a RecyclerView. The card data and its action listener
 * arrive through the constructor. initViews styles the dialog, attaches a lazily built adapter
 * that holds a single PromoCardVR renderer, and then sets the card. There is no view model, and
 * the screen reports itself to analytics as the coupons screen type.
 */
package com.daldelia.quickdelivery.ui.screens.promotions.views

import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardData
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardVH
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardVR
import com.calvizo.calvizoCommonsKit.utils.util.BottomSheetUtils
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.databinding.BottomSheetPromotionDetailsBinding
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class PromotionsBottomSheet(
    private val promoCardData: PromoCardData?,
    private val promoCardListener: PromoCardVH.PromoCardActionListener? = null
) : ViewBindingBottomSheetFragment<BottomSheetPromotionDetailsBinding>() {

    /**
     * No-argument constructor. Fragments built this way have null card data and no listener, so
     * the list stays empty.
     */
    constructor() : this(null)

    override fun getViewModel(): BaseViewModel? = null

    override fun getBindingInflater() = BottomSheetPromotionDetailsBinding::inflate

    /**
     * Built on first access, which happens in initViews. Card actions are forwarded to
     * promoCardListener, which may be null.
     */
    private val adapter by lazy { UniversalAdapter(listOf(PromoCardVR(promoCardListener))) }

    override fun getTheme(): Int {
        return R.style.QDCustomBottomSheetDialogTheme
    }

    override fun initViews() {
        dialog?.setCanceledOnTouchOutside(true)
        // The close callback dismisses only while the fragment is added and its activity is
        // neither finishing nor destroyed. This avoids dismissing a sheet whose host is going
        // away.
        BottomSheetUtils.applyBottomSheetStyle(
            dialog,
            binding.dataContainer,
            binding.crossButtonContainer,
            binding.crossButton
        ) { if (isAdded && activity?.isFinishing?.not() == true && activity?.isDestroyed?.not() == true) dismiss() }
        binding.rv.apply {
            itemAnimator = PromotionsItemAnimator()
            // The this@ qualifier is needed because, inside apply, a bare adapter would refer to
            // the RecyclerView's own property.
            adapter = this@PromotionsBottomSheet.adapter
            layoutManager = LinearLayoutManager(this@PromotionsBottomSheet.context)
        }

        // Shows exactly one item when data is present. When it is null, nothing is set.
        promoCardData?.let { adapter.setItems(listOf(it)) }
    }

    override fun getScreenType() = ScreenType.CouponsScreen

    override fun getScreenInstanceId() = ScreenEventName.PromotionsBottomSheet.event

    /**
     * AUTO visit tracking with an empty attribute map means no extra analytics attributes are
     * attached to this screen's visits.
     */
    override fun getVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.AUTO

    override fun getAdditionalAttributes(): HashMap<String, Any?>? {
        return HashMap()
    }
}
