/*
 * Drives a bottom sheet for a payment method not eligible for the promo: rows come from
 * NoneEligibleMapper, the section's action becomes a link-wallet or add-card event, and add-wallet
 * and link-wallet outcomes are reported with a shared loading flag. The init block sets the phone
 * number, publishes a first list, registers forever-observers on the repository's initSdk,
 * addWallet and linkWallet streams, then starts a country-details call whose callback gets that
 * repository. When country details arrive, the mapper takes the linking token and URL and the list
 * is rebuilt.
 */
package payments.zomato.paymentkit.promoforward.viewmodels

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.gamification.handcricket.lobby.FunctionObserver
import com.zomato.ui.lib.organisms.snippets.instructions.v2.view.SuccessObserverAdapter
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.common.Event
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.initializesdk.CountryDetails
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionPayload
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.paymentspagev5.PaymentOptionsUtils
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.utils.PaymentUtils
import payments.zomato.paymentkit.promoforward.recyclerview.noneeligible.NoneEligibleItem
import payments.zomato.paymentkit.promoforward.recyclerview.noneeligible.NoneEligibleMapper
import payments.zomato.paymentkit.promoforward.repository.InitSdkCallback
import payments.zomato.paymentkit.promoforward.repository.NoneEligibleRepository
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse
import payments.zomato.paymentkit.wallets.GsonGenericLinkWalletResponse
import payments.zomato.paymentkit.wallets.ZWallet

class NoneEligibleViewModel(
  val noneEligibleData: SectionDataItem,
  bottomSheetData: BottomSheetData?,
  res: Resources,
  promoBasedPaymentMethodRequest: PromoBasedPaymentMethodRequest
) : ViewModel() {
  /**
   * Holds phoneNumber, linkingToken and linkingUrl as mutable state; init rebuilds items with
   * buildItems each time it changes them.
   */
  private val optionsAdapter: NoneEligibleMapper =
    NoneEligibleMapper(
      noneEligibleData,
      res
    )
  val titleLiveData = MutableLiveData<String>()
  private val actionLiveData = MutableLiveData<Event<ActionPayload>>()
  val actions: MutableLiveData<Event<ActionPayload>> = actionLiveData

  private val itemsLiveData = MutableLiveData<List<NoneEligibleItem>>()
  val items: MutableLiveData<List<NoneEligibleItem>> = itemsLiveData
  val addWalletResultLiveData: MutableLiveData<GSONGenericAddWalletResponse> = MutableLiveData()
  val addWalletResults: MutableLiveData<GSONGenericAddWalletResponse> = addWalletResultLiveData
  val linkWalletResultLiveData: MutableLiveData<PaymentOptionsUtils.ResultData> = MutableLiveData()
  val linkWalletResults: MutableLiveData<PaymentOptionsUtils.ResultData> = linkWalletResultLiveData
  val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
  val loadingState: MutableLiveData<Boolean> = loadingLiveData
  val errorMessageLiveData = MutableLiveData<String?>()
  val errorMessages: MutableLiveData<String?> = errorMessageLiveData
  /**
   * Set only by the add-wallet SUCCESS handler from the response's wallet; stays null until then
   * or when the response carries none.
   */
  var linkedWallet: ZWallet? =
    null
  /**
   * Property initializers run in declaration order before the init block below, so repository and
   * optionsAdapter already exist when init uses them.
   */
  internal val repository = NoneEligibleRepository()
  internal var queryParams: Map<String, String>? = null

  fun onOptionClicked(method: String?) {
    PaymentTracker.trackEvent("SDKPromoPageBottomSheetClicked", noneEligibleData.action)
    // The branch follows the section's own action, not method; method is forwarded only in the
    // link_wallet payload, and any other action is tracked but emits nothing.
    when (noneEligibleData.action) {
      "link_wallet" -> {
        actionLiveData?.value =
          Event<ActionPayload>(
            ActionPayload(
              Actions.LINK_WALLET,
              noneEligibleData.paymentMethodObject,
              method
            )
          )
      }
      "add_card" -> {
        actionLiveData?.value =
          Event<ActionPayload>(
            ActionPayload(
              Actions.ADD_CARD,
              noneEligibleData.paymentMethodObject
            )
          )
      }
    }
  }


  init {

    // Set before the first buildItems so the initial list already includes the phone from the
    // request.
    optionsAdapter.phoneNumber =
      promoBasedPaymentMethodRequest?.paymentMethodRequest?.phone

    titleLiveData.value = bottomSheetData?.title
    itemsLiveData.value = optionsAdapter.buildItems()

    // observeForever needs no lifecycle owner, so these handlers run whether or not a view is
    // observing this model.
    repository.initSdk.observeForever(
      SuccessObserverAdapter<Resource<CountryDetails.CountryDetailsResponse>>(fun(resource: Resource<CountryDetails.CountryDetailsResponse>) {
        val countryDetailsData = resource.data?.countryDetails
        // Without country details the current list is kept; with them, the linking values are
        // stored before rebuilding.
        if (countryDetailsData != null) {
          optionsAdapter.linkingToken = countryDetailsData.linkingToken
          optionsAdapter.linkingUrl = countryDetailsData.linkingUrl
          itemsLiveData.value = optionsAdapter.buildItems()
        }
      }, 5)
    )

    repository.addWallet.observeForever(
      FunctionObserver(fun(value) {
        val resource = value as Resource<GSONGenericAddWalletResponse?>
        when (resource.status) {
          Resource.Status.SUCCESS -> {
            linkedWallet = resource.data?.getzWallet();
            // value is set synchronously while loading is cleared through postValue, so observers
            // see the result before loading turns false.
            addWalletResultLiveData.value = resource.data
            loadingLiveData.postValue(false)
          }
          Resource.Status.ERROR -> {
            // Replaces any server message with the generic could-not-be-linked text; if data is
            // null this step is skipped and observers receive null.
            resource.data?.message =
              ResourceUtils.m(R.string.payments_account_could_not_be_linked)
            addWalletResultLiveData.value = resource.data
            loadingLiveData.postValue(false)
          }
          Resource.Status.LOADING -> {
            loadingLiveData.postValue(true)
          }
        }
      }, 13)
    )

    repository.linkWallet.observeForever(
      LiveDataObserver<Resource<GsonGenericLinkWalletResponse>>(fun(resource) {
        when (resource.status) {
          Resource.Status.SUCCESS -> {
            // A null body becomes an empty response so the status and wallet reads below need no
            // null checks.
            val response: GsonGenericLinkWalletResponse = resource.data ?: GsonGenericLinkWalletResponse()
            // Fallback for both failure paths below: the resource's message, else the generic
            // could-not-be-linked text.
            val errorMessage = resource.message ?: ResourceUtils.m(R.string.payments_account_could_not_be_linked)
            // Linked only when status equals success and a wallet is present; status success with
            // a null wallet is tracked as a failure with the reason wallet object is null.
            if ("success" == response.getStatus()) {
              PaymentTracker.trackEvent(
                "SDKLinkWalletSuccess",
                response.getWallet()?.getWallet_id()?.toString(),
                response.getStatus()
              )
              response.getWallet()?.let {
                linkWalletResultLiveData.postValue(
                  PaymentOptionsUtils.ResultData(
                    it,
                    "linked_wallet"
                  )
                )
              } ?: run {
                PaymentTracker.trackEvent("SDKLinkWalletFailure", "wallet object is null")
                errorMessageLiveData.postValue(response.getMessage() ?: errorMessage)
              }
            } else {
              PaymentTracker.trackEvent("SDKLinkWalletFailure", response.getMessage())
              // A null or empty server message falls back to errorMessage; for example, status
              // failed with an empty message posts the resource message or the generic text.
              errorMessageLiveData.postValue(
                if (response.getMessage() != null && response.getMessage()!!
                    .isNotEmpty()
                ) response.getMessage() else errorMessage
              );
            }
            // Cleared after either SUCCESS outcome, linked or not.
            loadingLiveData.postValue(false)
          }
          Resource.Status.ERROR -> {
            errorMessageLiveData.postValue(
              resource.message ?: ResourceUtils.m(R.string.payments_account_could_not_be_linked)
            );
            loadingLiveData.postValue(false)
          }

          Resource.Status.LOADING -> {
            loadingLiveData.postValue(true)
          }
        }
      }, 0)
    );

    // Requested with an empty form body after the observers above are registered; if
    // PaymentsSdk.paymentsRepository is null, call is null and nothing is enqueued.
    val call =
      PaymentsSdk.paymentsRepository
        ?.getCountryDetails(FormBody.Builder().build())
    call?.enqueue(
      InitSdkCallback(
        repository
      )
    )

    // Captured once when the model is built; nothing in this class refreshes it.
    queryParams = PaymentUtils.getQueryParams()
  }
}
