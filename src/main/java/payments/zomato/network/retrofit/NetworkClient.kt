package payments.zomato.network.retrofit

import com.application.zomato.app.ZomatoApp
import com.zomato.commons.network.AppContextProvider
import com.zomato.commons.network.NetworkConfig
import com.zomato.commons.network.NetworkConfig2
import okhttp3.OkHttpClient
import payments.zomato.commons.TokenFetcher
import payments.zomato.paymentkit.common.PaymentsSdk
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the payments network parameters. Each setParams builds a new RetrofitConfig, which hands
 * its values to AuthInterceptor, so the latest call decides the service type and tokens sent.
 */
object NetworkClient {

    @JvmStatic
    var retrofitConfig: RetrofitConfig? = null
        private set

    @JvmStatic
    var networkConfig: NetworkConfig2? = null
        private set

    @JvmStatic
    fun setParams(
        serviceType: String,
        countryId: String,
        accessToken: String,
        tokenFetcher: TokenFetcher,
        networkConfig: NetworkConfig2,
        deviceUuid: String,
        companyId: String
    ) {
        this.networkConfig = networkConfig
        registerTag(networkConfig)
        retrofitConfig = RetrofitConfig.create(
            serviceType = serviceType,
            countryId = countryId,
            accessToken = accessToken,
            deviceUuid = deviceUuid,
            companyId = companyId,
            tokenFetcher = tokenFetcher,
            authConfig = null
        )
    }

    /**
     * Registers the payments tag with the network kit, which the SDK's services are created
     * under: the app's settings, on the payments base URL (the config's api key slot holds it; the
     * app's own API when none is given), with the config's headers and interceptors. The first
     * registration of the tag stays.
     */
    private fun registerTag(networkConfig: NetworkConfig2) {
        val context = AppContextProvider.appContext ?: return
        val config = NetworkConfig(ZomatoApp.networkPreferences)
        val baseUrl = networkConfig.getApiKey().ifEmpty { ZomatoApp.networkPreferences.getBaseUrl() }
        config.baseUrl = baseUrl
        config.proxyHost = baseUrl
        config.cacheKey = baseUrl
        config.userAgent = ZomatoApp.networkPreferences.getUserAgent()
        config.defaultHeaders = HashMap<String?, String?>(networkConfig.getHeaders())
        config.interceptors = networkConfig.getInterceptors()
        AppContextProvider.initialize(context, config, PaymentsSdk.PAYMENTS_NETWORK_TAG)
    }

    /**
     * A service on its own base URL, with the auth interceptor in front of every request.
     */
    @JvmStatic
    fun <T> createService(baseUrl: String, serviceClass: Class<T>): T {
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor)
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(com.zomato.commons.network.retrofit.RetrofitHelper.getRetrofitCallbackExecutor())
            .build()
            .create(serviceClass)
    }
}
