/*
 * Holds one LiveData for the bank-options response resource. responseData is the same mutable
 * instance as the private field, so a value posted through either reaches the same observers.
 */
package payments.zomato.paymentkit.banksv2

import androidx.lifecycle.MutableLiveData
import payments.zomato.network.ApiResponse2
import payments.zomato.network.Resource
import payments.zomato.paymentkit.banksv2.response.BankOptionsResponse

class BankOptionsRepository {
    private val _responseLiveData: MutableLiveData<Resource<ApiResponse2<BankOptionsResponse>>> = MutableLiveData()
    val responseData: MutableLiveData<Resource<ApiResponse2<BankOptionsResponse>>> = _responseLiveData
}
