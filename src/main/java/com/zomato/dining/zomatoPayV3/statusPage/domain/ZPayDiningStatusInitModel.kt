/*
 * Holds the status page's launch arguments and works out the endpoint and request style from the
 * service type string. getServiceType compares serviceTypeStr with the enum names, ignoring case,
 * and falls back to CASHLESS. getApiUrl and isPostBodyMap both depend on getServiceType.
 */
package com.zomato.dining.zomatoPayV3.statusPage.domain

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.dining.zomatoPayV3.statusPage.data.ZPayDiningStatusPageData
import java.io.Serializable

data class ZPayDiningStatusInitModel(
    val source: String? = null,
    val map: Map<String, String>,
    val serviceTypeStr: String?,
    val pageData: ZPayDiningStatusPageData? = null
): Serializable {
    companion object {
        const val ZOMALAND_API_URL = "gw/zomaland/payment-status"
        const val CASHLESS_API_URL = "cashless/payment_details"
        const val DINING_API_URL =  "gw/dining/order/details"
    }

    enum class ServiceType {
        @Expose @SerializedName("zomaland")
        ZOMALAND,

        @Expose @SerializedName("cashless")
        CASHLESS,

        @Expose @SerializedName("dining")
        DINING
    }

    fun getServiceType(): ServiceType {
        // Example: "Dining" or "DINING" gives DINING, while null or an unknown string matches
        // nothing and falls through to CASHLESS.
        ServiceType.values().forEach {
            if (serviceTypeStr.equals(it.name, true)) {
                return it
            }
        }
        return ServiceType.CASHLESS
    }

    fun getApiUrl(): String {
        return when (getServiceType()) {
            ServiceType.ZOMALAND -> ZOMALAND_API_URL

            ServiceType.CASHLESS -> CASHLESS_API_URL

            ServiceType.DINING -> DINING_API_URL
        }
    }

    /**
     * Only ZOMALAND returns true, so unknown strings, which resolve to CASHLESS, give false.
     */
    fun isPostBodyMap(): Boolean {
        return getServiceType() == ServiceType.ZOMALAND
    }
}
