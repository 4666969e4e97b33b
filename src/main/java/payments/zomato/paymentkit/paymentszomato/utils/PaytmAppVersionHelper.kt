/*
 * Reads the installed Paytm app's version name and reports a failed wallet invoke flow by tracking
 * it and closing the payments screen; PaymentsObserver uses both while it launches Paytm.
 */
package payments.zomato.paymentkit.paymentszomato.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import payments.zomato.paymentkit.models.WalletInvokeFlowData
import payments.zomato.paymentkit.paymentszomato.view.PaymentsActivity
import payments.zomato.paymentkit.tracking.PaymentTracker

object PaytmAppVersionHelper {
    private const val paytmAppPackageName: String = "net.one97.paytm"

    /**
     * Returns null whenever the package lookup throws, for example when Paytm is not installed, so
     * callers read null as no usable app.
     */
    fun getPaytmVersionName(context: Context): String? {
        try {
            val pm: PackageManager = context.packageManager
            val info: PackageInfo = pm.getPackageInfo(paytmAppPackageName, 1)
            return info.versionName
        } catch (ignored: Exception) {
            // no op
        }
        return null
    }

    fun reportInvokeFailure(data: WalletInvokeFlowData, activity: PaymentsActivity, errorMessage: String?) {
        // The failure is tracked before the finish check, so the event is recorded even when the
        // activity is already finishing or destroyed.
        PaymentTracker.trackWalletInvokeEvent(
            "SDKPaytmInvokeFlowIntentFailed",
            data.packageName,
            data.walletType,
            data.orderId,
            errorMessage
        )
        // Finish the activity when the invoke flow fails
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish()
        }
    }
}
