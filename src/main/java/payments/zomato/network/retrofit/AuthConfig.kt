/*
 * Optional auth values. NetworkRequirementsImpl sends each non-blank one as a request header.
 */
package payments.zomato.network.retrofit

class AuthConfig(
        val authorization: String?,
        val clientBaseUrl: String?,
        val clientBasicAuth: String?,
        val forceServer: String?
)
