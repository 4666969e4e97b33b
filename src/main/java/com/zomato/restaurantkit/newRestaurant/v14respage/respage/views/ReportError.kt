/*
 * An activity where a user reports what is wrong with a restaurant, identified by the res_id
 * extra, by ticking reasons and typing an optional description. The five public flags are read by
 * updateSubmitEnabled, which enables submit when any flag is true. They are also read by the
 * submit click, which sends an analytics event, joins the chosen reasons into errorTypes and
 * starts SubmitReportTask. That task closes the screen, posts the form off the main thread through
 * postForResult, and shows a toast chosen from the parsed reply.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views

import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.application.zomato.R
import com.google.gson.Gson
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.common.CommonServices
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.NetworkClientManager
import com.zomato.commons.network.NetworkHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ErrorApiResponse
import com.zomato.restaurantkit.newRestaurant.v14respage.models.PageHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.PageHeaderViewHolder
import com.zomato.ui.android.buttonsNew.ZCheckLabel
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import java.io.InputStreamReader
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

open class ReportError : ZToolBarActivity() {
    @JvmField var addressIncorrect: Boolean = false
    @JvmField var outletClosed: Boolean = false
    @JvmField var menuIncorrect: Boolean = false
    @JvmField var othersChecked: Boolean = false
    @JvmField var phoneNumberIncorrect: Boolean = false
    /**
     * Stays 0 when the launching intent has no res_id extra, and 0 is then sent as res_id.
     */
    var resId: Int = 0

    /**
     * The submit click builds up both strings, and this class never clears them, so each further
     * click appends to the earlier text.
     */
    var errorDescription: String = ""
    var errorTypes: String = ""

    lateinit var submitButton: ZButton


    /**
     * An inner class so it can read resId and call getString on the activity. It is started on the
     * thread pool executor, so it does not wait behind other AsyncTasks.
     */
    inner class SubmitReportTask(var errorType: String, var description: String) : AsyncTask<Void, Void, Array<Any?>?>() {

        override fun onPreExecute() {
            // Closes the screen before the request starts. The outcome is therefore shown only as
            // a toast.
            onBackPressed()
            super.onPreExecute()
        }

        override fun doInBackground(vararg voids: Void?): Array<Any?>? {
            var result: Array<Any?>? = null
            val url = CommonsKitHelper.getBaseUrl()+"contact.json?" + NetworkUtils.getLocaleQueryString()
            try {
                val requestBodyBuilder = FormBody.Builder()
                requestBodyBuilder.add("res_id", resId.toString())
                requestBodyBuilder.add("error_type", errorType)
                requestBodyBuilder.add("description", description)
                // postForResult returns a fallback array rather than throwing for request
                // failures, so this catch mostly covers building the form.
                result = postForResult(url, requestBodyBuilder.build())
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }

            return result
        }

        override fun onPostExecute(result: Array<Any?>?) {
            super.onPostExecute(result)

            // Checks in order: a non-empty string in slot 1 wins, then "1" in slot 0 means
            // success, and otherwise the generic retry text is shown. Examples: ["1", ""] shows
            // the success message, and the fallback ["failed", could_not_connect text, null] shows
            // that text.
            var toastString = getString(R.string.dialog_try_again_later)
            if (result != null) {
                if (result.size > 1 && result[1] is String && !TextUtils.isEmpty(result[1].toString())) {
                    toastString = result[1].toString()
                } else if (result.isNotEmpty() && result[0] == "1") {
                    toastString = getString(R.string.report_error_success_message)
                }
            }

            // Uses the application context because the activity was already asked to close in
            // onPreExecute.
            Toast.makeText(applicationContext, toastString, Toast.LENGTH_LONG).show()
        }
    }

    override fun onBackPressed() {
        // Hides the keyboard before the base class finishes the screen, so it does not linger over
        // the previous screen.
        ViewUtils.hideKeyboard(this)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.report_error)

        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                resId = bundle.getInt("res_id", 0)
            }
        }

        showTitle("")

        val pageHeader = PageHeaderViewHolder(findViewById(R.id.page_header))
        pageHeader.bindHeaderData(PageHeaderData(ResourceUtils.getString(R.string.report_an_error), ""))



        submitButton = findViewById(R.id.submit_button)

        val phoneNumberCheck = findViewById<ZCheckLabel<ZCheckLabel.CheckableItem>>(R.id.phone_number_check)
        phoneNumberCheck.setOnCheckChangeListener(ReportCheckListener(this))

        val addressCheck = findViewById<ZCheckLabel<ZCheckLabel.CheckableItem>>(R.id.address_check)
        addressCheck.setOnCheckChangeListener(ReportCheckListener(this))

        val closedDownCheck = findViewById<ZCheckLabel<ZCheckLabel.CheckableItem>>(R.id.closed_down_check)
        closedDownCheck.setOnCheckChangeListener(ReportCheckListener(this))

        val menuIncorrectCheck = findViewById<ZCheckLabel<ZCheckLabel.CheckableItem>>(R.id.menu_incorrect_check)
        menuIncorrectCheck.setOnCheckChangeListener(ReportCheckListener(this))

        val othersCheck = findViewById<ZCheckLabel<ZCheckLabel.CheckableItem>>(R.id.others_check)
        othersCheck.setOnCheckChangeListener(ReportCheckListener(this))

        submitButton.setOnClickListener(View.OnClickListener {
            // The analytics event is sent on every click, before any reasons are gathered.
            val er = EventRecord.builder()
            er.eventName = "ResReportSubmitted"
            er.firstValue = resId.toString()
            er.send()

            // Reasons are appended in a fixed order. Ticking phone and closed gives "phone number
            // incorrect, outlet is closed".
            if (phoneNumberIncorrect) {
                appendError("phone number incorrect")
            }
            if (addressIncorrect) {
                appendError("address incorrect")
            }
            if (outletClosed) {
                appendError("outlet is closed")
            }
            if (menuIncorrect) {
                appendError("menu outdated or incorrect")
            }
            if (othersChecked) {
                appendError("others")
            }

            val errorText = findViewById<ZEditTextFinal>(R.id.Error_Text)
            if (!TextUtils.isEmpty(errorText.text)) {
                // Appends the typed text plus a period. An empty field adds nothing, so the
                // description may be empty.
                errorDescription = errorDescription + (errorText.text).toString() + "."
            }

            SubmitReportTask(errorTypes, errorDescription).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)

        })
    }

    fun appendError(errorReason: String) {
        // The first reason goes in with no separator, and later ones are prefixed with ", ".
        if (TextUtils.isEmpty(errorTypes)) {
            errorTypes = errorTypes + errorReason
        } else {
            errorTypes = errorTypes + ", " + errorReason
        }
    }

    companion object {

        @JvmStatic
        fun updateSubmitEnabled(activity: ReportError) {
            // Submit is enabled while at least one reason flag is true.
            activity.submitButton.isEnabled = activity.phoneNumberIncorrect || activity.addressIncorrect || activity.outletClosed || activity.menuIncorrect || activity.othersChecked
        }



        @JvmStatic
        fun parseErrorResponse(response: okhttp3.Response): Array<Any?>? {
            // Fallback used when the body cannot be read or parsed. A successful parse returns the
            // container's response array as is.
            val result = arrayOf<Any?>("failed", ResourceUtils.getString(R.string.could_not_connect))
            try {
                val gson = Gson()
                val reader = NetworkUtils.getDecodedBodyStream(response)
                val container = gson.fromJson(InputStreamReader(reader), ErrorApiResponse.Container::class.java) as ErrorApiResponse.Container
                return container.response
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            } catch (e: IncompatibleClassChangeError) {
                ExceptionLogger.logException(e)
            }

            return result
        }

        @JvmStatic
        @Throws(Exception::class)
        fun executeRequest(url: String, requestBody: FormBody): okhttp3.Response {
            // Runs the shared pre-request hook before every report request.
            CommonServices.getInstance().onBeforeRequest()
            val builder = okhttp3.Request.Builder()
            builder.url(url)
            NetworkHelper.addHeaders(builder, "Zomato")
            builder.post(requestBody)
            val postRequest = builder.build()
            // The !! turns a null response into a NullPointerException, which postForResult
            // catches as an Exception and logs.
            return NetworkClientManager.executeRequest(postRequest, "Zomato")!!
        }

        @JvmStatic
        fun postForResult(url: String, requestBody: FormBody): Array<Any?>? {
            // Three-element fallback returned when sending or parsing throws. Its slot 1 makes
            // onPostExecute show the could-not-connect text.
            var result: Array<Any?>? = arrayOf<Any?>("failed", ResourceUtils.getString(R.string.could_not_connect), null)
            var response: okhttp3.Response? = null
            try {
                response = executeRequest(url, requestBody)
                result = parseErrorResponse(response)
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            } finally {
                // Closes the body whether parsing succeeded or not. Errors while closing are only
                // logged, so they cannot replace the result.
                if (response != null) {
                    try {
                        val body = response.body
                        body?.close()
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                    }

                }
            }
            return result
        }
    }
}
