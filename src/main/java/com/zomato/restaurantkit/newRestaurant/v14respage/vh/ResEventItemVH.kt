/*
 * Holds the views of one restaurant event row and sets up a nested tag list that this holder's own
 * UniversalAdapter renders through ResEventsTagItemVR. The tag RecyclerView is configured once in
 * init, and filling it is left to code outside this class through the public adapter.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ResEventsTagItemVR
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.helper.GridItemDecoration

class ResEventItemVH(itemView: View, val listener: OnTagClickListener?) :
    RecyclerView.ViewHolder(itemView) {

    interface OnTagClickListener {
        fun onTagClick(tag: String)

        /**
         * A tap on the event row; actionData is the event's click action.
         */
        fun onTagClicked(tags: List<TagData>?, actionData: ActionItemData?)
    }

    val titleView = itemView.findViewById<ZTextView>(R.id.title)
    val subtitleView = itemView.findViewById<ZTextView>(com.application.zomato.R.id.subtitle)
    val tagsRecycler = itemView.findViewById<RecyclerView>(com.application.zomato.R.id.eventTags)
    val timingsView = itemView.findViewById<ZTextView>(com.application.zomato.R.id.timings)
    val eventImageView = itemView.findViewById<ZRoundedImageView>(com.application.zomato.R.id.eventImage)

    /**
     * There is one adapter per holder, initialised before the init block runs so that init can
     * attach it.
     */
    val adapter: UniversalAdapter = UniversalAdapter(arrayListOf(ResEventsTagItemVR()))

    init {

        tagsRecycler.apply {
            // Lets tags scroll into the list's padding instead of being cut at its edge.
            clipToPadding = false
            // A single span laid out horizontally gives one row of tags that scrolls sideways.
            layoutManager = GridLayoutManager(itemView.rootView.context,1,RecyclerView.HORIZONTAL,false)
            // Qualified because, inside apply, a bare adapter names the RecyclerView's own
            // property.
            adapter = this@ResEventItemVH.adapter
            // The offset is skipped for position 0, so only the tags after the first get it.
            addItemDecoration(
                    GridItemDecoration(
                        context,
                        shouldApplyOffset = { position -> position != 0 }
                    )
            )
        }

    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
