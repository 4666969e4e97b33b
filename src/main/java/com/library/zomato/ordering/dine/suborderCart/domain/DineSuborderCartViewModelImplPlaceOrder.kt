/*
 * Places the current suborder from the view model and reacts to the server's answer. It sends a
 * Back request to the repo, builds request params and makes the call on the IO dispatcher. On
 * success it clears the selection, reports the placed order for the restaurant and opens table
 * review. On failure it shows a dialog, a blocker or a toast chosen by the response code, then
 * throws.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.application.zomato.R
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.tableReview.view.DineTableReviewInitModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.DialogActionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DineSuborderCartViewModelImpl.performPlaceOrder() {
    repo.handleActionRequest(DineSuborderCartActionRequest.Back)
    val requestMap = buildRequestParams(null)
    // Only the network call moves to the IO dispatcher, and the handling below resumes on the
    // caller's dispatcher.
    val placeOrderResponse = withContext(Dispatchers.IO) {
        fetcher.placeOrder(requestMap)
    }
    // The flag is reset before any branch, so a returned response leaves it off whether it
    // succeeded or failed.
    isActionInProgress = false
    if (placeOrderResponse.status != "success") {
        val error = placeOrderResponse.code
        // Code 2, and likewise codes 3 or 4, shows an OK-only dialog whose first callback
        // refreshes the cart and whose second does nothing.
        if (error == 2) {
            errorDialogEvent.postValue(
                DineSuborderCartErrorDialogData(
                    AlertActionData(
                        null,
                        placeOrderResponse.message,
                        null,
                        DialogActionItem(null, null, ResourceUtils.getString(R.string.ok)),
                        null,
                        null,
                        false
                    ),
                    { refreshCart() },
                    {}
                )
            )
        } else if (error != 3 && error != 4) {
            // Codes 6, 7 and 9 get an OK dialog built without callbacks, so no refresh follows.
            if (error != 6 && error != 7 && error != 9) {
                // Code 11 adds a Cancel button, and only the first callback refreshes the cart.
                if (error == 11) {
                    errorDialogEvent.postValue(
                        DineSuborderCartErrorDialogData(
                            AlertActionData(
                                null,
                                placeOrderResponse.message,
                                null,
                                DialogActionItem(null, null, ResourceUtils.getString(R.string.ok)),
                                DialogActionItem(null, null, ResourceUtils.getString(R.string.cancel)),
                                null,
                                false
                            ),
                            { refreshCart() },
                            {}
                        )
                    )
                } else if (error == 15) {
                    // Code 15 refreshes the cart from both callbacks, whichever way the dialog
                    // closes.
                    errorDialogEvent.postValue(
                        DineSuborderCartErrorDialogData(
                            AlertActionData(
                                null,
                                placeOrderResponse.message,
                                null,
                                DialogActionItem(null, null, ResourceUtils.getString(R.string.ok)),
                                null,
                                null,
                                false
                            ),
                            { refreshCart() },
                            { refreshCart() }
                        )
                    )
                } else {
                    // Any other code, such as 5, lands here. A blocker in the response takes
                    // priority; without one, a generic order-failure toast is shown.
                    val blockerData = placeOrderResponse.blockerData
                    if (blockerData != null) {
                        handleBlocker(blockerData)
                    } else {
                        showToastEvent.postValue(ResourceUtils.getString(R.string.order_place_error_msg))
                    }
                }
            } else {
                errorDialogEvent.postValue(
                    DineSuborderCartErrorDialogData(
                        AlertActionData(
                            null,
                            placeOrderResponse.message,
                            null,
                            DialogActionItem(null, null, ResourceUtils.getString(R.string.ok)),
                            null,
                            null,
                            false
                        )
                    )
                )
            }
        } else {
            errorDialogEvent.postValue(
                DineSuborderCartErrorDialogData(
                    AlertActionData(
                        null,
                        placeOrderResponse.message,
                        null,
                        DialogActionItem(null, null, ResourceUtils.getString(R.string.ok)),
                        null,
                        null,
                        false
                    ),
                    { refreshCart() },
                    {}
                )
            )
        }
    } else {
        // The selection is emptied before the placed order is reported and table review opens with
        // the repo's postback params.
        repo.selectedItems.clear()
        DineUtils.onOrderPlaced(repo.resId)
        tableReviewInitEvent.postValue(
            DineTableReviewInitModel(
                repo.deeplinkPostbackParams
            )
        )
        // This return skips the throw below, so only failed responses end in an exception.
        return
    }
    // A failed order still ends the coroutine with an error after the UI has been updated
    throw Exception(placeOrderResponse.message)
}
