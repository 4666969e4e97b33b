/*
 * Lays out one row of a feedback journey timeline: a left icon column with top and bottom
 * connector lines, beside a child container that holds the row's content. bindData first shows or
 * collapses the whole row from VisibilityAware data. It then either styles the icon column, lines
 * and colors when a journey config is present, or hides them and narrows the start inset when it
 * is not. Next it pins the icon container to the top, bottom or centre of the child container with
 * a ConstraintSet and adjusts icon padding. It ends by applying margins from LayoutConfigHolder
 * data.
 */
package com.zomato.reviewsFeed.feedback.snippets.viewholder

import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.reviewsFeed.feedback.data.JourneyDisplayable
import com.zomato.reviewsFeed.feedback.data.VisibilityAware
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.config.LayoutConfigHolder
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2

open class FeedbackJourneyViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {

    val rootView = view

    val topLine: View? = view.findViewById(R.id.top_line)
    val bottomLine: View? = view.findViewById(R.id.bottom_line)
    val iconContainer: View? = view.findViewById(R.id.icon_container)
    val leftIcon: ZIconFontTextView? = view.findViewById(R.id.left_icon)
    val journeyLeftImage :ZRoundedImageView? = view.findViewById(R.id.journeyLeftImage)
    val dotIcon: ZIconFontTextView? = view.findViewById(R.id.dot_icon)
    val childContainer: FrameLayout? = view.findViewById(R.id.child_container)
    val startGuideline : Guideline? = view.findViewById(R.id.start_guideline)
    val parentContainer : ConstraintLayout? = view.findViewById(R.id.parent_container)

    fun bindData(data: JourneyDisplayable) {
        // Data that is not VisibilityAware skips this step, so the recycled view keeps whatever
        // size and visibility it had before.
        if(data is VisibilityAware){

            val isVisible = data.isVisible
            val layoutParams = itemView.layoutParams as? RecyclerView.LayoutParams

            if (isVisible) {

                layoutParams?.apply {
                    height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT
                }
                itemView.visibility = View.VISIBLE
            } else {
                // GONE alone can leave the item's layout params with a size. Zeroing the width and
                // height makes the hidden row take no space in the list.
                itemView.visibility = View.GONE
                layoutParams?.apply {
                    height = 0
                    width = 0
                }
            }
            layoutParams?.let {
                // Setting the params back on the view requests a new layout pass, so the size
                // change takes effect.
                itemView.layoutParams = it
            }
        }

        val journeyConfig = data.journeyConfig

        if (journeyConfig != null) {
            // All three left visuals are hidden first so a recycled row starts clean. Only the
            // when below can change this: the image takes priority over the icon, and the dot is
            // used only when neither is set.
            iconContainer?.visibility = View.VISIBLE
            leftIcon?.visibility = View.GONE
            journeyLeftImage?.visibility = View.GONE
            dotIcon?.visibility = View.GONE

            when {
                data.journeyLeftImage != null -> {
                    journeyLeftImage?.let {
                        ViewUtils2.setImageData(it, data.journeyLeftImage, null)
                    }
                }
                data.leftConfigIcon != null -> {
                    leftIcon?.let {
                        ViewUtils2.setIconData(it, data.leftConfigIcon)
                    }
                }
                else -> {
                    // The dot appears only when an iconPosition is given, even though the
                    // alignment step below treats a null position as centred.
                    if (data.journeyConfig?.iconPosition != null) {
                        dotIcon?.visibility = View.VISIBLE
                    }
                }
            }

            // INVISIBLE rather than GONE keeps each line's space, so the icon column keeps its
            // height whether or not a line is drawn.
            topLine?.visibility = if (journeyConfig.showTopLine == true) View.VISIBLE else View.INVISIBLE
            bottomLine?.visibility = if (journeyConfig.showBottomLine == true) View.VISIBLE else View.INVISIBLE
            // resolveColor can return null, and then the grey fallbacks apply. Both lines share
            // lineColor.
            dotIcon?.setTextColor(
                ViewUtils2.resolveColor(itemView.context,journeyConfig.iconColor)
                    ?: AtomicLibGlobals.getColor(R.color.sushi_grey_500)
            )
            bottomLine?.setBackgroundColor(
                ViewUtils2.resolveColor(itemView.context,journeyConfig.lineColor)
                    ?: AtomicLibGlobals.getColor(R.color.sushi_grey_300)
            )
            topLine?.setBackgroundColor(
                ViewUtils2.resolveColor(itemView.context,journeyConfig.lineColor)
                    ?: AtomicLibGlobals.getColor(R.color.sushi_grey_300)
            )
            // With a journey config, the guideline starts at size_8 and the first child of
            // childContainer gets a base start margin. Other children keep their margins.
            startGuideline?.setGuidelineBegin(rootView.resources.getDimensionPixelOffset(R.dimen.size_8))
            childContainer?.getChildAt(0)?.let { child ->
               ViewUtils2.updateMargins(
                    view = child,
                    startMargin = rootView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                )
            }
        } else {
            iconContainer?.visibility = View.GONE
            bottomLine?.visibility = View.GONE
            topLine?.visibility = View.GONE
            // Without a journey config, both the guideline and the first child's start margin drop
            // to femto spacing, which pulls the content toward the start edge.
            startGuideline?.setGuidelineBegin(rootView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto))
            childContainer?.getChildAt(0)?.let { child ->
                ViewUtils2.updateMargins(
                    view = child,
                    startMargin = rootView.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                )
            }
        }

        // This is read from data rather than from journeyConfig, so a null config gives a null
        // position and falls through to the centred branch.
        val iconPosition = data.journeyConfig?.iconPosition
        if (iconPosition == "top") {
            val constraintSet = ConstraintSet()
            // Cloning from parentContainer means only the icon container's constraints change. If
            // parentContainer is null, nothing is cloned and nothing is applied.
            parentContainer?.let { constraintSet.clone(it) }
            // Clearing the bottom anchor before connecting the top pins the icon to the child's
            // top edge instead of centring it between two anchors.
            constraintSet.clear(R.id.icon_container, ConstraintSet.BOTTOM)
            constraintSet.connect( R.id.icon_container,ConstraintSet.TOP, R.id.child_container,ConstraintSet.TOP,
                0)
            parentContainer?.let { constraintSet.applyTo(it) }

            // Top alignment removes the left icon's top padding and gives the dot equal micro
            // padding above and below.
            leftIcon?.let {
                it.setPadding(
                    it.paddingLeft,
                    ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0),
                    it.paddingRight,
                    it.paddingBottom
                )
            }

            dotIcon?.let {
                it.setPadding(
                    it.paddingLeft,
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro),
                    it.paddingRight,
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                )
            }
        } else if (iconPosition == "bottom") {
            val constraintSet = ConstraintSet()
            parentContainer?.let { constraintSet.clone(it) }
            // This mirrors the top case: the top anchor is cleared so that only the bottom edges
            // stay linked.
            constraintSet.clear(R.id.icon_container, ConstraintSet.TOP)
            constraintSet.connect(
                R.id.icon_container,
                ConstraintSet.BOTTOM,
                R.id.child_container,
                ConstraintSet.BOTTOM,
                0
            )
            parentContainer?.let { constraintSet.applyTo(it) }

            resetIconPadding()
        } else {
            // Center alignment (default)
            val constraintSet = ConstraintSet()
            parentContainer?.let { constraintSet.clone(it) }
            // Connecting both edges centres the icon container on the child. It also restores both
            // anchors after a top or bottom bind on a recycled row.
            constraintSet.connect(
                R.id.icon_container,
                ConstraintSet.TOP,
                R.id.child_container,
                ConstraintSet.TOP,
                0
            )
            constraintSet.connect(
                R.id.icon_container,
                ConstraintSet.BOTTOM,
                R.id.child_container,
                ConstraintSet.BOTTOM,
                0
            )
            parentContainer?.let { constraintSet.applyTo(it) }
            resetIconPadding()
        }

        (data as? LayoutConfigHolder)?.layoutConfigData?.let {
            // Margins come from data only when it is a LayoutConfigHolder. Otherwise the child
            // container keeps the margins from any earlier bind.
            childContainer?.let { container ->
                ViewUtils2.setMargins(
                    view = container,
                    startMargin = it.marginStart,
                    topMargin = it.marginTop,
                    endMargin = it.marginEnd,
                    bottomMargin = it.marginBottom
                )
            }
        }
    }

    /**
     * Restores the padding used for centred and bottom alignment, undoing the values set by top
     * alignment: a large top padding on the left icon and none above or below the dot. Left, right
     * and the left icon's bottom padding are kept.
     */
    fun resetIconPadding() {
        leftIcon?.let {
            it.setPadding(
                it.paddingLeft,
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_between_large),
                it.paddingRight,
                it.paddingBottom
            )
        }

        dotIcon?.let {
            it.setPadding(
                it.paddingLeft,
                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0),
                it.paddingRight,
                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)
            )
        }
    }

}
