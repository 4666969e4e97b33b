/*
 * Declares what the pay page's view model offers its screen: streams the view observes, and calls
 * the view makes for clicks, promos, back presses, form edits, activity results and cart loading.
 * By extending the payment-helper and location-fetch interfaces, it also receives those two kinds
 * of callbacks. The plain or mutable LiveData members hold state that a newly attached observer
 * receives again. Only dismissInfoBanner, isBackAllowed and handleBackPress have default bodies,
 * and the last of these routes to trackBackPressed, so an implementer that overrides neither still
 * records the refused press.
 */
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
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3HeaderData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.InputTextDataType4
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.util.HashMap
import kotlin.Pair
import payments.zomato.paymentkit.basePaymentHelper.PaymentFailureData
import payments.zomato.paymentkit.models.NoCvvDetailsData

interface ZomatoPayViewContract : payments.zomato.paymentkit.basePaymentHelper.PaymentHelperCommunicator,
    com.zomato.android.locationkit.fetcher.communicators.LocationFetchListener {

    fun onPromoSelected(promoModel: CommonSelectedPromoModel?)

    fun getPromoAppliedActionLD(): MutableLiveData<ActionItemData?>

    val bottomButtonLD: LiveData<ButtonData?>

    val buttonLoadingLD: SingleLiveEvent<Boolean?>

    fun getBottomButtonData(): ButtonData?

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun isCartRefreshing(): Boolean

    fun onDetailPageAnimationCompleted()

    val overlayLD: SingleLiveEvent<NitroOverlayData?>

    fun handlePromoAction(context: Context?, actionItemData: ActionItemData?, promoResultAction: ActionItemData?)

    fun refreshCartCall()

    fun handleBottomContainerClick(): Boolean

    /**
     * The cart's info banner was closed by the user. The view model keeps no banner state of its
     * own (the view hides the banner), so nothing is needed by default.
     */
    fun dismissInfoBanner() {}

    fun trackBackPressed()

    /** False while the page must keep the user here (then [handleBackPress] takes the press). */
    fun isBackAllowed(): Boolean = true

    /** Back press the page refused: it is tracked and the page stays. */
    fun handleBackPress() {
        // The default only tracks the press and does nothing else, so any navigation or dialog on
        // a refused back press needs an override.
        trackBackPressed()
    }

    /**
     * True while a promo is applied to the cart; the ribbon is then hidden.
     */
    fun isCouponApplied(): Boolean

    fun retryPayment()

    /**
     * Each emission pairs the snippet list with a Boolean flag. The list, the flag and the pair
     * itself may each be null, so observers must handle all three cases.
     */
    val rvItemsLD: LiveData<Pair<List<UniversalRvData?>?, Boolean?>?>

    fun getShimmerLD(): SingleLiveEvent<Boolean>

    val ribbonData: ZomatoPayV3CartPageResponse.RibbonData?

    val actionEventLD: SingleLiveEvent<ActionItemData?>

    fun onToolbarThemeChanged(isDark: Boolean)

    fun setPageVisible(isVisible: Boolean)

    fun isPayButtonEnabled(): Boolean

    /**
     * Both trailing parameters default to null, so a plain click passes only its action, while
     * promo results and form input add the other two.
     */
    fun handleClickAction(actionItemData: ActionItemData?, promoResultAction: ActionItemData? = null, formValue: String? = null)

    fun trackPaymentView()

    fun getPaymentSdkIntentLD(): SingleLiveEvent<Pair<Intent, Int>>

    fun getOpenCardNoCvvFlow(): LiveData<NoCvvDetailsData?>

    /**
     * The payload type is Void?, so observers react to the emission itself and the value carries
     * nothing.
     */
    fun getCloseCardNoCvvFlow(): SingleLiveEvent<Void?>

    fun getPaymentFailureLD(): SingleLiveEvent<PaymentFailureData?>

    fun getLoadingStateLD(): SingleLiveEvent<Boolean>

    fun getAnimationLD(): SingleLiveEvent<Boolean?>

    val hideKeyboardLD: SingleLiveEvent<Int?>

    /**
     * Like the no-CVV close event, this carries no value, and its emission alone signals that the
     * order was placed.
     */
    val orderPlacedLD: SingleLiveEvent<Void?>

    fun getLoaderIndexesLD(): SingleLiveEvent<Set<String?>?>

    /**
     * This is returned as a MediatorLiveData rather than plain LiveData, so a caller can attach
     * further sources to it as well as observe it.
     */
    fun getPlaceOrderInProgressLD(): MediatorLiveData<ZTextData?>

    val promoInitLD: SingleLiveEvent<DiningPromoInitModel?>

    fun onFormFieldDataChanged(snippetData: FormFieldData?)

    fun setRefreshing(refresh: Boolean)

    fun getInputAmountLD(): MutableLiveData<InputTextDataType4?>

    fun getTopStickySnippetLD(): MutableLiveData<SnippetResponseData?>

    fun getSuccessActionLD(): MutableLiveData<ActionItemData>

    fun getRibbonLD(): MutableLiveData<ZomatoPayV3CartPageResponse.RibbonData?>

    /**
     * The Boolean in the pair is non-null, but the header data and the pair itself may be null.
     */
    fun getToolbarLD(): MutableLiveData<Pair<ZomatoPayV3HeaderData?, Boolean>?>

    fun loadCart(map: HashMap<String, String>)

    fun isInputAmountEditable(): Boolean

    fun getCartButtonLD(): LiveData<GenericCartButton.GenericCartButtonData?>

    /**
     * The stream itself is nullable, so the view has to check it before subscribing.
     */
    fun getPaymentActionLD(): SingleLiveEvent<ActionItemData?>?

    fun isPageVisible(): Boolean

    val showToastLD: SingleLiveEvent<String?>

    val startPlaceOrderProgress: SingleLiveEvent<DineActionProgressData?>

    fun toggleInputAmountView(isEditable: Boolean)

    fun trackCapsuleFocusLoss()

}
