/*
 * Keeps a flow type and its optional data in a ViewModel and exposes two Bundle event streams;
 * results and resultEvents are the same objects as resultLiveData and resultEventLiveData.
 */
package payments.zomato.paymentkit.promoforward.viewmodels

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import payments.zomato.paymentkit.common.Event

class FlowViewModel(val flowType: String, val flowData: Any?) : ViewModel() {

  val resultLiveData = MutableLiveData<Event<Bundle>>()
  val results: MutableLiveData<Event<Bundle>> = resultLiveData
  val resultEventLiveData = MutableLiveData<Event<Bundle>>()
  val resultEvents: MutableLiveData<Event<Bundle>> = resultEventLiveData
}
