/*
 * Opens a wallet deep link chosen by its first path segment. The segments dashboard, add_money and
 * auto_add_mandate start ZWalletActivity with the URL's query parameters as a map and the matching
 * page type. For example, a path /add_money with query source=cart opens the ADD_MONEY page with
 * {source=cart}. Any other link goes to the system as an ACTION_VIEW intent.
 */
package payments.zomato.wallet

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.zomato.commons.network.utils.NetworkUtils
import payments.zomato.commons.PaymentsTracker
import payments.zomato.paymentkit.common.PaymentKitConfig
import payments.zomato.paymentkit.tracking.PaymentTrackingUtils

object ZWalletDeepLinkHandler {
    @JvmStatic
    fun openDeepLink(context: Context, url: String) {
        val ulink = Uri.parse(url)
        // A URL with no path segments gives null here and takes the generic branch.
        when(ulink.pathSegments.getOrNull(0)) {
            "dashboard" ->
                context.startActivity(
                    ZWalletActivity.createIntent(
                        context,
                        NetworkUtils.parseQueryString(ulink.query) as HashMap<String, String>,
                        ZWalletPageType.DASHBOARD
                    )
                )
            "add_money" ->
                context.startActivity(
                    ZWalletActivity.createIntent(
                        context,
                        NetworkUtils.parseQueryString(ulink.query) as HashMap<String, String>,
                        ZWalletPageType.ADD_MONEY
                    )
                )
            "auto_add_mandate" -> context.startActivity(
                ZWalletActivity.createIntent(
                    context,
                    NetworkUtils.parseQueryString(ulink.query) as HashMap<String, String>,
                    ZWalletPageType.AUTOPAY
                )
            )
            else -> {
                // An empty URL does nothing. A non-empty one that no installed activity can handle
                // ends in the catch below.
                if(!TextUtils.isEmpty(url)) try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.putExtras(Bundle())
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // Only ActivityNotFoundException is caught. Without a configured tracker the
                    // failure is dropped silently.
                    val PaymentsTrackerComet: PaymentsTracker? = PaymentKitConfig.paymentsTracker
                    if (PaymentsTrackerComet != null) {
                        PaymentTrackingUtils.trackException(PaymentsTrackerComet, e, null)
                    }
                }
            }
        }
    }
}
