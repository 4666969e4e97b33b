/*
 * Observer whose type 0 pushes selected photos into the adapter's media snippet rows, and whose
 * other types enable or disable the submit button from a Boolean.
 */
package com.zomato.reviewsFeed.feedback

import androidx.lifecycle.Observer
import com.zomato.android.zmediakit.photos.photos.model.Photo
import com.zomato.commons.helpers.ListUtils2
import com.zomato.reviewsFeed.feedback.data.SelectedMediaPayload
import com.zomato.ui.atomiclib.utils.rv.adapter.updateMatchingItems

class MediaSubmitObserver(val fragment: FeedbackFragment, val type: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                val pair = o as Pair<*, *>
                val first = pair.first as ArrayList<Photo>?
                if (first != null) {
                    // A null or empty photo list changes nothing; otherwise each adapter item for
                    // which isMediaSnippet is true gets a SelectedMediaPayload holding the photos
                    // and the pair's second value.
                    val list = if (!ListUtils2.isNullOrEmpty(first)) first else null
                    if (list != null) {
                        fragment.adapter.updateMatchingItems(
                            SelectedMediaPayload(list, pair.second)
                        ) { item, _ -> fragment.isMediaSnippet(item) }
                    }
                }
            }
            else -> fragment.submitButton.isEnabled = o as Boolean
        }
    }
}
