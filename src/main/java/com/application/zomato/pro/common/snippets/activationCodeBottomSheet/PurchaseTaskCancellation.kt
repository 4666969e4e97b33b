/*
 * Cancels the purchase task unless it is already cancelled; the cause is ignored.
 */
package com.application.zomato.pro.common.snippets.activationCodeBottomSheet

class PurchaseTaskCancellation(val task: PurchaseContinuationCallback) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (!task.isCancelled) task.cancel(true)
    }
}
