package com.zomato.chatsdk.utils

import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import java.io.File

/**
 * Runs under the ChatCacheDirUtils lock so two cleanups never list and delete in the same
 * directory at once.
 */
internal fun cacheCleanUp() {
    synchronized(lock = ChatCacheDirUtils) {
        val cacheDir = ChatCacheDirUtils.getChatCacheDir()
        // listFiles returns null when the directory is missing or unreadable; a thrown exception
        // also becomes null, which skips cleanup.
        val files: Array<File>? = try {
            cacheDir.listFiles()
        } catch (e: Exception) {
            AnalyticsTracker.logEvent(
                name = "CACHE_DIR_ACCESS_ERROR",
                value = e.toString()
            )
            null
        }

        files?.let {
            val count = it.size
            AnalyticsTracker.logEvent(
                name = "EXISTING_CACHE_FILES",
                value = count.toString()
            )

            // Nothing is deleted at 50 files or fewer.
            if (count > 50) { // only cleanup if file count increases
                it.sortWith { o1, o2 ->
                    CacheFileComparator(o1, o2)
                }
                try {
                    // With the oldest first, take(count - 50) deletes the oldest and keeps the
                    // 50 newest; for 70 files the 20 oldest go. A failed delete returns false and is
                    // not logged.
                    it.take(count - 50)
                        .forEach { file -> file.delete() }
                } catch (e: Exception) {
                    AnalyticsTracker.logEvent(
                        name = "CACHE_CLEAN_UP_ERROR",
                        value = count.toString(),
                        value2 = "50",
                        value3 = e.toString()
                    )
                }
            }
        }
    }
}
