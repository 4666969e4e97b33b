/*
 * Renders a TextButtonSnippetDataType2 item into a TextButtonViewHolder inflated from
 * layout_text_button_type_2, handing the optional action listener to the holder. On each bind it
 * stores the item on the holder and then fills the title, subtitle and price text. It then shows
 * or hides the icon, sets up the stepper's size, colors and count from extraData, and sets or
 * clears a rounded background. Every step checks the holder and its optional views for null first,
 * so a layout without an icon or stepper still binds.
 */
package com.zomato.ui.lib.organisms.snippets.textbutton.type2

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.textbutton.TextButtonViewHolder

class TextButtonType2ViewRenderer(
    private val interaction: TextButtonViewHolder.TextButtonActionListener?,
) : ViewRenderer<TextButtonSnippetDataType2, TextButtonViewHolder>(
    TextButtonSnippetDataType2::class.java,
) {
    override fun createViewHolder(parent: ViewGroup): TextButtonViewHolder =
        TextButtonViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_text_button_type_2, parent, false),
            interaction,
        )

    override fun bindView(
        item: TextButtonSnippetDataType2,
        holder: TextButtonViewHolder?,
    ) {
        super.bindView(item, holder)
        holder?.apply {
            // Set before the views are filled so that a recycled holder refers to this item and
            // not the one it showed before.
            snippetData = item

            // title
            ViewUtils.setTextData(
                titleView,
                ZTextData.Companion.create(24, item.titleData, colorAttr = android.R.attr.textColorPrimary),
            )

            // subtitle
            ViewUtils.setTextData(
                subtitleView,
                ZTextData.Companion.create(23, item.subtitleData, colorAttr = android.R.attr.textColorSecondary),
            )

            // price
            ViewUtils.setTextData(
                priceView,
                ZTextData.Companion.create(13, item.priceData, colorAttr = android.R.attr.textColorPrimary),
            )

            // icon
            if (!item.iconData?.code.isNullOrEmpty() && iconView != null) {
                iconView.visibility = View.VISIBLE
                // Check title first char to decide the gravity of the view
                item.titleData?.text.let {
                    when {
                        it.isNullOrEmpty() -> iconView.gravity = Gravity.CENTER
                        it.first().isUpperCase() -> iconView.gravity = Gravity.TOP
                        else -> iconView.gravity = Gravity.CENTER
                    }
                }
                iconView.setText(item.iconData?.code)
                // If the icon color is missing or does not resolve, the context's default color is
                // used instead.
                iconView.setTextColor(
                    ViewUtils.getColor(itemView.context, item.iconData?.color)
                        ?: ViewUtils.getDefaultColor(itemView.context)
                )
            } else {
                // Hidden whenever the icon code is null or empty, so a recycled holder does not
                // show the previous item's glyph.
                iconView?.visibility = View.GONE
            }

            stepperView?.setZStepperSizeType(2)
            // Both the second and the fourth color read the themeColor500 attribute, and the third
            // argument is passed as null.
            stepperView?.let {
                val black = ContextCompat.getColor(itemView.context, R.color.sushi_black)
                val blue500 =
                    ThemeUtils.getColorFromAttr(R.attr.themeColor500, itemView.context)
                val themeColor500 =
                    ThemeUtils.getColorFromAttr(R.attr.themeColor500, itemView.context)
                val themeColor050 =
                    ThemeUtils.getColorFromAttr(R.attr.themeColor050, itemView.context)
                it.setColors(black, blue500, null, themeColor500, themeColor050)
            }
            // A missing extraData gives count type 0 and count 0.
            stepperView?.setCountType(item.extraData?.countType ?: 0)
            stepperView?.setCount(item.extraData?.count ?: 0, true)

            // If borderColor does not resolve, the stroke below falls back to the fill color, so
            // the border blends into the background. The corner radius comes from
            // corner_radius_micro and the stroke width from sushi_spacing_pico.
            val stroke =
                ViewUtils.getColor(itemView.context, item.borderColor)
            ViewUtils.getColor(itemView.context, item.snippetBgColor)?.let {
                ViewUtils.setRoundedBackground(
                    itemView,
                    it,
                    itemView.context.resources.getDimension(R.dimen.corner_radius_micro),
                    stroke ?: it,
                    itemView.context.resources.getDimension(R.dimen.sushi_spacing_pico).toInt()
                )
            } ?: run {
                // Without a resolvable snippetBgColor the background is cleared, so a reused view
                // keeps no earlier item's fill.
                itemView.background = null
            }
        }
    }
}
