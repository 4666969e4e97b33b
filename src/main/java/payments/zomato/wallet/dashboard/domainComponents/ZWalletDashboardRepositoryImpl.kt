/*
 * Turns repository calls into Retrofit service calls, adding fixed endpoint URLs that are built
 * once from the common base URL. The companion builds all of these URLs on first use, so the
 * tracking instance and the base URL must be ready before any repository method runs. The cart
 * call takes its URL from the caller instead and adds the payment token as a header.
 */
package payments.zomato.wallet.dashboard.domainComponents

import java.util.HashMap

import payments.zomato.wallet.TrackingCapable

import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.library.paymentskit.utils.PaymentTokenHolder

import payments.zomato.wallet.ZWalletCartApiData
import payments.zomato.wallet.dashboard.ZWalletDashboardPageData
import payments.zomato.wallet.dashboard.ZWalletDashboardTransactionsData

import retrofit2.Response

class ZWalletDashboardRepositoryImpl(internal val service: ZWalletDashboardService) : ZWalletDashboardRepository {

    companion object {
        val dashboardUrl: String
        val transactionsUrl: String
        val addMoneyUrl: String
        val autoAddMandateUrl: String
        val placeOrderUrl: String
        val paymentStatusUrl: String

        /**
         * Runs once, on first access to the companion; if it throws, the URLs are never set, and a
         * base URL changed later is not picked up.
         */
        init {
            // throws if c.M has not been initialised
            TrackingCapable.instance!!
            val baseUrl = CommonsKitHelper.getBaseUrl()
            // Each path is appended to the base URL with no slash added, so the base URL must
            // supply the separator.
            dashboardUrl = baseUrl + "gw/payments/zomato_wallet/dashboard"
            transactionsUrl = baseUrl + "gw/payments/zomato_wallet/transactions"
            addMoneyUrl = baseUrl + "gw/payments/zomato_wallet/add_money"
            autoAddMandateUrl = baseUrl + "gw/payments/zomato_wallet/auto_add_mandate"
            placeOrderUrl = baseUrl + "gw/payments/zomato_wallet/order/make"
            paymentStatusUrl = baseUrl + "gw/payments/zomato_wallet/get_payment_status"
        }
    }


    override suspend fun getDashboardPage(requestData: HashMap<String, String>): Response<ZWalletDashboardPageData> =
        service.getDashboardPage(dashboardUrl, requestData)

    override suspend fun getTransactions(requestData: HashMap<String, String>): Response<ZWalletDashboardTransactionsData> =
        service.getTransactions(transactionsUrl, requestData)

    override suspend fun postCart(
        url: String,
        requestData: HashMap<String, Any>
    ): Response<ZWalletCartApiData> {
        // A new header map is built for each call, so the token is read when the request is made,
        // not cached.
        return service.postCartApi(requestData, url, HashMap<String, String>().apply {
            // throws if c.M has not been initialised
            TrackingCapable.instance!!
            put("x-pas-token", PaymentTokenHolder.token)
        })
    }

}
