/*
 * Shows a product badge as a text label with an optional square image on a bordered,
 * square-cornered container, or hides the container and image when the badge has neither text nor
 * an image URL. The text comes from text, falling back to label, and its colour defaults to white
 * when textColor is unset.
 */
package com.calvizo.calvizoCommonsKit.utils.product

import android.view.View
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.BadgeBinding
import com.calvizo.calvizoCommonsKit.models.product.ProductBadge
import com.calvizo.calvizoCommonsKit.utils.extensions.setVisibleOrGone
import com.calvizo.calvizoCommonsKit.utils.parseColorData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Binds a ProductBadge model to this badge binding.
 * @param badge The ProductBadge model to bind.
 */
fun BadgeBinding.bindProductBadge(
    badge: ProductBadge?
) {
    // Determine if we have any content to display
    val badgeText = if (!badge?.text.isNullOrEmpty()) {
        // text wins over label whenever it is non-empty, so text "New" with label "Hot" shows
        // "New"; label is used only when text is null or empty.
        badge?.text
    } else if (!badge?.label.isNullOrEmpty()) {
        badge?.label
    } else {
        null
    }

    // A badge with only an image URL still counts as content, while a null badge yields null text
    // and a null URL, so hasContent is false and the early return below runs.
    val hasContent = !badgeText.isNullOrEmpty() || !badge?.imageUrl.isNullOrEmpty()

    // Hide badge if no content
    if (!hasContent) {
        container.visibility = View.GONE
        badgeImage.visibility = View.GONE
        // This early return leaves the text view and the container background as they were.
        return
    }

    // badge cannot be null here, since a null badge has no content; the check gives a smart cast
    // for the accesses below.
    if (badge != null) {
        container.visibility = View.VISIBLE

        // Set visibility of image based on whether we have an image URL
        badgeImage.setVisibleOrGone(!badge.imageUrl.isNullOrEmpty())

        // parseColorData runs only when textColor is non-null; a null result from it also falls
        // back to white at 100.
        val textColorData = badge.textColor?.let { parseColorData(it) } ?: ColorData("white", "100")
        val textData: TextData =
            TextData(badgeText, textColorData)
        // Inside this extension the local badgeText string shadows the binding's view, so the view
        // has to be reached through this.badgeText.
        ViewUtils2.bindTextOrHide(
            this.badgeText,
            ZTextData.create(30, textData, defaultTextColorResId = R.color.sushi_white)
        )

        // Image
        ViewUtils2.loadZImageOrHide(
            badgeImage,
            ZImageData.createFromImageData(
                ImageData(
                    badge.imageUrl.orEmpty(),
                    height = ResourceUtils.h(R.dimen.size_9),
                    width = ResourceUtils.h(R.dimen.size_9)
                )
            ), null
        )

        // Background
        ViewUtils2.setRoundedBackgroundWithStroke(
            container,
            ViewUtils2.parseColorOrDefault(
                defaultColor = ResourceUtils.getColor(R.color.sushi_green_050),
                colorStr = badge.bgColor
            ),
            floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f),
            strokeWidth = ResourceUtils.h(R.dimen.sushi_spacing_femto),
            strokeColor = ResourceUtils.getColor(R.color.tag_background_transparency)
        )

    }
}
