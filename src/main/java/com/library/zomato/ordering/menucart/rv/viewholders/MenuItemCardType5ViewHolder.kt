/*
 * Shows a menu item as an image card, reusing MenuItemViewHolder's bind and then restyling the
 * inherited views. bind picks the item image, falls back to a card placeholder for
 * MenuItemCardType5Data, and hides the whole card when neither URL exists. It then paints the two
 * gradient overlays, sets text styles and colours, and shows or hides the customisation label. A
 * click on the image reports the current menu item and adapter position to listener3, and
 * refreshImageState toggles the item's expanded flag.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemCardType5Data
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.viewmodels.MenuItemVM
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class MenuItemCardType5ViewHolder(
    itemView: View,
    viewModel: MenuItemVM,
    var listener3: MenuItemImageViewHolder.ImageItemListener?

) : MenuItemViewHolder(itemView, viewModel, listener3) {

    private val imageView: ZRoundedImageView = itemView.findViewById(R.id.image_view)
    private val topGradientView: View? = itemView.findViewById(R.id.top_gradient_view)
    private val bottomGradientView: View? = itemView.findViewById(R.id.bottom_gradient_view)
    private val customisationView: ZTextView? = itemView.findViewById(R.id.dish_customisation)

    /**
     * Read once at construction; bind applies it through setHorizontalSpacing.
     */
    private val spacing = ResourceUtils.f(R.dimen.sushi_spacing_extra)
    init {
        // When listener3 or the menu item is null, the click does nothing.
        imageView.setOnClickListener{
            if (listener3 != null) {
                // The expanded flag is always true here. The position is read at click time, so it
                // follows the holder after rebinding.
                viewModel.menuItem?.let { listener3!!.onMenuItemImageClicked(it, bindingAdapterPosition, true) }
            }
        }
    }
    /**
     * Only expandable items flip, so false becomes true and true becomes false; nothing happens
     * when the menu item is null.
     */
    fun refreshImageState() {
        viewModel.menuItem?.takeIf { it.imageExpandable }?.let { it.imageExpanded = !it.imageExpanded }
    }

    override fun bind(data: MenuItemData?) {
        // The base bind runs first, so every setting below is applied after it.
        super.bind(data)
        stepperContainer?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        stepperContainer?.gravity = Gravity.END
        // The data's own image URL takes priority over the placeholder.
        if (!data?.imageUrl.isNullOrEmpty()) {
            ViewUtils2.setImage(imageView, ImageData(data?.imageUrl ?: "", null, 0.85f), null)
        } else if ((data is MenuItemCardType5Data) && data.imageCardPlaceHolderUrl.isNullOrEmpty().not()) {
            ViewUtils2.setImage(imageView,
                ImageData((data as? MenuItemCardType5Data)?.imageCardPlaceHolderUrl ?: "", null, 0.85f), null)
        } else {
           // With no usable URL the whole card is set to GONE, not just the image.
           itemView.visibility = View.GONE
        }
        // Darkens the top edge with a gradient to transparent toward the bottom; the bottom
        // overlay mirrors this upward.
        topGradientView?.apply {
            ViewUtils2.setGradientBackground(
                this,
                intArrayOf(
                    R.color.color_black_alpha_ninety,
                    R.color.color_black_alpha_thirty_two,
                    R.color.color_transparent,
                ),
                GradientDrawable.Orientation.TOP_BOTTOM
            )
        }

        bottomGradientView?.apply {
            ViewUtils2.setGradientBackground(
                this,
                intArrayOf(
                    R.color.sushi_black,
                    R.color.color_black_alpha_eighty,
                    R.color.color_transparent,
                ),
                GradientDrawable.Orientation.BOTTOM_TOP
            )
        }

        name?.setTextViewType(34)
        name?.setTextColor(ResourceUtils.a(R.color.sushi_white))
        finalPriceText?.setTextViewType(24)
        originalPriceText?.setTextViewType(13)
        discountText?.setTextViewType(12)
        finalPriceText?.setTextColor(ResourceUtils.a(R.color.sushi_white))
        originalPriceText?.setTextColor(ResourceUtils.a(R.color.sushi_grey_400))
        discountText?.setTextColor(ResourceUtils.a(R.color.sushi_blue_200))

        // INVISIBLE keeps the label's space; a null or true customizable value shows it.
        if (data?.customizable == false) {
            customisationView?.visibility = View.INVISIBLE
        } else {
            customisationView?.visibility = View.VISIBLE
        }
        ViewUtils2.setHorizontalSpacing(spacing.toInt(), DEFAULT_INT, itemView)
    }
    companion object {
        const val DEFAULT_INT = 0
    }

}
