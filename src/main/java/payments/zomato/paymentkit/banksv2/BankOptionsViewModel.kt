/*
 * Holds the bank picker state for one BankTypes value. fetchData posts a loading resource and
 * queues the bank request. The request's callback writes success or error into the repository's
 * LiveData, which the mediator set up in init turns into the shown list. selectBank publishes the
 * chosen bank with a type tag for the screen to act on. Public names such as bankList and
 * loadingState point to the same LiveData objects as the internal fields.
 */
package payments.zomato.paymentkit.banksv2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.banksv2.recyclerview.BankItemMapper
import payments.zomato.paymentkit.banksv2.recyclerview.BankViewItem
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils

class BankOptionsViewModel(
    private val bankType: BankTypes,
    app: Application
) : AndroidViewModel(app) {

    internal val bankAdapterHelper = BankItemMapper(bankType, app.resources)
    private val repository = BankOptionsRepository()
    internal val bankListResource = repository.responseData
    internal val bankListMediator = MediatorLiveData<List<BankViewItem>>()
    val bankList = bankListMediator
    private val selectedBankData = MutableLiveData<BankSelection?>()
    val selectedBankLiveData = selectedBankData
    internal val isLoading = MutableLiveData<Boolean>()
    val loadingState = isLoading
    internal val isRetryVisible = MutableLiveData<Boolean?>()
    val retryVisibility = isRetryVisible

    init {
        // Each resource update sets the loading and retry flags; a success remaps the list in full.
        bankList.addSource(bankListResource) { resource -> BankListObserver(this).invoke(resource) }
    }


    fun selectBank(bank: ZBank) {
        // Net banking choices are tagged "saved_bank", and bank transfer choices are tagged
        // "bank_transfer".
        val selectedData = when (bankType) {
            BankTypes.NETBANKING -> BankSelection(bank, "saved_bank")
            BankTypes.BANK_TRANSFER -> BankSelection(bank, "bank_transfer")
        }
        selectedBankData.value = selectedData
    }

    fun fetchData() {
        val formBuilder = FormBody.Builder()
        when (bankType) {
            // The request form carries one payment_method_type field naming the bank type.
            BankTypes.NETBANKING -> FormBodyUtils.addParam(formBuilder, "payment_method_type", "netbanking")
            BankTypes.BANK_TRANSFER -> FormBodyUtils.addParam(formBuilder, "payment_method_type", "bank_transfer")
        }
        val body = formBuilder.build()
        // Loading is posted first. If the SDK has no payments repository, no request is sent and
        // the state stays at loading.
        repository.responseData.value = Resource.ResourceBuilder.loading()
        PaymentsSdk.paymentsRepository?.getBanks(body)?.enqueue(
            BankOptionsApiCallback(repository)
        )
    }


}
