/*
 * Copies the [PaymentsSdk] globals into an activity's bundle and rebuilds the SDK from that bundle
 * later. save writes each value under a string key, and restore reads the same keys back and
 * passes them to PaymentsSdk.initialize. The key strings in both methods must stay identical, or
 * restore gets null or throws. Callers run save from onSaveInstanceState and restore from
 * onCreate.
 */
package payments.zomato.paymentkit.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference
import payments.zomato.commons.PaymentsTracker
import payments.zomato.commons.TokenFetcher
import payments.zomato.commons.model.EnvironmentData
import payments.zomato.paymentkit.common.PaymentsSdk

/**
 * Saves the global state kept in [PaymentsSdk] into an activity's bundle and restores it
 * when the activity is recreated.
 */
object ActivityStateHelper {
    /**
     * Re-initializes the SDK from the bundle whenever one is given, even if the SDK is already set
     * up; with a null bundle it only decides whether to finish the activity.
     */
    @JvmStatic
    fun restore(
        savedInstanceState: Bundle?,
        applicationContext: Context,
        activityContext: WeakReference<Activity>
    ) {
        // Nothing to restore from and the SDK was never set up: close the activity
        if (!PaymentsSdk.isGlobalCountryIdInitialized() && savedInstanceState == null) {
            // finish does not end this method, and a null bundle means the let below is skipped;
            // get() is null if the activity has already been collected.
            activityContext.get()?.finish()
        }

        savedInstanceState?.let { bundle ->
            val environmentData = bundle.getSerializable("environment_data")
                    // Soft casts: a missing environment data or tracker entry becomes null and is
                    // passed on as such.
                    as? EnvironmentData
            // These values were written with putString, and String is Serializable, so
            // getSerializable reads them; a plain cast throws if an entry is absent or null.
            val countryId = bundle.getSerializable("country_id") as String
            val companyId = bundle.getSerializable("company_id") as String
            val accessToken = bundle.getSerializable("access_token") as String
            val serviceType = bundle.getSerializable("service_type") as String
            val paymentsTrackerImpl = bundle.getSerializable("tracker_impl")
                    as? PaymentsTracker
            val tokenFetcherImpl = bundle.getSerializable("token_fetcher_impl")
                    as TokenFetcher
            PaymentsSdk.initialize(
                tokenFetcher = tokenFetcherImpl,
                countryId = countryId,
                accessToken = accessToken,
                serviceType = serviceType,
                paymentsTracker = paymentsTrackerImpl,
                environmentData = environmentData,
                appContext = applicationContext,
                companyId = companyId,
                amazonPayMerchantId = bundle.getString("amazon_pay_merchant_id"),
                shouldUseGpayIsReadyToPay = bundle.getBoolean("should_use_gpay_is_ready_to_pay")
            )
        }
    }

    /**
     * Must run before the activity's state is saved; the tracker and token fetcher objects are
     * stored whole as serializable values.
     */
    @JvmStatic
    fun save(outState: Bundle) {
        outState.apply {
            putString("country_id", PaymentsSdk.globalCountryId)
            putString("company_id", PaymentsSdk.globalCompanyId)
            putString("access_token", PaymentsSdk.globalAccessToken)
            putString("service_type", PaymentsSdk.globalServiceType)
            putString("amazon_pay_merchant_id", PaymentsSdk.amazonPayMerchantId)
            putSerializable("tracker_impl", PaymentsSdk.getPaymentsTracker())
            putSerializable("token_fetcher_impl", PaymentsSdk.globalAccessTokenFetcher)
            putSerializable("environment_data", PaymentsSdk.getEnvironmentData())
            // Stored as a serializable Boolean but read back with getBoolean, which returns false
            // when the key is missing.
            putSerializable("should_use_gpay_is_ready_to_pay", PaymentsSdk.shouldUseGpayIsReadyToPay)
        }
    }
}
