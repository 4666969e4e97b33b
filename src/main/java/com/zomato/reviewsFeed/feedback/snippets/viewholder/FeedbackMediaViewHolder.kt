/*
 * Shows the photos chosen for a feedback media snippet in a ZGalleryPhotoRow and a separate
 * add-photo button, and acts as the row's interaction listener. Taps on add or gallery hand a copy
 * of the bound data's selected photos to the MediaInteraction listener. A removal tells the
 * listener first, then drops the photo from the bound data and from the row, and then recomputes
 * the row's top padding.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.view.View
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.library.mediakit.photos.photos.view.ZGalleryPhotoRow
import com.zomato.reviewsFeed.feed.ui.activity.FeedbackActivityClickListener
import com.zomato.reviewsFeed.feedback.snippets.data.FeedbackMediaSnippetData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.io.Serializable

class FeedbackMediaViewHolder(view: View, val listener: MediaInteraction?) :
    FeedbackJourneyViewHolder(view), ZGalleryPhotoRow.InteractionListener {
    val heading = view.findViewById<ZTextView?>(R.id.heading)
    val photoRow = view.findViewById<ZGalleryPhotoRow>(R.id.zgallery_photo_row)
    val addPhotoButton = view.findViewById<ZButton>(R.id.add_photo_btn)

    /**
     * Every handler reads selectedPhotoList and extraData from this. While it is null, add and
     * gallery taps do nothing and updatePhotoRowPadding takes the zero-padding case.
     */
    var data: FeedbackMediaSnippetData? = null

    companion object {
        val defaultValue = 0
    }

    /**
     * The row's own gallery and add-photo containers are hidden, so adding goes through
     * addPhotoButton. The row still reports its callbacks here because its interaction is set to
     * this holder.
     */
    init {
        photoRow.interaction = this
        photoRow.setGalleryContainerVisibility(View.GONE)
        photoRow.setAddPhotoContainerVisibility(View.GONE)
        addPhotoButton.setOnClickListener(FeedbackActivityClickListener(this, 3))
        addPhotoButton.compoundDrawablePadding =
            ViewUtils2.getDimenInPx(R.dimen.sushi_spacing_mini, view.context)
    }

    /**
     * The padding follows the bound data's list, not the row's. No data or no selected photos
     * gives zero top padding, and one or more gives dimen_14, so removing the last photo closes
     * the gap.
     */
    fun updatePhotoRowPadding() {
        val photoList = data?.selectedPhotoList
        if (photoList.isNullOrEmpty()) {
            ViewUtils2.setPaddingDimens(photoRow, top = R.dimen.dimen_0)
        } else {
            ViewUtils2.setPaddingDimens(photoRow, top = R.dimen.dimen_14)
        }
    }

    interface MediaInteraction {
        fun openGallery(photoList: ArrayList<Photo>?, title: Serializable, buttonData: ButtonData?)
        fun onPhotoRemoved(photo: Photo, position: Int)
    }

    /**
     * The selected photos are copied into a new ArrayList before they reach the listener.
     * extraData is sent as the title when it is Serializable, otherwise the string "-1" is sent,
     * and no button data is passed.
     */
    override fun onAddPhotoClick() {
        data?.let { nonNullData ->
            listener?.openGallery(
                ArrayList(nonNullData.selectedPhotoList),
                (nonNullData.extraData as? Serializable) ?: "-1",
                null
            )
        }
    }

    /**
     * This makes the same call as onAddPhotoClick, so both taps open the gallery with identical
     * arguments.
     */
    override fun onGalleryClick() {
        data?.let { nonNullData ->
            listener?.openGallery(
                ArrayList(nonNullData.selectedPhotoList),
                (nonNullData.extraData as? Serializable) ?: "-1",
                null
            )
        }
    }

    override fun onPhotoClick(photo: Photo, position: Int) {
    }

    override fun onPhotoRemove(photo: Photo, position: Int) {
        // With no listener the removal is ignored entirely, and neither the bound data nor the row
        // changes.
        if (listener != null) {
            listener.onPhotoRemoved(photo, position)
            try {
                var index = position
                // The bound list is not bounds-checked. An out-of-range position throws, the
                // exception is logged below, and the row update is skipped, although the listener
                // was already told and the padding is still recomputed. For example, position 3
                // with two selected photos leaves the row unchanged.
                data?.selectedPhotoList?.removeAt(index)
                // The row's own list gets its own range check. Only an in-range index is removed
                // and announced to the adapter, so the adapter count stays in step with that list.
                if(index>=0 && index<photoRow.data.photoList.size) {
                    photoRow.data.photoList.removeAt(index)
                    photoRow.adapter.notifyItemRemoved(index)
                }
            }
            catch (e:IndexOutOfBoundsException)
            {
                ExceptionLogger.log(e)
            }
            updatePhotoRowPadding()
        }
    }

}
