/*
 * Declares the contract between the pay cart screen and its view model: the LiveData the screen
 * observes, and the calls it makes for input, payment, promos and activity results. Lasting state
 * such as the toolbar, input, ribbon and list items is held in MutableLiveData, so a newly
 * attached observer receives the latest value. One-shot signals such as toasts, navigation,
 * payment outcomes and keyboard hiding use SingleLiveEvent, and the Void entries carry no payload.
 */
package com.application.zomato.zomatoPayV3

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.application.zomato.zomatoPayV3.data.ZomatoPayV3HeaderData
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.menucart.rv.data.cart.CartUpdateItemData
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.CommonSelectedPromoModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.DiningPromoInitModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.snippets.GenericCartButton.GenericCartButtonData
import com.zomato.ui.lib.snippets.SnippetResponseData
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.basePaymentHelper.PaymentSuccessData
import payments.zomato.paymentkit.models.NoCvvDetailsData
import java.util.HashMap

/**
 * What the app's pay-at-restaurant cart screen reads from and calls on ZomatoPayV3CartViewModelImpl.
 */
interface ZomatoPayV3CartViewModel {
    /**
     * Exposed read-only, so the screen cannot post button data itself.
     */
    val cartButtonLD: LiveData<GenericCartButtonData?>
    val toolbarDataLD: MutableLiveData<Pair<ZomatoPayV3HeaderData?, Boolean>>
    val inputTextLD: MutableLiveData<InputTextDataType4>
    val topStickySnippetLD: MutableLiveData<SnippetResponseData>
    val ribbonLD: MutableLiveData<ZomatoPayV3CartPageResponse.RibbonData>
    val bottomButtonLD: MutableLiveData<ButtonData>
    /**
     * A set of string keys, so duplicate keys collapse within one post.
     */
    val loaderIndexesLD: SingleLiveEvent<Set<String>>
    val locationPromptLD: SingleLiveEvent<Void>
    val loadingLD: SingleLiveEvent<Boolean>
    val menuClickLD: SingleLiveEvent<Void>
    /**
     * Declared var, so an implementation may replace the LiveData object; an observer stays on the
     * instance it subscribed to.
     */
    var promoAppliedLD: MutableLiveData<ActionItemData>
    val promoActivityLD: SingleLiveEvent<Bundle>
    val diningOfferWallLD: SingleLiveEvent<DiningPromoInitModel>
    val overlayLD: SingleLiveEvent<NitroOverlayData>
    val refreshingLD: SingleLiveEvent<Boolean>
    /**
     * A plain mutable flag rather than LiveData, so setting it notifies no one.
     */
    var isPageActive: Boolean
    val successActionLD: MutableLiveData<ActionItemData>
    val showToastLD: SingleLiveEvent<String>
    val nextActionLD: SingleLiveEvent<CartNextActionData>
    val inputEditableLD: SingleLiveEvent<Boolean>
    val buttonLoadingLD: SingleLiveEvent<Boolean>
    val paymentSdkIntentLD: SingleLiveEvent<Pair<Intent, Int>>
    val paymentFailureLD: SingleLiveEvent<PaymentFailureData>
    val paymentCancelledLD: SingleLiveEvent<Void?>
    val paymentSuccessfulLD: SingleLiveEvent<PaymentSuccessData?>
    val paymentMethodChangeLD: SingleLiveEvent<Void?>
    val paymentSdkErrorLD: SingleLiveEvent<String?>
    val hideKeyboardLD: SingleLiveEvent<Int>
    /**
     * Each post pairs the full item list with a Boolean flag, and the list is delivered as one
     * value.
     */
    val rvItemsLD: MutableLiveData<Pair<List<UniversalRvData>, Boolean>>
    val startPlaceOrderProgress: SingleLiveEvent<DineActionProgressData>
    val actionLD: SingleLiveEvent<ActionItemData>
    val paymentActionLD: SingleLiveEvent<ActionItemData?>
    /**
     * Read-only stream; closeCardNoCvvFlow below is its one-shot counterpart.
     */
    val openCardNoCvvFlow: LiveData<NoCvvDetailsData?>
    val closeCardNoCvvFlow: SingleLiveEvent<Void?>
    /**
     * A MediatorLiveData, so its text can be derived from other LiveData sources that the
     * implementation adds.
     */
    val placeOrderInProgressLD: MediatorLiveData<ZTextData>
    val cartItemUpdateLD: LiveData<CartUpdateItemData?>

    fun addOrderItem(orderItem: OrderItem)
    fun removeOrderItem(orderItem: OrderItem)
    fun onChangePaymentClicked()

    /**
     * A blocker alert from the response is shown with the action alone.
     */
    fun showActionDialog(actionData: ActionItemData?, action: ActionItemData? = null, postBackParams: String? = null)
    fun isPaymentButtonHidden(): Boolean
    /**
     * Takes the item's group position and whether images should update along with the quantity.
     */
    fun changeItemQuantity(orderItem: OrderItem, groupPosition: Int, updateImages: Boolean)
    fun onError(message: String?)
    fun onLocationFetched(location: Location)
    fun onApplyPromoClicked(context: Context?, actionData: ActionItemData?, action: ActionItemData?)
    fun repeatMenuItem(orderItem: OrderItem, position: Int)
    fun proceedToPay()
    fun getRibbonData(): ZomatoPayV3CartPageResponse.RibbonData?
    fun onInputFocusLost()
    /**
     * Takes the standard Android activity result values; data may be null.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun onFormFieldChanged(formField: FormFieldData?)
    fun getBottomButtonData(): ButtonData?
    fun isInputAmountEditable(): Boolean
    fun setLoading(loading: Boolean)
    fun onDetailPageAnimationCompleted()
    fun setPaymentEnabled(isEnabled: Boolean)
    fun hasPendingPayment(): Boolean
    fun retryPayment()
    fun onPromoSelected(selectedPromoModel: CommonSelectedPromoModel?)
    fun isCartRefreshing(): Boolean
    fun trackBackPressed()
    /**
     * The query map is nullable, so a load can be requested with no extra parameters.
     */
    fun loadCart(map: HashMap<String, String>?)
}
