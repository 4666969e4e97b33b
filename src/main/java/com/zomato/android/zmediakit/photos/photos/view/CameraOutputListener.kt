/*
 * Receives the final output URIs and finishes the camera activity, returning them as its result.
 */
package com.zomato.android.zmediakit.photos.photos.view

class CameraOutputListener(
    private val activity: CameraActivity
) : CameraActivity.ResultListener {
    override fun onImagesSelected(outputUris: ArrayList<String>) {
        activity.finishWithResult(outputUris)
    }
}
