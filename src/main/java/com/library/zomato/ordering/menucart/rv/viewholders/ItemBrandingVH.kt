/*
 * Row holder for a review item. The binder is expected to set `review`. A click and each attach to
 * the window pass the current review to the Communicator, and nothing is reported while it is
 * null. `loadAvatar` shows an avatar only when its image has a non-blank URL and hides it
 * otherwise, so a missing avatar takes up no layout space.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.library.zomato.ordering.menucart.rv.data.MenuReviewRVData
import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class ItemBrandingVH(itemView: View, val communicator: Communicator) : RecyclerView.ViewHolder(itemView), ViewRenderer {
    val titleView: ZTextView? = itemView.findViewById(R.id.title)
    val subtitleView: ZTextView? = itemView.findViewById(com.application.zomato.R.id.subtitle)
    val firstAvatar: ImageView? = itemView.findViewById(com.application.zomato.R.id.first_avatar)
    val secondAvatar: ImageView? = itemView.findViewById(com.application.zomato.R.id.second_avatar)
    /**
     * Read when the event fires rather than captured at construction, so rebinding changes which
     * review later clicks and views report.
     */
    var review: MenuReviewRVData? = null

    init {
        itemView.setOnClickListener(OnClickListenerAdapter(object: OnClickListenerAdapter.Action {
            override fun execute() {
                review?.let { communicator.onReviewClicked(it) }
            }
        }))
    }

    /**
     * Runs on every attach, so one review can be reported as viewed many times while scrolling.
     */
    override fun onAttachToWindow() {
        review?.let { communicator.onReviewViewed(it) }
    }

    override fun onDetachFromWindow() {

    }
    companion object {

        /**
         * A null view is ignored; the view's visibility always ends up set, so a recycled view
         * never keeps the previous row's state.
         */
        fun loadAvatar(view: ImageView?, data: ImageData?) {
            if (view == null) return

            // The safe call also covers null `data`, which hides the view in the same way as a
            // blank URL.
            if (data?.url.isNullOrBlank()) {
                view.visibility = View.GONE
            } else {
                ViewUtils2.loadImageWithAspect(view, data, null, null, 30)
                view.visibility = View.VISIBLE
            }
        }
    }

    interface Communicator {
        fun onReviewClicked(reviewData: MenuReviewRVData)
        fun onReviewViewed(reviewData: MenuReviewRVData)
    }
}
