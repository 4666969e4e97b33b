/*
 * Shows a TagData as an event tag: createViewHolder wraps the tag layout in
 * ResEventsTagViewHolder, and bindView passes the item to that holder's eventNameTag.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ResEventsTagViewHolder
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class ResEventsTagItemVR : ViewRenderer<TagData, ResEventsTagViewHolder>(TagData::class.java) {

    override fun bindView(item: TagData, viewHolder: ResEventsTagViewHolder?) {
        // The base bindView runs first; a null holder is then skipped and no tag is set.
        super.bindView(item, viewHolder)
        viewHolder?.apply {
            eventNameTag.setTagData(item)
        }
    }

    // Inflates the layout into parent without attaching it
    override fun createViewHolder(parent: ViewGroup): ResEventsTagViewHolder =
        ResEventsTagViewHolder(
            android.support.v4.media.a.h(parent, "parent", R.layout.res_even_tag_item_layout, parent, false)
        )
}
