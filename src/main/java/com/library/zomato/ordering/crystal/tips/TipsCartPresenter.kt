/*
 * Contract between the tips cart bottom sheet and the object that holds its state. The sheet calls
 * the action methods (loading the cart, tip choice, checkout, retry, activity results) and
 * observes the returned LiveData for loading, errors, overlays, list rows, the cart button and
 * payment outcomes. It also inherits the place-order info read by the payment kit and the tip
 * action callbacks of the cart tip view holder. One-shot signals such as toasts, activity launches
 * and payment results are SingleLiveEvents, while lasting state such as loading, rows and button
 * data is plain LiveData.
 */
package com.library.zomato.ordering.crystal.tips

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.crystal.network.data.TipsBottomSheetFooterData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartTipViewHolder
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData
import com.zomato.ui.lib.snippets.GenericCartButton
import kotlin.Pair
import payments.zomato.paymentkit.basePaymentHelper.CartPlaceOrderInfo
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentSuccessData
import payments.zomato.paymentkit.models.NoCvvDetailsData

interface TipsCartPresenter : CartPlaceOrderInfo, CartTipViewHolder.CartTipActionListener {
    fun hasPendingPayment(): Boolean

    fun loadCart()

    fun dismissOverlay()

    fun onChangePaymentClicked()

    fun retryPayment()

    fun onCheckoutClicked()

    /**
     * Takes the result of a launch published through getStartActivityForResult, whose Pair holds
     * the Intent and the request code matched here.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?)

    fun getLoadingLD(): MutableLiveData<Boolean>

    fun getErrorLD(): MutableLiveData<DuplicateViewAnimatorData>

    fun getNitroOverlayLD(): MutableLiveData<NitroOverlayData>

    fun getShowToastLD(): SingleLiveEvent<String>

    /**
     * Exposed as a MediatorLiveData, so its text can be merged from other LiveData sources.
     */
    fun getPaymentInProgressLD(): MediatorLiveData<ZTextData>

    fun getCartButtonDataLD(): LiveData<GenericCartButton.GenericCartButtonData>

    fun getStartActivityForResult(): SingleLiveEvent<Pair<Intent, Int>>

    fun getPlaceOrderLD(): MutableLiveData<TipsBottomSheetFooterData>

    fun onTipSelected(tipPillViewData: ZTipPillViewData?)

    fun getCartModel(): TipsCartModel

    fun getStartPlaceOrderProgress(): SingleLiveEvent<DineActionProgressData>

    fun onCustomTipSelected(tipPillViewData: ZTipPillViewData?)

    fun onTipsSnippetType3CustomCardAmountEntered(tipPillViewData: ZTipPillViewData?)

    fun getRvItemsLD(): LiveData<List<UniversalRvData>>

    fun getPaymentFailureLD(): SingleLiveEvent<PaymentFailureData>

    fun getPaymentSuccessfulLD(): SingleLiveEvent<PaymentSuccessData>

    fun getPaymentCancelledLD(): SingleLiveEvent<Void>

    fun getPaymentSdkErrorLD(): SingleLiveEvent<String>

    fun getOpenCardNoCvvFlow(): LiveData<NoCvvDetailsData>

    fun getCloseCardNoCvvFlow(): SingleLiveEvent<Void>
}
