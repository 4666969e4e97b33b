/*
 * Drives a payment options page: it loads the page, holds UI state in LiveData, and turns user
 * clicks and results from launched screens into either network calls on coroutines or LiveData
 * events for the screen to handle. Coroutines run on Dispatchers.Default inside viewModelScope, so
 * every LiveData write uses postValue. A page load cancels any load still running, and each item
 * action shows progress and relies on an error handler to hide it again. initModel.pageType
 * decides whether a finished flow reloads the page (MANAGE) or posts the chosen instrument to
 * resultLD (SELECT). Fields such as inputField, tokenisationCard, tokenisationPopup and
 * addWalletContainer carry data from a click or a launched screen to the result that arrives
 * later.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.amazon.apay.hardened.external.model.APayAuthResponse
import com.amazon.apay.hardened.external.model.APayError
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.BaseGsonParser
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.textfield.TextFieldData
import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.request.ZomatoCard
import payments.zomato.paymentkit.common.PaymentMethodType
import payments.zomato.paymentkit.common.PaymentUtils
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.Response.MakePaymentResponse
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.models.Response.TokenisationPopupWrapper
import payments.zomato.paymentkit.paymentdetails.LinkAmazonPayWalletData
import payments.zomato.paymentkit.paymentdetails.ReloadPaymentScreenData
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsInitModel
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsItem
import payments.zomato.paymentkit.paymentspagev5.data.PaymentsNavigationHeaderData
import payments.zomato.paymentkit.paymentspagev5.data.StickyHeader
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data
import payments.zomato.paymentkit.paymentszomato.utils.PaymentsZomatoUtils
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse
import payments.zomato.paymentkit.wallets.ZWallet

/**
 * Both constructor values are internal, so other code in the same module can read them;
 * initModel.pageType and initModel.paymentMethodRequest steer most of the branches below.
 */
class PaymentsOptionsViewModelImpl(
    internal val paymentsApi: PaymentsApi,
    internal val initModel: PaymentOptionsInitModel
) : ViewModel(), CoroutineScope, PaymentsOptionsViewModel {

    /**
     * Adding Dispatchers.Default to viewModelScope's context keeps every launch here tied to the
     * view model's lifetime, so they are cancelled when it is cleared, while keeping them off the
     * main thread; this is why LiveData is written with postValue and never with setValue.
     */
    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.Default

    // Live Data

    override val rvItemsLD: MutableLiveData<MutableList<UniversalRvData>> = MutableLiveData()

    override val stickyHeaderLD: MutableLiveData<StickyHeader> = MutableLiveData()

    override val headerLD = MutableLiveData<PaymentsNavigationHeaderData>()

    override val loadingLD = MutableLiveData<Boolean>()

    override val refreshingLD = MutableLiveData<Boolean>()

    override val progressLD: MutableLiveData<Boolean> = MutableLiveData()

    fun showProgress() {
        progressLD.postValue(true)
    }

    /**
     * Clears both the refreshing flag and the progress flag, so it ends either loading style that
     * fetchPageData can start; bankErrorHandler also calls it when a launched call throws.
     */
    fun hideProgress() {
        refreshingLD.postValue(false)
        progressLD.postValue(false)
    }

    /**
     * pageLoadErrorHandler calls this when loading the page throws; it clears loading and progress
     * and posts true to refreshingLD.
     */
    internal fun onPageLoadFailed() {
        refreshingLD.postValue(true)
        loadingLD.postValue(false)
        progressLD.postValue(false)
    }

    override val showToastLD = MutableLiveData<String?>()

    /**
     * Receives the snippet that was expanded before, at the moment toggleSnippetType1 records a
     * different one.
     */
    override val expandedSnippetLD = MutableLiveData<PaymentSnippetType1Data?>()

    override val alertLD = MutableLiveData<AlertData?>()

    override var pendingAction: ActionItemData? = null

    override val walletsLD = MutableLiveData<List<GetAllWalletsItem>?>()

    /**
     * Passed to each per-item launch below; because viewModelScope uses a SupervisorJob, the
     * failure stays in that one coroutine, and this handler hides progress and ignores the
     * exception itself.
     */
    internal val bankErrorHandler = CoroutineExceptionHandler { _, _ -> hideProgress() }

    /**
     * Same role for page loads: a throwing load ends in onPageLoadFailed instead of crashing.
     */
    private val pageLoadErrorHandler = CoroutineExceptionHandler { _, _ -> onPageLoadFailed() }

    override val zCreditsArgs = MutableLiveData<Bundle>()

    val cardArgs = MutableLiveData<Bundle>()

    override val walletArgs = MutableLiveData<Bundle>()

    override val addCardArgs = MutableLiveData<Bundle>()

    /**
     * Pairs the page type's enum name with the ZCard to verify.
     */
    override val verifyCardArgs = MutableLiveData<Pair<String?, Serializable?>>()

    /**
     * Pairs the card id, as a string and empty when no tokenisationCard is held, with the
     * MakePaymentResponse.
     */
    override val tokenisationArgs = MutableLiveData<Pair<String?, Serializable?>>()

    override val resolveClickAction = MutableLiveData<ActionItemData?>()

    override val startActivityForResult = MutableLiveData<Pair<Intent, Int>>()

    /**
     * Taken from the last MakePaymentResponse, so the later result for request code 11 can choose
     * its success or failure state.
     */
    private var tokenisationPopup: TokenisationPopupWrapper? = null

    override val popupLD = MutableLiveData<Popup?>()

    override val resultLD = MutableLiveData<PaymentOptionsUtils.ResultData>()

    /**
     * Set in the request code 7 tokenisation branch; showTokenisationResult reads its cardId.
     */
    private var tokenisationCard: ZCard? = null

    /**
     * Refreshed from PaymentsZomatoUtils.headers() just before each addWallet launch.
     */
    internal var requestHeaders: Map<String, String>? = null

    /**
     * Only toggleSnippetType1 updates this snippet.
     */
    private var expandedSnippet: PaymentSnippetType1Data? = null

    /**
     * Text field of the last snippet whose expanded bottom button was clicked; its text supplies
     * the phone number or VPA for later actions, and an empty string when it is null.
     */
    private var inputField: TextFieldData? = null

    /**
     * Kept so that the next fetchPageData can cancel a load that is still running.
     */
    private var pageJob: Job? = null

    /**
     * Read in the Amazon Pay result branch to get LinkAmazonPayWalletData; when it is null,
     * walletData passed to the body builder is null.
     */
    internal var addWalletContainer: GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer? =
        null
    /**
     * Fallback wallet for the request code 2, 8 and 1234 SELECT branch when the result has no
     * "linked_wallet" extra.
     */
    private var currentWallet : ZWallet? = null

    /**
     * Serialized into the postParams of every PaymentMethodType action; ReloadPaymentScreenData
     * clicks write "apply_zomato_balance" here.
     */
    private val extraParams: MutableMap<String, Any?> = mutableMapOf()

    // Functions

    override fun fetchPageData(showLoader: Boolean) {
        // Only the newest load keeps running; cancellation is cooperative, so the old job stops at
        // its next suspension point.
        if (pageJob?.isActive == true) {
            pageJob?.cancel()
        }
        // A loader request shows the progress overlay; otherwise the loading and refreshing flags
        // are raised instead, and hideProgress or onPageLoadFailed lowers them.
        if (showLoader) {
            showProgress()
        } else {
            loadingLD.postValue(true)
            refreshingLD.postValue(true)
        }
        // The job is stored before it can finish; loadPageData runs on Dispatchers.IO, and
        // anything it throws goes to pageLoadErrorHandler.
        pageJob = launch(pageLoadErrorHandler) {
            withContext(Dispatchers.IO) { loadPageData() }
        }
    }

    /**
     * Callers pass, for example, (bank, "netbanking", "add") from request code 3, or (bank,
     * bank.type, "remove") from a remove_bank click.
     */
    fun updateBankStatus(bank: ZBank, bankType: String, actionType: String) {
        showProgress()
        launch(bankErrorHandler) {
            withContext(Dispatchers.IO) { postBankStatus(bank, bankType, actionType) }
        }
    }

    /**
     * Tapping the recorded snippet again keeps it only while it reports isExpanded, otherwise
     * clears it, and posts nothing. Tapping a different one posts the old one and records the new
     * one: with A recorded, tapping B posts A and records B. When both are null they are equal, so
     * nothing happens.
     */
    override fun toggleSnippetType1(snippet: PaymentSnippetType1Data?) {
        if (expandedSnippet == snippet) {
            expandedSnippet = if (snippet?.isExpanded == true) snippet else null
            return
        }
        expandedSnippet?.let { expandedSnippetLD.postValue(it) }
        expandedSnippet = snippet
    }

    /**
     * Dispatches on requestCode; each known code reloads the page, posts a result, or continues
     * the Amazon Pay or tokenisation flow, and any other code is ignored.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            14 -> {
                // Any result other than cancel goes on; an SDK error is checked first and is only
                // tracked, with no toast.
                if (resultCode != Activity.RESULT_CANCELED) {
                    val error = APayError.fromIntent(data)
                    val errorMessage = ResourceUtils.m(R.string.payments_account_could_not_be_linked)

                    if (error == null) {
                        val authResponse = APayAuthResponse.fromIntent(data)

                        // A null authResponse falls to else and is only tracked; DENIED and
                        // FAILURE show the could-not-link toast.
                        when (authResponse?.status) {
                            APayAuthResponse.Status.GRANTED -> {
                                PaymentTracker.trackEvent("AmazonPaySDKLinkFlowCompleted", "success")
                                val walletData = addWalletContainer?.addWalletResponse?.actionItemData?.actionData as? LinkAmazonPayWalletData
                                val body = PaymentOptionsUtils.buildAmazonPayLinkBody(authResponse, walletData)
                                PaymentTracker.trackEvent("SDKLinkWalletStarted")
                                showProgress()
                                // linkWallet runs on this scope's Default dispatcher, not IO, and
                                // bankErrorHandler hides progress if it throws.
                                launch(bankErrorHandler) { linkWallet(body, errorMessage) }
                            }
                            APayAuthResponse.Status.DENIED -> {
                                PaymentTracker.trackEvent("AmazonPaySDKLinkFlowCompleted", "cancel")
                                showToastLD.postValue(errorMessage)
                            }
                            APayAuthResponse.Status.FAILURE -> {
                                PaymentTracker.trackEvent("AmazonPaySDKLinkFlowCompleted", "failure")
                                showToastLD.postValue(errorMessage)
                            }
                            else -> {
                                PaymentTracker.trackEvent("AmazonPaySDKLinkFlowCompleted", "unknown")
                            }
                        }
                    } else {
                        PaymentTracker.trackEvent(
                            "AmazonPaySDKLinkFlowCompleted", "amazon sdk error",
                            error.code, error.message
                        )
                    }
                } else {
                    PaymentTracker.trackEvent("AmazonPaySDKLinkFlowCompleted", "canceled by user")
                }
            }
            7 -> {
                // Any result other than OK is ignored here, tokenisation included.
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                // Defaults to false when the result has no extras.
                val isTokenisationFlow =
                    data?.extras?.getBoolean("is_tokenisation_flow") ?: false
                if (isTokenisationFlow) {
                    // Stored even when the response is missing, so a later showTokenisationResult
                    // can still use this card's id.
                    tokenisationCard =
                        data?.extras?.getSerializable("tokenisation_card_object") as? ZCard
                    val makePaymentResponse: MakePaymentResponse? =
                        data?.extras?.getSerializable("make_payment_response") as? MakePaymentResponse
                    if (makePaymentResponse != null) {
                        tokenisationPopup = makePaymentResponse.tokenisationPopup
                        showTokenisationResult(makePaymentResponse)
                    }
                    return
                }
                // MANAGE reloads the page; SELECT converts the returned ZomatoCard and posts it as
                // "saved_card" only when the conversion gives a non-null ZCard; other page types
                // do nothing.
                when (initModel.pageType) {
                    PaymentOptionsPageType.MANAGE -> fetchPageData(true)
                    PaymentOptionsPageType.SELECT -> {
                        val card =
                            data?.extras?.getSerializable("card") as ZomatoCard
                        PaymentUtils.toZCard(card)?.let {
                            resultLD.postValue(
                                PaymentOptionsUtils.ResultData(
                                    it,
                                    "saved_card"
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }
            4, 6, 9 -> {
                if (resultCode == Activity.RESULT_OK) fetchPageData(true)
            }
            // On OK, MANAGE reloads and SELECT posts the returned linked_vpa as "upi_collect".
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    when (initModel.pageType) {
                        PaymentOptionsPageType.MANAGE -> fetchPageData(true)
                        PaymentOptionsPageType.SELECT -> {
                            val vpa =
                                data?.extras?.getSerializable("linked_vpa") as ZUPICollect
                            resultLD.postValue(
                                PaymentOptionsUtils.ResultData(
                                    vpa,
                                    "upi_collect"
                                )
                            )
                        }
                        else -> {}
                    }
                }
            }
            3 -> {
                // No resultCode check here; each extra is handled on its own, so one result can
                // start two updateBankStatus calls or post two results, and nothing happens when
                // both are null.
                val savedBank: ZBank? = data?.extras?.getSerializable("saved_bank") as ZBank?
                val bankTransfer: ZBank? =
                    data?.extras?.getSerializable("bank_transfer") as ZBank?
                when (initModel.pageType) {
                    PaymentOptionsPageType.MANAGE -> {
                        savedBank?.let {
                            updateBankStatus(
                                it,
                                "netbanking",
                                "add"
                            )
                        }
                        bankTransfer?.let {
                            updateBankStatus(
                                it,
                                "bank_transfer",
                                "add"
                            )
                        }
                    }
                    PaymentOptionsPageType.SELECT -> {
                        savedBank?.let {
                            resultLD.postValue(
                                PaymentOptionsUtils.ResultData(
                                    it,
                                    "saved_bank"
                                )
                            )
                        }
                        bankTransfer?.let {
                            resultLD.postValue(
                                PaymentOptionsUtils.ResultData(
                                    it,
                                    "bank_transfer"
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }
            5 -> {
                if (resultCode == Activity.RESULT_OK) {
                    fetchPageData(true)
                }
            }
            2, 8, 1234 -> {
                // Result code 999 is accepted along with RESULT_OK; the event is tracked with the
                // global service type and "manage" or "select".
                if (resultCode == Activity.RESULT_OK || resultCode == 999) {
                    val serviceType = PaymentsSdk.globalServiceType
                    val page = when (initModel.pageType) {
                        PaymentOptionsPageType.MANAGE -> "manage"
                        else -> "select"
                    }
                    PaymentTracker.trackEvent(
                        "SDKWalletLinkingSuccess",
                        serviceType, page
                    )
                    when (initModel.pageType) {
                        PaymentOptionsPageType.MANAGE -> fetchPageData(true)
                        PaymentOptionsPageType.SELECT -> {
                            // Uses the returned "linked_wallet" when present, else currentWallet.
                            val activity: Serializable? = data?.extras?.getSerializable("linked_wallet") ?: currentWallet
                            resultLD.postValue(
                                PaymentOptionsUtils.ResultData(
                                    activity as ZWallet,
                                    "linked_wallet"
                                )
                            )
                        }
                        else -> {}
                    }
                }
            }
            10 -> {
                // Only OK results with a MakePaymentResponse update tokenisationPopup and show the
                // outcome.
                if (resultCode == Activity.RESULT_OK) {
                    val makePaymentResponse =
                        data?.extras?.getSerializable("make_payment_response") as? MakePaymentResponse
                    if (makePaymentResponse != null) {
                        tokenisationPopup = makePaymentResponse.tokenisationPopup
                        showTokenisationResult(makePaymentResponse)
                    }
                }
            }
            11 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val status = data?.extras?.getString("status")
                        // Only status "success" shows successState; any other or missing status,
                        // and a cancel, show failureState. Both paths reload the page, and other
                        // result codes do nothing.
                        if (status == "success") popupLD.postValue(tokenisationPopup?.successState)
                        else popupLD.postValue(tokenisationPopup?.failureState)
                        fetchPageData(true)
                    }
                    Activity.RESULT_CANCELED -> {
                        popupLD.postValue(tokenisationPopup?.failureState)
                        fetchPageData(true)
                    }
                }
            }
            19993 -> {
                if (resultCode == Activity.RESULT_OK)
                    fetchPageData(true)
            }
        }
    }

    private fun showTokenisationResult(makePaymentResponse: MakePaymentResponse) {
        // Any status except "failed", null included, opens tokenisation: with a card whose id is
        // 42 and status "success", tokenisationArgs receives ("42", response). A "failed" status
        // shows the failure popup.
        if (makePaymentResponse.status != "failed") {
            tokenisationArgs.postValue(
                Pair(
                    (tokenisationCard?.cardId ?: "").toString(),
                    makePaymentResponse
                )
            )
        } else {
            popupLD.postValue(tokenisationPopup?.failureState)
        }
    }

    /**
     * Dispatches in two stages: first on the type of actionData, then on actionType alone. An
     * action handled in the first stage also reaches the second, so "remove_card" launches
     * removeCard and then, not being one of the second stage's named types, is also posted to
     * resolveClickAction.
     */
    override fun onActionClicked(data: ActionItemData?, applyZomatoBalance: Boolean?) {
        data ?: return
        val actionData = data.actionData

        // Overwrites postParams before dispatch, so every PaymentMethodType carries the current
        // extraParams, such as an apply_zomato_balance flag set earlier.
        if (actionData is PaymentMethodType) {
            actionData.postParams = BaseGsonParser.toJson(extraParams, "payments_network")
        }

        when (actionData) {
            is Subtype -> {
                when (data.actionType) {
                    "add_card" -> {
                        val subtypeCard = actionData
                        val args = Bundle().apply {
                            putSerializable("subtype", subtypeCard)
                            // Only the MANAGE page adds the source and payment_settings_page keys
                            // to the add card arguments.
                            if (initModel.pageType == PaymentOptionsPageType.MANAGE) {
                                putString("source", "accounts_page")
                                putString("payment_settings_page", "1")
                            }
                        }
                        addCardArgs.postValue(args)
                    }
                    "link_wallet" -> {

                        // Amazon Pay posts a form holding only the type and calls addWallet here,
                        // instead of opening the wallet screen.
                        if(actionData.type == "amazon_pay"){
                            val body = FormBody.Builder()
                                .add("type", actionData.type)
                                .build()

                            val errorMessage = ResourceUtils.m(R.string.payments_account_could_not_be_linked)
                            showProgress()
                            requestHeaders = PaymentsZomatoUtils.headers()
                            launch(bankErrorHandler) { addWallet(body, errorMessage) }

                        }
                        else if (actionData.type == "simpl" && actionData.version=="2") {
                            val phoneNumber = inputField?.text?.text ?: ""
                            val accessToken = actionData.addWalletData
                            val builder = FormBody.Builder()
                                .add("type", actionData.type)
                            if (accessToken != null) {
                                builder.add("additional_params", accessToken)
                            }
                            builder.add("phone", phoneNumber)
                            val body = builder.build()

                            val errorMessage = ResourceUtils.m(R.string.payments_account_could_not_be_linked)
                            showProgress()
                            requestHeaders = PaymentsZomatoUtils.headers()
                            launch(bankErrorHandler) { addWallet(body, errorMessage) }

                        } else {

                            val phone = inputField?.text?.text ?: ""
                            val paymentMethodRequest = initModel.paymentMethodRequest

                            val args = Bundle().apply {
                                putString("WALLET_NAME", actionData.displayText)
                                putString("wallet_type", actionData.type)
                                putString("PAYMENT_CATEGORY", actionData.paymentCategory)
                                putSerializable(
                                    "payment_method_request",
                                    paymentMethodRequest
                                )
                                putString("WALLET_PHONE_NO", phone)
                            }
                            walletArgs.postValue(args)
                        }
                    }
                }
            }
            is ZCard -> {
                when (data.actionType) {
                    "remove_card" -> {
                        val cardId = actionData.cardId
                        showProgress()
                        launch(bankErrorHandler) { removeCard(cardId) }
                    }
                    "verify_card" -> {
                        verifyCardArgs.postValue(
                            Pair(
                                initModel.pageType.name,
                                actionData
                            )
                        )
                    }
                }
            }
            is ZWallet -> {
                when (data.actionType) {
                    "remove_wallet" -> {
                        val walletId = actionData.wallet_id
                        showProgress()
                        launch(bankErrorHandler) { removeWallet(walletId) }
                    }
                }
            }
            is ZBank -> {
                // The bank's own type is passed as bankType, together with the action "remove".
                when (data.actionType) {
                    "remove_bank" -> {
                        val bankType = actionData.type
                        updateBankStatus(actionData, bankType, "remove")
                    }
                }
            }
            is ZUPICollect -> {
                when (data.actionType) {
                    "remove_vpa" -> {
                        val vpaId = actionData.vpaID
                        showProgress()
                        launch(bankErrorHandler) { removeVpa(vpaId) }
                    }
                }
            }
            is ReloadPaymentScreenData -> {
                // Merges the parsed postBody over the parsed applyZomatoBalanceData, so keys in
                // postBody win: {a=1} merged with {a=2, b=3} gives {a=2, b=3}. The merged map is
                // stored back in its string form.
                val body = actionData.postBody
                if (body != null) {
                    val newMap = PaymentOptionsUtils.parseNetworkMap(body)
                    val zomatoBalanceMapTemp = PaymentOptionsUtils.parseNetworkMap(initModel.paymentMethodRequest.applyZomatoBalanceData).toMutableMap()
                    zomatoBalanceMapTemp.putAll(newMap)
                    initModel.paymentMethodRequest.applyZomatoBalanceData = zomatoBalanceMapTemp.toString()
                }
                // A null flag leaves any earlier apply_zomato_balance value in extraParams.
                applyZomatoBalance?.let {
                    extraParams["apply_zomato_balance"] = it
                }
                fetchPageData(true)
            }
        }
        // Runs for every non-null action, whatever matched above.
        when (data.actionType) {
            "custom_alert" -> {
                // Posts an alert only when actionData is an AlertData.
                val alertData = data.actionData as? AlertData
                alertData?.let { alertLD.postValue(it) }
            }
            "add_vpa" -> {
                // Sends the text typed into the last recorded inputField, or an empty string.
                val vpa = inputField?.text?.text ?: ""
                showProgress()
                launch(bankErrorHandler) { addVpa(vpa) }
            }
            "open_zcredits_page" -> {
                // Passes only the city id from the payment method request.
                val args = Bundle().apply {
                    putString(
                        "city_id",
                        initModel.paymentMethodRequest.cityId
                    )
                }
                zCreditsArgs.postValue(args)
            }
            else -> {
                resolveClickAction.postValue(data)
            }
        }
    }

    /**
     * Callbacks for API call actions: start shows progress, and both success and failure hide it
     * without reading the response.
     */
    override fun onStarted() {
        showProgress()
    }

    override fun onSuccess(response: ApiCallActionResponse?) {
        hideProgress()
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
        hideProgress()
    }

    override fun onPaymentSnippetType2ExpandedBottomButtonClicked(data: PaymentSnippetType2Data?) {
        val actionItemData = data?.expandedContainerData?.buttonData?.clickAction
        // Nothing happens unless the expanded button has a click action.
        if (actionItemData != null) {
            // Recorded before dispatch so the handlers that read inputField, such as wallet
            // linking and add_vpa, use this snippet's text; passing null for the balance flag
            // leaves extraParams unchanged.
            inputField = data.expandedContainerData?.textFieldData
            onActionClicked(actionItemData, null)
        }
    }

}
