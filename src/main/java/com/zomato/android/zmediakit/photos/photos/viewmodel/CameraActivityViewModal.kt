/*
 * Holds the camera screen's state in a ViewModel: the selected items, capture results as Int and
 * Uri pairs, the camera mode, selection limits, capture quality and flags. Observers watch the
 * LiveData fields, and other code reads and writes the plain vars directly.
 */
package com.zomato.android.zmediakit.photos.photos.viewmodel

import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zmediakit.photos.photos.view.CameraMode

class CameraActivityViewModal : ViewModel() {
    val selectedItems = ArrayList<String>()
    var selectedItemsLiveData = MutableLiveData<ArrayList<String>>()

    val captureResult = MutableLiveData<Pair<Int, Uri?>>()

    var minimumSelection = 10
    var maximumSelection = 10

    var currentIndex = -1

    val cameraModeLiveData = MutableLiveData<CameraMode>()

    var quality = ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY

    /**
     * postValue lets any thread switch modes, and observers get the new mode later on the main
     * thread.
     */
    fun setCameraMode(mode: CameraMode) {
        cameraModeLiveData.postValue(mode)
    }

    var capturing = false
    var isEnabled = true

    var maxVideoDuration = 30

    class Factory : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CameraActivityViewModal() as T
        }
    }
}
