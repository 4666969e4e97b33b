/*
 * Fills restaurant post rows: bindView writes the post's title and date into the holder's text
 * views and shows the first of its tags, while createViewHolder wraps the post layout in
 * ResPostViewHolder.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantPostItemRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ResPostViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class ResPostItemVR : ViewRenderer<RestaurantPostItemRendererData, ResPostViewHolder>(RestaurantPostItemRendererData::class.java) {

    override fun bindView(item: RestaurantPostItemRendererData, viewHolder: ResPostViewHolder?) {
        super.bindView(item, viewHolder)
        viewHolder?.apply {
            // When restaurantPostItemData is null, none of the title, date or tag views is
            // touched.
            item.restaurantPostItemData?.let {
                ViewUtils2.setTextData(
                    title,
                    ZTextData.create(
                        13, it.title, null, null, null, null, null, android.R.attr.textColorPrimary, 0
                    )
                )
                // Uses the same pattern as the title, but with 12 as the first argument and the
                // secondary text colour attribute.
                ViewUtils2.setTextData(
                    date,
                    ZTextData.create(
                        12, it.date, null, null, null, null, null, android.R.attr.textColorSecondary, 0
                    )
                )
                // firstOrNull gives null both for a null tag list and for an empty one, so
                // setTagData then receives null; any tags after the first are not shown.
                tagView.setTagData(it.tags?.firstOrNull())
            }
        }
    }

    // Inflates the layout into parent without attaching it
    override fun createViewHolder(parent: ViewGroup): ResPostViewHolder =
        ResPostViewHolder(
            android.support.v4.media.a.h(parent, "parent", R.layout.item_res_post_layout, parent, false)
        )
}
