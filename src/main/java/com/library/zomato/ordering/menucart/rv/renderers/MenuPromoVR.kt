/*
 * Shows one promo tile in a list row. createViewHolder inflates the tile and sets its width so a
 * fixed number of tiles share the screen, then hands the construction-time listener to each
 * ItemMediaVH. bindView stores the MenuPromoData on the holder and fills title, subtitle, image
 * and ticket colours, each with a fallback when the promo leaves it out.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuPromoData
import com.library.zomato.ordering.menucart.rv.viewholders.ItemMediaVH
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.TextFormatUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.zimageloader.ZImageLoader

class MenuPromoVR(
    val interactionListener: ItemMediaVH.MenuAddOnListener? = null
) : ViewRenderer<MenuPromoData, ItemMediaVH>(MenuPromoData::class.java) {

    override fun bindView(item: MenuPromoData, holder: ItemMediaVH?) {
        super.bindView(item, holder)

        holder?.apply {
            // Replaces the item a recycled holder carried before, so the holder's data matches
            // what its views show.
            promoData = item
            val promo = item.promo
            titleView.text = TextFormatUtils.formatText(promo.titleData?.text)
            subtitleView.text = TextFormatUtils.formatText(promo.subtitleData?.text)
            // sushi_blue_500 is passed as the base colour alongside the promo's own title colour
            // data; the subtitle below pairs the theme's primary text colour with its colour data
            // in the same way.
            titleView.setTextColor(
                CommonLib.getColorFromData(
                    ResourceUtils.getColor(R.color.sushi_blue_500),
                        promo.titleData?.color
                )
            )

            // A null or empty URL skips loading and hides the image. The let block ends in
            // setVisibility, which returns Unit, so the elvis branch runs only in that case. Both
            // branches set visibility, so a recycled holder never keeps the last promo's image
            // state.
            promo.promoImage?.takeIf { it.isNotEmpty() }?.let { imageUrl ->
                ZImageLoader.loadImage(imageView, null, imageUrl, null)
                imageView.setVisibility(View.VISIBLE)
            } ?: imageView.setVisibility(View.GONE)

            subtitleView.setTextColor(
                CommonLib.getColorFromData(
                    ViewUtils2.getPrimaryTextColor(itemView.context),
                    promo.subtitleData?.color
                )
            )
            
            ticketView.apply {
                // When resolveColor gives null, the background falls back to white and the border
                // to grey_300.
                setTicketBackgroundColor(
                    ViewUtils2.resolveColor(itemView.context, promo.tileBgColor) ?:
                        ContextCompat.getColor(itemView.context, R.color.sushi_white)
                )
                setBorderColor(
                    ViewUtils2.resolveColor(itemView.context, promo.tileBorderColor) ?:
                        ContextCompat.getColor(itemView.context, R.color.sushi_grey_300)
                )
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): ItemMediaVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_promos_view, parent, false)
        val spacing = ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side)
        // Example: a 1080 px screen, 16 px spacing and 2.5 items per screen give (1080 - 32) / 2.5
        // = 419.2, which toInt truncates to 419 px.
        val itemsPerScreen = ViewUtils2.getFloatDimen(R.dimen.items_per_screen_promo_item, parent.context)
        val lp = view.layoutParams
        // Share the screen width, minus the side spacing, between the visible promo items
        lp.width = ((ViewUtils.getScreenWidth() - 2 * spacing) / itemsPerScreen).toInt()
        view.layoutParams = lp
        return ItemMediaVH(view, interactionListener)
    }
}
