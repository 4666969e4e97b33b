/*
 * Event hub shared by the feedback screen: each SingleLiveEvent carries one kind of signal, such
 * as photo clicks, removals, picker results, close, back or refresh. Media view holder callbacks
 * are turned into posted events here, and the activity and fragment observe them. The factory
 * builds the view model with no arguments.
 */
package com.zomato.reviewsFeed.feedback

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleOwner
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.reviewsFeed.feedback.data.GalleryItemClickEventData
import com.zomato.reviewsFeed.feedback.data.PhotoClickEventData
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackMediaViewHolder
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import java.io.Serializable

class FeedbackActivityVM : ViewModel(), FeedbackMediaViewHolder.MediaInteraction {

    val photoClickEvent = SingleLiveEvent<PhotoClickEventData>()
    /**
     * These second names are aliases of the same objects, so a value posted through either name
     * reaches observers of both.
     */
    val photoClicks: SingleLiveEvent<PhotoClickEventData> = photoClickEvent
    val photoSelectedEvent = SingleLiveEvent<GalleryItemClickEventData>()
    val photoSelections: SingleLiveEvent<GalleryItemClickEventData> = photoSelectedEvent
    val mediaSelectedEvent = SingleLiveEvent<Pair<ArrayList<Photo>?, Any?>>()
    val mediaSelections: SingleLiveEvent<Pair<ArrayList<Photo>?, Any?>> = mediaSelectedEvent
    /**
     * Void events carry no value and are fired with null.
     */
    val closeEvent = SingleLiveEvent<Void>()
    val closes: SingleLiveEvent<Void> = closeEvent
    /** Back navigation from the page; the fragment clears its dismiss event on it. */
    val backEvent = SingleLiveEvent<Void>()
    /** A message to show as a toast when the page is refreshed. */
    val refreshEvent = SingleLiveEvent<String>()

    override fun onPhotoRemoved(itemRemoved: Photo, remaningIndex: Int) {
        // postValue may be called from any thread; if several values are posted before the main
        // thread runs, observers see only the last.
        photoSelectedEvent.postValue(
            GalleryItemClickEventData(
                itemRemoved,
                remaningIndex
            )
        )
    }

    override fun openGallery(
        selectedMedia: ArrayList<Photo>?,
        extraData: Serializable,
        trackingData: ButtonData?
    ) {
        photoClickEvent.postValue(PhotoClickEventData(selectedMedia, extraData = extraData))
        (trackingData as? ClickTrackable)?.let {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(it, null)
        }
    }


    class FeedbackViewModelFactory(val owner: LifecycleOwner) : ViewModelProvider.NewInstanceFactory() {

        /**
         * owner is not used; any modelClass gets a new FeedbackActivityVM.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FeedbackActivityVM() as T
        }

    }
}
