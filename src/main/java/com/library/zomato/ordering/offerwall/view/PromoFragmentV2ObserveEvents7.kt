/*
 * Observer that ends the promo screen with the chosen offer. It hides the keyboard, packs the
 * offer and any payment instrument into a result Intent, sets RESULT_OK on the host activity and
 * finishes it.
 */
package com.library.zomato.ordering.offerwall.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.library.zomato.ordering.newpromos.repo.model.SelectedOfferModel
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher
import payments.zomato.commons.paymentkitutils.PaymentInstrument

internal class PromoFragmentV2ObserveEvents7(private val promoFragment: PromoFragmentV2) : Function1<SelectedOfferModel?, Unit> {
    override fun invoke(model: SelectedOfferModel?) {
        val fragment: Fragment = promoFragment
        KeyboardUtils.hideKeyboard(fragment.activity)
        val intent = Intent()
        val bundle = Bundle()
        // Voucher keys are written only when a promo code exists; a null model still ends with a
        // RESULT_OK result.
        if (model != null && model.voucherCode != null) {
            bundle.putSerializable("voucher", model.voucher)
            bundle.putString("promocode", model.voucherCode)
            bundle.putBoolean("promotyped", model.isTypedPromo)
            bundle.putString("promocodeid", model.offerId)
        }
        if (model != null) {
            val paymentInstrument: PaymentInstrument? = model.paymentInstrument
            if (paymentInstrument != null) {
                bundle.putSerializable("payment_method", paymentInstrument)
                bundle.putString("payment_change_source", model.paymentMethodChangeSource)
                bundle.putString("payment_change_sub_source", model.paymentMethodChangeSubSource)
            }
        }
        // promo_offer_type is always set, and falls back to "promo" when the model, voucher or
        // offer type is null.
        val voucher: Voucher? = model?.voucher
        voucher?.offerType?.let {
            bundle.putString("promo_offer_type", it)
        } ?: run {
            bundle.putString("promo_offer_type", "promo")
        }
        intent.putExtras(bundle)
        // Added after the bundle's keys are copied in, so a receiver can read either the flat keys
        // or the whole model.
        intent.putExtra("selected_offer_model", model)
        fragment.activity?.setResult(Activity.RESULT_OK, intent)
        fragment.activity?.finish()
    }
}
