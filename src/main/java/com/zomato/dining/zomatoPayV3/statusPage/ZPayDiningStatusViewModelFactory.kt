/*
 * Builds the status page view model for ViewModelProvider. It always creates a
 * ZPayDiningStatusVMImpl from the fragment's initModel, a payment status repository wrapping a
 * ZPayApiService made by RetrofitHelper with "DiningSdk", and a new curator. initModel is read at
 * creation time, so it must be set before the view model is first requested. The requested
 * modelClass is ignored and the result is cast to T, so it must be a type that
 * ZPayDiningStatusVMImpl is.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.dining.zomatoPayV2.ZPayApiService
import com.zomato.dining.zomatoPayV3.statusPage.domain.PaymentStatusRepositoryImpl
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusCuratorImpl
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusVMImpl

class ZPayDiningStatusViewModelFactory(val fragment: ZPayDiningStatusFragment) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ZPayDiningStatusVMImpl(
            fragment.initModel,
            PaymentStatusRepositoryImpl(RetrofitHelper.createService(ZPayApiService::class.java, "DiningSdk")),
            ZPayDiningStatusCuratorImpl()
        ) as T
    }
}
