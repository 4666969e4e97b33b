/*
 * Reads the bundled ssl_response.json on the IO dispatcher and parses it with the tag's Gson. The
 * function returns nothing, so the result goes into the caller's ObjectRef, and the caller reads
 * element after it resumes.
 */
package com.zomato.commons.network

import android.content.Context
import com.zomato.commons.network.certificatePinning.SSLPinningResponse
import java.io.IOException
import java.nio.charset.StandardCharsets
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSslResponse(
    ciSSLResponse: Ref.ObjectRef<SSLPinningResponse?>,
    logTag: String,
    appContext: Context
) {
    withContext(Dispatchers.IO) {
        val gson = BaseGsonParser.getGson(logTag)
        var json: String? = null
        try {
            val inputStream = appContext.assets.open("ssl_response.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer, StandardCharsets.UTF_8)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        ciSSLResponse.element =
            gson.fromJson(json, SSLPinningResponse::class.java)
    }
}
