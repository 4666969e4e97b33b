/*
 * Holds the VPA verification screen's state as LiveData fields that start empty until set.
 * VPAVerificationTimer updates maskedAccountNumber and tickCount on each tick.
 */
package payments.zomato.paymentkit.upicollect.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import payments.zomato.snippets.multiimagetext.MultiImageTextSnippetData

class VPAVerificationActivityViewModel: ViewModel() {

    var verificationTitle = MutableLiveData<String>()
    var accountsList = MutableLiveData<List<String>>()
    var payerVpa = MutableLiveData<String>()
    var errorText = MutableLiveData<String>()
    var helpText = MutableLiveData<String>()
    var maskedAccountNumber = MutableLiveData<String>()
    /**
     * Counts timer ticks, starting at 1 on the first tick.
     */
    var tickCount = MutableLiveData<Int>()
    var retryCount = MutableLiveData<Int>()
    var snippetData = MutableLiveData<MultiImageTextSnippetData>()
}
