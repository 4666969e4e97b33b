/*
 * Renders a core-feature tile into a CircularImageItemVH, picking one of two layouts from
 * isObpLayout when the holder is created. bindView sets the title, subtitle and image, and adds a
 * click that passes the whole item to onFeatureItemClicked. It then either applies a rounded,
 * stroked background with padding through handleBackground, or clears the backgrounds and padding.
 * Both branches set the background and padding, so a recycled holder does not keep the previous
 * item's look.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vr

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantCoreFeatureItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.CircularImageItemVH
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.zimageloader.ZImageLoader

class RestaurantCoreFeatureVR(
    val interactionListener: CircularImageItemVH.CoreFeaturesListener,
    val isObpLayout: Boolean = false
) : ViewRenderer<RestaurantCoreFeatureItemData, CircularImageItemVH>(
    RestaurantCoreFeatureItemData::class.java) {
    override fun createViewHolder(parent: ViewGroup): CircularImageItemVH {
        // isObpLayout is fixed for each renderer, so every holder it creates uses the same layout.
        // Both layouts need a LinearLayout with id parentLayout, because bindView pads it without
        // a null check.
        val view = if (isObpLayout) R.layout.item_res_features_obp else R.layout.item_res_features
        return CircularImageItemVH(LayoutInflater.from(parent.context)
                .inflate(view, parent, false), interactionListener)
    }

    override fun bindView(currentItem: RestaurantCoreFeatureItemData, holder: CircularImageItemVH?) {
        super.bindView(currentItem, holder)
        holder?.run {
            titleView.text = currentItem.title
            subtitleView.text = currentItem.subtitle
            ZImageLoader.loadImageWithConfig(imageView, currentItem.imageUri?.url, null)
            itemView.setOnClickListener { interactionListener.onFeatureItemClicked(currentItem) }
            // shouldAddBackground is nullable, and null is handled like false, taking the else
            // branch.
            if(currentItem.shouldAddBackground == true){
                handleBackground()
            }
            else{
                imageView.background = null
                itemView.background = null
                itemView.findViewById<LinearLayout>(R.id.parentLayout).setPaddingRelative(0,0,0,0)
            }
        }

    }

    /**
     * The image's corner radius is imageView.height / 2. A 48 px tall image gets a 24 px radius,
     * which makes it round. Before layout the height is 0, so the radius is 0 as well. The item
     * itself gets the window background color with a half-dp grey stroke.
     */
    private fun CircularImageItemVH.handleBackground() {
        ViewUtils.setRoundedCornerBackground(
            imageView,
            ResourceUtils.getColor(R.color.sushi_color_white),
            imageView.height/2,
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico),
            ResourceUtils.getColor(R.color.sushi_grey_200)
        )

        ViewUtils.setRoundedCornerStrokeBackground(
            itemView,
            ViewUtils2.getWindowBackgroundColor(itemView.context),
            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini),
            ResourceUtils.getColor(R.color.sushi_grey_200),
            ResourceUtils.getDimensionPixelSize(R.dimen.half_dp)
        )

        // The padding is page-side at the start, loose at the end and macro at the top and bottom.
        // The else branch in bindView resets all four sides to 0.
        itemView.findViewById<LinearLayout>(R.id.parentLayout).setPaddingRelative(
            ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side, itemView.context),
            ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_macro, itemView.context),
            ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_loose, itemView.context),
            ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_macro, itemView.context)
        )
    }
}
