/*
 * Posts the wallet items from a get-all-wallets response to walletsLD with postValue, so any
 * thread may call it; a null wrapper or response changes nothing.
 */
package payments.zomato.paymentkit.paymentspagev5.viewmodel

import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsResponse
import payments.zomato.paymentkit.paymentspagev5.data.GetAllWalletsResponseWrapper

internal fun PaymentsOptionsViewModelImpl.handleAllWalletsResponseData(wrapper: GetAllWalletsResponseWrapper?) {
    val response: GetAllWalletsResponse? = wrapper?.response

    if (response != null) {
        walletsLD.postValue(response.items)
    }
}
