package payments.zomato.paymentkit.paymentszomato.utils

import payments.zomato.network.retrofit.NetworkClient

/**
 * Request helpers of the promo payment pages.
 */
object PaymentUtils {

    /**
     * The parameters every payments request carries: the service type and country of the current
     * network setup. Empty before the network client is set up.
     */
    @JvmStatic
    fun getQueryParams(): Map<String, String> {
        val config = NetworkClient.retrofitConfig ?: return emptyMap()
        return mapOf("service_type" to config.serviceType, "country_id" to config.countryId)
    }
}
