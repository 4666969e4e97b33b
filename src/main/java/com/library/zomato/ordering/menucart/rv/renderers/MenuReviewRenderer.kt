/*
 * Renders a review card. createViewHolder sets the card width so that a fixed number of cards
 * spans the screen width minus the side padding. bindView stores the data on the holder. It then
 * fills the title and subtitle, up to two profile avatars and a rounded background with a grey
 * stroke.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuReviewRVData
import com.library.zomato.ordering.menucart.rv.viewholders.ItemBrandingVH
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.defaultBackgroundColor
import com.zomato.ui.atomiclib.utils.getFloatDimension
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class MenuReviewRenderer(val communicator: ItemBrandingVH.Communicator) : ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>
    (MenuReviewRVData::class.java) {

    override fun bindView(data: UniversalRvData, holder: RecyclerView.ViewHolder?) {
        val dataType = data as MenuReviewRVData
        val viewHolder = holder as ItemBrandingVH?
        super.bindView(dataType, viewHolder)
        viewHolder?.let { vh ->
            vh.review = dataType
            // When reviewData is null, none of the card's views are updated.
            dataType?.let { dataType ->
                dataType.reviewData?.let {
                    // The title uses the primary text colour attribute and the subtitle uses the
                    // secondary one.
                    vh.titleView?.setTextData(ZTextData.Companion.create(type = 23, textData = it.titleData,
                            color = android.R.attr.textColorPrimary))
                    vh.subtitleView?.setTextData(ZTextData.Companion.create(type = 11, textData = it.subtitleData,
                            color = android.R.attr.textColorSecondary))

                    vh.titleView?.let {
                        // minLinesCount comes from the data and sets the least number of lines the
                        // title takes up.
                        it.setMinLines(dataType.minLinesCount)
                    }

                    // getOrNull gives null when the list is shorter than the index. With a single
                    // image, the second avatar gets null.
                    ItemBrandingVH.loadAvatar(vh.firstAvatar, it.userProfileImages?.getOrNull(0))
                    ItemBrandingVH.loadAvatar(vh.secondAvatar, it.userProfileImages?.getOrNull(1))

                    // When bgColorData gives no colour, the context's default background colour is
                    // used. The stroke colour and stroke width are fixed resources.
                    val bgColor = vh.itemView.context.getColorFromData(it.bgColorData)
                            ?: defaultBackgroundColor(vh.itemView.context)
                    vh.itemView.setRoundedBackground(bgColor, ResourceUtils.getDimension(R.dimen.corner_radius),
                            ResourceUtils.getColor(R.color.sushi_grey_200), ResourceUtils.getDimensionPixelSize(R.dimen.corner_stroke_one))
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.menu_review_item, parent, false)

        // Setting view width according to screen width and the number of items per screen
        val padding = ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side)
        // The width is the screen width minus the page padding on both sides, divided by items per
        // screen. For example, with a 1080 px screen, 32 px padding and 1.5 items, the result is
        // (1080 - 64) / 1.5 = 677.3, truncated to 677 px.
        val sideMargin = (ViewUtils.getScreenWidth() - 2 * padding) / getFloatDimension(R.dimen.items_per_screen_review_item, parent.context)
        val params = view.getLayoutParams()
        params.width = sideMargin.toInt()
        view.setLayoutParams(params)
        return ItemBrandingVH(view, communicator)
    }
}
