/*
 * Drives the trivia cart's checkout button from payment-kit events. Payment SDK data is derived
 * from the repository's page result, while button states go to a separate live data that the
 * fragment observes. The payment kit must be initialised with an activity before the fragment can
 * request a default payment. Selection, dismissal and start events then arrive through
 * CartPaymentCallback. Each event rebuilds the button data from scratch, choosing add, change or
 * place-order by the current instrument and recording that choice in the cart model.
 */
package com.zomato.gamification.trivia.cart

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.gamification.GamificationCurator
import com.zomato.gamification.trivia.generic.TriviaGenericViewModel
import com.zomato.gamification.trivia.models.TriviaCartResponseModel
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.library.paymentskit.models.PaymentKitConfig
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.snippets.GenericCartButton.GenericCartButtonData
import com.zomato.ui.lib.snippets.GenericCartButton.GenericCheckoutData
import com.zomato.ui.lib.snippets.GenericCartButton.GenericPaymentData
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData
import payments.zomato.paymentkit.basePaymentHelper.PaymentMethodData

class TriviaCartViewModel(
    config: TriviaGenericPageConfig,
    cartRepo: TriviaCartRepository,
    curatorInterface: GamificationCurator
) : TriviaGenericViewModel(config, cartRepo, curatorInterface) {
    /**
     * Null until initPaymentKit runs, so callers reach it through a safe call.
     */
    var paymentsKit: PaymentKit? = null
    val cartModel = TriviaCartModel()
    /**
     * Yields null when the page result is null or its data is not a TriviaCartResponseModel.
     */
    val buttonData: LiveData<GenericPaymentSdkData?> = cartRepo.pageResult.map {
        (it?.data as? TriviaCartResponseModel)?.paymentSdkData
    }
    /**
     * Updated with postValue, so it can be set from any thread. When several posts happen before
     * the main thread runs, only the last one is delivered.
     */
    val buttonLiveData = MutableLiveData<GenericCartButtonData>()

    fun initPaymentKit(activity: FragmentActivity, serviceType: String, countryId: String) {
        paymentsKit = PaymentKit(
            activity,
            PaymentKitConfig(serviceType, countryId)
        )
    }

    fun onInstrumentSelected(instrument: PaymentInstrument?) {
        // The instrument is stored before the rebuild so that a later onDismiss can rebuild from
        // the same choice.
        cartModel.paymentData.instrument = instrument
        updateCartButton(instrument)
    }

    fun onDismiss() {
        // A dismissal without a new selection reuses the last stored instrument, or shows the
        // add-payment button if none was stored.
        updateCartButton(cartModel.paymentData.instrument)
    }

    fun onStart() {
        // A new data object carries only the loading flag, and every other field keeps its
        // default.
        buttonLiveData.postValue(GenericCartButtonData().apply {
            paymentLoading = true
        })
    }

    private fun updateCartButton(instrument: PaymentInstrument?) {
        // A null instrument means add, a status of "0" means change, and any other status
        // (including null) means place order. For example, status "1" gives PLACE_ORDER.
        if (instrument == null) {
            cartModel.state = TriviaCartButtonState.ADD_PAYMENT_METHOD
            buttonLiveData.postValue(
                GenericCartButtonData().apply {
                    paymentHidden = true
                    checkoutData = GenericCheckoutData(
                        "",
                        "",
                        ResourceUtils.m(R.string.payment_add_payment)
                    )
                }
            )
        } else if (instrument.status == "0") {
            cartModel.state = TriviaCartButtonState.CHANGE_PAYMENT_METHOD
            buttonLiveData.postValue(
                GenericCartButtonData().apply {
                    paymentHidden = true
                    checkoutData = GenericCheckoutData(
                        "",
                        "",
                        ResourceUtils.m(R.string.change_payment_method)
                    )
                    // The instrument's description is shown for the change and place-order states
                    // but never for add.
                    applyDescription(this, instrument.description)
                }
            )
        } else {
            cartModel.state = TriviaCartButtonState.PLACE_ORDER
            buttonLiveData.postValue(
                GenericCartButtonData().apply {
                    paymentHidden = false
                    paymentLoading = false
                    // Two-step mapping: null instrument fields become empty strings in
                    // PaymentMethodData. Only the image and the two subtitles then reach
                    // GenericPaymentData, so the right subtitle and its colour are dropped.
                    paymentData = instrument.let {
                        PaymentMethodData(
                            imageUrl = it.imageURL ?: "",
                            subtitle1 = it.displayText ?: "",
                            subtitle2 = it.subtitle ?: "",
                            rightSubtitle2 = it.rightSubtitle ?: "",
                            rightSubtitle2Color = it.rightSubtitleColor
                        )
                    }.let { data ->
                        GenericPaymentData(
                            iconUrl = data.imageUrl,
                            title = ResourceUtils.m(R.string.pay_using),
                            subtitle1 = data.subtitle1,
                            subtitle2 = data.subtitle2
                        )
                    }
                    // Only the middle field is set here, with the total label. The other two are
                    // null, whereas the add and change states pass empty strings.
                    checkoutData = GenericCheckoutData(
                        null,
                        ResourceUtils.m(R.string.total_label),
                        null
                    )
                    applyDescription(this, instrument.description)
                }
            )
        }
    }

    private fun applyDescription(data: GenericCartButtonData, description: String?) {
        // A description of only spaces counts as blank. A non-blank one shows as white size-13
        // text on black with a top shadow. A blank one only turns the shadow off and leaves the
        // message fields at their defaults.
        if (!description.isNullOrBlank()) {
            data.apply {
                topShadowVisible = true
                cartMessageBackground = ZColorData.create(null, colorRes = R.color.color_black)
                cartMessageData = ZTextData.create(13, TextData(description), colorType = R.color.color_white)
            }
        } else {
            data.topShadowVisible = false
        }
    }

    companion object {
        class Factory(
            val config: TriviaGenericPageConfig,
            val repo: TriviaCartRepository,
            val curatorInterface: GamificationCurator
        ) : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Returns a TriviaCartViewModel whatever class is requested, so this factory fits
                // only requests for that class.
                return TriviaCartViewModel(config, repo, curatorInterface) as T
            }
        }

        const val FLAG_NONE = 0x00
    }
}
