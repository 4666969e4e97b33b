/*
 * Builds the post-order payment view model from the activity's next-page data, wiring in a payment
 * helper that holds the activity weakly and wraps a Retrofit service.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.commonskit.CommonsKitHelper
import java.lang.ref.WeakReference

class PostOrderPaymentVMFactory(val activity: PostOrderPaymentActivity) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val serviceRetrofit = CommonsKitHelper.createService<PostOrderPaymentService>(PostOrderPaymentService::class.java)
        // Whatever modelClass is requested, this instance is cast to T and returned.
        return PostOrderPaymentVMImpl(activity.nextPageData, paymentHelper = PostOrderPaymentHelperImpl(WeakReference(activity), PostOrderPaymentServiceWrapper(serviceRetrofit))) as T
    }

}
