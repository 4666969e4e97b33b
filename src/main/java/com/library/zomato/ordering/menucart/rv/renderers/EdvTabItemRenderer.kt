/*
 * Renders one EDV tab into an EdvTabItemViewHolder whose width is derived from columnCount and the
 * screen width. createViewHolder inflates the layout and fixes the width and start margin once per
 * holder. bindView then fills the title, subtitle and tick icon, builds a rounded background from
 * the tab's colours, and shows the selection triangle. Clickable tabs get a ripple over the
 * rounded shape; other tabs get only the plain rounded background.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.EDVTabData
import com.library.zomato.ordering.menucart.rv.viewholders.EdvTabItemViewHolder
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.getPageWidthRatio
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setTextOrHide
import com.zomato.ui.lib.utils.UiViewUtils

class EdvTabItemRenderer(
    val clickListener: EdvTabItemViewHolder.EdvTabItemListener? = null,
    val columnCount: Int
) : ViewRenderer<EDVTabData, EdvTabItemViewHolder>(EDVTabData::class.java) {

    override fun bindView(item: EDVTabData, holder: EdvTabItemViewHolder?) {
        super.bindView(item, holder)
        holder?.run {
            val context = itemView.context
            title.setTextOrHide(item.title)
            // Title and subtitle share the tab's text colour, and sushi white is passed as the
            // fallback.
            title.setTextColor(CommonLib.getColorWithFallback(ResourceUtils.getColor(R.color.sushi_white), item.tabDetails?.txtColor))
            subtitle.setTextOrHide(item.subtitle)
            subtitle.setTextColor(CommonLib.getColorWithFallback(ResourceUtils.getColor(R.color.sushi_white), item.tabDetails?.txtColor))

            tickIcon.setTextOrHide(item.icon)
            // The tick icon's fill is passed green 500 as the fallback for item.iconColor, and it
            // is outlined with a white stroke of stepper width.
            ViewUtils.setBackgroundWithStroke(
                tickIcon,
                CommonLib.getColorWithFallback(ResourceUtils.getColor(R.color.sushi_green_500), item.iconColor),
                0f,
                ResourceUtils.getDimensionPixelOffset(R.dimen.stepper_stroke_width),
                ResourceUtils.getColor(R.color.sushi_white)
            )

            val setBgColor = item.tabDetails?.bgColor
            // The context's window background colour is the fallback here, and the same bgColor
            // later tints the selection triangle.
            val bgColor = CommonLib.getColorWithFallback(ViewUtils2.getWindowBackgroundColor(context), setBgColor)

            val borderColor = item.tabDetails?.borderColor
            val borderColorInt: Int = CommonLib.getColorFromString(borderColor)
            val radium = ResourceUtils.getDimension(R.dimen.sushi_spacing_micro)
            // A border is stroked only when the parsed border colour is non-zero; a zero colour
            // gives stroke width 0, so no outline is drawn.
            val stroke: Int =
                if (borderColorInt != 0) ResourceUtils.getDimensionPixelOffset(R.dimen.border_stroke_width) else 0
            // Clickability is reset on every bind because a holder can be reused for both
            // clickable and non-clickable tabs.
            itemView.isClickable = item.clickable

            if (item.clickable) {
                val bgShadowColor = ResourceUtils.getColor(R.color.white_feedback_color)
                // GradientDrawable.cornerRadii takes an x and a y radius for each corner, so eight
                // equal values round all four corners alike. The same array is also passed for
                // both remaining radius arguments of the ripple helper.
                val radiuses = floatArrayOf(
                    radium,
                    radium,
                    radium,
                    radium,
                    radium,
                    radium,
                    radium,
                    radium
                )

                backgroundView.background = UiViewUtils.createRippleDrawable(
                    bgShadowColor,
                    GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(bgColor)
                        cornerRadii = radiuses
                        setStroke(stroke, borderColorInt)
                    },
                    radiuses, radiuses
                )
            } else {
                backgroundView.setRoundedBackground(
                    bgColor,
                    radium,
                    borderColorInt,
                    stroke,
                    null
                )
            }

            // The triangle takes the tab's background colour and is visible only on the selected
            // tab. Unselected tabs set it to GONE, so a recycled holder drops an earlier marker.
            var isSelected = item.selected
            triangleView.setColor(bgColor)
            triangleView.visibility =
                if (!isSelected) View.GONE else
                    View.VISIBLE
        }
    }

    override fun createViewHolder(parent: ViewGroup): EdvTabItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.edv_tab_item, parent, false)
        // Example: a 1080px screen, a ratio of 2.5 and 16px spacing give (1080 - (2 + 1) * 16) /
        // 2.5 = 412.8, truncated to 412px; only the ratio's whole part sets the number of gaps.
        val pageWidthRatio = getPageWidthRatio(columnCount, view.context)
        val spacing = ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side)
        // Screen width minus the gaps around the visible tabs, shared between them
        val width =
            ((view.context.getScreenWidth() - (pageWidthRatio.toInt() + 1) * spacing) / pageWidthRatio).toInt()
        val params = ViewGroup.MarginLayoutParams(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Each tab is offset by the same page-side spacing that the width formula subtracts for
        // each gap.
        params.marginStart = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        view.layoutParams = params
        return EdvTabItemViewHolder(view, clickListener)
    }
}
