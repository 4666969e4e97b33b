package com.application.zomato.red.payments

import android.os.AsyncTask
import com.application.zomato.red.data.PurchaseOrder
import com.application.zomato.red.network.RedApiService
import com.library.zomato.commonskit.CommonsKitHelper
import okhttp3.RequestBody

/**
 * The Gold/Pro "make purchase" call as an AsyncTask: callers set [requestBody] (the purchase form:
 * plan_id, amount, user fields) and run executeOnExecutor; the reply goes to [onSuccess], a failed
 * call to [onFailure], a cancelled task to [onPurchaseCancelled]. Worked out from the subclasses
 * (PurchaseCallTask, PurchaseContinuationCallback); guess: the call is RedApiService.makePurchase.
 */
abstract class PurchaseAsync : AsyncTask<Void, Void, PurchaseOrder?>() {

    var requestBody: RequestBody? = null

    private var failed = false

    abstract fun onSuccess(result: PurchaseOrder?)

    abstract fun onFailure()

    abstract fun onPurchaseCancelled()

    override fun doInBackground(vararg params: Void?): PurchaseOrder? {
        val body = requestBody
        if (body == null) {
            failed = true
            return null
        }
        return try {
            val response = CommonsKitHelper.createService(RedApiService::class.java).makePurchase(body).execute()
            if (!response.isSuccessful) failed = true
            response.body()
        } catch (e: Exception) {
            failed = true
            null
        }
    }

    override fun onPostExecute(result: PurchaseOrder?) {
        if (failed) onFailure() else onSuccess(result)
    }

    override fun onCancelled() {
        onPurchaseCancelled()
    }
}
