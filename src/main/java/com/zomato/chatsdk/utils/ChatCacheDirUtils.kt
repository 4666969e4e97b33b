/*
 * Stores files in a "chat_cached_files" folder inside the cache directory of the context held by
 * ChatCoreState. saveFile gets its target from getCacheFile, which builds the folder through
 * getChatCacheDir, then copies the stream into that file and reports failures to AnalyticsTracker.
 */
package com.zomato.chatsdk.utils

import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal object ChatCacheDirUtils {
    @JvmStatic
    fun getChatCacheDir(): File = ChatCoreState.getContext()
        .cacheDir
        .let { File(it, "chat_cached_files") }
        .apply {
            // mkdirs returns false rather than throwing when the folder already exists, so only
            // thrown errors are tracked, and the File is returned either way.
            try {
                mkdirs()
            } catch (e: Exception) {
                AnalyticsTracker.trackEvent("CACHE_DIR_ACCESS_ERROR", e.toString())
            }
        }

    /**
     * Removing every '/' keeps the name a single path segment inside the cache folder: "img/a.png"
     * becomes "imga.png".
     */
    @JvmStatic
    fun getCacheFile(fileName: String): File = File(
        getChatCacheDir(),
        fileName
            .filter { it != '/' }
    )

    /**
     * Saves a file within the apps cache directory, and returns the absolute path of the created file
     */
    @JvmStatic
    fun saveFile(inputStream: InputStream, fileName: String): String? {
        val file = getCacheFile(fileName)
        return try {
            file.createNewFile()
            file.outputStream().use {
                inputStream.use { steam ->
                    steam.copyTo(it)
                }
            }
            file.path
        } catch (e: Exception) {
            AnalyticsTracker.trackEvent("CACHE_COPY_ERROR", fileName, e.toString())
            null
        } finally {
            GlobalScope.launch { }
        }
    }
}
