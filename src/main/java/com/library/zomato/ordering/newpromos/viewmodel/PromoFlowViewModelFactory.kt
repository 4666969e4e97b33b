/*
 * Each call builds a new PromoFlowViewModel from the intent model, whatever class is asked for.
 * The repo, the payment handler and the snippet interaction provider are each built here and
 * handed to the view model.
 */
package com.library.zomato.ordering.newpromos.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.menucart.models.PromoActivityIntentModel
import com.library.zomato.ordering.newpromos.repo.CartPromoSingletonPaymentModel
import com.library.zomato.ordering.newpromos.repo.GiftCardPromoSingletonPaymentModel
import com.library.zomato.ordering.newpromos.repo.network.PromoService
import com.library.zomato.ordering.newpromos.repo.network.PromoServiceRepoImpl
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.leaderboard.ViewModelServiceProvider
import com.zomato.cartkit.promos.PaymentGateway
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.dining.zomatoPayV3.PaymentSessionHolder

/**
 * Builds the promo view model for one screen: the repo carries the init model's request context,
 * the payment handler is picked by business type from that business's payment session, and snippet
 * interactions go to the fragment's activity as on the leader board.
 */
class PromoFlowViewModelFactory(
    val initModel: PromoActivityIntentModel,
    val fragment: Fragment
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The intent's postbackParams become the repo's cartId, and paymentId goes into the field
        // named viewModel.
        val repo = PromoServiceRepoImpl(
            initModel = RetrofitHelper.createRetrofitService(PromoService::class.java, "Zomato"),
            resId = initModel.resId,
            cartId = initModel.postbackParams,
            apiCallData = initModel.apiCallActionData,
            viewModel = initModel.paymentId,
            paymentMethodType = initModel.paymentMethodType,
            paymentMethodTypeForPromo = initModel.paymentMethodTypeForPromo
        )
        // The else branch covers ORDER and any other business type. Each branch gives null when
        // its payment source has nothing. With a null handler, the view model reports promos back
        // without the payment selection flow.
        val paymentHandler: PaymentGateway? = when (initModel.businessType) {
            PromoActivity.BusinessType.GIFT_CARD ->
                GiftCardPromoSingletonPaymentModel.getInstance().paymentsUtils?.let { GiftCardPromoHandler(true, it) }
            PromoActivity.BusinessType.ZOMATO_PAY ->
                PaymentSessionHolder.getInstance()?.facade?.let { GenericPaymentPromoHandler(true, it) }
            else -> CartPromoSingletonPaymentModel.getInstance().paymentKit?.let { CartPromoHandler(true, it) }
        }
        // modelClass is not checked, so the cast holds only when PromoFlowViewModel is the class
        // asked for.
        @Suppress("UNCHECKED_CAST")
        return PromoFlowViewModel(repo, paymentHandler, ViewModelServiceProvider(fragment.requireActivity())) as T
    }
}
