/*
 * Shows a menu item with its image on the left. It reuses MenuItemViewHolder's binding, then
 * changes the stepper layout, the image, the subtitle and the text styles. The image comes from
 * imageUrl, or else from a placeholder URL on MenuItemWithImageLeftData. If neither is set, the
 * image is hidden. applyImageBorder and setImageSpacing adjust the border and the veg/non-veg icon
 * margins to match.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemWithImageLeftData
import com.library.zomato.ordering.menucart.viewmodels.MenuItemVM
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.SimpleImageDimension
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class MenuItemWithImageLeftViewHolder(
    itemView: View,
    viewModel: MenuItemVM,
    listener: MenuItemImageViewHolder.ImageItemListener?
) : MenuItemViewHolder(itemView, viewModel, listener) {

    var menuItemListener: MenuItemImageViewHolder.ImageItemListener? = listener
    val imageView = itemView.findViewById<ZRoundedImageView>(R.id.image_view)
    val subtitleView: ZTextView = itemView.findViewById(R.id.dish_subtitle)
    val imageBorder: FrameLayout? = itemView.findViewById(R.id.image_border)
    /**
     * An aspect ratio of 1 makes every loaded image square.
     */
    val imageScale = 1f

    init {
        imageView.setOnClickListener(ClickActionListener(this, 2))
    }

    /**
     * Flips imageExpanded only for items marked imageExpandable; with no menuItem or a
     * non-expandable one, nothing changes.
     */
    fun updateImageState() {
        viewModel.menuItem?.takeIf { it.imageExpandable }?.let { it.imageExpanded = !it.imageExpanded }
    }

    override fun bind(data: MenuItemData?) {
        // The base binding runs first, so every change below overrides what it set on the shared
        // views.
        super.bind(data)

        stepperContainer?.layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT

        stepperContainer?.gravity = Gravity.END

        // The image is picked in this order: the non-empty imageUrl first, then a non-empty
        // placeholder (only on MenuItemWithImageLeftData), then none. For example, an empty
        // imageUrl with placeholder "p" loads "p" and keeps the image spacing; with both empty,
        // the image and border are removed.
        if (TextUtils.isEmpty(data?.imageUrl)) {
            if (data is MenuItemWithImageLeftData &&
                !TextUtils.isEmpty(data.imagePlaceHolderUrl)
            ) {
                applyImageBorder()
                ViewUtils2.loadImageOrHide(
                    imageView,
                    ImageData(
                        if (data is MenuItemWithImageLeftData) {
                            data.imagePlaceHolderUrl ?: ""
                        } else {
                            ""
                        },
                        aspectRatio = imageScale
                    ).apply {
                        imageDimensionInterface = SimpleImageDimension()
                    },
                    null
                )
                setImageSpacing(true)
            } else {
                imageView?.visibility = View.GONE
                // Removing the border background keeps the stroke from an earlier bind off a
                // recycled row that now has no image.
                imageBorder?.background = null
                setImageSpacing(false)
            }
        } else {
            applyImageBorder()
            ViewUtils2.loadImageOrHide(
                imageView,
                ImageData(
                    data?.imageUrl ?: "",
                    aspectRatio = imageScale
                ).apply {
                    imageDimensionInterface = SimpleImageDimension()
                },
                null
            )
            setImageSpacing(true)
        }

        // For items that are not MenuItemWithImageLeftData, null is passed, so the subtitle gets
        // no data.
        ViewUtils2.bindTextData(
            subtitleView,
            (data as? MenuItemWithImageLeftData)?.displaySubtitleData
        )

        // These text styles are applied on every bind, after super.bind, so they replace whatever
        // styles the base class set.
        name?.setTextViewType(33)
        name?.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_900))

        originalPriceText?.setTextViewType(23)
        finalPriceText?.setTextViewType(23)
        discountText?.setTextViewType(22)

        finalPriceText?.setTextColor(ResourceUtils.getColor(R.color.sushi_black))
        originalPriceText?.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_500))
    }

    override fun shouldAppendTextWithSlugImage(): Boolean {
        return false
    }

    /**
     * Draws a transparent rounded frame with a thin grey stroke around the image. It also sets the
     * icon's top margin; setImageSpacing is called right after and sets the icon margins again, so
     * its values are the last applied.
     */
    fun applyImageBorder() {
        imageBorder?.let {
            ViewUtils2.setRoundedBackgroundWithStroke(
                it,
                ResourceUtils.getColor(R.color.color_transparent),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_macro),
                ResourceUtils.getColor(R.color.sushi_grey_300),
                ResourceUtils.getDimensionPixelSize(R.dimen.half_dp)
            )
        }

        ViewUtils2.setOptionalMarginsFromResources(
            vegNonVegIcon,
            topMargin = R.dimen.sushi_spacing_between
        )
    }

    /**
     * Gives the icon micro margins when an image is shown and smaller pico/femto margins when the
     * image is hidden.
     */
    fun setImageSpacing(areThereImages: Boolean) {
        if (areThereImages) {
            ViewUtils2.setOptionalMarginsFromResources(
                vegNonVegIcon,
                R.dimen.sushi_spacing_micro,
                R.dimen.sushi_spacing_micro
            )
        } else {
            ViewUtils2.setOptionalMarginsFromResources(
                vegNonVegIcon,
                R.dimen.sushi_spacing_pico,
                R.dimen.sushi_spacing_femto
            )
        }
    }

    companion object {
        const val defaultCount = 0
    }
}
