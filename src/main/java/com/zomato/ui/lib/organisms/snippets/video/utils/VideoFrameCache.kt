/*
 * Holds one lazily created, process-wide instance that owns a weak-keyed map from nullable string
 * keys to bitmaps, built on first access.
 */
package com.zomato.ui.lib.organisms.snippets.video.utils

import android.graphics.Bitmap
import java.util.WeakHashMap

class VideoFrameCache private constructor() {

    companion object {
        val instance: VideoFrameCache by lazy { SingletonHolder.instance }
    }

    private object SingletonHolder {
        val instance = VideoFrameCache()
    }

    private val bitmapMap: WeakHashMap<String?, Bitmap> by lazy {
        WeakHashMap<String?, Bitmap>()
    }
}
