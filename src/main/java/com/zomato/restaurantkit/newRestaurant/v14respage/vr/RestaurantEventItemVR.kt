/*
 * Renders an event card into a ResEventItemVH. bindView first replaces itemView's layout params
 * with full width, wrapped height and margins from layoutConfigData. It then makes the whole card
 * clickable and fills the title, the date, an optional subtitle, an optional image and the tag
 * list from restaurantEventItemData. The listener may be null, in which case clicks do nothing.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantEventItemRendererData
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.ResEventItemVH
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.zimageloader.ZImageLoader

class RestaurantEventItemVR(val interactionListener: ResEventItemVH.OnTagClickListener?) :
    ViewRenderer<RestaurantEventItemRendererData, ResEventItemVH>(RestaurantEventItemRendererData::class.java) {
    override fun createViewHolder(parent: ViewGroup): ResEventItemVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.res_item_events_layout, parent, false)
        return ResEventItemVH(view, interactionListener)
    }


    override fun bindView(currentItem: RestaurantEventItemRendererData, holder: ResEventItemVH?) {
        super.bindView(currentItem, holder)
        holder?.run {
            itemView.apply {
                // New ConstraintLayout.LayoutParams are built on every bind. Each layoutConfigData
                // margin is treated as a dimension resource id and converted to pixels.
                // marginStart goes into leftMargin and marginEnd into rightMargin.
                val layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    currentItem.layoutConfigData.run {
                        bottomMargin = ResourceUtils.getDimensionPixelSize(marginBottom)
                        topMargin = ResourceUtils.getDimensionPixelSize(marginTop)
                        leftMargin = ResourceUtils.getDimensionPixelSize(marginStart)
                        rightMargin = ResourceUtils.getDimensionPixelSize(marginEnd)
                    }
                }
                this.layoutParams = layoutParams
            }
            // The click passes tags and actionData even when restaurantEventItemData is null, in
            // which case the tags are null.
            holder.itemView.setOnClickListener {
                interactionListener?.onTagClicked(currentItem.restaurantEventItemData?.tags, currentItem.actionData)
            }
            currentItem.restaurantEventItemData?.apply {
                ViewUtils2.setTextData(
                    titleView,
                    ZTextData.Companion.create(
                        24,
                        title,
                        color = android.R.attr.textColorPrimary
                    )
                )

                // The date goes into timingsView using a fixed indigo color resource rather than a
                // theme attribute.
                ViewUtils2.setTextData(
                    timingsView,
                    ZTextData.Companion.create(
                        12,
                        date,
                        colorRes = R.color.sushi_indigo_300
                    )
                )
                // The subtitle sets visibility on both branches. This lets a recycled holder hide
                // a subtitle left over from an earlier item.
                if (subtitle != null) {
                    subtitleView.setVisibility(View.VISIBLE)
                    ViewUtils2.setTextData(
                        subtitleView,
                        ZTextData.Companion.create(
                            24,
                            subtitle,
                            color = android.R.attr.textColorPrimary
                        )
                    )
                } else {
                    subtitleView.setVisibility(View.GONE)
                }
                // The image is read into a local once, so the null check and the load use the same
                // reference. A null image and an image with a null url are both treated as having
                // no image.
                val eventImage = image
                if (eventImage?.url == null) {
                    eventImageView.setVisibility(View.GONE)
                } else {
                    eventImageView.setVisibility(View.VISIBLE)
                    ZImageLoader.loadImageWithConfig(eventImageView, eventImage.url, null)
                }
                // A non-empty tag list is added to the holder's adapter with addAll. A null or
                // empty list hides tagsRecycler instead.
                val tagList = tags
                if(!tagList.isNullOrEmpty()){
                    adapter.addAll(tagList)
                }
                else {
                    tagsRecycler.setVisibility(View.GONE)
                }
            }
        }
    }
}
