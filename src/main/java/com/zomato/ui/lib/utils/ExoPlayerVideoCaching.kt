/*
 * Keeps one process-wide ExoPlayer disk cache of up to 90MB and downloads videos into it ahead of
 * playback. saveResourceToCache starts the cache once and builds it on a background coroutine, so
 * videoCache stays null until that coroutine finishes. Every download method dereferences
 * videoCache and so must run after it is set. preCacheVideo and cacheVideo each record their job
 * and writer so pauseDownload can stop them, while preCacheVideos works through a list on its own
 * IO scope. Download failures are swallowed, and other coroutine failures go to a handler that
 * logs everything except cancellation.
 */
package com.zomato.ui.lib.utils

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

import com.zomato.ui.atomiclib.init.AtomicLibGlobals

import java.io.File
import java.util.concurrent.CancellationException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

object ExoPlayerVideoCaching {
    /**
     * Null until the coroutine launched by init has built the cache.
     */
    var videoCache: SimpleCache? = null
    /**
     * Evicts least recently used entries once the cache passes 90MB; it is handed to SimpleCache
     * as its evictor.
     */
    private var cacheDatabaseProvider: LeastRecentlyUsedCacheEvictor? = null
    private var databaseProvider: StandaloneDatabaseProvider? = null

    /**
     * Holds only the latest job from preCacheVideo or cacheVideo; starting another overwrites it
     * without cancelling the earlier one.
     */
    private var preCacheJob: Job? = null
    /**
     * The writer of the latest single-video download, kept so pauseDownload can stop its copy
     * loop; preCacheVideos does not record its writers here.
     */
    var videoCacheWriter: CacheWriter? = null
    /**
     * A SupervisorJob parent for ioScope, so a failed child does not cancel the scope or later
     * list downloads.
     */
    private val cacheScope = SupervisorJob()
    private val ioScope = CoroutineScope(Dispatchers.IO + cacheScope)
    /**
     * Registered under the CoroutineExceptionHandler key so that launch picks it up as the job's
     * exception handler.
     */
    private val errorHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key)
    private var cacheInitialized: Boolean = false
    var progressListener : CacheWriter.ProgressListener? = null
    // Set once the app-start config has been read: video caching is turned on for this process.
    var cachingEnabled: Boolean = false
    private var cacheInitStarted: Boolean = false

    /**
     * Returns at once while the cache is built on Dispatchers.Default, so videoCache may still be
     * null afterwards; reach it through saveResourceToCache, because SimpleCache allows only one
     * instance per folder.
     */
    fun init(context: Context) {
        GlobalScope.launch(Dispatchers.Default) {
            // Initialize ExoPlayer's cache
            val cacheSize = 90L * 1024 * 1024 // 90MB
            cacheDatabaseProvider = LeastRecentlyUsedCacheEvictor(cacheSize) // Evicts least recently used content beyond cacheSize
            databaseProvider = StandaloneDatabaseProvider(context) // Database holding the cache index

            // The index and files live under the app's cache directory, which the system may
            // clear.
            videoCache = SimpleCache(
                File(context.cacheDir.toString() + "/exoplayer_video_cache"),
                cacheDatabaseProvider!!,
                databaseProvider!!
            )
        }
    }

    /**
     * Sets the cache up once for the process; later calls keep the existing cache.
     */
    @Synchronized
    fun saveResourceToCache(context: Context) {
        // Both checks are needed: videoCache stays null while the background build runs, and
        // cacheInitStarted stops a second call in that window from building a second cache.
        if (videoCache == null && !cacheInitStarted) {
            cacheInitStarted = true
            init(context)
        }
    }

    /**
     * Stops the running download, e.g. when the app goes to the background; what is already
     * written stays in the cache.
     */
    fun pauseDownload(cause: CancellationException?) {
        // CacheWriter.cache() blocks and does not check coroutine cancellation, so the writer must
        // be cancelled as well as the job.
        videoCacheWriter?.cancel()
        preCacheJob?.cancel(cause)
    }

    fun preCacheVideo(videoURL: String) {
        // The upstream data source for network requests
        val dataSourceFactory =
            DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

        // Build the cache data source
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(videoCache!!)
            .setUpstreamDataSourceFactory(dataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            .createDataSource()
        // The data source is built on the calling thread and fails there if videoCache is still
        // null; only the download itself runs on IO.
        preCacheJob = GlobalScope.launch(Dispatchers.IO + errorHandler) {
            // A blank URL lets the job finish without downloading anything.
            if (!videoURL.isBlank()) {
                val dataSpec =
                    DataSpec(Uri.parse(videoURL))
                try {
                    // cache() blocks until the whole resource is written or the writer is
                    // cancelled, and progress updates are discarded.
                    CacheWriter(
                        cacheDataSourceFactory,
                        dataSpec,
                        null,
                        CacheWriter.ProgressListener { _, _, _ -> }
                    ).also { videoCacheWriter = it }.cache()
                } catch (e: Throwable) {
                    // Download or IO errors are ignored
                }
            }
        }
    }

    /**
     * The listener that cacheVideo reports download progress to.
     */
    fun setCacheWriterListener(listener: CacheWriter.ProgressListener?) {
        // Read when cacheVideo constructs its writer, so changing it later does not affect a
        // download already under way.
        progressListener = listener
    }

    /**
     * Like preCacheVideo, but the download reports its progress to progressListener.
     */
    fun cacheVideo(videoURL: String) {
        val dataSourceFactory =
            DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(videoCache!!)
            .setUpstreamDataSourceFactory(dataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            .createDataSource()
        // Overwrites preCacheJob, so pauseDownload then stops only this latest download.
        preCacheJob = GlobalScope.launch(Dispatchers.IO + errorHandler) {
            if (!videoURL.isBlank()) {
                try {
                    CacheWriter(cacheDataSourceFactory, DataSpec(Uri.parse(videoURL)), null, progressListener)
                        .also { videoCacheWriter = it }.cache()
                } catch (e: Throwable) {
                    // Download or IO errors are ignored
                }
            }
        }
    }

    fun preCacheVideos(urlList : ArrayList<String>?) {
        if(cacheInitialized) return
        val dataSourceFactory =
            DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)
        // Build the cache data source
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(videoCache!!)
            .setUpstreamDataSourceFactory(dataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            .createDataSource()

        // Downloads run one after another on a single coroutine, and yield lets a cancelled
        // ioScope stop the loop between videos; a null list launches a job that does nothing.
        ioScope.launch(errorHandler) { if (urlList != null) {
            for (videoURL in urlList) {
                yield()
                if (videoURL != null) {
                    if (!videoURL.isBlank()) {
                        val dataSpec =
                            DataSpec(Uri.parse(videoURL))
                        try {
                            // These writers have no listener and are not stored in
                            // videoCacheWriter, so pauseDownload cannot interrupt them.
                            val temp = CacheWriter(
                                cacheDataSourceFactory,
                                dataSpec,
                                null,
                                null
                            )
                            temp.cache()
                        } catch (e: Throwable) {
                            // Download or IO errors are ignored
                        }
                    }
                }
            }
        }}
    }

    private class CoroutineErrorHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Cancellation from pauseDownload is expected, so it is not logged.
            if (exception !is CancellationException)
            {
                AtomicLibGlobals.logThrowable(exception)
            }
        }
    }
}
