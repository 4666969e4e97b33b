/*
 * Shares one disk-backed video cache and one HTTP data source factory across the process. Both are
 * built lazily on first request, inside synchronized methods, so concurrent callers get the same
 * instance. The cache's index database provider and base directory are kept after first use.
 */
package com.zomato.android.zmediakit.utils

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

/*
Custom video cache
 */
object ExoCache {
    private var downloadCache: SimpleCache? = null
    internal var cacheDataSourceFactory: CacheDataSource.Factory? = null
    private var databaseProvider: StandaloneDatabaseProvider? = null
    internal var httpDataSourceFactory: DefaultHttpDataSource.Factory? = null
    private var downloadDirectory: File? = null

    @Synchronized
    fun getDownloadCache(context: Context): Cache? {
        if (downloadCache == null) {
            // The base directory prefers the app's external files directory and falls back to
            // internal storage when that is unavailable.
            downloadDirectory = downloadDirectory ?: context.getExternalFilesDir(null) ?: context.filesDir
            val downloadContentDirectory = File(downloadDirectory, "downloads/video_cache")

            val databaseProvider = databaseProvider ?: StandaloneDatabaseProvider(context).also {
                databaseProvider = it
            }
            // A SimpleCache directory may be owned by only one instance at a time, which is why
            // the instance is created once and then reused.
            downloadCache =
                SimpleCache(
                    downloadContentDirectory,
                    LeastRecentlyUsedCacheEvictor(50 * 1000 * 1000), // 50 MB or 50 =>10^6
                    databaseProvider,
                )
        }

        return downloadCache
    }

    @Synchronized
    fun getHttpDataSourceFactory(): HttpDataSource.Factory {
        if (httpDataSourceFactory == null) {
            val cookieManager = CookieManager()
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
            // Creating the factory also installs a process-wide default CookieHandler that accepts
            // cookies only from the original server; this happens once, on the first call.
            CookieHandler.setDefault(cookieManager)
            httpDataSourceFactory = DefaultHttpDataSource.Factory()
        }
        return httpDataSourceFactory!!
    }
}
