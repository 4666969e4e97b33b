/*
 * Holds the state of the screen where a saved card's CVV is entered again, built from the card's
 * CVV details in the recache model, with string resources used when those details are absent. The
 * fragment observes these LiveData fields. The CVV text lives in the SavedStateHandle and turns
 * proceed on when its length matches the card's CVV length. A proceed tap either shows the consent
 * pop-up or calls submitRecache. That call marks the repository's recache result as loading and
 * starts the request. The repository's result observables are mapped into ReCacheCVVResult values,
 * and the mapping also toggles isLoading.
 */
package payments.zomato.paymentkit.cards.recachecard

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.application.zomato.R
import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.recachecard.model.CardRecacheModel
import payments.zomato.paymentkit.cards.request.CardRecacheRequest
import payments.zomato.paymentkit.cards.response.cvvscreen.CardConsentToken
import payments.zomato.paymentkit.cards.response.cvvscreen.CvvDetailsPopup
import payments.zomato.paymentkit.cards.response.cvvscreen.SubmitButton
import payments.zomato.paymentkit.tokenisation.ButtonData
import payments.zomato.paymentkit.tokenisation.PopUp
import payments.zomato.paymentkit.tracking.PaymentTracker

class CardCVVViewModel(
    savedStateHandle: SavedStateHandle,
    cardReCacheModel: CardRecacheModel,
    repo: CardRecacheRepository,
    app: Application
) : AndroidViewModel(app) {

    companion object {
        const val defaultIndex = 0
    }

    internal val recacheModel = cardReCacheModel
    val repository = repo

    // used for fetching string resources
    val resources = app.applicationContext.resources

    /**
     * Maps each recache resource to a screen result. SUCCESS and ERROR clear isLoading and emit
     * Success or Error, with an empty message when none is given. Any other status, such as the
     * loading value that submitRecache posts, sets isLoading and emits null. The lambda runs only
     * while this LiveData has an active observer.
     */
    val cacheCvvResult = repository.recacheResultObservable.map { resource ->
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                isLoading.value = false
                ReCacheCVVResult.Success()
            }
            Resource.Status.ERROR -> {
                isLoading.value = false
                ReCacheCVVResult.Error(resource.message.orEmpty())
            }
            else -> {
                isLoading.value = true
                null
            }
        }
    }
    /**
     * Uses the same mapping on the repository's make-payment results; nothing in this class starts
     * that call.
     */
    val verifyCardResult = repository.makePaymentResultObservable.map { resource ->
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                isLoading.value = false
                ReCacheCVVResult.Success()
            }
            Resource.Status.ERROR -> {
                isLoading.value = false
                ReCacheCVVResult.Error(resource.message.orEmpty())
            }
            else -> {
                isLoading.value = true
                null
            }
        }
    }

    val title: MutableLiveData<String?>
    val header: MutableLiveData<String?>
    val cvvHelpText: MutableLiveData<String?>
    val consentMessage: MutableLiveData<String?>
    val cvvPopup: MutableLiveData<CvvDetailsPopup?>
    val consentToken: MutableLiveData<CardConsentToken?>
    val submitButton: MutableLiveData<SubmitButton?>
    var popUp = MutableLiveData<PopUp?>()
    val bottomButton: MutableLiveData<ButtonData?>
    val isLoading = MutableLiveData(false)

    /**
     * loadingState and loadingLiveData are the same object as isLoading, not copies, so a write to
     * any of them reaches observers of all three.
     */
    val loadingState = isLoading
    val loadingLiveData = isLoading
    /** Set when a card call fails. */
    val errorLiveData = MutableLiveData<Boolean>()
    val cvvLength = MutableLiveData(cardReCacheModel.zCard.cvvLength)
    /**
     * The value is kept under this key in the saved state, so the typed CVV survives recreation;
     * it has no value until something is written.
     */
    val cvvText = savedStateHandle.getLiveData<String>("cvv_text_key")
    /**
     * For a card with CVV length 3, the text "12" gives false and "123" gives true; nothing is
     * emitted until cvvText changes while this is observed.
     */
    val isProceedEnabled = MediatorLiveData<Boolean>().apply {
        addSource(cvvText) {
            value = it.length == cardReCacheModel.zCard.cvvLength
        }
    }
    val proceedEnabledLiveData = isProceedEnabled
    var consentPretick: MutableLiveData<Boolean?>

    init {
        // Each field below takes its value from cardCvvDetails when present, otherwise from a
        // fallback.
        val cardCvvDetails = cardReCacheModel.zCard.cardCvvDetails
        val titleValue: String?
        titleValue = if (cardCvvDetails != null && !TextUtils.isEmpty(cardCvvDetails.title)) {
            cardCvvDetails.title
        } else {
            resources.getString(
                R.string.payments_enter_cvv_of_card,
                cardReCacheModel.zCard.cardName,
                cardReCacheModel.zCard.lastFourDigits
            )
        }
        title = MutableLiveData(titleValue)
        val headerValue: String?
        headerValue = if (cardCvvDetails != null) {
            cardCvvDetails.header
        } else {
            resources.getString(R.string.payments_enter_cvv)
        }
        header = MutableLiveData(headerValue)
        val footerHelpValue: String?
        footerHelpValue = if (cardCvvDetails != null) cardCvvDetails.cvvHelpTitle else ""
        cvvHelpText = MutableLiveData(footerHelpValue)
        val consentMessageValue: String?
        consentMessageValue = if (cardCvvDetails != null && cardCvvDetails.consentMessage != null) {
            cardCvvDetails.consentMessage
        } else {
            ""
        }
        consentMessage = MutableLiveData(consentMessageValue)
        val selectedCvvPopup: CvvDetailsPopup?
        selectedCvvPopup = cardCvvDetails?. let { cardCvvDetails.cvvDetailsPopup }
        cvvPopup = MutableLiveData(selectedCvvPopup)
        val selectedCardConsent: CardConsentToken?
        selectedCardConsent = cardCvvDetails?. let {cardCvvDetails.cardConsentToken }
        consentToken = MutableLiveData(selectedCardConsent)
        val submitButtonValue : SubmitButton?
        submitButtonValue = if (cardCvvDetails != null) cardCvvDetails.submitButton
            else SubmitButton(
                text = resources.getString(R.string.payments_proceed)
            ) /*These values will be shown in case no info is received from backend*/
        submitButton = MutableLiveData(submitButtonValue)
        val bottombuttonValue : ButtonData?
        bottombuttonValue = if(cardCvvDetails!=null && cardCvvDetails.bottomButton!=null) cardCvvDetails.bottomButton else  null
        bottomButton = MutableLiveData(bottombuttonValue)
        val cardConsentToken = cardCvvDetails?.cardConsentToken
        // Records whether the consent box was shown ticked, as "1" or "0", together with the card
        // id.
        if (cardConsentToken != null) {
            val preTickStringValue = if(cardConsentToken.pretick == true ) "1" else  "0"
            PaymentTracker.trackEvent(
                "SDKCardConsentPretickShown", preTickStringValue, "${cardReCacheModel.zCard.cardId}")

        }
        // The value is true only when pretick is exactly true; a missing token or details gives
        // false.
        val popOptionValue = cardCvvDetails?.cardConsentToken?.pretick == true
        consentPretick = MutableLiveData(popOptionValue)
    }

    /**
     * Posts loading before enqueueing, so observers of cacheCvvResult see isLoading turn true
     * before any callback can answer. The safe call skips the request when the service is null.
     */
    fun submitRecache() {
        PaymentTracker.trackEvent(
            "SDKEnterCVVSubmitTapped",
            (recacheModel.zCard.cardId ?: "").toString(),
            source = recacheModel.source
        )
        val request = CardRecacheRequest(recacheModel.zCard.cardToken, "${cvvText.value}")
        repository.recacheResult.value = Resource.ResourceBuilder.loading()
        PaymentTracker.trackEvent(
            "SDKPaymentsCallInitiated",
            ("v1/cards/recache/" + request.cardToken),
        )
        repository.wincellarService?.recacheCard(request.cardToken, request.cardCVV)?.enqueue(CardRecacheCallback(repository))
        // When this runs from handleProceedClick, consentPretick has just been set to false, so
        // that path reports "0".
        if (recacheModel.zCard.cardCvvDetails?.cardConsentToken != null) {
            val cardIdString = "${recacheModel.zCard.cardId}"
            PaymentTracker.trackEvent(
                "SDKCardConsentTaken",
                if(consentPretick.value == true ) "1" else  "0",
            cardIdString
            )
        }
    }
    /** Shows the card's CVV consent pop-up, as the proceed tap does when the card asks for it. */
    fun showCvvInfoPopUp() {
        // Sets null when the card has no CVV details.
        popUp.value = recacheModel.zCard.cardCvvDetails?.consentPopUpObject
    }

    /**
     * Shows the consent pop-up only when showPopUp is exactly true and a pop-up object exists;
     * otherwise it submits the recache straight away.
     */
    fun handleProceedClick(){
        consentPretick.value = false
        val cardCvvDetails = recacheModel.zCard.cardCvvDetails
        val popIsVisible = cardCvvDetails?.showPopUp == true
        if(popIsVisible && cardCvvDetails?.consentPopUpObject!=null){
            popUp.value = cardCvvDetails.consentPopUpObject
        } else{
            consentPretick.value = false
            submitRecache()
        }
    }
}
