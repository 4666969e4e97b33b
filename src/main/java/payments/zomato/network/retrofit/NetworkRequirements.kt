/*
 * Contract AuthInterceptor reads for the token, its fetcher, the common headers and the common
 * form parameters.
 */
package payments.zomato.network.retrofit

import payments.zomato.commons.TokenFetcher

interface NetworkRequirements {
    var token: String
    val headers: HashMap<String, String>
    val tokenFetcher: TokenFetcher
    val formParams: HashMap<String, String>
}
