/*
 * Holds base URLs and optional basic-auth values for the payments, winecellar, client and gateway
 * endpoints; only the payments, winecellar and gateway URLs are required.
 */
package payments.zomato.commons.model

import java.io.Serializable

class EnvironmentData(
        val paymentsBaseUrl: String,
        val paymentsBasicAuth: String?=null,
        val winecellarBaseUrl: String,
        val winecellarBasicAuth: String?=null,
        val clientBaseUrl: String?=null,
        val clientBasicAuth: String?=null,
        val clientCookieName: String?=null,
        val gatewayBaseUrl: String
): Serializable
