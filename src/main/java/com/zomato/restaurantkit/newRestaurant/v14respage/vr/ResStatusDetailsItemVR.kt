/*
 * Binds a restaurant's status details: bindView writes the title and subtitle of
 * restaurantBasicInfoData into the holder's two text views and loads its background image with a
 * cross-fade. createViewHolder wraps the not-approved layout in ResStatusDetailsViewHolder.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.ViewGroup
import com.application.zomato.R
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ResStatusDetailsRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ResStatusDetailsViewHolder
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.zimageloader.ZImageLoader

class ResStatusDetailsItemVR :
    ViewRenderer<ResStatusDetailsRendererData, ResStatusDetailsViewHolder>(ResStatusDetailsRendererData::class.java) {

    override fun bindView(item: ResStatusDetailsRendererData, viewHolder: ResStatusDetailsViewHolder?) {
        super.bindView(item, viewHolder)
        viewHolder?.apply {
            // This may be null; the two text calls below still run and receive null text, while
            // the image load is skipped.
            val resdata = item.restaurantBasicInfoData
            ViewUtils2.setTextData(
                title,
                ZTextData.create(
                    27, resdata?.title, null, null, null, null, null, android.R.attr.textColorPrimary, 0
                )
            )
            ViewUtils2.setTextData(
                description,
                ZTextData.create(
                    13, resdata?.subtitle, null, null, null, null, null, android.R.attr.textColorSecondary, 0
                )
            )

            // With no basic info or no background image, no load is started and the image view
            // keeps what it showed before.
            resdata?.backgroundImage?.let {
                ZImageLoader.loadImageWithCrossFade(
                    backgroundImage,
                    it.url,
                    it.crossFadeConfig?.toImageLoaderCrossFadeConfig()
                )
            }
        }
    }

    // Inflates the layout into parent without attaching it
    override fun createViewHolder(parent: ViewGroup): ResStatusDetailsViewHolder =
        ResStatusDetailsViewHolder(
            android.support.v4.media.a.h(parent, "parent", R.layout.res_item_not_approved_layout, parent, false)
        )
}
