package com.zomato.android.zcommons.utils

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.zomato.ui.atomiclib.uitracking.TrackingData
import java.io.File

object ShareUtils {

    /**
     * Writes the screenshot to a PNG in dir and opens the share chooser with message, the same way
     * ShareImageListener shares a loaded image (the first tracking entry is kept for the share).
     */
    @JvmStatic
    fun shareScreenshot(context: Context?, bitmap: Bitmap, dir: File, message: String, trackingDataList: List<TrackingData>?) {
        ShareImageListener(context, null, dir, message, trackingDataList, null)
            .onResourceReady(bitmap, bitmap, null, DataSource.LOCAL, true)
    }
}
