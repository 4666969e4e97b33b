/*
 * Wraps a ReviewTag and an optional click handler, and builds a pill background from the tag's
 * colors and shape. createBackgroundDrawable first collects the values in a DrawableBuilder, then
 * copies them onto a new GradientDrawable.
 */
package com.zomato.library.mediakit.reviews.display.viewmodel

import android.graphics.drawable.GradientDrawable

import androidx.annotation.ColorRes

import com.application.zomato.R
import com.zomato.commons.common.CommonServices
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.DrawableBuilder
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.zdatakit.restaurantModals.ReviewTag
import com.zomato.zdatakit.restaurantModals.ReviewTagShapes

class ReviewTagPillViewModel(val tag: ReviewTag, val interaction: ReviewTagHandler?) : ViewModel() {

    /**
     * Receives the tag of the clicked pill. The interaction field may be null.
     */
    interface ReviewTagHandler {
        fun onTagClicked(tag: ReviewTag)
    }

    fun createBackgroundDrawable(@ColorRes defaultBgColor: Int, @ColorRes defaultBorderColor: Int): GradientDrawable {
        // When resolveColor yields null for the tag's color, the caller's color resource is used,
        // so the defaults apply only to tags whose color does not resolve.
        val bgColor = ViewUtils.resolveColor(CommonServices.getInstance().applicationContext, tag.bgColor) ?: ResourceUtils.getColor(defaultBgColor)
        val borderColor = ViewUtils.resolveColor(CommonServices.getInstance().applicationContext, tag.borderColor) ?: ResourceUtils.getColor(defaultBorderColor)

        val drawableBuilder = DrawableBuilder()
        drawableBuilder.color = bgColor
        // RECT_ROUNDED_CORNER gets sushi_spacing_nano as its radius. Every other shape value, null
        // included, gets sushi_action_item_drawable_size.
        drawableBuilder.cornerRadius = ResourceUtils.getDimension(
            if (tag.reviewTagShapes == ReviewTagShapes.RECT_ROUNDED_CORNER)
                R.dimen.sushi_spacing_nano
            else
                R.dimen.sushi_action_item_drawable_size
        )
        drawableBuilder.strokeColor = borderColor
        // toInt truncates to whole pixels: a dimension of 0.5 px becomes 0, and the stroke is then
        // skipped below.
        drawableBuilder.strokeWidth = ResourceUtils.getDimension(R.dimen.half_dp).toInt()

        // Rectangle filled with the background color; corners and stroke only when positive
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(drawableBuilder.color)
        val cornerRadius = drawableBuilder.cornerRadius
        if (cornerRadius > 0f) {
            drawable.cornerRadius = cornerRadius
        }
        val strokeWidth = drawableBuilder.strokeWidth
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, drawableBuilder.strokeColor)
        }
        return drawable
    }

}
