package payments.zomato.paymentkit.common

import android.content.Context
import com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient
import com.google.gson.JsonObject
import com.zomato.commons.network.retrofit.RetrofitHelper
import payments.zomato.commons.PaymentsTracker
import payments.zomato.commons.TokenFetcher
import payments.zomato.commons.model.EnvironmentData
import payments.zomato.network.retrofit.NetworkClient
import payments.zomato.paymentkit.cards.winecellar.wincellarservices.WineCellarService
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsApi
import payments.zomato.paymentkit.paymentszomato.utils.NetworkConfigFactory
import java.util.UUID

/**
 * Process-wide state of the payments SDK: the caller's identity and tokens, the services built
 * from them and the flags the init call returns. initialize fills it; ActivityStateHelper saves
 * and restores it across process death.
 */
object PaymentsSdk {

    const val PAYMENTS_NETWORK_TAG = "payments_network"
    private const val PREFS_NAME = "payments_sdk"
    private const val KEY_DEVICE_UID = "device_uid"

    lateinit var globalCountryId: String
    lateinit var globalCompanyId: String
    lateinit var globalAccessToken: String
    lateinit var globalServiceType: String
    lateinit var globalAccessTokenFetcher: TokenFetcher

    @JvmField
    var paymentsTracker: PaymentsTracker? = null

    @JvmField
    var environmentData: EnvironmentData? = null

    @JvmField
    var amazonPayMerchantId: String? = null

    @JvmField
    var shouldUseGpayIsReadyToPay: Boolean = false

    /**
     * The SDK's component (click handling, event bus): set once initialize has built the services;
     * the SDK only checks it for null.
     */
    @JvmField
    var sdkComponent: Any? = null

    @JvmField
    var paymentsRepository: PaymentMethodsApi? = null

    @JvmField
    var paymentMethodsApi: PaymentMethodsApi? = null

    @JvmField
    var paymentsApi: PaymentMethodsApi? = null

    @JvmField
    var paymentsService: PaymentMethodsApi? = null

    @JvmField
    var apiService: PaymentMethodsApi? = null

    @JvmField
    var paymentsSdkAppInterface: PaymentMethodsApi? = null

    @JvmField
    var repositorySingleton: PaymentMethodsApi? = null

    lateinit var wincellarService: WineCellarService

    // Flags copied from the init response.
    @JvmField
    var paymentsClient: PaymentsClient? = null

    @JvmField
    var paymentsEnabled: Boolean? = null

    @JvmField
    var srtConfig: JsonObject? = null

    @JvmField
    var configVersion: Int? = null

    @JvmField
    var testMode: Boolean? = null

    @JvmField
    var loggingEnabled: Boolean? = null

    @JvmField
    var returnUrl: String? = null

    @JvmField
    var inAppEnabled: Boolean? = null

    @JvmField
    var sessionId: String? = null

    @JvmField
    var eventObserver: Any? = null

    val tracker: PaymentsTracker?
        get() = paymentsTracker

    val isLoggingEnabled: Boolean?
        get() = loggingEnabled

    val isInAppEnabled: Boolean?
        get() = inAppEnabled

    val useCustomGpayClient: Boolean?
        get() = paymentsEnabled

    val gpayPaymentsClient: PaymentsClient?
        get() = paymentsClient

    fun isGlobalCountryIdInitialized(): Boolean = ::globalCountryId.isInitialized

    fun getPaymentsTracker(): PaymentsTracker? = paymentsTracker

    fun getEnvironmentData(): EnvironmentData? = environmentData

    /**
     * A random id made once per install and kept in the SDK's preferences.
     */
    @JvmStatic
    fun getDeviceUid(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return prefs.getString(KEY_DEVICE_UID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_DEVICE_UID, it).apply()
        }
    }

    /**
     * Stores the caller's identity, points the network client at it and builds the services. A
     * null environmentData keeps the one set earlier.
     */
    @JvmStatic
    fun initialize(
        tokenFetcher: TokenFetcher,
        countryId: String,
        accessToken: String,
        serviceType: String,
        paymentsTracker: PaymentsTracker?,
        environmentData: EnvironmentData?,
        appContext: Context,
        companyId: String,
        amazonPayMerchantId: String? = null,
        shouldUseGpayIsReadyToPay: Boolean = false
    ) {
        globalAccessTokenFetcher = tokenFetcher
        globalCountryId = countryId
        globalAccessToken = accessToken
        globalServiceType = serviceType
        globalCompanyId = companyId
        this.paymentsTracker = paymentsTracker
        environmentData?.let { this.environmentData = it }
        this.amazonPayMerchantId = amazonPayMerchantId
        this.shouldUseGpayIsReadyToPay = shouldUseGpayIsReadyToPay

        NetworkClient.setParams(
            serviceType,
            countryId,
            accessToken,
            tokenFetcher,
            NetworkConfigFactory.create(this.environmentData),
            getDeviceUid(appContext),
            companyId
        )

        val api = RetrofitHelper.createService(PaymentMethodsApi::class.java, PAYMENTS_NETWORK_TAG)
        paymentsRepository = api
        paymentMethodsApi = api
        paymentsApi = api
        paymentsService = api
        apiService = api
        paymentsSdkAppInterface = api
        repositorySingleton = api
        sdkComponent = this
        // Without environment data the card vault is reached on the app's own base URL.
        wincellarService = NetworkClient.createService(this.environmentData?.winecellarBaseUrl
            ?: com.application.zomato.app.ZomatoApp.networkPreferences.getBaseUrl(), WineCellarService::class.java)
    }
}
