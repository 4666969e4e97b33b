/*
 * OkHttp interceptor that adds common headers and form parameters to every request and sends it as
 * a POST. It attaches a freshly fetched token when none is held or when the server answers 403. It
 * relies on requirements being set first, which RetrofitConfig's init does. The token is shared
 * state, read and written through requirements.
 */
package payments.zomato.network.retrofit

import java.io.IOException
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

object AuthInterceptor : Interceptor {

    internal lateinit var requirements: NetworkRequirements

    fun proceedWithToken(request: Request, chain: Interceptor.Chain): Response {
        // Fetches the token synchronously on the interceptor thread and stores it, using empty
        // when the fetch gives null. It then retries with the new header, replacing any
        // X-PAS-TOKEN already set.
        requirements.token = requirements.tokenFetcher.doInBackground() ?: ""
        val authenticatedRequest = request.newBuilder()
            .header("X-PAS-TOKEN", requirements.token).build()
        return chain.proceed(authenticatedRequest)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val headerApi = requirements.headers
        val formParams = requirements.formParams
        val builder = original.newBuilder()
        for ((key, value) in headerApi) {
            builder.header(key, value)
        }
        val formBuilder = FormBody.Builder()
        for ((key, value) in formParams) {
            formBuilder.add(key, value)
        }
        val bodyBuffer = Buffer()
        var oldStr = ""
        try {
            // A body that fails to write is treated as empty.
            if (original.body != null) {
                original.body!!.writeTo(bodyBuffer)
                oldStr = bodyBuffer.readUtf8()
            }
        } catch (e: IOException) {
        }

        // The common form params are appended to the existing body
        val formBody = formBuilder.build()
        var formStr = ""
        try {
            val buffer = Buffer()
            formBody.writeTo(buffer)
            formStr = buffer.readUtf8()
        } catch (e: IOException) {
        }
        // Example: body "a=1" with the params gives "a=1&service_type=x&country_id=y", where param
        // order follows map iteration.
        val newBody = oldStr + (if (oldStr.isNotEmpty()) "&" else "") + formStr
        val mediaType = original.body?.contentType()
            ?: "application/x-www-form-urlencoded;charset=UTF-8".toMediaType()
        // Every request becomes a POST, whatever its original method.
        builder.post(newBody.toRequestBody(mediaType))
        val request = builder.build()
        return if (requirements.token.isEmpty()) {
            proceedWithToken(request, chain)
        } else {
            val response = chain.proceed(request)
            if (response.code == 403) {
                // The first response is closed before the retry so its connection is released.
                response.close()
                proceedWithToken(request, chain)
            } else {
                response
            }
        }
    }
}
