/*
 * Binds a menu item into a dish card with white text over an optional square image, an optional
 * bar rating and sub-restaurant labels. bind calls MenuItemViewHolder.bind first, then changes
 * text styles, colours and visibility on the shared views, so the changes made here are the ones
 * left on screen. Views are looked up once at construction and may be null in layouts that lack
 * them, so every use is null-safe. Clicks on the whole card go through a ClickActionRouter set up
 * in init.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.application.zomato.activities.ClickActionRouter
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.library.zomato.ordering.menucart.viewmodels.MenuItemVM
import com.library.zomato.ordering.menucart.rv.data.MenuItemCardType6Data
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.data.BarRatingData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.snippets.RATING_SNIPPET_ITEM_TYPE
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

class DishCardViewHolder(
    itemView: View,
    menuItemVM: MenuItemVM,
    var interactionListener: MenuItemImageViewHolder.ImageItemListener?
) : MenuItemViewHolder(itemView, menuItemVM, interactionListener) {

    /**
     * Each view is looked up by id once per holder; findViewById returns null when the inflated
     * layout lacks that id, hence the nullable types.
     */
    val imageView: ZRoundedImageView? = itemView.findViewById(R.id.image_view)
    val imageBorder: FrameLayout? = itemView.findViewById(R.id.image_border)
    val subResNameView: StaticTextView? = itemView.findViewById(R.id.subResName)
    val subResInfoView: StaticTextView? = itemView.findViewById(R.id.subResInfo)
    val customisationView: ZTextView? = itemView.findViewById(R.id.dish_customisation)
    val stepperContainer2: LinearLayout? = itemView.findViewById(R.id.dish_stepper_container)
    val ratingItem: RatingSnippetItem? = itemView.findViewById(R.id.dish_rating_item)

    /**
     * Read once at construction; the float is truncated to Int when it becomes the card's
     * horizontal spacing.
     */
    val spacingExtra = ResourceUtils.getDimension(R.dimen.sushi_spacing_extra)

    val whiteColor = ResourceUtils.getColor(R.color.sushi_white)

    /**
     * A ratio of 1.0 asks for a square image, with width equal to height.
     */
    val imageAspectRatio = 1.0f

    override fun bind(data: MenuItemData?) {
        super.bind(data)
        // stepper container wraps its content
        stepperContainer?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT

        val imageData: ImageData?

        if (!TextUtils.isEmpty(data?.imageUrl)) {
            imageData = ImageData(data?.imageUrl ?: "", null, imageAspectRatio)
            imageData.imageDimensionInterface = SimpleImageDimension()
            ViewUtils2.setImage(imageView, imageData, null)
            imageBorder?.visibility = View.VISIBLE
            // With an image, the stepper gets a negative size22 margin in the second slot, which
            // shifts it toward the image so the two overlap; without an image that slot is zero.
            ViewUtils2.setMargins(
                stepperContainer2,
                null,
                -ResourceUtils.getDimensionPixelOffset(R.dimen.size22),
                null,
                ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
            )
        } else {
            // Both the image and its border are collapsed so the card keeps no space for them.
            imageView?.visibility = View.GONE
            imageBorder?.visibility = View.GONE
            ViewUtils2.setMargins(
                stepperContainer2,
                null,
                ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0),
                null,
                ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_0)
            )
        }
        // The bar appears only when data.rating has a value; its filled amount comes from
        // dishRatingData and falls back to 0.0 when that is missing.
        if (ratingItem != null) {
            if (ListUtils.hasValue(data?.rating)) {
                ratingItem.visibility = View.VISIBLE
                // setLayoutGravity needs existing layout params, so it is skipped when the view
                // has none.
                if (ratingItem.layoutParams != null) {
                    ViewUtils2.setLayoutGravity(
                        Gravity.CENTER_VERTICAL,
                        ratingItem
                    )
                }
                ViewUtils2.setPaddingRes(
                    ratingItem,
                    null,
                    R.dimen.sushi_spacing_nano,
                    R.dimen.sushi_spacing_mini,
                    R.dimen.sushi_spacing_nano
                )
                ratingItem.setRatingSnippetItem(RatingSnippetItemData(
                    RATING_SNIPPET_ITEM_TYPE.bar.name,
                    BarRatingData().apply {
                        value = data?.dishRatingData?.value ?: 0.0
                        tagColorData = ColorData(
                            "yellow",
                            "500"
                        )
                        containerBackgroundColor = ColorData(
                            "grey",
                            "900"
                        )
                        containerBorderColor = ColorData(
                            "white",
                            "500"
                        )
                    }
                ))
            }
        }

        // These styles and white colours are applied after super.bind, so they replace what the
        // base holder set on the shared name and description views.
        name?.setTextViewType(44)
        name?.setTextColor(whiteColor)
        description?.setTextViewType(12)
        description?.setTextColor(whiteColor)

        // Only MenuItemCardType6Data carries an itemConfig that can hide the description.
        // shouldHideDesc = true gives GONE; false, a null config or any other data type leaves it
        // VISIBLE.
        val vmData = data as? MenuItemCardType6Data
        if (vmData != null) {
            description?.visibility =
                if (vmData.itemConfig?.shouldHideDesc == true) View.GONE else View.VISIBLE
        } else {
            description?.visibility = View.VISIBLE
        }

        // Both sub-restaurant labels read from the view model rather than from data. Each label is
        // shown with its text when present, and set to GONE when the value or any link in the
        // chain is null.
        viewModel.menuItem?.subResInfo?.cartDisplayInfo?.let {
            subResNameView?.visibility = View.VISIBLE
            subResNameView?.text = it
        } ?: run {
            subResNameView?.visibility = View.GONE
        }

        viewModel.menuItem?.subResInfo?.displayInfo?.let {
            subResInfoView?.visibility = View.VISIBLE
            subResInfoView?.text = it
        } ?: run {
            subResInfoView?.visibility = View.GONE
        }
        // The three price views get the same white styling as the name, overriding what the base
        // holder set.
        finalPriceText?.setTextViewType(13)
        originalPriceText?.setTextViewType(13)
        discountText?.setTextViewType(13)
        finalPriceText?.setTextColor(whiteColor)
        originalPriceText?.setTextColor(whiteColor)
        discountText?.setTextColor(whiteColor)
        customisationView?.apply {
            // Only an explicit false hides the label, and INVISIBLE keeps its space so the card
            // layout does not shift; null or true shows it.
            visibility = if (data?.customizable == false) View.INVISIBLE else View.VISIBLE
        }

        // spacing between cards
        ViewUtils2.setHorizontalSpacing(spacingExtra.toInt(), 0, itemView)
    }

    init {

        // This is set once when the holder is created, not on each bind, so one listener instance
        // serves every item this holder is rebound to.
        itemView.setOnClickListener(ClickActionRouter(this, 29))
    }
}
