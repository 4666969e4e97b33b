/*
 * Two helpers for the payments page: one turns a JSON string into a string map, and one builds the
 * form body that links an Amazon Pay wallet. The form body combines an Amazon Pay auth response,
 * the verifier held in AmazonPayStore and an optional reference id.
 */
package payments.zomato.paymentkit.paymentspagev5

import com.amazon.apay.hardened.external.model.APayAuthResponse
import com.zomato.commons.network.BaseGsonParser
import java.io.Serializable
import okhttp3.FormBody
import org.json.JSONObject
import payments.zomato.paymentkit.common.PaymentMethodType
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.paymentdetails.LinkAmazonPayWalletData
import payments.zomato.paymentkit.tracking.PaymentTrackingUtils
import payments.zomato.paymentkit.wallets.AmazonPayStore

object PaymentOptionsUtils {
    data class ResultData(val paymentMethodData : PaymentMethodType, val paymentMethod : String? = null):
        Serializable
    /**
     * Returns an empty map both for null input and when parsing throws, so callers never see the
     * exception; for example {"a":"1"} gives a map of a to 1.
     */
    fun parseNetworkMap(map: String?): Map<String, String> {
        try {
            map?.let {
                val type = PaymentOptionsMapType().type
                return BaseGsonParser.getGson("payments_network").fromJson(
                    it,
                    type
                )
            }
            return emptyMap()
        } catch (e: Exception) {
            // The failure is logged only when PaymentsSdk has a tracker set; either way control
            // falls through to the empty map.
            PaymentsSdk.paymentsTracker?.let { PaymentTrackingUtils.logException(it, e, null) }
        }
        return emptyMap()
    }
    fun buildAmazonPayLinkBody(
        response: APayAuthResponse,
        linkData: LinkAmazonPayWalletData?
    ): FormBody {
        val formBody = FormBody.Builder()
        val authCode = response.authCode
        val redirectUri = response.redirectUri
        val clientId = response.clientId
        val code_verifier = AmazonPayStore.codeVerifier
        // JSONObject.put drops a key whose value is null, so a missing auth field or verifier is
        // left out of the JSON rather than sent as null.
        val json = JSONObject().apply {
            put("source", "amazon_pay")
            put("auth_code", authCode)
            put("client_id", clientId)
            put("redirect_uri", redirectUri)
            put("code_verifier", code_verifier)
        }
        formBody.add("link_wallet_data", json.toString())
        // auth_reference_id is added only when both the link data and its id are present.
        linkData?.authReferenceId?.let {
            formBody.add("auth_reference_id", it)
        }
        return formBody.build()
    }
}
