/*
 * Binds a Nitro tooltip alert into an InfoToolTipViewHolder: an orange title and subtitle, a
 * rounded background, an optional dismiss icon and top triangle, and a shimmer that sweeps across
 * the tooltip. The data object is stored on the holder and also carries the animation counters.
 * The shimmer therefore plays only while animationCurrentCount is below animationRepeatCount, and
 * rebinding the same item does not replay it. The Interaction listener is handed to every holder
 * when it is created.
 */
package com.library.zomato.ordering.menucart.rv.renderers

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.viewholders.InfoToolTipViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.ToggleAnimatorListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.parseColor
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.atom.NitroToolTipAlertData

class NitroToolTipAlertRenderer(var listener: Interaction) :
    ViewRenderer<NitroToolTipAlertData, InfoToolTipViewHolder>(
        NitroToolTipAlertData::class.java
    ) {

    override fun createViewHolder(parent: ViewGroup): InfoToolTipViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_info_tool_tip,
            parent,
            false
        )
        return InfoToolTipViewHolder(view, listener)
    }

    override fun bindView(item: NitroToolTipAlertData, holder: InfoToolTipViewHolder?) {
        super.bindView(item, holder)
        holder?.run {
            // Stored first because the animation checks below read toolTipData, and
            // ToggleAnimatorListener receives this holder.
            toolTipData = item

            titleView.setTextData(
                ZTextData.create(34, item.title, colorId = R.color.sushi_orange_700)
            )

            subtitleView.setTextData(
                ZTextData.create(12, item.subtitle1, colorId = R.color.sushi_orange_700)
            )
            val bgColor: Int =
                tooltipContainer.context.parseColor(item.bgColor)
                    ?: ResourceUtils.getColor(R.color.sushi_orange_100)

            // A null flag counts as false and hides the icon.
            if (item.shouldShowDismissIcon == true) {
                dismissIcon.visibility = View.VISIBLE
            } else {
                dismissIcon.visibility = View.GONE
            }

            // Only a position of "top", in any letter case, shows the triangle; a null position
            // compares as unequal.
            if (item.tooltipPosition.equals("top", ignoreCase = true)) {
                topTriangle.visibility = View.VISIBLE
                topTriangle.setColor(bgColor)
            } else {
                topTriangle.visibility = View.GONE
            }
            // The border colour equals the fill and the stroke width is 0, so only the fill shows.
            tooltipContainer.setRoundedBackground(bgColor, ResourceUtils.getDimension(R.dimen.sushi_spacing_base), bgColor, 0, null)
            // The animator lives on the recycled holder, so a sweep still running from an earlier
            // bind is cancelled first.
            if (blinkAnimator != null) {
                blinkAnimator!!.cancel()
            }
            // With null counters, the defaults 0 and 1 allow a single run.
            if (toolTipData?.shouldShowAnimation == true &&
                (toolTipData?.animationCurrentCount ?: 0) < (toolTipData?.animationRepeatCount ?: 1)
            ) {
                animationView?.background =
                    toolTipData?.shimmerColor?.getLinearGradientColorDrawable(itemView.context)
                        ?: gradientDrawable
                val maxCount = toolTipData?.animationRepeatCount ?: 1
                try {
                    val windowWidth: Float =
                        if (tooltipContainer.width == 0) ViewUtils.getDeviceWidth().toFloat() else tooltipContainer.width.toFloat()
                    blinkAnimator = ObjectAnimator.ofFloat(animationView, "translationX", 0f, windowWidth)
                    blinkAnimator?.setDuration(1800L)
                    blinkAnimator?.setInterpolator(AccelerateInterpolator())
                    // ObjectAnimator counts repeats after the first run, so a maxCount of 3 gives
                    // 2 repeats and 3 sweeps in all.
                    blinkAnimator?.setRepeatCount(maxCount - 1)
                    blinkAnimator?.setStartDelay(50L)
                    blinkAnimator?.addListener(ToggleAnimatorListener(this))
                    blinkAnimator?.start()
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                }
                // Marking the count as reached right after starting makes the check above fail on
                // later binds; for example, a repeat count of 3 sets the current count to 3, and 3
                // < 3 is false.
                toolTipData?.animationCurrentCount = toolTipData?.animationRepeatCount ?: 1
            } else {
                // The view is hidden when no shimmer runs, so a recycled holder shows no leftover
                // sweep.
                if (animationView != null) {
                    animationView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Passed to each holder in createViewHolder; this renderer calls none of these methods itself.
     */
    interface Interaction {
        fun onToolTipShown()
        fun onToolTipDismissed(data: NitroToolTipAlertData?)
        fun onToolTipClicked()
    }

}
