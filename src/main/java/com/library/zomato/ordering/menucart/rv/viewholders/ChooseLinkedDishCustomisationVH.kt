/*
 * Renders a tooltip below a linked-dish customisation row. showTooltip reads the tooltip data from
 * dishData, inflates and styles a tooltip view, appends it to the given container and can run a
 * sliding shine across it. dishData must be set before showTooltip is called, because every
 * tooltip value comes from it; with no tooltip data nothing is added. The animator stays on the
 * holder so a later call can cancel a shine that is still running. The data's animation counter is
 * written back so the shine does not replay once its repeat budget is used.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.linkeddish.ChooseLinkedDishCustomisationData
import com.library.zomato.ordering.menucart.rv.renderers.ChooseLinkedDishCustomisationRenderer
import com.library.zomato.ordering.menucart.rv.renderers.NitroToolTipAlertRenderer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZCheckableStripRadioGroup
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.snippets.ZTriangle

class ChooseLinkedDishCustomisationVH(
    itemView: View,
    val dishInteraction: ChooseLinkedDishCustomisationRenderer.Interaction?,
    val selectionInteraction: NitroToolTipAlertRenderer.Interaction?
) : RecyclerView.ViewHolder(itemView) {
    val radioGroup: ZCheckableStripRadioGroup = itemView.findViewById(R.id.radio_group)

    /**
     * Source of all tooltip content; showTooltip adds nothing while this or its tooltipData is
     * null.
     */
    var dishData: ChooseLinkedDishCustomisationData? = null
    val rootContainer: LinearLayout = itemView.findViewById(R.id.root_container)

    /**
     * Holds the most recently inflated tooltip; it is replaced on each showTooltip call and is
     * null when the data had no tooltip.
     */
    var tooltipView: View? = null
    /**
     * Kept between calls so the next showTooltip can cancel a shine that is still running.
     */
    var animator: ObjectAnimator? = null
    /**
     * Fallback shine used only when the data gives no shimmerColor: a horizontal
     * transparent-white-transparent band, built once per holder on first use.
     */
    private val defaultGradientDrawable: GradientDrawable by lazy {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.colors = intArrayOf(
            ResourceUtils.getColor(R.color.color_transparent),
            ResourceUtils.getColor(R.color.sushi_white),
            ResourceUtils.getColor(R.color.color_transparent)
        )
        gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        gradientDrawable
    }

    /**
     * The parameter, not the rootContainer property, receives the tooltip, and each call appends
     * one more view to it.
     */
    fun showTooltip(rootContainer: LinearLayout) {
        val tooltipData = dishData?.tooltipData
        tooltipView = tooltipData?.let {
            val tooltipRoot =
                LayoutInflater.from(itemView.context).inflate(R.layout.layout_info_tool_tip, null)
            with(tooltipRoot) {
                val titleTV: ZTextView = findViewById(R.id.info_tool_tip_title)
                val subTitleTV: ZTextView = findViewById(R.id.info_tool_tip_subtitle)

                val topTriangle: ZTriangle = findViewById(R.id.top_triangle)
                val bottomTriangle: ZTriangle = findViewById(R.id.bottom_triangle)
                val tooltipContainer: ConstraintLayout =
                    findViewById(R.id.info_tool_tip_container)

                ViewUtils2.setTextData(
                    view = titleTV,
                    data = ZTextData.create(
                        type = 34,
                        text = it.title,
                        colorResId = R.color.sushi_orange_700
                    )
                )

                ViewUtils2.setTextData(
                    view = subTitleTV,
                    data = ZTextData.create(
                        type = 12,
                        text = it.subtitle1,
                        colorResId = R.color.sushi_orange_700
                    )
                )

                // Falls back to sushi_blue_200 when bgColor is missing or cannot be resolved; the
                // visible triangle and the border share this colour with the body.
                val colorInt: Int =
                    ViewUtils2.getColorFromData(itemView.context, it.bgColor)
                        ?: ResourceUtils.getColor(R.color.sushi_blue_200)

                // Compared case-insensitively: TOP shows only the bottom triangle, BOTTOM shows
                // only the top one, and any other value hides both.
                when {
                    it.tooltipPosition.equals("TOP", ignoreCase = true) -> {
                        topTriangle.setVisibility(View.GONE)
                        bottomTriangle.setVisibility(View.VISIBLE)
                        bottomTriangle.setColor(colorInt)
                    }

                    it.tooltipPosition.equals("BOTTOM", ignoreCase = true) -> {
                        topTriangle.setVisibility(View.VISIBLE)
                        bottomTriangle.setVisibility(View.GONE)
                        topTriangle.setColor(colorInt)
                    }

                    else -> {
                        topTriangle.setVisibility(View.GONE)
                        bottomTriangle.setVisibility(View.GONE)
                    }
                }

                ViewUtils2.setRoundedBackground(
                    tooltipContainer,
                    bgColor = colorInt,
                    cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
                    borderColor = colorInt,
                    strokeWidth = it.strokeWidth?.let { strokeWidth ->
                        ViewUtils2.dpToPx(strokeWidth)
                    } ?: 0
                )
            }
            tooltipRoot
        }

        tooltipView?.run {
            val tooltipAnimation: View = findViewById(R.id.tool_tip_animation)
            val tooltipContainer: ConstraintLayout = findViewById(R.id.info_tool_tip_container)
            rootContainer.addView(tooltipView)
            val data = dishData?.tooltipData
            // Stops a shine left over from an earlier call before a new one may be created.
            animator?.cancel()
            // Shine animation runs only while it has not yet been played the configured number of times
            run {
                // Missing counts default to 0 played and 1 allowed, so data that only enables the
                // animation plays it once; for example, current 2 with repeat 2 hides the shine
                // view and skips it.
                if (data?.shouldShowAnimation != true
                    || (data.animationCurrentCount ?: 0) >= (data.animationRepeatCount
                        ?: 1)
                ) {
                    tooltipAnimation.setVisibility(View.GONE)
                    return@run
                }
                val drawable =
                    data.shimmerColor?.getLinearGradientColorDrawable(itemView.context)
                        ?: defaultGradientDrawable
                tooltipAnimation.setBackground(drawable)
                val repeatCount = data.animationRepeatCount ?: 1
                try {
                    // The container is usually still unmeasured right after addView, so a width of
                    // 0 falls back to the device width as the slide distance.
                    val deviceWidth =
                        if (tooltipContainer.width == 0) ViewUtils.getDeviceWidth().toFloat() else tooltipContainer.width.toFloat()
                    animator = ObjectAnimator.ofFloat(
                        tooltipAnimation,
                        "translationX",
                        0f,
                        deviceWidth
                    )

                    animator?.apply {
                        setDuration(1800)
                        setInterpolator(AccelerateInterpolator())
                        // ObjectAnimator counts repeats after the first run, so a repeatCount of 3
                        // becomes 2 and the shine plays three times in total.
                        setRepeatCount(repeatCount - 1)
                        startDelay = 50
                    }
                    animator?.addListener(
                        ToolTipAnimatorListener(
                            tooltipAnimation,
                            this@ChooseLinkedDishCustomisationVH,
                            data
                        )
                    )
                    animator?.start()
                } catch (e: Exception) {
                    // Failures are only logged; the counter below is still updated.
                    ExceptionLogger.logException(e)
                }
                // Marks the budget as spent on this data object, so the check above skips the
                // shine on later calls; for example, repeat 3 sets current to 3.
                data.animationCurrentCount = data.animationRepeatCount ?: 1
            }
            ViewUtils2.setViewPadding(
                this,
                paddingTop = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
            )
        }
    }
}
