/*
 * Builds the suborder cart view model and wires up a fresh set of collaborators on each create
 * call. The fetcher is built on an API service and is shared by the payment helper and the view
 * model. A single curator, together with the fragment, goes to both the action mapper and the
 * repository wrapper. The requested model class is ignored, so the result is always a
 * DineSuborderCartViewModelImpl cast to T.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartFetcherImpl
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartRepoImpl
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartActionMapper2
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartCuratorImpl
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartPaymentHelperImpl
import com.library.zomato.ordering.dine.suborderCart.domain.DineSuborderCartViewModelImpl
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import java.lang.ref.WeakReference

class SuborderCartViewModelFactory(
    activity: FragmentActivity,
    val fragment: DineSuborderCartFragment,
    val repo: MenuCartRepository2
) : ViewModelProvider.Factory{
    val context: Context = activity
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val service = CommonsKitHelper.createService(DineApiService::class.java)
        val fetcher = DineSuborderCartFetcherImpl(service)
        val curator = DineSuborderCartCuratorImpl()
        // The payment helper holds the activity context only through a weak reference, so that
        // reference alone does not keep the activity alive.
        val paymentHelper = DineSuborderCartPaymentHelperImpl(WeakReference(context), fetcher)
        val actionMapper = DineSuborderCartActionMapper2(curator, fragment)
        val repoImpl = DineSuborderCartRepoImpl(repo, curator, actionMapper, fragment)
        return DineSuborderCartViewModelImpl(fetcher, repoImpl, paymentHelper) as T
    }
}
