/*
 * Fetches the payment options page and publishes it to the view model's LiveData. Fields from the
 * init model's payment method request, and from some SDK-level flags, are collected into a form
 * body and posted through paymentsApi. A usable response is handled on the main thread: progress
 * is hidden, header, list items and sticky header are set, and an impression is tracked. A wallets
 * request is then started in the background, and its result goes to handleAllWalletsResponseData.
 * A failed call, a missing body or a missing inner response each end in onPageLoadFailed.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import com.zomato.commons.network.BaseGsonParser
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import org.json.JSONArray
import payments.zomato.commons.PaymentsTracker
import payments.zomato.paymentkit.common.CartItemMapper
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsMapType
import payments.zomato.paymentkit.paymentspagev5.data.PaymentOptionsPageResponse
import payments.zomato.paymentkit.paymentspagev5.data.PaymentOptionsPageResponseWrapper
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.tracking.PaymentTrackingUtils
import retrofit2.Response

internal suspend fun PaymentsOptionsViewModelImpl.loadPageData() {
    val pageType: PaymentOptionsPageType? = initModel.pageType
    val paymentMethodRequest: PaymentMethodRequest = initModel.paymentMethodRequest
    val isFromRetryFlow: Boolean? = initModel.isFromRetryFlow
    val hm = FormBody.Builder()
    FormBodyUtils.addField(hm, "amount", paymentMethodRequest.amount)
    FormBodyUtils.addField(hm, "price_text", paymentMethodRequest.priceText)
    FormBodyUtils.addField(hm, "amount_text", paymentMethodRequest.amountText)
    FormBodyUtils.addField(hm, "city_id", paymentMethodRequest.cityId)
    FormBodyUtils.addField(hm, "phone", paymentMethodRequest.phone)
    FormBodyUtils.addField(hm, "subscription_support", paymentMethodRequest.subscriptionSupport)
    FormBodyUtils.addField(hm, "user_data", paymentMethodRequest.userData)
    FormBodyUtils.addField(hm, "additional_params", paymentMethodRequest.additionalParams)
    FormBodyUtils.addField(hm, "online_payments_flag", paymentMethodRequest.onlinePaymentsFlag)

    val applyZomatoBalanceData: String? = paymentMethodRequest.applyZomatoBalanceData
    // Null and empty text are both treated as absent, so "" skips the JSON parsing below.
    val stringIfNotEmpty: String? = if (applyZomatoBalanceData == null || applyZomatoBalanceData.isEmpty()) null else applyZomatoBalanceData

    // The balance data is a JSON object; each of its entries is sent as its own form field.
    if (stringIfNotEmpty != null) {
        // A parse failure is reported to the SDK tracker when one is set. It then becomes an empty
        // map, so the request is still sent, just without balance fields.
        val balanceFields: Map<String, String?> = try {
            val typeToken = PaymentOptionsMapType().type
            BaseGsonParser.getGson("payments_network").fromJson<Map<String, String?>>(stringIfNotEmpty, typeToken)
        } catch (e: Exception) {
            val paymentTracker: PaymentsTracker? = PaymentsSdk.paymentsTracker
            if (paymentTracker != null) {
                PaymentTrackingUtils.trackError(paymentTracker, e, null)
            }
            emptyMap()
        }

        // JSON keys are used directly as form field names. For example, {"k":"v"} adds the field
        // k=v.
        for (entry in balanceFields.entries) {
            FormBodyUtils.addField(hm, entry.key, entry.value)
        }
    }

    val businessS2SFeatures: Collection<*>? = paymentMethodRequest.businessS2SFeatures
    // An empty collection is skipped like null. Otherwise the whole collection is sent as one
    // field of JSON array text, such as ["a","b"].
    val stringIfNotEmpty2: Collection<*>? = if (businessS2SFeatures == null || businessS2SFeatures.isEmpty()) null else businessS2SFeatures

    if (stringIfNotEmpty2 != null) {
        FormBodyUtils.addField(hm, "business_s2s_features", JSONArray(stringIfNotEmpty2).toString())
    }

    paymentMethodRequest.mandateRegistration?.let { mandateRegistration ->
        FormBodyUtils.addField(hm, "mandate_registration", mandateRegistration.toInt().toString())
    }

    paymentMethodRequest.showWarningBanner?.let { showWarningBanner ->
        FormBodyUtils.addField(hm, "show_warning_banner", showWarningBanner.toInt().toString())
    }

    PaymentsSdk.testMode?.let { testMode ->
        FormBodyUtils.addField(hm, "payment_method_v5_enable", testMode.toString())
    }

    isFromRetryFlow?.let {
        FormBodyUtils.addField(hm, "is_from_retry_flow", it.toString())
    }

    // Only the MANAGE page type adds the settings-page flag; every other value, including null,
    // omits the field.
    if (pageType == PaymentOptionsPageType.MANAGE) {
        FormBodyUtils.addField(hm, "payment_settings_page", "1")
    }

    val requestBody: FormBody = hm.build()
    val headerMap = initModel.headerMap

    val response: Response<PaymentOptionsPageResponseWrapper> = paymentsApi.fetchPaymentOptions(requestBody, headerMap)

    // The HTTP status must be successful and the body must be non-null. A wrapper whose inner
    // response is null still fails further down, at the else branch inside the main-thread block.
    if (response.raw().isSuccessful && response.body() != null) {
        val responseBody = response.body()!!
        // LiveData setValue must run on the main thread, so the result handling switches there
        // before touching any LiveData.
        withContext(Dispatchers.Main) {
            val response: PaymentOptionsPageResponse? = responseBody.response
            if (response != null) {
                // Progress is hidden only on this success path; both failure branches leave it to
                // onPageLoadFailed.
                hideProgress()

                // For each snippet item, the curator returns a one-element list when its data is
                // EmptySnippetData, and an empty list for anything else.
                val createSnippet: (SnippetResponseData) -> List<UniversalRvData> = { snippetResponseItem ->
                    val arrayList: ArrayList<UniversalRvData> = ArrayList()
                    val snippetData = snippetResponseItem.snippetData
                    if (snippetData is EmptySnippetData) {
                        arrayList.add(snippetData)
                    }
                    arrayList
                }

                val curatedData: List<UniversalRvData> = CartItemMapper.buildCuratedList(
                    response.items,
                    snippetCurator = createSnippet
                )

                headerLD.setValue(response.navigationHeaderData)
                rvItemsLD.setValue(curatedData.toMutableList())

                // The response's back-press click action is stored in the view model's
                // pendingAction.
                pendingAction = response.clickActionOnBackpress
                stickyHeaderLD.setValue(response.stickyHeader)

                val uiTrackingProvider: UiTrackingProvider? = AtomicLibGlobals.provider?.trackingProvider
                if (uiTrackingProvider != null) {
                    uiTrackingProvider.trackEvent(
                        response,
                        "impression"
                    )
                }

                // The wallets fetch is launched without being awaited, so loadPageData can return
                // before wallets arrive. Its errors go to bankErrorHandler. The request sends an
                // empty form body, and the IO context fits the postValue used by the handler.
                this@loadPageData.launch(bankErrorHandler) {
                    withContext(Dispatchers.IO) {
                        handleAllWalletsResponseData(paymentsApi.getAllWallets(FormBody.Builder().build()).body())
                    }
                }
            } else {
                onPageLoadFailed()
            }
        }
    } else {
        onPageLoadFailed()
    }
}
