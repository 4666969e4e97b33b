/*
 * Backs the payment options screen: fetchData posts the request to the repository, and init merges
 * the repository's LiveData results into optionsData, the list of recycler items the screen
 * renders. Every source is attached to the MediatorLiveData optionsData, so results are handled
 * only while optionsData has an active observer. Handlers rebuild the list through
 * PaymentOptionsListCurator, for example to apply wallet balances or card and wallet removals, and
 * then clear loaderFlag. Taps become ActionPayload events on actionEvent.
 */
package payments.zomato.paymentkit.paymentmethodsv2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.zomato.commons.common.SingleLiveEvent
import okhttp3.FormBody
import org.json.JSONArray
import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.response.CardResponse
import payments.zomato.paymentkit.common.PaymentHeaders
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.models.GsonGenericRemoveWalletResponse
import payments.zomato.paymentkit.models.WarningBanner
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionPayload
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentOptionsListCurator
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.RecyclerItem
import payments.zomato.paymentkit.paymentmethodsv2.response.Header
import payments.zomato.paymentkit.paymentmethodsv2.response.PaymentMethodsV2Response
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.wallets.ZWalletWrapper

class PaymentOptionsViewModel(val page: PaymentOptionsPageType,
                              val paymentMethodRequest: PaymentMethodRequest,
                              val app: Application) : AndroidViewModel(app) {

    val repository = PaymentOptionsRepository()
    val listCurator = PaymentOptionsListCurator(page, app)
    val paymentMethodsData = repository.paymentMethodsData
    val walletsData = repository.walletData
    val header = MutableLiveData<Header>()
    val warningBanner = MutableLiveData<WarningBanner>()
    val loader = MutableLiveData<Boolean>()
    /**
     * showLoader raises both loader and loaderFlag, but hideLoader clears only loaderFlag, so
     * loader is never reset to false in this class.
     */
    val loaderFlag = MutableLiveData<Boolean>()
    val errorVisible = MutableLiveData<Boolean>()
    val optionsData = MediatorLiveData<List<RecyclerItem>>()
    val actionEvent = SingleLiveEvent<ActionPayload>()
    val message = MutableLiveData<String>()

    init {
        val genericResponseData = repository.genericResponseData
        val removeWalletData = repository.removeWalletData
        val paymentPrefOverrideData = repository.paymentPrefOverrideData
        val cardData = repository.cardData
        listCurator.upiLinkDescription = paymentMethodRequest.phone

        // Copies header and warning banner from the response and curates the list; a null resource
        // is still passed to curateList, and the loader is cleared either way.
        val observerLDForGetPaymentMethods: (Resource<ApiResponse2<PaymentMethodsV2Response>>?) -> Unit = {
            if (it != null) {
                header.value = it.data?.response?.header
                warningBanner.value = it.data?.response?.warningBanner
                optionsData.value = listCurator.curateList(it)
            } else {
                optionsData.value = listCurator.curateList(it)
            }
            hideLoader()
        }
        // Non-null resources go to PaymentMethodsObserver, and only a null value reaches the local
        // lambda.
        optionsData.addSource(paymentMethodsData, Observer { if (it != null) PaymentMethodsObserver(this).invoke(it) else observerLDForGetPaymentMethods(it) })

        // Balances are merged only when a list already exists, so a wallet result that arrives
        // before the payment methods list changes nothing here; insertSectionItems reads
        // walletsData again later.
        val observerLDForGetAllWallets: (Resource<ZWalletWrapper.Container>?) -> Unit = { resource ->
            if (optionsData.value != null && resource?.data != null) {
                optionsData.value = listCurator.applyWalletBalances(
                    optionsData.value!!,
                    resource.data!!
                )
            }
            hideLoader()
        }
        optionsData.addSource(walletsData, Observer { observerLDForGetAllWallets(it) })

        optionsData.addSource(genericResponseData, Observer { RemoveVpaObserver(this).invoke(it) })

        // The removal is applied only when the resource has data and a list exists, and the loader
        // flag is cleared either way.
        val observerLDForRemoveWallet: (Resource<GsonGenericRemoveWalletResponse.GsonGenericRemoveWalletResponseContainer>?) -> Unit = { response ->
            if (response?.data != null &&
                optionsData.value != null)
                optionsData.value = listCurator.applyWalletRemoval(optionsData.value!!,response.data!!)

            hideLoader()
        }
        optionsData.addSource(removeWalletData, Observer { observerLDForRemoveWallet(it) })

        val observerLDForPaymentPredOverride: (Resource<GSONGenericResponseObject.GsonGenericResponseContainer>?) -> Unit = {
            hideLoader()
        }
        optionsData.addSource(paymentPrefOverrideData, Observer { observerLDForPaymentPredOverride(it) })

        // response.data goes to applyCardRemoval even when it is null, as long as the resource
        // itself and the list exist.
        val observerLDForRemoveCard: (Resource<ApiResponse2<CardResponse>>?) -> Unit = { response ->
            if (optionsData.value != null &&
                response != null
            ) {
                optionsData.value = listCurator.applyCardRemoval(optionsData.value!!, response.data)
            }

            hideLoader()
        }
        optionsData.addSource(cardData, Observer { observerLDForRemoveCard(it) })

        val upiVpaData = repository.upiVpaData
        optionsData.addSource(upiVpaData, Observer { VpaObserver(this).invoke(it) })

        val countryDetailsData = repository.countryDetailsData
        optionsData.addSource(countryDetailsData, Observer { FlagDataObserver(this).invoke(it) })
    }

    /**
     * Builds the form body for the payment methods request and hands it, with PaymentHeaders for
     * the app, to the repository; the reply arrives later through paymentMethodsData.
     */
    fun fetchData() {
        val builder = FormBody.Builder()
        FormBodyUtils.addParam(builder, "amount", paymentMethodRequest.amount)
        FormBodyUtils.addParam(builder, "price_text", paymentMethodRequest.priceText)
        FormBodyUtils.addParam(builder, "city_id", paymentMethodRequest.cityId)
        FormBodyUtils.addParam(builder, "phone", paymentMethodRequest.phone)
        FormBodyUtils.addParam(builder, "subscription_support", paymentMethodRequest.subscriptionSupport)
        FormBodyUtils.addParam(builder, "user_data", paymentMethodRequest.userData)
        FormBodyUtils.addParam(builder, "additional_params", paymentMethodRequest.additionalParams)
        FormBodyUtils.addParam(builder, "online_payments_flag", paymentMethodRequest.onlinePaymentsFlag)
        // business_s2s_features is sent only when the list is non-empty, serialized as a JSON
        // array string.
        paymentMethodRequest.businessS2SFeatures?.takeIf { it.isNotEmpty() }?.let {
            FormBodyUtils.addParam(builder, "business_s2s_features", JSONArray(it).toString())
        }
        // These optional flags are sent as their toString text only when set, so an unset value
        // leaves its key out of the body.
        paymentMethodRequest.mandateRegistration?.let {
            FormBodyUtils.addParam(builder, "mandate_registration", it.toString())
        }
        paymentMethodRequest.showWarningBanner?.let {
            FormBodyUtils.addParam(builder, "show_warning_banner", it.toString())
        }
        // The MANAGE page marks the request with payment_settings_page=1, and other page types
        // send no such key.
        if (page == PaymentOptionsPageType.MANAGE) {
            FormBodyUtils.addParam(builder, "payment_settings_page", "1")
        }
        val body = builder.build()
        repository.fetchPaymentMethods(body, PaymentHeaders.getHeaders(app))
    }

    /**
     * Maps the option's action string to an ActionPayload; an unknown or null action emits
     * nothing, and the create-wallet and credits-ledger actions carry no option.
     */
    fun onPaymentOptionClicked(paymentOption: PaymentOption) {
        when (paymentOption.action){
            "select" -> actionEvent.value = ActionPayload(Actions.SELECT, paymentOption)
            "add_card" -> actionEvent.value = ActionPayload(Actions.ADD_CARD, paymentOption)
            "show_banks" -> actionEvent.value = ActionPayload(Actions.SHOW_BANKS, paymentOption)
            "link_wallet" -> actionEvent.value = ActionPayload(Actions.LINK_WALLET, paymentOption)
            "credit_line_create_wallet" -> actionEvent.value = ActionPayload(Actions.CREDIT_LINE_CREATE_WALLET, null)
            "show_credits_ledger" -> actionEvent.value = ActionPayload(Actions.SHOW_CREDITS_LEDGER, null)
        }
    }

    /**
     * Rebuilds one section in place: the curator removes that section's rows and returns the
     * offset where the new header, items and footer from the latest response are inserted. If
     * removeSectionItems returns 6, the header lands at index 6 and the items follow it. With no
     * sections in the response, the rows are removed and nothing is inserted.
     */
    fun insertSectionItems(index: Long) {
        val currentOptions = optionsData.value ?: return
        val sections = paymentMethodsData.value?.data?.response?.sections
        val paymentOptions = currentOptions.toMutableList()

        var offset = listCurator.removeSectionItems(index, paymentOptions).toInt()
        val newSectionItems = arrayListOf<RecyclerItem>()

        sections?.let {
            // index must be a valid position in sections, or this lookup throws.
            val sectionData = sections[index.toInt()]
            listCurator.addSectionHeader(
                newSectionItems, index,
                sectionData.sectionTitle,
                sectionData.sectionSubtitle,
                sectionData.sectionImage
            )
            listCurator.addSectionItems(
                newSectionItems, sectionData.items?: mutableListOf(),
                sectionData.sectionTitle?: "",
                false
            )
            listCurator.addSectionFooter(newSectionItems,index,sectionData.moreDataText)
        }

        paymentOptions.addAll(offset,newSectionItems)
        // Wallet balances are reapplied because the new rows come straight from the response.
        optionsData.value = listCurator.applyWalletBalances(paymentOptions, walletsData.value?.data)
    }

    internal fun showLoader(){
        loader.value = true
        loaderFlag.value = true
    }

    internal fun hideLoader(){
        loaderFlag.value = false
    }
}
