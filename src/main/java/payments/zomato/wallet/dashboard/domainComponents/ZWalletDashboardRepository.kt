/*
 * Declares the data source that the dashboard uses to fetch its page, fetch transaction history
 * and post a cart to a URL the caller gives. Each call returns the raw Retrofit response, so
 * callers check success themselves.
 */
package payments.zomato.wallet.dashboard.domainComponents

import java.util.HashMap

import payments.zomato.wallet.ZWalletCartApiData
import payments.zomato.wallet.dashboard.ZWalletDashboardPageData
import payments.zomato.wallet.dashboard.ZWalletDashboardTransactionsData

import retrofit2.Response

interface ZWalletDashboardRepository {
    suspend fun getDashboardPage(requestData: HashMap<String, String>): Response<ZWalletDashboardPageData>
    suspend fun getTransactions(requestData: HashMap<String, String>): Response<ZWalletDashboardTransactionsData>
    suspend fun postCart(url: String, requestData: HashMap<String, Any>): Response<ZWalletCartApiData>
}
