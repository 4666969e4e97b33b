package com.zomato.dining.zomatoPayV3

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.CommonSelectedPromoModel
import com.zomato.dining.diningOfferWall.commonPromoHelpers.data.DiningPromoInitModel
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3CartPageResponse
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.FormFieldData
import java.util.HashMap
import kotlin.Pair
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.models.NoCvvDetailsData

/**
 * Contract between the pay screen and its view model, also acting as payment-helper and
 * location-fetcher callback.
 */
interface ZomatoPayViewContract : payments.zomato.paymentkit.basePaymentHelper.PaymentHelperCommunicator,
    com.zomato.android.locationkit.fetcher.communicators.LocationFetcherCommunicator {

    fun applyPromo(promoData: CommonSelectedPromoModel?)

    fun dismissOverlay()

    val addressLD: MutableLiveData<out Any?>

    val bottomButtonLD: LiveData<ButtonData?>

    /**
     * SingleLiveEvent fields deliver each value once, for one-shot UI actions such as toasts,
     * navigation and dialogs.
     */
    val buttonLoadingLD: SingleLiveEvent<Boolean?>

    val cancelButtonData: ButtonData?

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    val isCodAvailable: Boolean

    fun onActionClicked(
        primaryAction: ActionItemData?,
        secondaryAction: ActionItemData? = null,
        source: String? = null
    )

    fun onDetailPageAnimationCompleted()

    val overlayLD: SingleLiveEvent<NitroOverlayData?>

    fun openActionUrl(ctx: Context, data: ActionItemData?, extras: ActionItemData?)

    fun refreshCart()

    fun onPayButtonClicked()

    fun onBackPressed()

    fun retryPayment()

    /**
     * The Boolean paired with the item list is delivered alongside each list update.
     */
    val rvItemsLD: LiveData<Pair<List<UniversalRvData?>?, Boolean?>?>

    val showDetailLD: SingleLiveEvent<Boolean?>

    val ribbonData: ZomatoPayV3CartPageResponse.RibbonData?

    val navigationActionLD: SingleLiveEvent<ActionItemData?>

    fun setPaymentInProgress(inProgress: Boolean)

    fun setPayButtonEnabled(enabled: Boolean)

    fun isPayButtonEnabled(): Boolean

    fun handleClickAction(actionItemData: ActionItemData?, promoResultAction: ActionItemData? = null, formValue: String? = null)

    fun trackPaymentView()

    fun getPaymentSdkIntentLD(): SingleLiveEvent<Pair<Intent, Int?>?>

    fun getOpenCardNoCvvFlow(): LiveData<NoCvvDetailsData?>

    fun getCloseCardNoCvvFlow(): SingleLiveEvent<Void?>

    fun getPaymentFailureLD(): SingleLiveEvent<PaymentFailureData?>

    val dialogVisibilityLD: SingleLiveEvent<Boolean?>

    val progressVisibilityLD: SingleLiveEvent<Boolean?>

    val hideKeyboardLD: SingleLiveEvent<Int?>

    val orderPlacedLD: SingleLiveEvent<Void?>

    val tagsLD: SingleLiveEvent<MutableSet<String?>?>

    val pageStateLD: MediatorLiveData<out Any?>

    val promoInitLD: SingleLiveEvent<DiningPromoInitModel?>

    fun onFormFieldChanged(formFieldData: FormFieldData?)

    fun setRefreshing(refresh: Boolean)

    val selectedPaymentLD: MutableLiveData<out Any?>

    val offersLD: MutableLiveData<Any?>

    val cartDataLD: MutableLiveData<Any?>

    val userInfoLD: MutableLiveData<Any?>

    val priceBreakupLD: MutableLiveData<Any?>

    /**
     * The default is an empty map, so callers passing nothing still send a non-null extras map.
     */
    fun updatePaymentExtras(extras: HashMap<String?, String?>? = HashMap())

    val isWalletEnabled: Boolean

    val combinedStateLD: MediatorLiveData<out Any?>

    val toastActionLD: SingleLiveEvent<ActionItemData?>

    val isDetailPageVisible: Boolean

    val showToastLD: SingleLiveEvent<String?>

    val startPlaceOrderProgress: SingleLiveEvent<DineActionProgressData?>

    val isCouponApplied: Boolean

}
