/*
 * Handles the two buttons of the photo-removal dialog in the media preview. Negative only
 * dismisses. Positive dismisses, then works on the activity's view model: it removes the adapter
 * item at position, drops imageUri from the selection and unselects that photo, refreshes the
 * button text, and then acts on how many photos remain. One left rewrites the header row's
 * subtitle, and none left closes the screen.
 */
package com.zomato.library.mediakit.photos.photos.view

import com.zomato.android.zmediakit.photos.photos.MediaUtils
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.library.mediakit.photos.photos.model.MediaHeaderData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog

/**
 * The item is removed from the adapter by position but from the selection by uri, so position must
 * still point at that uri's item when the positive button is tapped.
 */
class PhotoRemoveDialogListener(val owner: MediaPreviewActivity.MediaPreviewActivityRef,
                                val position: Int, val imageUri: String) : ZCustomDialog.DialogButtonListener {
    override fun onNegativeButtonClicked(dialog: ZCustomDialog) {
        dialog.dismiss()
    }

    override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
        dialog.dismiss()
        with(owner.activity.viewModel) {
            adapter.removeItemAt(position)
            // If selectedPhotos is null or has nothing for this uri, removedPhoto is null and the
            // isSelected reset is skipped.
            var removedPhoto = selectionModel.selectedPhotos?.remove(imageUri)
            removedPhoto?.let {
                it.isSelected = false
            }
            // Runs after the removal, so it sees the reduced selection.
            updateButtonText()
            val selectedCount = selectionModel.selectedCount
            selectedCount.let {
                // Going from two selected to one, the header subtitle is worked out again from the
                // selection and the current source.
                if (it == 1) {
                    adapter.apply {
                        val subtitle = selectionModel.getSubtitle(getSource())
                        items.forEachIndexed { index, item ->
                            // the header row carries the page subtitle
                            if (item.getType() == 4) {
                                (item as MediaHeaderData).pageSubtitle = subtitle
                                notifyItemChanged(index)
                                // The lambda is inline, so this return leaves
                                // onPositiveButtonClicked itself, and only the first matching row
                                // is updated.
                                return
                            }
                        }
                    }
                } else if (it == 0) {
                    // With nothing selected the preview closes: for WRITE_REVIEW_PHOTO_ROW the
                    // now-empty selection is handed back through finishWithSelectedMedia, and any
                    // other source just finishes the activity.
                    if (getSource() == SelectMediaSource.WRITE_REVIEW_PHOTO_ROW) {
                        MediaUtils.finishWithSelectedMedia((callback as MediaPreviewActivity.MediaPreviewActivityRef).activity, selectionModel.getSelectedPhotos())
                    } else {
                        (callback as MediaPreviewActivity.MediaPreviewActivityRef).activity.finish()
                    }
                }
            }
        }
    }
}
