/*
 * Holds the state of the ADCB touch-points screen: one LiveData per text, flag and amount the view
 * binds, plus the slider step kept in a SavedStateHandle. touchPointPageData has to be assigned
 * once page data is available, and until then the progress mediator ignores changes. Each change
 * of savedProgress goes through the mediator, which turns the step into an amount with
 * getAmountForProgress. The mediator then publishes the credit text, the amount left to pay and
 * whether the choice is valid. Repository page data is exposed through a mapped LiveData.
 */
package payments.zomato.paymentkit.adcbtouchpoints.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.application.zomato.newRestaurant.viewmodel.ResMenuResultMapper
import payments.zomato.paymentkit.adcbtouchpoints.models.TouchPointData
import payments.zomato.paymentkit.adcbtouchpoints.repository.TouchPointsRepository
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.common.Event
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest
import payments.zomato.paymentkit.paymentszomato.utils.parseAmount
import kotlin.math.roundToInt

class ADCBTouchPointsViewModel(
    savedStateHandle: SavedStateHandle,
    val paymentRequest: PaymentRequest,
    val card: ZCard,
    val repo: TouchPointsRepository
) : ViewModel() {
    companion object {
        const val PROGRESS_KEY = "tp_progress"
    }

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, which is why the
     * mediator checks isInitialized first.
     */
    lateinit var touchPointPageData: TouchPointData

    val progressText = MutableLiveData<String>()
    fun getProgressText(): LiveData<String> = progressText

    /**
     * UI commands for the progress row, posted as a list; the activity hands each posted list to
     * [applyCommands].
     */
    val progressTextAlias = MutableLiveData<List<*>?>()

    /**
     * Runs each posted command in order (a Runnable or a no-argument function); other entries
     * are ignored.
     */
    fun applyCommands(commands: List<*>?) {
        // A null list does nothing.
        commands?.forEach { command ->
            when (command) {
                is Runnable -> command.run()
                is Function0<*> -> command.invoke()
            }
        }
    }

    val amountText = MutableLiveData<String>()
    fun getAmountText(): LiveData<String> = amountText

    val currencyText = MutableLiveData<String>()
    fun getCurrencyText(): LiveData<String> = currencyText

    val creditsText = MutableLiveData<String>()
    fun getCreditsText(): LiveData<String> = creditsText

    val balanceText = MutableLiveData<String>()
    fun getBalanceText(): LiveData<String> = balanceText

    val sliderSubtitle = MutableLiveData<String>()
    val sliderSubtitleLiveData: LiveData<String> = sliderSubtitle

    val titleText = MutableLiveData<String>()
    fun getTitleText(): LiveData<String> = titleText

    val ctaText = MutableLiveData<String>()
    fun getCTAText(): LiveData<String> = ctaText

    val errorText = MutableLiveData<String>()
    fun getErrorText(): LiveData<String> = errorText

    val progressLiveData = MutableLiveData<Int>()
    fun getProgressLiveData(): LiveData<Int> = progressLiveData

    val isValidLiveData = MutableLiveData<Boolean>()
    fun getIsValidLiveData(): LiveData<Boolean> = isValidLiveData

    val eventLiveData = MutableLiveData<Event<Unit>>()
    fun getEventLiveData(): LiveData<Event<Unit>> = eventLiveData

    val selectedAmount = MutableLiveData<Float>()
    fun getSelectedAmount(): LiveData<Float> = selectedAmount

    /**
     * Each progress step is worth 5; at the last step the whole usable balance is taken,
     * capped by the amount still to pay.
     */
    fun getAmountForProgress(progress: Int): Float {
        // progressLiveData holds the step treated as the last one. If it is unset, no progress
        // equals it, so every step is priced at 5 each.
        val oldProgress = progressLiveData.value
        return if (progress == oldProgress) {
            // Example: balance "30", amount "100" and credits "80" give remAmount 20, so the
            // smaller value, 20.0, is returned. The multiply, roundToInt and divide keep two
            // decimals, so 12.3456 becomes 12.35.
            val touchpoint = touchPointPageData.balance.parseAmount()
            val remAmount =
                paymentRequest.amount.parseAmount() - paymentRequest.credits.parseAmount()
            ((if (remAmount >= touchpoint) touchpoint else remAmount) * 100.0).roundToInt() / 100.0f
        } else {
            (progress * 5).toFloat()
        }
    }

    fun refreshSelectedAmount() {
        // This needs savedProgress to hold a value, because the !! throws before any progress has
        // been saved.
        selectedAmount.value = getAmountForProgress(savedProgress.value!!)
    }

    /**
     * Backed by the SavedStateHandle under PROGRESS_KEY, so the step survives process recreation.
     * It has to be declared before the mediator, whose initializer adds it as a source.
     */
    val savedProgress = savedStateHandle.getLiveData<Int>(PROGRESS_KEY)

    val touchPointsProgressMediator = MediatorLiveData<Int>().apply {
        addSource(savedProgress) { progress ->
            if (this@ADCBTouchPointsViewModel::touchPointPageData.isInitialized) {
                val amount = getAmountForProgress(progress)
                // This is what remains after credits and the selected amount, rounded to two
                // decimals. For example, 100 − 80 − 15 gives 5.0.
                val totalRem = (((paymentRequest.amount.parseAmount()
                        - paymentRequest.credits.parseAmount())
                        - amount) * 100.0).roundToInt() / 100.0f
                // Valid when nothing is selected or the amount reaches the minimum. With minLimit
                // "10", amounts of 0 and 15 are valid and 5 is not.
                val isValid = !(amount > 0) || !(amount < touchPointPageData.minLimit.parseAmount())
                isValidLiveData.value = isValid
                creditsText.value = "${touchPointPageData.currency} $amount"
                sliderSubtitle.value = "${touchPointPageData.currency} $totalRem"
            }
        }
        // The empty forever-observer keeps the mediator active, so its source callback runs even
        // when no view observes it.
        observeForever { }
    }

    /**
     * Each repository resource value is passed through ResMenuResultMapper.apply. The map only
     * computes while this LiveData has an active observer.
     */
    val touchPointDataStateLiveData = repo.touchPointResource.map(ResMenuResultMapper(this, 5)::apply)

    val resultLiveData = MutableLiveData<Event<String>>()

    fun getResultLiveData(): LiveData<Event<String>> = resultLiveData
}
