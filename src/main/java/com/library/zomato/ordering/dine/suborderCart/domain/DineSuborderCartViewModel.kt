/*
 * Declares the sub-order cart's state on top of MenuCartRepository2: postback parameters, order
 * JSON, total amount and the page model. It also declares three entry points, for action requests,
 * results and errors.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageModel
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2

interface DineSuborderCartViewModel : MenuCartRepository2 {

    val deeplinkPostbackParams: Map<String, String>
    val menuPostbackParams: String
    val orderJson: String
    val pageModel: LiveData<DineSuborderCartPageModel?>
    val totalAmount: String

    fun handleActionResult(result: DineSuborderCartResult)

    fun handleActionRequest(request: DineSuborderCartActionRequest)

    fun handleActionError(error: DineSuborderCartActionError)
}
