/*
 * Keeps Filament model instances in an in-memory LRU keyed by model URL, backed by a disk LRU of
 * downloaded model files keyed by a separate cache key. loadModel checks memory first, then
 * rebuilds an instance from the disk file and stores it through cacheInstance. cacheInstance also
 * starts a background download when the disk has no entry for that key yet. Limits come from the
 * app's feature config when one is available.
 */
package com.library.zomato.ordering.smartmenu.helpers

import android.app.Activity
import android.text.TextUtils
import android.util.LruCache
import com.bumptech.glide.disklrucache.DiskLruCache
import com.google.android.filament.gltfio.FilamentInstance
import com.library.zomato.ordering.feature.FeatureConfigProvider
import com.zomato.commons.logging.ExceptionLogger
import java.io.File
import java.nio.ByteBuffer
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class ModelCache(val activity: Activity?, val scope: CoroutineScope?, val cacheKey: String?) {
    /**
     * Null when there is no activity or the application context is not a FeatureConfigProvider;
     * then the limits fall back to 10 instances and 20 MB, and eviction cleanup always runs.
     */
    private val featureConfig =
        (activity?.applicationContext as? FeatureConfigProvider)?.config
    /**
     * LruCache's default size is one per entry, so the limit counts instances, not bytes.
     */
    private val memoryCache =
        object :
            LruCache<String, FilamentInstance>(featureConfig?.arMemoryCacheSize?.toInt() ?: 10) {
            override fun entryRemoved(
                evicted: Boolean,
                key: String?,
                oldValue: FilamentInstance?,
                newValue: FilamentInstance?,
            ) {
                if (featureConfig == null || featureConfig.shouldClearFilamentCache) {
                    // Only capacity evictions are torn down, not replacements by put or explicit
                    // removals, and an entry whose key equals the constructor's cacheKey is kept.
                    if (evicted && key != cacheKey) {
                        oldValue?.let { io.github.sceneview.model.b.a(it) }?.let {
                            io.github.sceneview.model.c.a(it)
                        }
                        oldValue?.apply {
                            kotlin.runCatching {
                                io.github.sceneview.model.b.b(this).forEach {
                                    io.github.sceneview.a.e().destroy(it.toInt())
                                }
                                // Only entities that still have a component are destroyed
                                entities.filter { io.github.sceneview.a.d().hasComponent(it) }.forEach {
                                    io.github.sceneview.a.e().destroy(it)
                                }
                            }
                        }
                    }
                }
            }
        }
    /**
     * Stays null without an activity or external cache dir, when the size works out to zero, or
     * when opening fails; disk reads and writes then do nothing.
     */
    var diskCache: DiskLruCache? = null

    init {
        if (activity != null) {
            if (activity.externalCacheDir != null) {
                try {
                    File(activity?.externalCacheDir, "ar").mkdir()
                    val diskCacheDir =
                        File(if (activity != null) activity.getExternalCacheDir() else null, "ar")
                    // The limit is the smaller of a fifth of free space and the configured
                    // megabytes: 50 MB usable with the 20 MB default gives 10 MB, while 1 GB
                    // usable gives 20 MB.
                    val possibleAvailableSize =
                        min(
                            (0.2 * diskCacheDir.getUsableSpace()).toLong(),
                            (featureConfig?.arDiskCacheSize ?: 20L) * 1024 * 1024L,
                        )

                    if (possibleAvailableSize != 0L) {
                        diskCache =
                            DiskLruCache.open(
                                diskCacheDir,
                                1,
                                1,
                                possibleAvailableSize,
                            )
                    }
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                }
            }
        }
    }

    /**
     * Returns null for a null or empty URL, a miss in both caches, or any failure while
     * rebuilding; filePathUrl keys memory and cacheKey keys disk.
     */
    fun loadModel(filePathUrl: String?, cacheKey: String?): FilamentInstance? {
        var instance: FilamentInstance? = null
        if (filePathUrl != null && !TextUtils.isEmpty(filePathUrl)) {
            if (memoryCache.get(filePathUrl) != null) {
                return memoryCache.get(filePathUrl)
            }
            // On a disk hit, the file is read whole into a buffer and turned into a new instance,
            // which cacheInstance then puts in memory; the disk entry already exists, so no
            // download starts.
            val fromDiskcache = diskCache?.get(cacheKey)
            if (fromDiskcache != null) {
                val snapshot: DiskLruCache.Value? = diskCache?.get(cacheKey)
                if (snapshot != null) {
                    val fis = snapshot.getFile(0)
                    fis?.let {
                        try {
                            val buffer = ByteBuffer.wrap(it.readBytes())
                            val modelAsset = io.github.sceneview.a.a()?.createAsset(buffer)
                            if (modelAsset != null) {
                                io.github.sceneview.a.f().loadResources(modelAsset)
                                io.github.sceneview.model.b.b(modelAsset.instance).forEach {
                                    io.github.sceneview.renderable.a.a(it.toInt())
                                }
                            }
                            modelAsset?.instance?.let { modelInstance ->
                                cacheInstance(filePathUrl, modelInstance, cacheKey)
                                instance = modelInstance
                            }
                        } catch (e: Throwable) {
                            // Catching Throwable turns a bad file or a failed load into a logged
                            // null result.
                            ExceptionLogger.logException(e)
                        }
                    }
                }
            }
        }
        return instance
    }

    /**
     * When there is no disk cache, the condition below still holds, but the launched save returns
     * at once.
     */
    fun cacheInstance(url: String, instance: FilamentInstance, cacheKey: String?) {
        try {
            memoryCache.put(url, instance)
            if (diskCache?.get(cacheKey) == null) {
                scope?.let {
                    it.launch(Dispatchers.IO) {
                        saveToDisk(cacheKey, this@ModelCache, url)
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

    companion object
}

/**
 * Downloads the model at url into the disk cache under cacheKey; a failed write is aborted and
 * logged, leaving no entry.
 */
private fun saveToDisk(cacheKey: String?, cache: ModelCache, url: String) {
    // Returns without writing when cacheKey or the disk cache is null, or when no editor is
    // available.
    val editor = cacheKey?.let { cache.diskCache?.edit(it) } ?: return
    try {
        java.net.URL(url).openStream().use { input ->
            editor.getFile(0).outputStream().use { input.copyTo(it) }
        }
        editor.commit()
    } catch (e: Exception) {
        editor.abortUnlessCommitted()
        ExceptionLogger.logException(e)
    }
}
