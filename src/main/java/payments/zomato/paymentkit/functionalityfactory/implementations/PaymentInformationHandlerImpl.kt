/*
 * Builds a JSON string token from the parameters that ApplicationPaymentResolver resolves, merged
 * with optional extra parameters. putJsonParams copies each map entry into a JSONObject. Values
 * that parse as a JSON object or array are embedded as nested JSON rather than as quoted strings.
 */
package payments.zomato.paymentkit.functionalityfactory.implementations

import android.content.Context
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import payments.zomato.commons.paymentkitutils.PaymentInstrument
import payments.zomato.paymentkit.functionalityfactory.helpers.ApplicationPaymentResolver
import payments.zomato.paymentkit.functionalityfactory.interfaces.PaymentTokenProvider
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest

class PaymentInformationHandlerImpl : PaymentTokenProvider {
    override fun buildToken(
        context: Context,
        paymentRequest: PaymentRequest,
        paymentInstrument: PaymentInstrument,
        additionalParams: HashMap<String, String>?,
    ): String {
        // The result is cast to HashMap; a non-HashMap result throws ClassCastException, and
        // because of type erasure the String types inside the map are not checked at this point.
        val resolvedParams =
            ApplicationPaymentResolver(context, paymentRequest, paymentInstrument).resolvePaymentMethod() as HashMap<String, String>

        val mergedParams = JSONObject()
        putJsonParams(mergedParams, resolvedParams)
        // The extra parameters are written after the resolved ones, so JSONObject.put lets them
        // overwrite duplicates. For example, resolved {"a":"1"} plus additional {"a":"2"} gives
        // {"a":"2"}.
        additionalParams?.let { putJsonParams(mergedParams, it) }

        return mergedParams.toString()
    }

    companion object {

        /**
         * Each value is parsed to classify it and then parsed again to build it. For example,
         * {"x":1} becomes a nested object and [1,2] a nested array, while abc and 12 both stay
         * strings, because a bare number is neither a JSON object nor an array.
         */
        fun putJsonParams(jsonObject: JSONObject, mapParams: HashMap<String, String>) {
            mapParams.forEach { entry ->
                val isJsonObject = try {
                    JSONObject(entry.value)
                    true
                } catch (je: JSONException) {
                    try {
                        JSONArray(entry.value)
                        true
                    } catch (je: JSONException) {
                        false
                    }
                }
                if (isJsonObject) {
                    jsonObject.put(
                        entry.key,
                        try {
                            JSONObject(entry.value)
                        } catch (je: JSONException) {
                            JSONArray(entry.value)
                        },
                    )
                } else {
                    jsonObject.put(entry.key, entry.value)
                }
            }
        }
    }
}
