/*
 * Observer that renders an item tag on a customization fragment in mode 0, and in any other mode
 * hides or shows the dish stepper. A tag whose prefix icon code equals one fixed value is drawn in
 * a custom container with its own text, icon and background. Every other tag, including a null
 * one, goes through the standard tag chip instead. The title and the alternate tag view then adapt
 * to whether a tag exists.
 */
package com.library.zomato.ordering.menucart.views

import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2

class BaseMenuTagObserver(val fragment: BaseMenuCustomizationFragment, val mode: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                val tagData = t as TagData?
                with(fragment) {
                    val container = tagContainer
                    val tagChip = tagView
                    val tagTextView = tagViewText
                    val iconView = tagViewIcon
                    // The safe calls make this false for a null tag, so null data always takes the
                    // chip branch, which hides the custom container.
                    if (tagData?.tagText?.prefixIcon?._code == "e89a") {
                        container.visibility = View.VISIBLE
                        tagChip.visibility = View.GONE
                        tagTextView.text = tagData?.tagText?.text
                        iconView.text = tagData?.tagText?.prefixIcon?.code
                        // The corner radius is written into the tag's gradient data before either
                        // background below is built from it.
                        tagData?.gradientColorData?.cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_tag_rounded_corner_radius)
                        // Fewer than two colors cannot form a gradient, so the first color becomes
                        // a flat rounded background, or blue 500 when the list is empty or
                        // missing. For example, one color gives a solid fill and three give a
                        // top-to-bottom gradient.
                        if((tagData?.gradientColorData?.colors?.size ?: 0) < 2) {
                            val colorDataTag = tagData?.gradientColorData?.colors?.let { ListUtils2.getItemAt(0, it) }?.let { colors ->
                                ViewUtils2.getColorFromColorData(container.context, colors)
                            } ?: ResourceUtils.getColor(R.color.sushi_blue_500)
                            container.background = com.zomato.ui.android.utils.ViewUtils.getRoundedDrawable(0f, colorDataTag)
                        } else {
                            container.background = tagData?.gradientColorData?.getLinearGradientColorDrawable(container.context, orientation = GradientDrawable.Orientation.TOP_BOTTOM)
                        }

                        // On screens at or below 400 dpi, the icon text is set to the pixel size
                        // of the 11 dimen resource.
                        if (container.context.resources.displayMetrics.densityDpi <= 400) {
                            iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, container.context.resources.getDimension(R.dimen.dimen_11))
                        }
                    } else {
                        container.visibility = View.GONE
                        tagChip.visibility = View.VISIBLE
                        if((tagData?.gradientColorData?.colors?.size ?: 0) < 2) {
                            // The first gradient color is copied into the tag's own color data, so
                            // the chip is built with that single color.
                            tagData?.tagColorData = tagData?.gradientColorData?.colors?.let { ListUtils2.getItemAt(0, it) }
                            tagChip.setZTagDataWithVisibility(ZTagData.Companion.create(tagData, R.color.sushi_blue_500, borderColor = 0))
                        } else {
                            tagChip.setZTagDataWithVisibility(
                                    ZTagData.Companion.create(tagData, R.color.sushi_blue_500, borderColor = 0))
                            // The gradient background is assigned after the chip is filled from
                            // tag data, so it is the background the chip ends with.
                            tagData?.gradientColorData?.cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_tag_rounded_corner_radius)
                            tagChip.background = tagData?.gradientColorData?.getLinearGradientColorDrawable(container.context, orientation = GradientDrawable.Orientation.TOP_BOTTOM)
                        }
                    }
                    if (tagData == null) {
                        title.gravity = Gravity.CENTER
                        tagViewAlt.visibility = View.GONE
                    } else {
                        title.gravity = Gravity.START
                        tagViewAlt.visibility = View.VISIBLE
                        // A listener is attached only when the tag has a click action; otherwise
                        // any listener set earlier stays in place.
                        tagData?.clickAction?.let { clickAction ->
                            tagViewAlt.setOnClickListener(MultiTypeClickListener(17, clickAction, fragment))
                        }
                    }
                }
            }

            else -> {
                // True hides the stepper and false shows it.
                val show = t as Boolean
                with(fragment) {
                    if (show) {
                        dishStepper.visibility = View.GONE
                    } else {
                        dishStepper.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
