/*
 * Every output is posted as LiveData with postValue, so these methods can run on any thread. The
 * wall loads through getPromosV2Data, which hands the answer to onPromoWallInfoLoaded; that may
 * start a background voucher info fetch. A picked card (onVoucherCodeSelected) or a typed code
 * (onPromoCodeEntered) moves on to the payment info step. onPaymentInfoFetched then either posts a
 * model on triggerAutoPaymentFlowLD, for which triggerAutoPaymentMethodSelectionFlow starts the
 * payment handler, or posts the final offer on onPromoCodeSelected. The two loader values are
 * shared state: isPromoApplyAllowed reads both to block a second apply while one is running.
 */
package com.library.zomato.ordering.newpromos.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.newpromos.repo.model.PromoAdditionalInfoFetchData
import com.library.zomato.ordering.newpromos.repo.model.PromoAutoPaymentRequestModel
import com.library.zomato.ordering.newpromos.repo.model.PromoResponse
import com.library.zomato.ordering.newpromos.repo.model.SelectedOfferModel
import com.library.zomato.ordering.newpromos.repo.network.PromoServiceRepoImpl
import com.library.zomato.ordering.offerwall.data.PromoSearchBarData
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.android.zcommons.baseClasses.BaseActivityResult
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.cartkit.promos.PaymentGateway
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoPaymentInfoResponse
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.Pair

/** Used when the promo wall carries no request timeout; in ms. */
const val REQUEST_TIMEOUT_DEFAULT_VALUE = 5000L

/**
 * Drives the promo wall: loads it, fetches the vouchers' additional info in the background and
 * reports the picked promo back, going through payment method selection first when the promo
 * asks for it. It is also the snippets' interaction provider (the promo list's renderers are
 * built with it), handing those calls to the given provider.
 */
class PromoFlowViewModel(
    val repo: PromoServiceRepoImpl,
    val paymentHandler: PaymentGateway?,
    interactionProvider: BaseSnippetInteractionProvider
) : ViewModel(), PromoFlowContract, BaseSnippetInteractionProvider by interactionProvider {

    /**
     * The final answer for the cart. It is posted by sendSelectedPromoInfoBack and by
     * onActivityResult.
     */
    override val onPromoCodeSelected = MutableLiveData<SelectedOfferModel>()
    override val updateInputEditTextLD = MutableLiveData<Pair<String, ButtonData>>()
    /**
     * Holds the card whose own loader spins; null means no card is loading.
     */
    override val showLoaderOnPromoLD = SingleLiveEvent<PromoCardData2?>()
    override val showLoaderLD = SingleLiveEvent<Boolean>()
    override val showPromoErrorMessageLD = MutableLiveData<String>()
    override val showAlertLiveEvent: LiveData<ActionItemData> = SingleLiveEvent<ActionItemData>()
    override val updatePromoAdditionalInfo = SingleLiveEvent<List<Voucher>?>()
    override val triggerIntentFlow = SingleLiveEvent<Pair<Intent, Int>>()
    override val triggerAutoPaymentFlowLD = MutableLiveData<PromoAutoPaymentRequestModel>()
    /**
     * Set on each wall load to the number of promo cards in the curated list.
     */
    override var totalOfferCount: Int = 0

    val startTransitionLD = MutableLiveData<Boolean>()
    val headerLD = MutableLiveData<HeaderData?>()
    val searchBarLD = MutableLiveData<PromoSearchBarData?>()
    val rvItemsLD = MutableLiveData<List<UniversalRvData>>()
    val nitroOverlayLD = MutableLiveData<NitroOverlayData>()
    val openBottomSheet = SingleLiveEvent<DialogFragment?>()
    val promoCodeTapped = SingleLiveEvent<String?>()
    val updateAccordionAdditionalInfoV2 = SingleLiveEvent<List<Voucher>?>()
    /**
     * Unlimited capacity, so trySend never suspends and succeeds while the channel is open. After
     * onCleared closes it, trySend returns a failed result instead of throwing.
     */
    val accordionSnippetActionDataChannel = Channel<ActionItemData>(Channel.UNLIMITED)

    val exceptionCatcher = CoroutineErrorHandler(this)
    var promoAdditionalInfoFetchConfig: PromoAdditionalInfoFetchData? = null
    /**
     * Replaced on every wall load that asks for voucher details.
     */
    var additionalInfoFetchJob: Job? = null

    /**
     * Loads the promo wall; the vouchers already on it are then enriched by the V2 info call.
     */
    fun getPromosV2Data() {
        // The page loader is shown before the request starts. Each emission hides it again, and
        // exceptionCatcher handles a flow that throws.
        showLoaderLD.postValue(true)
        viewModelScope.launch(exceptionCatcher) {
            // An empty voucher list asks for the wall itself. Every emission, a null one included,
            // hides the loader and posts startTransitionLD.
            repo.fetchAdditionalInfoV2(emptyList()).collect { response ->
                showLoaderLD.postValue(false)
                if (response != null) onPromoWallInfoLoaded(crossCheckPromoWallResponse(response))
                startTransitionLD.postValue(true)
            }
        }
    }

    override fun onPromoWallInfoLoaded(promoWallResponse: PromoResponse) {
        promoAdditionalInfoFetchConfig = promoWallResponse.additionalInfoFetchDetails
        headerLD.postValue(promoWallResponse.header)
        searchBarLD.postValue(promoWallResponse.searchBarData)
        val items = CurationHelper.curate(promoWallResponse.results)
        // Counts only PromoCardData2 items, so a header plus three cards gives 3.
        totalOfferCount = items.filterIsInstance<PromoCardData2>().size
        rvItemsLD.postValue(items)
        // A null answer counts as false, so no details fetch is started.
        if (promoWallResponse.shouldFetchPromoDetails() == true) {
            // Cards without a voucher are dropped from the fetch.
            val vouchers = items.filterIsInstance<PromoCardData2>().mapNotNull { it.voucher }
            additionalInfoFetchJob = viewModelScope.launch(exceptionCatcher) { fetchPromoAdditionalInfoV2(vouchers) }
        }
    }

    /**
     * Returns the response unchanged; getPromosV2Data always passes the wall through here first.
     */
    override fun crossCheckPromoWallResponse(promoWallResponse: PromoResponse): PromoResponse = promoWallResponse

    fun processAdditionalInfoResponse(requestList: List<Voucher>, response: List<Voucher>?) {
        // When the answer is null, the vouchers that were sent are posted instead, so observers
        // always get a list.
        updatePromoAdditionalInfo.postValue(response ?: requestList)
    }

    fun processAdditionalInfoResponseV2(requestList: List<Voucher>, response: PromoResponse?) {
        // Fresh results replace the whole list, curated again. The request list is posted in
        // either case.
        response?.results?.let { rvItemsLD.postValue(CurationHelper.curate(it)) }
        updateAccordionAdditionalInfoV2.postValue(requestList)
    }

    fun handleCoroutineException(exception: Throwable) {
        showLoaderLD.postValue(false)
        showLoaderOnPromoLD.postValue(null)
    }

    /**
     * A typed promo's page loader or a card's loader being active blocks a new apply.
     */
    override fun isPromoApplyAllowed(): Boolean = showLoaderOnPromoLD.value == null && showLoaderLD.value != true

    override fun onVoucherCodeSelected(voucher: PromoCardData2) {
        val code = voucher.voucher?.voucherCode ?: return
        val applicability = voucher.voucher?.applicability
        // A null applicability counts as applicable. Only an explicit not-applicable flag stops
        // the apply and shows its message.
        if (applicability != null && !applicability.isIsApplicablePromo) {
            showPromoErrorMessageLD.postValue(applicability.errorMessage)
            return
        }
        showLoaderOnPromoLD.postValue(voucher)
        // Card picks go on with isTypedPromo false and the fixed payment info path.
        triggerPaymentInfoFetchCallBlock(false, code, "v2/promo/payment_info", null, null)
    }

    override fun onPromoCodeEntered(promoCode: String) {
        // Typed promos use the page loader. It is hidden once the manual promo call returns.
        updatePromoLoader(true, true)
        viewModelScope.launch(exceptionCatcher) {
            val response = repo.fetchManualPromoInfo(promoCode, repo.apiCallData?.postBody, null)
            updatePromoLoader(true, false)
            // Only the exact status "success" goes on. A failed call, which gives null, shows an
            // empty message.
            if (response?.status == "success") {
                triggerPaymentInfoFetchCallBlock(true, promoCode, "v2/promo/payment_info", null, null)
            } else {
                showPromoErrorMessageLD.postValue(response?.message ?: "")
            }
        }
    }

    override fun resolveAction(bottomSheetVoucher: PromoCardData2?, action: ActionItemData?, whereAmI: String?) {
        // Tapped actions are queued for the accordion snippets. whereAmI, when given, is also
        // posted as the tapped code.
        if (action != null) accordionSnippetActionDataChannel.trySend(action)
        whereAmI?.let { promoCodeTapped.postValue(it) }
    }

    override fun onActivityResult(baseActivityResult: BaseActivityResult) {
        val data = baseActivityResult.data
        // A cancelled result, or one without data, is ignored.
        if (baseActivityResult.resultCode != Activity.RESULT_OK || data == null) return
        // This model carries only the parsed instrument, with no voucher code.
        val model = SelectedOfferModel(paymentInstrument = paymentHandler?.parseInstrument(data))
        onPromoCodeSelected.postValue(model)
    }

    override fun triggerAutoPaymentMethodSelectionFlow(activityContext: Context, model: PromoAutoPaymentRequestModel) {
        // A null paymentMetaData is sent as an empty string. With no payment handler, the elvis
        // reports the model back straight away.
        paymentHandler?.initiatePayment(activityContext, model.paymentMetaData ?: "", PaymentFlowListener(this, model))
            ?: sendSelectedPromoInfoBack(model)
    }

    fun updatePromoLoader(isTypedPromo: Boolean, show: Boolean) {
        // Card promos only ever hide here: (false, true) does nothing, because
        // onVoucherCodeSelected is what shows the card loader.
        if (isTypedPromo) showLoaderLD.postValue(show) else if (!show) showLoaderOnPromoLD.postValue(null)
    }

    fun sendSelectedPromoInfoBack(model: PromoAutoPaymentRequestModel) {
        // A model that is not a SelectedOfferModel is posted as null.
        onPromoCodeSelected.postValue(model as? SelectedOfferModel)
    }

    fun sendSelectedPromoInfoBack(promoCode: String, isTypedPromo: Boolean, paymentMetaData: String? = null) {
        sendSelectedPromoInfoBack(SelectedOfferModel(voucherCode = promoCode, isTypedPromo = isTypedPromo, paymentMetaData = paymentMetaData))
    }

    /**
     * A promo whose payment info asks for payment selection goes through the auto payment flow;
     * any other answer, a failed call included, reports the promo back as it is.
     */
    fun onPaymentInfoFetched(
        promoCode: String,
        paymentPromoInfo: PromoPaymentInfoResponse?,
        successAction: ActionItemData?,
        failureAction: ActionItemData?,
        isTypedPromo: Boolean
    ) {
        // The loader is hidden first, on both outcomes.
        updatePromoLoader(isTypedPromo, false)
        val info = paymentPromoInfo?.paymentInfo
        // A missing info block or a false flag takes the else branch. successAction becomes the
        // model's nextAction.
        if (info?.shouldStartPaymentSelection == true) {
            triggerAutoPaymentFlowLD.postValue(
                SelectedOfferModel(voucherCode = promoCode, isTypedPromo = isTypedPromo, paymentMetaData = info.paymentSdkData, nextAction = successAction?.let { listOf(it) })
            )
        } else {
            // failureAction is queued before the promo is reported back.
            failureAction?.let { accordionSnippetActionDataChannel.trySend(it) }
            sendSelectedPromoInfoBack(promoCode = promoCode, isTypedPromo = isTypedPromo, paymentMetaData = info?.paymentSdkData)
        }
    }

    override fun onCleared() {
        // Closing the channel ends its collectors before the base class is cleared.
        accordionSnippetActionDataChannel.close()
        super.onCleared()
    }
}
