/*
 * Builds the promo-eligible payment options for a bottom sheet and turns row clicks and UPI ID
 * verification results into one-shot action events, toasts and loading flags. The init block
 * publishes a first list, then requests country details and rebuilds the list with the linking
 * token and URL once they arrive. Both repository streams reach the view only through the items
 * mediator, so their handlers run only while items has an active observer.
 */
package payments.zomato.paymentkit.promoforward.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.zomato.crystal.view.LiveDataCallbackWrapper
import com.zomato.gamification.handcricket.rewards.ObserverWrapper
import payments.zomato.network.Resource
import payments.zomato.paymentkit.common.Event
import payments.zomato.paymentkit.models.initializesdk.CountryDetails
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsRepository
import payments.zomato.paymentkit.paymentmethodsv2.Utils.ActionPayload
import payments.zomato.paymentkit.paymentmethodsv2.Utils.Actions
import payments.zomato.paymentkit.paymentmethodsv2.response.BottomSheetData
import payments.zomato.paymentkit.paymentmethodsv2.response.SectionDataItem
import payments.zomato.paymentkit.promoforward.recyclerview.multieligible.PaymentListRow
import payments.zomato.paymentkit.promoforward.recyclerview.multieligible.PromoEligibleOptionsBuilder
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.paymentkit.upicollect.dto.response.UpiVpaVerifyData

class MultipleEligibleViewModel(
  private val sectionItems: List<SectionDataItem>?,
  bottomSheetData: BottomSheetData?,
  private val app: Application,
  val repo: PaymentOptionsRepository
) : AndroidViewModel(app) {

  /**
   * Shared by the init block and the country-details handler: the handler sets linkingToken and
   * linkingUrl on this builder and then asks it for a fresh list.
   */
  val multiEligibleData =
    PromoEligibleOptionsBuilder(sectionItems, bottomSheetData, app)
  val titleLiveData = MutableLiveData<String>()
  internal val actionLiveData = MutableLiveData<Event<ActionPayload>>()
  val actionEvents: MutableLiveData<Event<ActionPayload>> = actionLiveData

  private val itemsLiveData = MediatorLiveData<List<PaymentListRow>>()
  /**
   * Each public property here is the same object as the private or internal one beside it, not a
   * copy, so both names reach the same observers.
   */
  val items: MediatorLiveData<List<PaymentListRow>> = itemsLiveData
  private val isLoadingLiveData = MutableLiveData<Boolean>()
  val isLoading: MutableLiveData<Boolean> = isLoadingLiveData
  private val addVpaLoadingLiveData = MutableLiveData<Boolean>()
  val addVpaLoading: MutableLiveData<Boolean> = addVpaLoadingLiveData
  private val toastMessageLiveData = MutableLiveData<String>()
  val toastMessages: MutableLiveData<String> = toastMessageLiveData

  init {
    itemsLiveData.addSource(
      repo.upiVpaData,
      LiveDataCallbackWrapper(fun(value) {
        // Only the Resource class is checked at runtime; if repo.upiVpaData emits another payload
        // type, the failure surfaces later, at resource.data?.result.
        val resource = value as Resource<UpiVpaVerifyData.UpiVpaVerifyResponse>
        when (resource.status) {
          Resource.Status.LOADING -> {
            // isLoading and addVpaLoading are set true here and cleared on success or error.
            isLoadingLiveData.value = true
            addVpaLoadingLiveData.value = true
          }
          Resource.Status.SUCCESS -> {
            isLoadingLiveData.value = false
            addVpaLoadingLiveData.value = false
            val payload = resource.data?.result
            // All three must hold to count as added; for example, status success with a null vpa
            // goes to the failure path with a toast.
            if (payload != null && payload.status == "success" && payload.vpa != null) {
              PaymentTracker.trackEvent("SDKAddVpaSuccess")
              actionLiveData.value =
                Event<ActionPayload>(
                  ActionPayload(
                    Actions.ADD_VPA,
                    payload.vpa
                  )
                )
            } else {
              // The server's message wins; only a null message falls back to the generic
              // failed-to-add text.
              payload?.message?.let {
                toastMessageLiveData.value = it
              } ?: run {
                toastMessageLiveData.value = app.getString(R.string.payments_failed_to_add_upi_id)
              }
              PaymentTracker.trackEvent("SDKAddVpaFailure")
            }
          }
          Resource.Status.ERROR -> {
            isLoadingLiveData.value = false
            addVpaLoadingLiveData.value = false
            toastMessageLiveData.value = app.getString(R.string.payments_failed_to_add_upi_id)

            PaymentTracker.trackEvent("SDKAddVpaFailure")
          }
        }
      }, 18)
    )

    itemsLiveData.addSource(
      repo.countryDetailsData,
      ObserverWrapper(fun(value) {
        // The status is not checked, so any emission whose data carries countryDetails triggers a
        // rebuild; emissions without it leave the current list as is.
        val resource = value as Resource<CountryDetails.CountryDetailsResponse>
        val countryDetailsData = resource.data?.countryDetails
        if (countryDetailsData != null) {
          // Both values are set before buildPaymentOptions so the rebuilt rows see them.
          multiEligibleData.linkingToken = countryDetailsData.linkingToken
          multiEligibleData.linkingUrl = countryDetailsData.linkingUrl
          itemsLiveData.value = multiEligibleData.buildPaymentOptions()
        }
      }, 11))

    titleLiveData.value = bottomSheetData?.getTitle()
    // The first list is built without linking values; the country-details handler above replaces
    // it whenever repo.countryDetailsData emits details.
    itemsLiveData.value = multiEligibleData.buildPaymentOptions()
    repo.fetchCountryDetails()
  }

  fun onItemClicked(item: PaymentOption) {
    // Every click is tracked with its action, but only select and add_card emit an ActionPayload
    // carrying the clicked PaymentOption; other actions are only tracked.
    PaymentTracker.trackEvent("SDKPromoPageBottomSheetClicked", item.action)
    when (item.action) {
      "select" -> {
        actionLiveData.value =
          Event<ActionPayload>(
            ActionPayload(
              Actions.SELECT,
              item
            )
          )
      }
      "add_card" -> {
        actionLiveData.value =
          Event<ActionPayload>(
            ActionPayload(
              Actions.ADD_CARD,
              item
            )
          )
      }
    }
  }
}
