package com.zomato.android.zmediakit.photos.photos.view

import android.view.View

/**
 * Held by CameraActivity for the screen's lifetime; PhotoProcessingTask reports the saved selection here.
 */
class CameraPreviewHelper(val activity: CameraActivity) {

    // The progress view shown when saving began is hidden and the selection is returned.
    fun onMediaSaved(selectedItems: ArrayList<String>) {
        activity.progressContainer?.visibility = View.GONE
        activity.finishWithResult(selectedItems)
    }
}
