/*
 * Fills a lottie card popup from CustomAlertPopupData. setupViews gives the container a background
 * with rounded corners and sets the header, title, subtitles and action button. It then shows an
 * animation, a static image or neither, and plays an overlay confetti animation when a url is
 * given. Button clicks go to the ActionCallback that the caller supplies.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.view.View
import androidx.activity.q
import com.application.zomato.R
import com.daldelia.quickdelivery.databinding.LottieCardBinding
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.data.CustomAlertPopupData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getDimenPixelOffset
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * With a null listener the action button is still shown, but a click does nothing.
 */
class CrystalPopupViewHolder(
    val itemView: LottieCardBinding,
    val listener: ActionCallback?
) {

    /**
     * Call after the binding is inflated; image, animation and confetti visibilities are set in
     * every branch, so data from an earlier call does not stay visible.
     */
    fun setupViews(customAlertPopupData: CustomAlertPopupData) {
        val cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_corner_radius_large)
        val container: View = itemView.llContainer
        val backgroundColor = ResourceUtils.getColor(R.color.z_color_background)
        val drawable = q.e(0, backgroundColor)
        if (cornerRadius > 0f) {
            drawable.cornerRadius = cornerRadius
        }
        val background = q.e(0, backgroundColor)
        // Corners are rounded only for a positive dimension; zero keeps square corners.
        if (cornerRadius > 0f) {
            background.cornerRadius = cornerRadius
        }
        container.background = background
        itemView.root.setPaddingDimens(top = R.dimen.sushi_spacing_loose, bottom = R.dimen.sushi_spacing_loose)

        itemView.header.setTextData(
            ZTextData.create(25, customAlertPopupData.header, color = R.color.sushi_grey_800)
        )
        // Title font falls back to 38 when defaultTitleFontType is null; the tip listener in this
        // package always sets 39.
        itemView.title.setTextData(
            ZTextData.create(customAlertPopupData.defaultTitleFontType ?: 38, customAlertPopupData.title)
        )
        itemView.subtitle.setTextData(ZTextData.create(24, customAlertPopupData.subtitle))
        // A null flag counts as false.
        if (customAlertPopupData.shouldAddCustomSubtitlePadding == true) {
            itemView.subtitle2.setPadding(0, getDimenPixelOffset(R.dimen.sushi_spacing_micro, itemView.root.context), 0, 0)
        }
        itemView.subtitle2.setTextData(ZTextData.create(13, customAlertPopupData.subtitle2))
        itemView.subtitle2.setPaddingDimens(top = R.dimen.sushi_spacing_page_side)

        ZButton.setButtonData(itemView.actionButton, customAlertPopupData.actionButton)
        // Text-style or untyped buttons get a compact padding
        if (customAlertPopupData.actionButton?.type == "text" || customAlertPopupData.actionButton?.type == null) {
            // Example: type "text" or a missing type gets macro horizontal and mini vertical
            // padding; any other type keeps its existing padding.
            itemView.actionButton.setPadding(
                getDimenPixelOffset(R.dimen.sushi_spacing_macro, itemView.root.context),
                getDimenPixelOffset(R.dimen.sushi_spacing_mini, itemView.root.context),
                getDimenPixelOffset(R.dimen.sushi_spacing_macro, itemView.root.context),
                getDimenPixelOffset(R.dimen.sushi_spacing_mini, itemView.root.context)
            )
        }
        // The click is only delegated; what it does, such as closing the dialog, is up to the
        // listener.
        itemView.actionButton.setOnClickListener { listener?.onActionClick() }

        // An animation url takes precedence over the static image url
        val animationUrl = customAlertPopupData.imageData?.animationData?.url?.takeIf { it.isNotEmpty() }
        // Example: a non-empty animation url hides the static image and plays in successImage even
        // when imageData.url is also set; an empty string counts as no url.
        if (animationUrl != null) {
            itemView.image.visibility = View.GONE
            itemView.successImage.visibility = View.VISIBLE
            itemView.successImage.setAnimationFromUrl(animationUrl)
            itemView.successImage.playAnimation()
        } else {
            val imageUrl = customAlertPopupData.imageData?.url?.takeIf { it.isNotEmpty() }
            if (imageUrl != null) {
                itemView.image.visibility = View.VISIBLE
                // The ZImageData is built from the whole imageData, not only from the checked url.
                itemView.image.setImageData(ZImageData.create(customAlertPopupData.imageData), null)
                itemView.successImage.visibility = View.GONE
            } else {
                // With neither url, both image views are hidden and take no space.
                itemView.image.visibility = View.GONE
                itemView.successImage.visibility = View.GONE
            }
        }

        // Confetti is independent of the image choice and plays on top of either.
        val confettiUrl = customAlertPopupData.overlayConfettiAnimation?.url?.takeIf { it.isNotEmpty() }
        if (confettiUrl != null) {
            val confetti = itemView.crystalSuccessConfetti
            confetti.visibility = View.VISIBLE
            confetti.setAnimationFromUrl(confettiUrl)
            confetti.playAnimation()
        } else {
            itemView.crystalSuccessConfetti.visibility = View.GONE
        }
    }

    interface ActionCallback {
        fun onActionClick()
    }


}
