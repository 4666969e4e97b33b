/*
 * Describes the wallet HTTP endpoints for Retrofit. Every method takes its full address through
 * @Url, which is why no @GET or @POST annotation carries a path. GET calls send their map as query
 * parameters, POST calls serialize it as the request body, and the cart, order and status calls
 * also take an explicit header map.
 */
package payments.zomato.wallet.dashboard.domainComponents

import java.util.HashMap

import payments.zomato.wallet.ZWalletCartApiData
import payments.zomato.wallet.ZWalletCartPaymentStatusResponse
import payments.zomato.wallet.ZWalletCartPlaceOrderResponse
import payments.zomato.wallet.dashboard.ZWalletDashboardPageData
import payments.zomato.wallet.dashboard.ZWalletDashboardTransactionsData

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url
import retrofit2.Response

interface ZWalletDashboardService {
    @GET
    suspend fun getTransactions(
        @Url url: String,
        @QueryMap map: HashMap<String, String>
    ): Response<ZWalletDashboardTransactionsData>

    /**
     * Unlike the transactions call, the dashboard request is a POST, so its parameters travel in
     * the body rather than the query string.
     */
    @POST
    suspend fun getDashboardPage(
        @Url url: String,
        @Body map: HashMap<String, String>
    ): Response<ZWalletDashboardPageData>

    @POST
    suspend fun postCartApi(
        @Body map: HashMap<String, Any>,
        @Url url: String?,
        @HeaderMap headersMap: Map<String, String>
    ): Response<ZWalletCartApiData>

    @POST
    suspend fun postPlaceOrder(
        @Body map: HashMap<String, String>,
        @Url url: String?,
        @HeaderMap headersMap: Map<String, String>
    ): Response<ZWalletCartPlaceOrderResponse>

    @GET
    suspend fun getPaymentStatus(
        @Url url: String?,
        @QueryMap map: Map<String, String>,
        @HeaderMap headersMap: Map<String, String>
    ): Response<ZWalletCartPaymentStatusResponse>
}
