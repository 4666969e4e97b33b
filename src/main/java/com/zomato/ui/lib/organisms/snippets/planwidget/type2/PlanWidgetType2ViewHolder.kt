/*
 * Binds one selectable plan row: a click on the root hands the current itemData to an
 * ItemActionListener, and updateSelectionState restyles the row as selected or unselected. Styling
 * comes from the listener's color configuration, and each color or icon falls back to a fixed
 * resource when the configuration leaves it unresolved. Both paths read itemData, so it must be
 * set before the row is clicked or styled.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type2

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

class PlanWidgetType2ViewHolder(itemView: View, val listener: ItemActionListener?) :
    RecyclerView.ViewHolder(itemView) {
    val titleText: ZTextView? = itemView.findViewById(R.id.titleText)
    val subtitleText: ZTextView? = itemView.findViewById(R.id.subtitle)
    val priceText: ZTextView? = itemView.findViewById(R.id.priceText)
    val radioButton: ZIconFontTextView? = itemView.findViewById(R.id.radio_button)
    val separator: View? = itemView.findViewById(R.id.separator)
    val root: View? = itemView.findViewById(R.id.root)

    /**
     * Assigned from outside; while itemData is null, clicks are dropped and the title binds a null
     * text.
     */
    var itemId: String? = null
    var itemData: PlanWidgetSnippetType2ItemData? = null

    init {
        // The listener is registered once here and reads itemData at click time, so it picks up
        // later rebinding of this holder.
        root?.setOnClickListener { itemData?.let { listener?.onItemSelected(it) } }
        // Lets the outline, taken from the background set in updateSelectionState, clip the row's
        // children.
        root?.clipToOutline = true
    }

    interface ItemActionListener {
        fun getTabId(): String
        val colorConfiguration: PlanWidgetSnippetType2ColorConfigurationData?
        fun onItemSelected(itemData: PlanWidgetSnippetType2ItemData)
        /**
         * Defaults to null, and PlanWidgetTabViewHolder does not override it.
         */
        fun getSelectedItemId(): String? = null
    }

    /**
     * Must be called on every selection change. The title style and the separator are always
     * updated, while the box, stroke and icon change only when the listener has a color
     * configuration; otherwise the previous look stays.
     */
    fun updateSelectionState(isSelected: Boolean) {
        ViewUtils.bindTextData(
            titleText,
            ZTextData.create(if (isSelected) 25 else 15, itemData?.title, attr = android.R.attr.textColorPrimary)
        )

        // The separator is only shown for unselected items that carry a header text
        separator?.visibility = if (!itemData?.header?.text.isNullOrBlank() && !isSelected) {
            // INVISIBLE rather than GONE keeps the separator's space, so the row's layout does not
            // shift when selection changes.
            View.VISIBLE
        } else View.INVISIBLE

        listener?.colorConfiguration?.let { colorConfig ->
            root?.apply {
                // The radius stays a float in pixels and the stroke width is whole pixels; both
                // become 0 without a context.
                val radius =
                    itemView.context?.resources?.getDimension(R.dimen.sushi_corner_radius) ?: 0f
                val strokeWidth = itemView.context?.let { context ->
                    ViewUtils.dimenToPixels(R.dimen.dimen_point_five, context)
                } ?: 0
                if (isSelected) {
                    // Chosen in order: the configured selected stroke color if it resolves, else
                    // pink 400.
                    val strokeColor = itemView.context?.let { context ->
                        ViewUtils.resolveColorWithTransparency(
                            context,
                            colorConfig.selectedStrokeColor,
                        ) ?: ContextCompat.getColor(itemView.context, R.color.sushi_pink_400)
                    } ?: ContextCompat.getColor(itemView.context, R.color.sushi_pink_400)

                    // An unresolved selected background falls back to the window background color
                    // rather than to a fixed resource.
                    val bgColor = itemView.context?.let { context ->
                        ViewUtils.resolveColorWithTransparency(
                            context,
                            colorConfig.selectedBgColor,
                        ) ?: ViewUtils.getWindowBackgroundColor(
                            context,
                        )
                    } ?: ViewUtils.getWindowBackgroundColor(itemView.context)
                    ViewUtils.setBackgroundWithStrokeDefaults(
                        this,
                        bgColor,
                        radius,
                        strokeColor,
                        strokeWidth.toInt(),
                    )
                    // The configured icon code wins; otherwise the filled check-circle glyph marks
                    // the selection.
                    radioButton?.text =
                        colorConfig.selectedIcon?.code
                            ?: itemView.context?.getString(R.string.icon_font_check_circle_fill)
                    itemView.context?.apply {
                        radioButton?.setTextColor(
                            ViewUtils.resolveColorWithTransparency(
                                this,
                                colorConfig.selectedIcon?.color,
                            )
                                ?: resources.getColor(R.color.z_gold_text_color),
                        )
                    }
                } else {
                    // The unselected branch mirrors the selected one using the default fields and
                    // grey fallbacks: grey 300 stroke, grey 050 fill, the outline check-circle
                    // glyph and grey icon tint.
                    val strokeColor = itemView.context?.let { context ->
                        ViewUtils.resolveColorWithTransparency(
                            context,
                            colorConfig.defaultStrokeColor,
                        ) ?: ContextCompat.getColor(itemView.context, R.color.sushi_grey_300)
                    } ?: ContextCompat.getColor(itemView.context, R.color.sushi_grey_300)

                    val bgColor = itemView.context?.let { context ->
                        ViewUtils.resolveColorWithTransparency(
                            context,
                            colorConfig.defaultBgColor,
                        ) ?: ContextCompat.getColor(itemView.context, R.color.sushi_grey_050)
                    } ?: ContextCompat.getColor(itemView.context, R.color.sushi_grey_050)

                    ViewUtils.setBackgroundWithStrokeDefaults(
                        this,
                        bgColor,
                        radius,
                        strokeColor,
                        strokeWidth.toInt(),
                    )
                    radioButton?.text = colorConfig.defaultIcon?.code
                        ?: itemView.context?.getString(R.string.icon_font_check_circle)
                    itemView.context?.apply {
                        radioButton?.setTextColor(
                            ViewUtils.resolveColorWithTransparency(this, colorConfig.defaultIcon?.color)
                                ?: resources.getColor(R.color.z_color_grey),
                        )
                    }
                }
            }
        }
    }

    companion object {
        const val defaultFlag = 0
    }
}
