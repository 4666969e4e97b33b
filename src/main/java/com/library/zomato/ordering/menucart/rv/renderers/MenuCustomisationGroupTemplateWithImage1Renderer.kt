/*
 * Binds one image-based customisation option card in a grid: tag, price texts, title, subtitle,
 * two images and a bordered background that depends on state. createViewHolder inflates the card,
 * sizes it from spanCount and hands the communicator to the view holder. bindView then refills
 * every view on each bind. The item's zMenuItem picks the branch: a visible item gets a click
 * listener and a selected or available look chosen by isSelected, while a hidden item is redrawn
 * as unavailable with its disabled text. Holders are reused, so each branch sets its own
 * visibility, listener and background instead of relying on what an earlier bind left.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener
import com.application.zomato.tabbed.home.HomeClickListener
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplateWithImage1Data
import com.library.zomato.ordering.menucart.rv.viewholders.CustomisationWithImageViewHolder
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

/**
 * Each view holder created here receives the communicator. spanCount, which is 2 unless given,
 * feeds the grid sizing of every inflated card.
 */
class MenuCustomisationGroupTemplateWithImage1Renderer(
    private val communicator: CustomisationWithImageViewHolder.CustomisationWithImageCommunicator,
    private val spanCount: Int = 2
) : ViewRenderer<MenuCustomisationGroupTemplateWithImage1Data, CustomisationWithImageViewHolder>(MenuCustomisationGroupTemplateWithImage1Data::class.java) {

    /**
     * A null holder skips all binding. The steps run in a fixed order so the availability branch
     * can overwrite the generic title, subtitle and background set earlier.
     */
    override fun bindView(item: MenuCustomisationGroupTemplateWithImage1Data, holder: CustomisationWithImageViewHolder?) {
        super.bindView(item, holder)
        // Every path through the availability branch below ends in setBorderedBackground on
        // rootContainer, so this transparent, grey-stroked background lasts only until that call
        // replaces it.
        holder?.apply {
            // base background colors
            ViewUtils2.setBackgroundWithStroke(
                rootContainer,
                ResourceUtils.getColor(R.color.color_transparent),
                ResourceUtils.getColor(R.color.sushi_grey_500),
                ResourceUtils.getDimensionPixelOffset(R.dimen.border_stroke_width)
            )

            // tag
            val tagData = item.modifierItemConfigData?.visibleTags?.firstOrNull()
            // Only the first visible tag is shown and any later tags in visibleTags are ignored. A
            // null config, null list or empty list all fall to the else branch.
            if (tagData != null) {
                tagView?.visibility = View.VISIBLE
                tagView?.text = tagData.tagText?.text
                // The tag text colour comes from the tag's own text data and falls back to
                // sushi_white when it resolves to null.
                tagView?.setTextColor(
                    ViewUtils2.getColor(itemView.context, tagData.tagText?.color)
                        ?: ResourceUtils.getColor(R.color.sushi_white)
                )
                val radius = ResourceUtils.getDimension(R.dimen.corner_radius_micro)
                val tagContext = itemView.context
                val tagBackgroundColor = ViewUtils2.getColorFromData(tagContext, tagData.tagColorData)
                // The fill falls back to sushi_red_500 when tagColorData does not resolve. The
                // radii array passes zero in its first four entries and corner_radius_micro in its
                // last four.
                ViewUtils2.setBackgroundWithCornerRadii(
                    tagBackgroundColor ?: ResourceUtils.getColor(R.color.sushi_red_500),
                    tagView,
                    floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
                )
            } else {
                // With no tag, the item supplies the visibility itself, replacing whatever a
                // previous bind of this recycled holder set.
                tagView?.visibility = item.tagViewVisibility
            }
            // current price tag
            ViewUtils2.setZTextData(currentPriceTag, ZTextData.create(
                23,
                if (item.zMenuItem.price > 0.0) TextData(ZUtil.formatPrice(
                    item.zMenuItem.currency,
                    item.zMenuItem.price,
                    item.zMenuItem.isCurrencySuffix
                )) else null,
                textColorRes = R.color.sushi_black
            ))

            // original price tag
            ViewUtils2.setZTextData(originalPriceTag, ZTextData.create(
                12,
                item.zMenuItem.templateItemConfig?.subtitle2,
                textColorRes = R.color.sushi_grey_400
            ))

            // discounted price
            ViewUtils2.setZTextData(discountedPrice, ZTextData.create(
                12,
                item.zMenuItem.templateItemConfig?.subtitle3,
                textColorRes = R.color.sushi_blue_500
            ))

            // item title
            ViewUtils2.setZTextDataSimple(title, ZTextData.create(
                34,
                TextData(item.zMenuItem.name),
                textColorRes = R.color.sushi_black
            ))

            // item subtitle
            ViewUtils2.setZTextDataSimple(subtitle, ZTextData.create(
                12,
                item.subtitle,
                textColorRes = R.color.sushi_grey_600
            ))

            // images
            imageDummyContainer.layoutParams.height = ViewUtils2.toPixels(item.maxHeight)

            // Each image container takes the image data's width and height through toPixels, or
            // WRAP_CONTENT when the image or that dimension is null. When layoutParams is null the
            // assignment is skipped.
            selectedImageContainer.layoutParams?.width = item.selectedImage?.width?.let { ViewUtils2.toPixels(it) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            selectedImageContainer.layoutParams?.height = item.selectedImage?.height?.let { ViewUtils2.toPixels(it) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            ViewUtils2.setImage(selectedImageContainer, item.selectedImage, null)

            // The unselected image follows the same sizing rule. Both images are loaded on every
            // bind, and only their visibility changes with state.
            unselectedImageContainer.layoutParams?.width = item.unSelectedImage?.width?.let { ViewUtils2.toPixels(it) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            unselectedImageContainer.layoutParams?.height = item.unSelectedImage?.height?.let { ViewUtils2.toPixels(it) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
            ViewUtils2.setImage(unselectedImageContainer, item.unSelectedImage, null)

            // getIsVisible chooses between the interactive looks (selected or available) and the
            // unavailable look.
            if (item.zMenuItem.getIsVisible()) {
                // Clicks go through MultiTypeClickListener with this holder and the item. The
                // unavailable branch installs a different listener, so a recycled card never keeps
                // the listener of an item bound earlier.
                rootContainer.setOnClickListener(
                    MultiTypeClickListener(
                        13,
                        this, item
                    )
                )

                // INVISIBLE rather than GONE keeps the hidden image's space, so switching between
                // selected and unselected does not shift the layout.
                if (item.zMenuItem.isSelected) {
                    // show the selected border with selected stroke color
                    unselectedImageContainer.visibility = View.INVISIBLE
                    selectedImageContainer.visibility = View.VISIBLE

                    // The selected look takes its colours from selectedColorConfig, defaulting to
                    // a sushi_white fill and a sushi_red_500 border. It uses a size_12 corner
                    // radius and a sushi_spacing_pico stroke.
                    ViewUtils2.setBorderedBackground(
                        rootContainer,
                        ViewUtils2.getColor(rootContainer.context, item.selectedColorConfig?.bgColor) ?: ContextCompat.getColor(rootContainer.context, R.color.sushi_white),
                        rootContainer.context.resources.getDimensionPixelOffset(R.dimen.size_12).toFloat(),
                        ViewUtils2.getColor(rootContainer.context, item.selectedColorConfig?.borderColor) ?: ContextCompat.getColor(rootContainer.context, R.color.sushi_red_500),
                        rootContainer.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico))
                } else {
                    // The available look uses availableColorConfig, defaulting to sushi_white and
                    // sushi_grey_300, with the same radius but a dimen_point_five stroke.
                    unselectedImageContainer.visibility = View.VISIBLE
                    selectedImageContainer.visibility = View.INVISIBLE

                    // show the available border with available stroke color
                    ViewUtils2.setBorderedBackground(
                        rootContainer,
                        ViewUtils2.getColor(rootContainer.context, item.availableColorConfig?.bgColor) ?: ContextCompat.getColor(rootContainer.context, R.color.sushi_white),
                        rootContainer.context.resources.getDimensionPixelOffset(R.dimen.size_12).toFloat(),
                        ViewUtils2.getColor(rootContainer.context, item.availableColorConfig?.borderColor) ?: ContextCompat.getColor(rootContainer.context, R.color.sushi_grey_300),
                        rootContainer.context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five))
                }
            } else {
                // This rewrites the title bound above, now passing unavailableColorConfig's
                // titleColor. The subtitle is likewise replaced by disabledText. Both must follow
                // the generic bindings or they would be overwritten.
                ViewUtils2.setZTextDataSimple(title, ZTextData.create(
                    34,
                    TextData(item.zMenuItem.name, item.unavailableColorConfig?.titleColor),
                    textColorRes = R.color.sushi_black
                ))

                // item subtitle
                ViewUtils2.setZTextDataSimple(subtitle, ZTextData.create(
                    12,
                    item.zMenuItem.disabledText,
                    textColorRes = R.color.sushi_orange_500
                ))

                // An unavailable card always shows the unselected image, whatever isSelected
                // holds.
                unselectedImageContainer.visibility = View.VISIBLE
                selectedImageContainer.visibility = View.INVISIBLE

                // This swaps out the MultiTypeClickListener that a recycled holder may still carry
                // from an available item.
                rootContainer.setOnClickListener(
                    HomeClickListener(2)
                )

                // grey stroke
                ViewUtils2.setBorderedBackground(
                    rootContainer,
                    ViewUtils2.getColor(rootContainer.context, item.unavailableColorConfig?.bgColor) ?: ContextCompat.getColor(rootContainer.context, R.color.sushi_white),
                    rootContainer.context.resources.getDimensionPixelOffset(R.dimen.size_12).toFloat(),
                    ViewUtils2.getColor(rootContainer.context, item.unavailableColorConfig?.borderColor) ?: ContextCompat.getColor(rootContainer.context, R.color.sushi_grey_300),
                    rootContainer.context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five))
            }

            this.communicator.onRemoveClicked(item)
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_menu_customisation_group_temp_image_1, parent, false).apply {
            // The view is inflated without attaching. applyGridSize then sizes it from
            // items_per_screen_group_template_with_image_1 and spanCount, with MATCH_PARENT as its
            // last argument.
            ViewUtils2.applyGridSize(this, R.dimen.items_per_screen_group_template_with_image_1, spanCount, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return CustomisationWithImageViewHolder(view, communicator)
    }
}
