package payments.zomato.paymentkit.paymentszomato.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.zomato.commons.network.NetworkConfig2
import payments.zomato.commons.model.EnvironmentData
import payments.zomato.paymentkit.network.PaymentNetworkConfig

/**
 * Builds the payments network config and holds the small request helpers the payment handlers
 * share: amount parsing and adding optional values to parameter maps.
 */
object NetworkConfigFactory {

    /**
     * Without environment data the config gets an empty base URL and no basic auth.
     */
    @JvmStatic
    fun create(environmentData: EnvironmentData?): NetworkConfig2 {
        return PaymentNetworkConfig(
            environmentData?.paymentsBaseUrl ?: "",
            environmentData?.paymentsBasicAuth ?: ""
        )
    }

    /**
     * Unwraps context wrappers until an Activity is found; null when there is none.
     */
    @JvmStatic
    fun getActivity(context: Any?): Activity? {
        var current = context as? Context
        while (current != null) {
            if (current is Activity) {
                return current
            }
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }

    /**
     * A null or unparsable amount counts as 0.
     */
    @JvmStatic
    fun parseAmount(amount: String?): Float {
        return amount?.toFloatOrNull() ?: 0f
    }

    @JvmStatic
    fun parseFloat(value: String?): Float = parseAmount(value)

    /**
     * The value is added only when it is neither null nor empty.
     */
    @JvmStatic
    fun putParam(key: String, value: String?, params: MutableMap<String, String>) {
        if (!value.isNullOrEmpty()) {
            params[key] = value
        }
    }

    @JvmStatic
    fun addParam(key: String, value: String?, params: MutableMap<String, String>) = putParam(key, value, params)

    @JvmStatic
    fun addQueryParam(key: String, value: String?, params: MutableMap<String, String>) = putParam(key, value, params)
}

/** The amount in this text; null or unparsable text counts as 0. */
fun String?.parseAmount(): Float = NetworkConfigFactory.parseAmount(this)
