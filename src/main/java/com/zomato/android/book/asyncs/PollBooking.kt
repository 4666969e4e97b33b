/*
 * Fetches booking status for the given order ids off the main thread. doInBackground posts the ids
 * as a form field to "medio/status?" under the common base URL and parses the JSON reply with Gson
 * into a BookingHistoryResponse. onPostExecute then passes the result to the subclass's
 * onHistoryLoaded on the main thread; the result is null on any failure.
 */
package com.zomato.android.book.asyncs

import android.os.AsyncTask

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.book.models.BookingHistoryResponse
import com.zomato.android.book.network.PostWrapper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils

import java.io.InputStream
import java.io.InputStreamReader

import okhttp3.FormBody

abstract class PollBooking 
    : AsyncTask<String, Void, BookingHistoryResponse?>() {
    public final override fun onPostExecute(bookingHistoryResponse: BookingHistoryResponse?) {
        super.onPostExecute(bookingHistoryResponse)
        onHistoryLoaded(bookingHistoryResponse)
    }

    abstract fun onHistoryLoaded(response: BookingHistoryResponse?)

    // Needs at least one argument, and only strings[0] is sent, as "order_ids". An empty base URL,
    // a null stream or any caught exception, including one from a null post result, makes it
    // return null.
    public final override fun doInBackground(vararg strings: String): BookingHistoryResponse? {
        val url = CommonsKitHelper.getBaseUrl()
        if (!url.isEmpty()) {
            val urlOrder = url + "medio/status?"
            val formBodyBuilder =
                FormBody.Builder()
                    .add("order_ids", strings[0])
            try {
                val `is`: InputStream? = NetworkUtils.getResponseStream(
                    PostWrapper.post(
                        urlOrder,
                        formBodyBuilder
                            .build()
                    )!!
                )
                if (`is` != null) {
                    val bookingHistoryResponse: BookingHistoryResponse =
                        CommonsKitHelper
                            .getGson()
                            .fromJson(
                                InputStreamReader(`is`),
                                BookingHistoryResponse::class.java
                            )
                    `is`.close()
                    return bookingHistoryResponse
                }
            } catch (e: Exception) {
                ExceptionLogger.log(e)
            }
        }
        return null
    }
}
