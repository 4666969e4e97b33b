/*
 * Renders one selectable card of a type 2 view pager snippet: a header, a title, three subtitles
 * and a separator inside a rounded root. A tap on the root hands the bound itemData to the
 * ItemIdProvider, whose bindItem decides what is selected. applySelectionState then restyles the
 * card from the provider's shared colorConfiguration. Both taps and styling read itemData at the
 * moment they run.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ViewPagerSnippetType2View2(
    itemView: View,
    val interaction: ItemIdProvider?,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each lookup may be null, so layouts that leave out a view still bind, and every use below
     * goes through a safe call.
     */
    val headerView: ZTextView?
    val titleView: ZTextView?
    val subtitleView: ZTextView?
    val subtitle2View: ZTextView?
    val subtitle3View: ZTextView?
    val separatorView: View?
    val rootView: View?

    var itemData: ViewPagerSnippetType2ItemData? = null
    var selectedId: String? = null

    companion object {
        const val DEFAULT_STATE: Int = 0
    }

    init {
        headerView = itemView.findViewById(R.id.header)
        titleView = itemView.findViewById(R.id.title)
        subtitleView = itemView.findViewById(R.id.subtitle)
        subtitle2View = itemView.findViewById(R.id.subtitle2)
        subtitle3View = itemView.findViewById(R.id.subtitle3)
        separatorView = itemView.findViewById(R.id.separator)
        rootView = itemView.findViewById(R.id.root)
        // Taps are ignored while no itemData is bound.
        rootView?.setOnClickListener {
            itemData?.let { interaction?.bindItem(it) }
        }

        // Clips children, such as the header's filled background, to the root's rounded outline.
        rootView?.clipToOutline = true

    }


    interface ItemIdProvider {
        val colorConfiguration: ViewPagerSnippetType2ColorConfigurationData?
        fun getTabId(): String
        fun bindItem(itemData: ViewPagerSnippetType2ItemData)
    }


    fun getColorCompat(@ColorRes id: Int) = ContextCompat.getColor(itemView.context, id)

    // Ends the selection pulse that SmartMenuActionRunnable (kind 19) starts: the card shrunk to 96%
    // returns to full size.
    fun proceedCtaClick() {
        // Scales the root back to 1 on both axes over 75 ms. Nothing happens if the root is
        // absent.
        rootView?.animate()?.scaleX(1f)?.scaleY(1f)?.setDuration(75)?.start()
    }


    fun applySelectionState(isSelected: Boolean) {
        // The separator shows only under a non-blank header on an unselected card. INVISIBLE keeps
        // its space, so cards do not shift when the selection changes.
        separatorView?.visibility = if (!itemData?.header?.text.isNullOrBlank() && !isSelected) View.VISIBLE else View.INVISIBLE
        // Without a color configuration, only the separator is updated and the background stays as
        // it was.
        val colorConfig = interaction?.colorConfiguration ?: return
        rootView?.apply {
            val cornerRadius = itemView.context?.resources?.getDimension(R.dimen.corner_radius_base) ?: 0f
            when {
                isSelected -> {
                    // Each color is resolved from the configuration. When the resolver yields
                    // null, the fixed fallback is used instead.
                    val selectedStrokeColor = itemView.context?.let { ViewUtils2.resolveColorWithTransparency(it, colorConfig.selectedStrokeColor) } ?: getColorCompat(R.color.sushi_pink_400)
                    val selectedBgColor = itemView.context?.let { ViewUtils2.resolveColorWithTransparency(it, colorConfig.selectedBgColor) } ?: ViewUtils2.getWindowBackgroundColor(itemView.context)
                    val strokeWidth = itemView.context?.let { ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_between_small, it) } ?: 0

                    // A selected card gets the thicker sushi_spacing_between_small stroke. Its
                    // header is filled with the stroke color and given white text, so it reads as
                    // part of the border, and elevation lifts the card.
                    ViewUtils2.setBackgroundWithStrokeDefaults(this, selectedBgColor, cornerRadius, selectedStrokeColor, strokeWidth)
                    headerView?.setBackgroundColor(selectedStrokeColor)
                    headerView?.setTextColor(getColorCompat(R.color.sushi_white))
                    elevation = itemView.context?.resources?.getDimension(R.dimen.elevation_small) ?: 0f
                }

                else -> {
                    val defaultStroke = itemView.context?.let { ViewUtils2.resolveColorWithTransparency(it, colorConfig.defaultStrokeColor) } ?: getColorCompat(R.color.sushi_grey_300)
                    val defaultBg = itemView.context?.let { ViewUtils2.resolveColorWithTransparency(it, colorConfig.defaultBgColor) } ?: getColorCompat(R.color.sushi_grey_050)
                    val defaultStrokeWidth = itemView.context?.let { ViewUtils2.dimenToPixels(R.dimen.dimen_point_five, it) } ?: 0

                    // An unselected card gets a dimen_point_five hairline stroke and no elevation.
                    // Its header is transparent, and the header text takes the header's own color
                    // or, failing that, the theme's tertiary text color.
                    ViewUtils2.setBackgroundWithStrokeDefaults(this, defaultBg, cornerRadius, defaultStroke, defaultStrokeWidth)
                    headerView?.setBackgroundColor(getColorCompat(R.color.color_transparent))
                    headerView?.setTextColor(ViewUtils2.getColorFromData(itemView.context, itemData?.header?.color) ?: ViewUtils2.getThemeColor(android.R.attr.textColorTertiary, itemView.context))
                    elevation = 0f
                }
            }
        }
    }
}
