/*
 * Holds the state of a card tokenisation screen: loading, error, header, item list and popup
 * values live in mutable LiveData, most exposed through read-only views. Network results come from
 * CardTokenisationRepository; fullPageData and secureMessageData map its opt-in and alert streams
 * into the sealed types below, while the item list is fed by TokenisationDataObserver. Callers
 * load data with fetchData and send the opt-in with submitOptIn, both reading their ids from
 * initData.
 */
package payments.zomato.paymentkit.tokenisation

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.models.Response.Popup
import java.lang.ref.WeakReference

class CardTokenisationViewModel(weakRefContext: WeakReference<Context>, val initData: TokenisationInitData?): ViewModel() {
    val repo = CardTokenisationRepository()
    val tokenisationHelper = ContextHolder(weakRefContext)

    val loadingStateLD = MutableLiveData<Boolean>()
    val loadingStateView: LiveData<Boolean> = loadingStateLD
    val errorFlagLD = MutableLiveData<Boolean>()
    val errorFlagView: LiveData<Boolean> = errorFlagLD
    val itemsLD = MediatorLiveData<List<CardTokenisationItem>>()
    val itemsView: MediatorLiveData<List<CardTokenisationItem>> = itemsLD
    val headerLD = MutableLiveData<HeaderData>()
    val headerView: LiveData<HeaderData> = headerLD
    val errorMessageLD = MutableLiveData<String>()
    val errorMessageView: LiveData<String> = errorMessageLD
    val popupLD = MutableLiveData<Popup>()
    val popupView: LiveData<Popup> = popupLD

    /**
     * A success with null data maps to OptInNone rather than a success, and any status other than
     * success or error also maps to OptInNone.
     */
    val fullPageData: LiveData<OptInResult> = repo.fullPageOptIn.map {
        when (it.status) {
            Resource.Status.SUCCESS -> {
                it.data?.let { data -> OptInResult.OptInSuccess(data) } ?: OptInResult.OptInNone
            }
            Resource.Status.ERROR -> {
                OptInResult.OptInError(it.message)
            }
            else -> OptInResult.OptInNone
        }
    }

    /**
     * An error keeps only its message, and a success without data becomes PopupNone, so observers
     * see nothing to show.
     */
    val secureMessageData: LiveData<PopupState> = repo.alertBox.map {
        when (it.status) {
            Resource.Status.ERROR -> PopupState.PopupMessage(it.message)
            Resource.Status.SUCCESS -> it.data?.let { alertBoxDataResponse -> PopupState.PopupAlert(alertBoxDataResponse) } ?: PopupState.PopupNone
            else -> PopupState.PopupNone
        }
    }

    init {
        // Forwards the tokenisation items loaded by the repository to the list
        itemsView.addSource(
            repo.cardTokenisation,
            Observer<Resource<CardTokenisationResponse?>>(TokenisationDataObserver(this))
        )
    }

    /**
     * Uses postValue, so it can be called from a background thread; a null message or popup leaves
     * the previously posted value in place.
     */
    fun showError(errorMessage: String?, popupData: Popup?) {
        errorFlagLD.postValue(true)
        loadingStateLD.postValue(false)
        errorMessage?.let { errorMessageLD.postValue(it) }
        popupData?.let { popupLD.postValue(it) }
    }

    /**
     * With no initData or no order id, the form body is sent with no fields.
     */
    fun submitOptIn() {
        repo.submitOptIn(
            FormBody.Builder().apply {
                initData?.orderId?.let { add("order_id", it) }
            }.build()
        )
    }

    /**
     * Missing init data falls back to empty strings for both the country id and the service type.
     */
    fun fetchData() {
        repo.fetchData(initData?.countryID ?: "", initData?.serviceType ?: "")
    }

    sealed class OptInResult {
        object OptInNone: OptInResult()
        class OptInSuccess(val fullPageOptInData: FullPageOptInData): OptInResult()
        class OptInError(error: String?): OptInResult()
    }

    sealed class PopupState {
        object PopupNone : PopupState()
        class PopupMessage(val message: String?): PopupState()
        class PopupAlert(val alertBoxData: AlertBoxDataResponse): PopupState()

        /**
         * Runs [onMessage] with a message popup's text (when it has one) or [onAlert] with an alert popup's data.
         */
        operator fun invoke(onMessage: (String) -> Unit, onAlert: (AlertBoxDataResponse) -> Unit) {
            when (this) {
                is PopupMessage -> message?.let(onMessage)
                is PopupAlert -> onAlert(alertBoxData)
                // PopupNone runs neither callback, and neither does a message popup whose text is
                // null.
                PopupNone -> Unit
            }
        }
    }
}
