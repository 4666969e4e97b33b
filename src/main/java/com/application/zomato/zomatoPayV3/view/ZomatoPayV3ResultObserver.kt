/*
 * Routes the results of four LiveData streams to different receivers, picked by type as the class
 * comment lists. Type 0 refreshes the cart list and bottom bar, 1 shows a payment failure sheet or
 * reports that there was none, 2 hands success to the view model, and other types drive the OTP
 * loader and close the OTP screen. receiver and owner are held as Any? and cast only when a value
 * arrives, so a wrong pairing fails at the first emission rather than at construction.
 */
package com.application.zomato.zomatoPayV3.view

import android.view.View
import androidx.lifecycle.MediatorLiveData
import com.zomato.ui.atomiclib.data.text.ZTextData
import androidx.lifecycle.Observer
import com.application.zomato.zomatoPayV3.CartSignal
import com.library.zomato.ordering.crystalrevolution.postorderpayment.BottomSheetState
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderBottomSheetInitModel
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentActivity
import com.application.zomato.zomatoPayV3.ZomatoPayV3CartViewModelImpl
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import payments.zomato.network.Resource
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.nativeotp.view.NativeOTPActivity
import payments.zomato.ui.android.dialogs.OtpLoadingDialog

/**
 * receiver and owner are cast per type. 0 expects ZomatoPayV3CartViewModel with ZomatoPayV3CartFragment, 1
 * expects PostOrderPaymentActivity, 2 expects the view model with MediatorLiveData, and anything
 * else expects OtpLoadingDialog with NativeOTPActivity.
 */
class ZomatoPayV3ResultObserver(
    private val type: Int,
    private val receiver: Any?,
    private val owner: Any?
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                val cartSignal = receiver as com.application.zomato.zomatoPayV3.ZomatoPayV3CartViewModel
                (owner as ZomatoPayV3CartFragment).apply {
                    // o must be a Pair of a row list and a Boolean. False makes the bottom bar
                    // INVISIBLE, so it keeps its layout space, and true makes it VISIBLE.
                    val dataPair = o as Pair<*, *>
                    // While the cart is refreshing, the list and bottom bar are left untouched.
                    if (!cartSignal.isCartRefreshing()) {
                        @Suppress("UNCHECKED_CAST")
                        universalAdapter.updateItems(
                            dataPair.first as List<UniversalRvData>,
                            true
                        )
                        binding.bottomContainer.visibility =
                            if (!(dataPair.second as Boolean)) View.INVISIBLE else View.VISIBLE
                    }
                }
            }
            1 -> {
                (owner as PostOrderPaymentActivity).apply {
                    // A null failure means the payment did not fail, so onNoPaymentFailure runs.
                    // Otherwise a failure bottom sheet is built from the data.
                    val paymentFailureData = o as PaymentFailureData?
                    if(paymentFailureData == null) {
                        onNoPaymentFailure()
                    } else {
                        showBottomSheet(PostOrderBottomSheetInitModel(BottomSheetState.TYPE_SHOW_FAILURE, paymentFailureData))
                    }
                }
            }
            // The emitted value is ignored here. owner is passed through as the MediatorLiveData
            // that onPaymentSuccess receives.
            2 -> {
                (receiver as ZomatoPayV3CartViewModelImpl).onPaymentSuccess(
                    owner as MediatorLiveData<ZTextData>
                )
            }
            else -> {
                // The dialog may be null. In that case the loader changes are skipped, but the
                // activity still finishes on success or error.
                val dialog = receiver as OtpLoadingDialog?
                (owner as NativeOTPActivity).apply {
                    val resource = o as Resource<*>

                    when (resource.status) {
                        Resource.Status.LOADING -> {
                            if (dialog != null) {
                                dialog.views.loader.visibility = View.VISIBLE
                            }
                        }

                        // Success and error end the same way: the loader is hidden, the dialog is
                        // dismissed, the result is set to 100 and the activity finishes. Any other
                        // status does nothing.
                        Resource.Status.SUCCESS, Resource.Status.ERROR -> {
                            if (dialog != null) {
                                dialog.views.loader.visibility = View.GONE
                            }
                            dialog?.dismiss()
                            setResult(100)
                            finish()
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
