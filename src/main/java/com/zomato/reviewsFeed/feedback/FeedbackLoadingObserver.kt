/*
 * Observer picked by type: 0 replaces the adapter's items, 1 reports a preloaded gallery
 * selection, and any other value schedules work on a pending position.
 */
package com.zomato.reviewsFeed.feedback

import androidx.lifecycle.Observer
import com.zomato.reviewsFeed.feedback.data.GalleryItemClickEventData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class FeedbackLoadingObserver(val fragment: FeedbackFragment, val type: Int): Observer<Any?> {

    override fun onChanged(e: Any?) {
        when(type) {
            0 -> {
                fragment.adapter?.replaceItems(e as List<UniversalRvData>)
            }
            1-> {
                val clickData = e as GalleryItemClickEventData
                fragment.viewModel?.trackPreloadedImageSelection(clickData.index, clickData.photo)
            }
            else -> {
                // Runs 700 ms later on the recycler view; a null position passes the cast, and the
                // !! throws if recyclerView is null.
                val pendingPos = e as Int?
                fragment.recyclerView!!.postDelayed(
                    androidx.camera.camera2.internal.k(24, fragment, pendingPos),
                    700
                )
            }
        }
    }

    }
