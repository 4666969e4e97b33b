package com.zomato.android.zmediakit.photos.photos.view

import android.Manifest
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zmediakit.databinding.ActivityCameraBinding
import com.zomato.android.zmediakit.photos.photos.viewmodel.MediaPickerViewModel

/**
 * Media picker: a grid of the device's photos/videos (MediaPickerViewModel) with a camera tile
 * that opens CameraActivity; a result from the camera is passed back to the caller.
 */
class SelectMediaActivity : AppCompatActivity() {

    /** The picker's layout binding (camera tile, capture/done button, grid). */
    lateinit var backArrow: ActivityCameraBinding

    var viewModel: MediaPickerViewModel? = null

    /** True while a camera preview is running in the camera tile. */
    var cameraReady = false

    var cameraPreview: CameraPreviewController? = null

    interface ActivityListener

    class ActivityListenerImpl(@JvmField val activity: SelectMediaActivity) : ActivityListener {
        fun getActivity(): SelectMediaActivity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backArrow = DataBindingUtil.setContentView(this, R.layout.activity_select_media)
        val vm = MediaPickerViewModel(this, ActivityListenerImpl(this), intent.extras ?: Bundle())
        viewModel = vm
        backArrow.setViewModel(vm)
        backArrow.closeIcon.setOnClickListener { onBackPressed() }
        vm.fetchData()
    }

    override fun onResume() {
        super.onResume()
        if (!cameraReady && PermissionChecks.hasPermission(this, Manifest.permission.CAMERA)) {
            cameraPreview = CameraPreviewController(this, this, backArrow.previewView)
            cameraReady = true
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(resultCode, data)
            finish()
        }
    }

    override fun onDestroy() {
        cameraPreview?.release()
        cameraPreview = null
        viewModel?.onDestroy()
        super.onDestroy()
    }
}
