// Stand-in for SceneView's ResourceLoader (io.github.sceneview is not served by the registry): reads a file
// from a URL (through the served OkHttp), a content or file URI, a file path or the app's assets, and hands
// its bytes to the caller.
package io.github.sceneview.utils

import android.content.Context
import android.net.Uri
import java.io.File
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

object ResourceLoader {

    private val client by lazy { OkHttpClient() }

    /**
     * Reads [fileLocation] and calls [block] with its bytes, or with null when it cannot be read; returns
     * what [block] returns.
     */
    @JvmStatic
    suspend fun <R> d(context: Context, fileLocation: String, block: suspend (ByteBuffer?) -> R): R {
        val bytes = withContext(Dispatchers.IO) {
            try {
                read(context, fileLocation)
            } catch (e: Exception) {
                null
            }
        }
        return block(bytes?.let { ByteBuffer.wrap(it) })
    }

    private fun read(context: Context, fileLocation: String): ByteArray? {
        val uri = Uri.parse(fileLocation)
        return when (uri.scheme?.lowercase()) {
            "http", "https" -> client.newCall(Request.Builder().url(fileLocation).build()).execute().use { response ->
                if (response.isSuccessful) response.body?.bytes() else null
            }
            "content", "android.resource" -> context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            "file" -> uri.path?.let { File(it).readBytes() }
            else -> {
                val file = File(fileLocation)
                if (file.isAbsolute && file.exists()) file.readBytes()
                else context.assets.open(fileLocation).use { it.readBytes() }
            }
        }
    }
}
