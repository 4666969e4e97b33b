/*
 * Declares what the promo flow view model exposes to its screen and what it accepts back. Its
 * observable outputs cover the selected offer, input text updates, loaders, error text, alerts,
 * extra voucher info, Intent launches and auto payment requests. Its inputs cover voucher taps,
 * typed codes, promo wall loading, activity results and action resolution, plus a check on whether
 * a promo may be applied.
 */
package com.library.zomato.ordering.newpromos.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.newpromos.repo.model.PromoAutoPaymentRequestModel
import com.library.zomato.ordering.newpromos.repo.model.PromoResponse
import com.library.zomato.ordering.newpromos.repo.model.SelectedOfferModel
import com.zomato.android.zcommons.baseClasses.BaseActivityResult
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher
import kotlin.Pair

interface PromoFlowContract {

    /**
     * PaymentFlowListener posts to this after the user picks an instrument, so observers receive
     * the offer with its payment details already attached.
     */
    val onPromoCodeSelected: MutableLiveData<SelectedOfferModel>

    /**
     * Pairs the text for the promo input field with the ButtonData to show alongside it.
     */
    val updateInputEditTextLD: LiveData<Pair<String, ButtonData>>

    val showLoaderOnPromoLD: SingleLiveEvent<PromoCardData2?>

    val showLoaderLD: SingleLiveEvent<Boolean>

    val showPromoErrorMessageLD: MutableLiveData<String>

    val showAlertLiveEvent: LiveData<ActionItemData>

    val updatePromoAdditionalInfo: SingleLiveEvent<List<Voucher>?>

    /**
     * Pairs an Intent with the request code it should be launched with, such as the code
     * PaymentFlowListener posts for payment method selection.
     */
    val triggerIntentFlow: SingleLiveEvent<Pair<Intent, Int>>

    val triggerAutoPaymentFlowLD: MutableLiveData<PromoAutoPaymentRequestModel>

    var totalOfferCount: Int

    fun onVoucherCodeSelected(voucher: PromoCardData2)
    fun onPromoWallInfoLoaded(promoWallResponse: PromoResponse)
    fun onPromoCodeEntered(promoCode: String)
    fun onActivityResult(baseActivityResult: BaseActivityResult)
    fun crossCheckPromoWallResponse(promoWallResponse: PromoResponse): PromoResponse
    fun resolveAction(bottomSheetVoucher: PromoCardData2?, action: ActionItemData?, whereAmI: String?)
    /**
     * Takes an activity Context together with the request model, so the payment method selection
     * flow can be started from a screen.
     */
    fun triggerAutoPaymentMethodSelectionFlow(
        activityContext: Context,
        model: PromoAutoPaymentRequestModel
    )
    fun isPromoApplyAllowed(): Boolean
}
