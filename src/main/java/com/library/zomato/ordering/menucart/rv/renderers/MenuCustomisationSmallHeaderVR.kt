/*
 * Renders a small customisation header: a title and an optional prefix image inside a bordered
 * container. bindView first tints the title from the bottom sheet header colour config when that
 * whole chain resolves, then sets the text. After that it either shows and frames the image or
 * hides both the image and its container.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSmallHeaderData
import com.library.zomato.ordering.menucart.rv.viewholders.PrefixImageViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class MenuCustomisationSmallHeaderVR : ViewRenderer<MenuCustomisationSmallHeaderData, PrefixImageViewHolder>(MenuCustomisationSmallHeaderData::class.java) {

    override fun createViewHolder(parent: ViewGroup): PrefixImageViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return PrefixImageViewHolder(
            layoutInflater.inflate(
                R.layout.item_menu_customisation_small_header,
                parent,
                false
            )
        )
    }

    override fun bindView(data: MenuCustomisationSmallHeaderData, holder: PrefixImageViewHolder?) {
        super.bindView(data, holder)
        holder?.let { holder ->
            data.customizationHelperData?.customisationBottomSheetColorConfig?.let { colorConfig ->
                ResourceUtils.getContext()?.let { context ->
                    val titleColor = ViewUtils2.resolveColor(context, colorConfig.headerColorConfig?.titleTextColor)
                    titleColor?.run { holder.title.setTextColor(titleColor) }
                }
            }
            holder.title.text = data.title
            data.prefixImageData?.let { prefixImage ->
                holder.imageContainer.visibility = View.VISIBLE
                // Loads the image from the prefix image data and then forces it square with an
                // aspect ratio of 1.
                ViewUtils2.setZImageData(
                    holder.prefixImage,
                    ZImageData.create(prefixImage),
                    null
                )
                holder.prefixImage.aspectRatio = 1F
                // The frame uses fixed white and grey 400 resources with base spacing and
                // point-five dimensions, not the colour config, so it looks the same on every row.
                ViewUtils2.setBorder(
                    holder.imageContainer,
                    ResourceUtils.getColor(R.color.sushi_white),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                    ResourceUtils.getColor(R.color.sushi_grey_400),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_point_five)
                )
            } ?: run {
                holder.prefixImage.visibility = View.GONE
                holder.imageContainer.visibility = View.GONE
            }
        }
    }
}
