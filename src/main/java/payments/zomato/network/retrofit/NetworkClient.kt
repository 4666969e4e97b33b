package payments.zomato.network.retrofit

import com.zomato.commons.network.NetworkConfig2
import okhttp3.OkHttpClient
import payments.zomato.commons.TokenFetcher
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
            .build()
            .create(serviceClass)
    }
}
