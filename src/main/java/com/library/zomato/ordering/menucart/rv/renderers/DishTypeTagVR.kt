/*
 * Renders a filter item as a rounded, bordered tag chip whose look depends on whether the filter
 * is applied. The renderer builds a DishTagViewHolder wired to the optional listener. bindView
 * casts the wrapped filter to FilterObject.FilterItem, attaches the shared click listener, then
 * picks background, border, text style, text colour, cross icon and prefix image from the applied
 * flag. Those choices come from the item's own colorConfig, while the row-level DishTagData
 * colorConfig can override only the background.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener
import com.library.zomato.ordering.data.FilterSearchColorConfig
import com.library.zomato.ordering.menucart.rv.viewholders.DishTagViewHolder
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

class DishTypeTagVR(
    val interactionListener: DishTagViewHolder.MenuOfferListener?
) : ViewRenderer<DishTypeTagVR.DishTagData, DishTagViewHolder>(DishTypeTagVR.DishTagData::class.java) {

    /**
     * Row model wrapping one filter; when colorConfig's bgColor resolves to a colour, it replaces
     * the tag background computed from the applied state.
     */
    data class DishTagData(
        val data: FilterObject.FilterInterface,
        val colorConfig: FilterSearchColorConfig? = null,
    ) : UniversalRvData

    override fun createViewHolder(parent: ViewGroup): DishTagViewHolder {
        return DishTagViewHolder(parent, interactionListener)
    }

    override fun bindView(data: DishTagData, holder: DishTagViewHolder?) {
        super.bindView(data, holder)
        if (holder == null) return

        // Only FilterItem can be drawn; any other FilterInterface implementation fails the bind
        // with IllegalStateException instead of showing an empty tag.
        val filterItem = data.data as? FilterObject.FilterItem ?: throw IllegalStateException("Invalid FilterInterface ${data.data}")
        val colorConfig = data.colorConfig

        // Shared click handler; 12 selects the filter tag click behaviour
        holder.itemView.setOnClickListener(MultiTypeClickListener(12, filterItem, holder))

        val selectedBg: Int
        val selectedBorder: Int
        val textType: Int
        // Applied tags show the cross icon, use text style 23 and the item's selected colours,
        // falling back to grey 100 fill and grey 900 border. Unapplied tags hide it, use style 13
        // and fall back to white fill with a fixed grey 300 border that no config can change.
        if (filterItem.isApplied) {
            selectedBg = ViewUtils2.resolveColor(holder.itemView.context, filterItem.colorConfig?.selectedBgColor) ?: ContextCompat.getColor(holder.itemView.context, R.color.sushi_grey_100)
            selectedBorder = ViewUtils2.resolveColor(holder.itemView.context, filterItem.colorConfig?.selectedBorderColor) ?: ContextCompat.getColor(holder.itemView.context, R.color.sushi_grey_900)
            holder.tagCrossIcon.visibility = View.VISIBLE
            textType = 23
        } else {
            selectedBg = ViewUtils2.resolveColor(holder.itemView.context, filterItem.colorConfig?.defaultBgColor) ?: ContextCompat.getColor(holder.itemView.context, R.color.sushi_white)
            selectedBorder = ContextCompat.getColor(holder.itemView.context, R.color.sushi_grey_300)
            holder.tagCrossIcon.visibility = View.GONE
            textType = 13

        }
        ViewUtils2.setTextData(
            holder.tagText,
            ZTextData.create(
                textType,
                filterItem.textData,
                colorId = R.color.sushi_black
            )
        )

        // The same applied flag picks selected or default text colour; if it is null or does not
        // resolve, the sushi black set through ZTextData above stays.
        val selectedTextColorData = if (filterItem.isApplied) {
            filterItem.colorConfig?.selectedTextColor
        } else {
            filterItem.colorConfig?.defaultTextColor
        }
        ViewUtils2.resolveColor(holder.itemView.context, selectedTextColorData)?.let { holder.tagText.setTextColor(it) }


        // The same huge radius is given eight times, an x and y value for each of the four
        // corners, so every corner is equally rounded.
        val cornerRadius = AtomicLibGlobals.getDimensionOffset(R.dimen.sushi_corner_radius_huge).toFloat()
        with(holder.itemView) {
            ViewUtils2.setBackgroundWithCornerRadii(
                this,
                ViewUtils2.resolveColor(context, colorConfig?.bgColor) ?: selectedBg,
                floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius
                ),
                selectedBorder,
                holder.strokeWidth
            )
            elevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_nano)
        }

        // The image view is hidden when there is no prefix image, so a recycled holder does not
        // keep an earlier row's visible image slot.
        val prefixImage = filterItem.prefixImage
        if (prefixImage != null) {
            holder.tagImage.visibility = View.VISIBLE
            ViewUtils2.setImage(holder.tagImage, prefixImage)
        } else {
            holder.tagImage.visibility = View.GONE
        }
    }
}
