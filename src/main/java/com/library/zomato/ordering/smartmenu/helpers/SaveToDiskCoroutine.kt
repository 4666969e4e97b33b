/*
 * Writes one model's data into a disk cache entry keyed by modelId. It opens an edit and lets
 * ResourceLoader.d feed data to a SaveToDiskWriter for the entry's file at index 0, then commits;
 * on an exception it logs and aborts instead. A missing id, disk cache or edit returns without
 * writing.
 */
package com.library.zomato.ordering.smartmenu.helpers

import com.zomato.commons.logging.ExceptionLogger
import io.github.sceneview.utils.ResourceLoader

class SaveToDiskCoroutine(private val modelId: String?,
                          private val modelCache: ModelCache,
                          private val key: String) {


    suspend fun run() {
        val id = modelId ?: return
        val disk = modelCache.diskCache ?: return
        val entry = disk.edit(id) ?: return
        val file = entry.getFile(0);
        try {
            modelCache.activity?.let {
                ResourceLoader.d(it, key, SaveToDiskWriter(file)::write)
            }
            // Commit runs only after loading finished; a failed load aborts the entry.
            entry.commit()
        } catch (e: java.lang.Exception) {
            ExceptionLogger.logException(e)
            // Aborting keeps a failed write from being committed under this id.
            entry.abort()
        }
    }

}
