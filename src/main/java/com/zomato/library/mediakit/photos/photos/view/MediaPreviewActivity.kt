/*
 * Hosts a media preview screen on ViewModelActivity. createBinding sets the layout,
 * createViewModel builds MediaPreviewViewModel from merged arguments, and setupViewModel binds it
 * with this activity as lifecycle owner. setupViewModel therefore needs both lateinit fields
 * assigned first. Results from other screens update the view model: one re-keys an edited photo
 * under its new path, another merges returned extras. The selection is saved into instance state
 * and, for the write-review photo row source, handed back on back press.
 */
package com.zomato.library.mediakit.photos.photos.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.MediaUtils
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.library.mediakit.databinding.MediaPhotosBinding
import com.zomato.library.mediakit.photos.photos.viewmodel.MediaPreviewViewModel
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

open class MediaPreviewActivity : ViewModelActivity() {

    lateinit var binding: MediaPhotosBinding
    lateinit var viewModel: MediaPreviewViewModel

    interface PreviewCallback

    /**
     * The preview callback that carries the activity, so the view model's handlers can reach it.
     */
    open class MediaPreviewActivityRef(val activity: MediaPreviewActivity) : PreviewCallback

    override fun createBinding(): ViewDataBinding {
        binding = DataBindingUtil.setContentView(this@MediaPreviewActivity, R.layout.activity_media_preview)
        return binding
    }

    /**
     * Intent extras go in first and saved state second, so after recreation a saved value
     * overrides an extra with the same key.
     */
    override fun createViewModel(savedInstanceState: Bundle?): ViewModel {
        val callback = object : MediaPreviewActivityRef(this@MediaPreviewActivity) {
        }

        val intent = intent
        val arguments = Bundle()
        intent?.run {
            val extras = intent.extras
            if (extras != null) {
                arguments.putAll(extras)
            }
        }

        savedInstanceState?.run {
            arguments.putAll(savedInstanceState)
        }

        viewModel = MediaPreviewViewModel(applicationContext, callback, arguments)
        return viewModel
    }

    override fun setupViewModel() {
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        setupToolbar("")
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 returns original_path and new_path; the selected photo is removed under
        // the old path and put back under the new one, so its map key and imageUri both match the
        // new file.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val originalPath = data.getStringExtra("original_path")
                val newPath = data.getStringExtra("new_path")
                var selectedPhoto = viewModel.selectionModel.selectedPhotos?.remove(originalPath!!)
                if (selectedPhoto != null) {
                    selectedPhoto.imageUri = newPath!!
                    viewModel.selectionModel.selectedPhotos?.put(newPath!!, selectedPhoto!!)
                }
                // Runs only if a photo was found: dimensions are recomputed for the new file,
                // bound views are told to refresh, and a media scanner broadcast asks the system
                // to index the new file.
                selectedPhoto?.run {
                    viewModel.updatePhotoDimensions(selectedPhoto)
                    selectedPhoto.notifyChange()
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(newPath!!))
                    viewModel.context.sendBroadcast(intent)
                }
            }
        } else if (requestCode == 3 && resultCode == Activity.RESULT_OK && data != null) {
            val arguments = viewModel.arguments
            val bundle = data.extras
            arguments.putAll(bundle)
            viewModel.updateButtonText()
        }
    }

    override fun onBackPressed() {
        var handledEvent = false

        // For the write-review photo row source, back hands the current selection to
        // MediaUtils.finishWithSelectedMedia instead of the default back handling.
        if (viewModel.getSource() == SelectMediaSource.WRITE_REVIEW_PHOTO_ROW) {
            val photoList = viewModel.selectionModel.getSelectedPhotos()
            MediaUtils.finishWithSelectedMedia(this, photoList)
            handledEvent = true
        }

        if (!handledEvent) {
            super.onBackPressed()
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            // The selection is written after the superclass state, and createViewModel passes it
            // back to the view model inside arguments on recreation.
            viewModel.selectionModel.saveState(this)
        }
    }

}
