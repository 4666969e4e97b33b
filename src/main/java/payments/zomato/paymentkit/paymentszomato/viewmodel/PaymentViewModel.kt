/*
 * Gathers the LiveData streams that a payment screen's observers share, each typed to one payload,
 * from bank verification data to wallet-invoke flow data; the handle and untyped extras are fixed
 * at construction.
 */
package payments.zomato.paymentkit.paymentszomato.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import payments.zomato.paymentkit.models.WalletInvokeFlowData
import payments.zomato.paymentkit.verification.data.BankVerificationIM
import payments.zomato.utility.datakitutils.response.PackageIntentData

class PaymentViewModel(val handle : String, val extras : Any?) : ViewModel()  {
    val bankVerificationLiveData = MutableLiveData<BankVerificationIM>()
    val packageIntentLiveData = MutableLiveData<PackageIntentData>()
    val bundleLiveData = MutableLiveData<Bundle>()

    val secondaryBundleLiveData = MutableLiveData<Bundle>()
    /**
     * Declared var, so if it is reassigned, observers already attached to the old instance stop
     * receiving values.
     */
    var pendingBundleLiveData = MutableLiveData<Bundle>()
    val stateBundleLiveData = MutableLiveData<Bundle>()

    val voidLiveData = MutableLiveData<Void>()
    /**
     * Refers to the same object as voidLiveData, so a value posted to either reaches observers of
     * both; walletInvokeFlowEventLiveData aliases walletInvokeFlowLiveData in the same way.
     */
    val voidEventLiveData = voidLiveData

    val walletInvokeFlowLiveData = MutableLiveData<WalletInvokeFlowData>()
    val walletInvokeFlowEventLiveData = walletInvokeFlowLiveData
}
