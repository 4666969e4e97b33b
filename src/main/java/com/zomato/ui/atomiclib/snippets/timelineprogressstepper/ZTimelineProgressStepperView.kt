/*
 * Builds a horizontal progress stepper from ZTimelineProgressStepperData, replacing all children
 * on each non-null setData call. At each index a step is added first, then a link, and lastViewId
 * threads the chain: each link attaches after the previous view, and each step's
 * ProgressLayoutUpdater attaches after the previous link. Links are constrained at once. Each step
 * and its subtitle are constrained in a pre-draw callback, once the subtitle has a measured width.
 * The shared zeroValue serves both as the zero count and as the ConstraintSet parent id.
 */
package com.zomato.ui.atomiclib.snippets.timelineprogressstepper

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.OneShotPreDrawListener
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.timelineprogressstepper.ZTimelineProgressStepperData
import com.zomato.ui.atomiclib.utils.bindIconData
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setBackgroundWithStroke

class ZTimelineProgressStepperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<ZTimelineProgressStepperData?> {

    private val picoSpacing = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
    private val nanoSpacing = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano)
    /**
     * Public because ProgressLayoutUpdater uses it as the gap between a progress view and its
     * subtitle; here it also insets the image and sets the solid link height.
     */
    val microSpacing = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
    private val baseSpacing = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    private val defaultProgressSize =
        context.resources.getDimensionPixelSize(R.dimen.size_40)

    init {
        // Full width and wrap height; setData reads the current width when computing link sizes.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setData(data: ZTimelineProgressStepperData?) {
        if(data == null) { return }

        // Every call rebuilds from scratch, so stale steps, links and their constraints do not
        // linger.
        this.removeAllViews()
        var lastViewId : Int? = null
        val totalStages = data.timelineProgressStepperData?.count() ?: zeroValue
        val totalLines = data.connectingLink?.count() ?: zeroValue
        // The loop covers whichever list is longer; the shorter list yields null at the extra
        // indices and those items are skipped.
        val counter = maxOf(totalStages, totalLines)
        if (counter == zeroValue) {
            return
        }

        val progressSize = data.progressViewSize ?: defaultProgressSize
        // A set, non-zero connectingViewSize wins; otherwise the width left after all step circles
        // is split over the gaps. Example: width 1000, progressSize 40, counter 5 gives (1000 -
        // 200) / 4 = 200. coerceAtLeast keeps a single step from dividing by zero.
        val linkSize = data.connectingViewSize?.takeIf {
            it != zeroValue
        } ?: ((width - (progressSize * counter)) / (counter - 1).coerceAtLeast(1))

        // Runs to counter inclusive; at that index both lists return null and the check at the
        // bottom returns from setData.
        for (index in 0..counter) {
            val stageData = data.timelineProgressStepperData?.getOrNull(index)
            val linkData = data.connectingLink?.getOrNull(index)
            stageData?.apply {
                val centerAlignSubtitle = data.areSubtitlesCenterAligned
                val marginStart = data.marginStartForProgressView
                val progressView = FrameLayout(context)
                when {
                    // Only the first step, with center-aligned subtitles and
                    // marginStartForProgressView set, gets a left margin.
                    index == zeroValue && centerAlignSubtitle && marginStart != null -> {
                        val layoutParamForGenericView =
                            LayoutParams(progressSize, progressSize).apply {
                                leftMargin = marginStart
                            }
                        progressView.layoutParams = layoutParamForGenericView
                    }
                    else -> {
                        val layoutParamForGenericView = LayoutParams(progressSize, progressSize)
                        progressView.layoutParams = layoutParamForGenericView
                    }
                }

                // Draws a circle of radius progressSize / 2 with a picoSpacing stroke; dash sizes
                // are passed only when border_type is dashed, otherwise null.
                progressView.setBackgroundWithStroke(
                    bgColor = ZColorData.createFromColorData(bg_color).getColor(context),
                    radius = (progressSize / 2).toFloat(),
                    strokeColor = ZColorData.createFromColorData(
                        border?.colors?.firstOrNull()
                    ).getColor(context),
                    strokeWidth = picoSpacing,
                    dashWidth = border_type.takeIf { it == "dashed" }?.let { nanoSpacing.toFloat() },
                    dashThickness = border_type.takeIf { it == "dashed" }
                        ?.let { microSpacing.toFloat() }
                )

                // Title text, image and icon are stacked in the same frame; each later child draws
                // above the earlier ones.
                val imageTextView = ZTextView(context)
                imageTextView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
                imageTextView.gravity = Gravity.CENTER
                imageTextView.bindTextOrHide(
                    ZTextData.create(
                        zTextStyle = 23,
                        text = title,

                    )
                )
                progressView.addView(imageTextView)

                val imageView = ZRoundedImageView(context)
                // The image is inset by microSpacing on all sides so it sits inside the stroked
                // border.
                imageView.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                ).apply {
                    rightMargin = microSpacing
                    leftMargin = microSpacing
                    topMargin = microSpacing
                    bottomMargin = microSpacing
                }
                imageView.loadImageOrHide(this.image, null)
                progressView.addView(imageView)

                val iconFontTextView = ZIconFontTextView(context)
                iconFontTextView.layoutParams = FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                )
                iconFontTextView.bindIconData(icon)
                iconFontTextView.gravity = Gravity.CENTER
                progressView.addView(iconFontTextView)

                // Generate View Id for each progress view
                progressView.id = generateViewId()
                val linkOffset = linkSize + progressSize
                // A subtitle may be as wide as one step plus one link, less baseSpacing. Example:
                // linkSize 200, progressSize 40, baseSpacing 16 gives 224.
                val subtitleMaxWidth = linkOffset - baseSpacing
                val subtitleTextView = ZTextView(context)
                subtitleTextView.layoutParams =  LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT,
                )
                subtitleTextView.bindTextOrHide(
                    ZTextData.create(
                        zTextStyle = 23,
                        text = subtitle,
                        )
                )
                subtitleTextView.gravity = Gravity.CENTER
                subtitleTextView.maxWidth = subtitleMaxWidth

                // Generate View Id for each subtitle view
                subtitleTextView.id = generateViewId()

                // Fetch center aligned sub title
                val subtitleCenterAligned = data.areSubtitlesCenterAligned

                // Both views must be children before the pre-draw callback runs, since its
                // ConstraintSet only affects views in this layout.
                addView(progressView)
                addView(subtitleTextView)

                // Constraints for this step wait until the subtitle is measured. marginStart
                // receives lastViewId, the view this step follows, and maxTextWidth is the circle
                // size. count is counter, so the last-step rule matches index counter - 1.
                OneShotPreDrawListener.add(
                    subtitleTextView,
                    ProgressLayoutUpdater(
                        progressText = subtitleTextView,
                        stepperView = this@ZTimelineProgressStepperView,
                        progressView = progressView,
                        marginStart = lastViewId,
                        maxTextWidth = progressSize,
                        index = index,
                        count = counter,
                        centerAligned = subtitleCenterAligned
                    )
                )
                // The next link attaches to this step's end.
                lastViewId = progressView.id
            }
            linkData?.apply {
                val connectView = FrameLayout(context)
                // Dashed links are picoSpacing high and solid ones microSpacing; width is the
                // shared linkSize.
                val connectingHeight = if (type == "dashed") picoSpacing else microSpacing
                connectView.layoutParams = LayoutParams(
                    linkSize,
                    connectingHeight,
                )

                val connectionLink = ZSeparator(context)
                connectionLink.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT,
                )
                connectionLink.setZSeparatorType(if (type == "dashed") 4 else 0)
                connectionLink.setSeparatorColor(
                    ZColorData
                        .createFromColorData(color)
                        .getColor(context)
                )
                connectView.addView(connectionLink)

                // Generate View Id for each connected link view
                connectView.id = generateViewId()
                addView(connectView)
                // Start follows lastViewId's end, or the parent's start when nothing precedes; top
                // and bottom tied to that view centre the link vertically on it.
                val connectionLaneConstraintSet = ConstraintSet().apply {
                    clone(this@ZTimelineProgressStepperView)
                    connect(
                        /* viewId = */ connectView.id,
                        /* firstSide = */ ConstraintSet.START,
                        /* secondViewId = */ lastViewId ?: zeroValue,
                        /* secondSide = */ lastViewId?.let { ConstraintSet.END }
                            ?: ConstraintSet.START
                    )
                    connect(
                        /* viewId = */ connectView.id,
                        /* firstSide = */ ConstraintSet.TOP,
                        /* secondViewId = */ lastViewId ?: zeroValue,
                        /* secondSide = */ ConstraintSet.TOP,
                    )
                    connect(
                        /* viewId = */ connectView.id,
                        /* firstSide = */ ConstraintSet.BOTTOM,
                        /* secondViewId = */ lastViewId ?: zeroValue,
                        /* secondSide = */ ConstraintSet.BOTTOM
                    )
                }
                // Applied right away, so every later clone of this layout, here or in a step's
                // pre-draw callback, keeps the link's constraints.
                connectionLaneConstraintSet.applyTo(this@ZTimelineProgressStepperView)

                // Save last view id to connect with subsequent view in this timeline
                lastViewId = connectView.id
                // animatedConnectedLinkIndex counts from one: a value of 2 animates the link at
                // index 1. post defers the arrow animation past the current setData pass; the
                // delay defaults to 0.
                data.animatedConnectedLinkIndex?.takeIf {
                    index == it.dec()
                }?.apply {
                    val linkViewToBoundAnimate = connectView.getChildAt(zeroValue)
                    linkViewToBoundAnimate?.post {
                        (linkViewToBoundAnimate as? ZSeparator)?.setArrowAnimation(
                            animationEnabled = true,
                            startDelayInMillis = data.animationDelay ?: zeroValue.toLong()
                        )
                    }
                }
            }
            // Ends setData after the extra index, which has no step or link.
            if (index == counter) {
                return
            }
        }
    }

    companion object {
        const val zeroValue = 0
    }
}
