package com.application.zomato.feedingindia.cartPage.domain

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.feedingindia.cartPage.data.FeedingIndiaCartInitModel
import com.application.zomato.feedingindia.cartPage.data.model.CitizenShipCheckbox
import com.application.zomato.feedingindia.cartPage.data.model.FeedingIndiaCartPageData
import com.application.zomato.feedingindia.cartPage.utils.extractPostKeyValues
import com.application.zomato.feedingindia.cartPage.view.ZDonationOptionsData
import com.library.zomato.ordering.dine.DineUtils
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.inputtext.ZInputTypeData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.GenericCartButton
import java.util.HashMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import payments.zomato.paymentkit.basePaymentHelper.BasePaymentHelperImpl
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperCallbacks

/**
 * Donation cart: loads the page through the repository, keeps the form values that are sent with
 * the next request in changeMap, and hands checkout to the payment helper.
 */
class FeedingIndiaCartViewModelImpl(
    private val repository: FeedingIndiaCartRepository,
    val paymentHelper: FeedingIndiaCartPaymentBridge,
    private val curator: FeedingIndiaCartItemsMapper,
    initModel: FeedingIndiaCartInitModel?
) : ViewModel(),
    FeedingIndiaCartViewModel,
    FeedingIndiaCartRepository by repository,
    PaymentHelperCallbacks by paymentHelper {

    /**
     * Sent with every cart and order request; starts with the query map the cart was opened with.
     */
    val changeMap: HashMap<String, String> = HashMap(initModel?.queryMap ?: HashMap())

    /**
     * True from the start of the place-order progress until it completes or is cancelled, so a
     * second tap does not start another one.
     */
    var isPlaceOrderActionRequestOngoing = false

    private var pageData: FeedingIndiaCartPageData? = null

    override val rvItemsLD = MutableLiveData<List<UniversalRvData>>()
    override val cartButtonDataLD: LiveData<GenericCartButton.GenericCartButtonData?> = paymentHelper.cartButtonDataLD
    override val toggleCartButtonContainer = MutableLiveData<Boolean>()
    override val paymentInProgressLD = MediatorLiveData<ZTextData>()
    override val startPlaceOrderProgress = SingleLiveEvent<DineActionProgressData?>()
    override val showToastLD = SingleLiveEvent<String?>()
    override val finishFragmentLd: LiveData<Void?> = SingleLiveEvent()
    override val donateNowButtonDisabledStateLd = MutableLiveData<Boolean?>()
    override val cartButtonError = MutableLiveData<String?>()
    override val changeUIDataEvent = SingleLiveEvent<Any?>()
    override val nitroOverlayLD = MutableLiveData<NitroOverlayData>()

    init {
        paymentHelper.attachScope(viewModelScope)
        // A finished, failed or cancelled payment clears the processing text.
        paymentInProgressLD.addSource(getPaymentSuccessfulLD()) { paymentInProgressLD.postValue(null) }
        paymentInProgressLD.addSource(getPaymentFailureLD()) { paymentInProgressLD.postValue(null) }
        paymentInProgressLD.addSource(getPaymentCancelledLD()) { paymentInProgressLD.postValue(null) }
        // A method picked on the kit's options page (or a verified phone) asks for the cart again,
        // under the page as it is (no loading overlay, which would hide the button).
        paymentInProgressLD.addSource(paymentHelper.paymentCompletedLD) {
            viewModelScope.launch(CartCoroutineExceptionHandler(CoroutineExceptionHandler.Key, this)) { refreshCart() }
        }
    }

    override fun loadCart() {
        nitroOverlayLD.postValue(DineUtils.getLoadingOverlayData())
        viewModelScope.launch(CartCoroutineExceptionHandler(CoroutineExceptionHandler.Key, this)) {
            refreshCart()
        }
    }

    suspend fun handleResult(data: FeedingIndiaCartPageData) {
        pageData = data
        val items = curator.mapCartItems(data)
        rvItemsLD.postValue(items)
        nitroOverlayLD.postValue(DineUtils.getHiddenOverlayData())
        // The loading overlay hid the button's container; the page shown brings it back.
        toggleCartButtonContainer.postValue(true)
        // The kit loads the default method for the page's payment data; the cart button follows it,
        // and the button's state is applied once the button has its data.
        data.paymentSdkData?.let { paymentHelper.startPayment(it) }
        updateButtonState(items)
    }

    fun doOnError() {
        nitroOverlayLD.postValue(DineUtils.getErrorOverlayData(RetryCartLoadAction(this)))
    }

    /**
     * The donate button stays disabled while the citizenship box is unticked or a form field is
     * empty; the page's empty-fields text is then the button error.
     */
    private fun updateButtonState(items: List<UniversalRvData>) {
        val checkbox = items.filterIsInstance<CitizenShipCheckbox>().firstOrNull()
        val hasEmptyField = items.filterIsInstance<ZInputTypeData>().any { it.text.isNullOrBlank() }
        val disabled = checkbox?.isSelected() == false || hasEmptyField
        donateNowButtonDisabledStateLd.postValue(disabled)
        cartButtonError.postValue(if (disabled) pageData?.donationDetailsContainer?.error else null)
    }

    /**
     * Puts the selected option, the checkbox and the typed form values under their post keys.
     */
    private fun updateChangeMap(items: List<UniversalRvData>) {
        items.filterIsInstance<ZDonationOptionsData>().forEach { option ->
            option.postKey?.let { if (option.isSelected == true) changeMap[it] = "true" else changeMap.remove(it) }
        }
        items.filterIsInstance<CitizenShipCheckbox>().forEach { checkbox ->
            checkbox.postKey?.let { changeMap[it] = (checkbox.isSelected() ?: true).toString() }
        }
        changeMap.putAll(extractPostKeyValues(items))
        paymentHelper.updateChangeMap(changeMap)
    }

    override fun onCheckBoxChanged(isChecked: Boolean, data: Any) {
        when (data) {
            is ZDonationOptionsData -> data.isSelected = isChecked
            is CitizenShipCheckbox -> data.setSelected(isChecked)
        }
        changeUIDataEvent.postValue(data)
        updateButtonState(rvItemsLD.value ?: emptyList())
    }

    override fun onCheckoutClicked() {
        if (isPlaceOrderActionRequestOngoing) return
        val items = rvItemsLD.value ?: emptyList()
        updateButtonState(items)
        updateChangeMap(items)
        if (paymentHelper.shouldShowCancelAndPlaceOrder()) {
            isPlaceOrderActionRequestOngoing = true
            // As in the other carts: the payment data's confirmation sets title, cancel button and
            // time, which defaults to 3 seconds.
            val confirmationData = (paymentHelper as? BasePaymentHelperImpl)?.sdkData?.cartButtonsData?.confirmationData
            startPlaceOrderProgress.postValue(
                DineActionProgressData(
                    100,
                    0,
                    (confirmationData?.time ?: 3L) * 1000,
                    ZTextData.create(25, confirmationData?.title),
                    confirmationData?.button,
                    ColorData("green", "300"),
                    ColorData("teal", "400"),
                    PlaceOrderProgressStartAction(this),
                    PlaceOrderProgressEndAction(this)
                )
            )
        } else {
            paymentHelper.onCheckoutClicked()
        }
    }

    fun onPlaceOrderProgressCompleted() {
        isPlaceOrderActionRequestOngoing = false
    }

    override fun onDisabledStateClicked() {
        showToastLD.postValue(cartButtonError.value)
    }

    override fun onChangePaymentClicked() {
        paymentHelper.onChangePaymentClicked()
    }

    override fun retryPayment() {
        paymentHelper.retryPayment()
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        paymentHelper.handleActivityResult(requestCode, resultCode, data)
    }

    // The cart button is hidden while the keyboard is up, so it does not sit over the fields.
    override fun onKeyboardShown() {
        toggleCartButtonContainer.postValue(false)
    }

    override fun onKeyboardHidden() {
        toggleCartButtonContainer.postValue(true)
        updateButtonState(rvItemsLD.value ?: emptyList())
    }

    class CartViewModelFactory(
        private val repository: FeedingIndiaCartRepository,
        private val paymentHelper: FeedingIndiaCartPaymentBridge,
        private val initModel: FeedingIndiaCartInitModel?
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FeedingIndiaCartViewModelImpl(repository, paymentHelper, FeedingIndiaCartCuratorImpl(), initModel) as T
    }
}
