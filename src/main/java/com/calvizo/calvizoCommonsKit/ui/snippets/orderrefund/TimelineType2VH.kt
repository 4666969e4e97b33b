/*
 * Shows a collapsible timeline card made of a header (title, subtitle, image, optional toggle
 * icon), one inflated row per timeline entry, and a footer with a tappable icon and a description.
 * setData stores the data first and then rebuilds the rows, header and footer. After that it
 * applies expansion visibility, padding and the separator, and these later steps read the stored
 * data field. Tapping the header's right icon flips isExpanded on the stored object and calls
 * setData again, which rebuilds everything. Footer icon taps are reported through Interaction, and
 * row interactions go to TimelineViewHelper.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.orderrefund

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.TimelineType2Binding
import com.calvizo.calvizoCommonsKit.ui.snippets.type1.Type1ImageHelper
import com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime.SnippetTouchListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.accordion.type1.FooterType2
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Header
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Timeline
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineViewHelper
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineType1View.TimelineType1Interaction

class TimelineType2VH @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<TimelineDataType2> {

    val binding: TimelineType2Binding
    var data: TimelineDataType2? = null
        private set
    /**
     * Pixel sizes are read once from resources and passed to TimelineViewHelper.bindTimeline for
     * every row.
     */
    private val dotSize: Int
    private val lineWidth: Int

    init {
        binding = TimelineType2Binding.inflate(LayoutInflater.from(context), this)

        dotSize = resources.getDimensionPixelSize(R.dimen.size_28)
        lineWidth = resources.getDimensionPixelSize(R.dimen.size_50)

        // Android marks a view clickable even when the listener passed is null, so the container
        // takes taps without acting on them.
        binding.timelineType2Container.setOnClickListener(null)
    }

    /**
     * Rows are always rebuilt from scratch: old children are removed first, so null or empty input
     * leaves the container empty, while equalizeTimelineWidths still receives that input.
     */
    private fun setupTimelineData(timelineList: List<Timeline>?) {
        binding.timelineType2Container.removeAllViews()
        TimelineViewHelper.equalizeTimelineWidths(timelineList)
        if (timelineList.isNullOrEmpty()) {
            return
        }
        var position = 0
        for (timeline in timelineList) {
            // With 3 entries, only position 2 counts as last.
            val isLastTimeline = position == timelineList.size - 1
            // The row is inflated without a parent, so the layout_width and layout_height on the
            // item's root are not applied.
            val view = LayoutInflater.from(context).inflate(R.layout.qd_layout_timeline_type_1_item, null, false) as ConstraintLayout
            TimelineViewHelper.bindTimeline(context, timeline, view, position, isLastTimeline, interaction, lineWidth, dotSize)
            view.visibility = VISIBLE
            binding.timelineType2Container.addView(view)
            // Only a row with exactly one item whose first item type is not "tag" gets its links
            // realigned; null items fail the size check.
            if (timeline.items?.size == 1 && ListUtils2.getItemAt(0, timeline.items)?.type != "tag") {
                TimelineViewHelper.alignConnectingLinks(context, view)
            }
            // This reads the stored data, which setData assigns before calling here. When nothing
            // follows the last row, its last child gets bottom padding of sushi_spacing_mini and
            // keeps its other sides. An empty container makes getChildAt(-1) return null, and the
            // ?. skips that case.
            if (isLastTimeline && data?.footer == null) {
                val container = view.findViewById<LinearLayout>(R.id.container)
                val lastView = container.getChildAt(container.childCount - 1)
                lastView?.setPadding(
                    lastView.paddingLeft,
                    lastView.paddingTop,
                    lastView.paddingRight,
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
                )
            }
            // Kept equal to the loop index.
            position++
        }
    }

    /**
     * A null header touches nothing, so the header views keep whatever the previous bind set,
     * including the right icon and its listener.
     */
    private fun setupHeaderData(header: Header?) {
        header?.let {
            ViewUtils2.setZTextData(
                binding.headerTitle,
                ZTextData.Companion.create(
                    33,
                    it.title,
                    colorId = R.color.sushi_grey_900
                )
            )
            ViewUtils2.setZTextData(
                binding.headerSubtitle,
                ZTextData.Companion.create(
                    11,
                    it.subtitle1,
                    colorId = R.color.sushi_grey_900
                )
            )
            Type1ImageHelper.setImage(
                resources.getDimensionPixelSize(R.dimen.size_44),
                binding.headerLeftImage,
                it.leftImage
            )

            // The icon comes from the stored data rather than from the header argument; setData
            // passes data.header, so the two match.
            data?.header?.rightIcon?.let { rightIcon ->
                binding.rightIconTimelineType2.visibility = VISIBLE
                ViewUtils2.setIconData(binding.rightIconTimelineType2, rightIcon)
                // Toggles the expanded state and rebinds the views
                binding.rightIconTimelineType2.setOnClickListener {
                    // The listener reads data at tap time, so it toggles whichever object is bound
                    // at that moment.
                    data?.let { currentData ->
                        currentData.isExpanded = currentData.isExpanded != true
                        setData(currentData)
                    }
                }
            } ?: run {
                binding.rightIconTimelineType2.visibility = GONE
            }
        }
    }

    private fun setupFooterData(footer: FooterType2?) {
        // If either footer or footerContainer is null, the title container is hidden; the
        // description is still bound below either way.
        footer?.footerContainer?.let { footerContainer ->
            binding.footerTitleContainer.visibility = VISIBLE
            ViewUtils2.setZTextData(
                binding.footerTitle,
                ZTextData.Companion.create(
                    21,
                    footerContainer.title,
                    colorId = R.color.sushi_black
                )
            )
            ViewUtils2.setZTextData(
                binding.footerSubtitle,
                ZTextData.Companion.create(
                    24,
                    footerContainer.subtitle1,
                    colorId = R.color.sushi_grey_700
                )
            )
            ViewUtils2.setZIconData(
                binding.footerRightIcon,
                ZIconData.Companion.create(footerContainer.rightIcon)
            )
            binding.footerRightIcon.touchEnabled = true
            // Any exception while attaching the touch listener is swallowed, and the icon keeps
            // its click handling.
            try {
                binding.footerRightIcon.setOnTouchListener(
                    SnippetTouchListener(
                        binding.footerRightIcon,
                        1
                    )
                )
            } catch (_: Exception) {
            }

            // The click listener is attached only if interaction is set when binding. The lambda
            // reads interaction again on each tap, and the clickAction it sends may be null.
            if (interaction != null) {
                binding.footerRightIcon.setOnClickListener {
                    interaction?.onTimelineFooterRightIconClicked(footerContainer.rightIcon?.clickAction)
                }
            }
            // Falls back to sushi_white when resolveColor returns null.
            val color = ViewUtils2.resolveColor(context, footerContainer.bgColor) ?: resources.getColor(R.color.sushi_white)
            ViewUtils2.setRoundedBackground(
                resources.getDimension(R.dimen.sushi_spacing_micro),
                color,
                binding.footerTitleContainer
            )
        } ?: run {
            binding.footerTitleContainer.visibility = GONE
        }
        ViewUtils2.setZTextData(
            binding.footerDescription,
            ZTextData.Companion.create(
                11,
                footer?.description,
                colorId = R.color.sushi_grey_500
            )
        )
    }

    /**
     * Both branches read the stored data; a null or false isExpanded collapses.
     */
    fun updateExpansionState() {
        if (data?.isExpanded == true) {
            expandTimelineWithAnimation()
        } else {
            collapseTimeline()
        }
    }

    private fun expandTimelineWithAnimation() {
        // The 300 ms fade starts from alpha 0. Visibility is switched on right after, so the rows
        // appear as they fade in.
        val fadeIn = ObjectAnimator.ofFloat(binding.timelineType2Container, ALPHA, 0f, 1f)
        fadeIn.duration = 300L
        fadeIn.interpolator = AccelerateInterpolator()
        fadeIn.start()

        binding.timelineType2Container.visibility = VISIBLE
        // Footer parts are shown only if they have data, because collapse hid them all.
        if (data?.footer?.footerContainer != null) {
            binding.footerTitleContainer.visibility = VISIBLE
        } else {
            binding.footerTitleContainer.visibility = GONE
        }

        if (data?.footer?.description != null) {
            binding.footerDescription.visibility = VISIBLE
        } else {
            binding.footerDescription.visibility = GONE
        }
    }

    private fun collapseTimeline() {
        // A zero-length fade leaves alpha at 0, which matches the starting value of the expand
        // fade.
        val fadeOut = ObjectAnimator.ofFloat(binding.timelineType2Container, ALPHA, 1f, 0f)
        fadeOut.duration = 0
        fadeOut.start()

        // The footer title and description are hidden along with the rows, whatever
        // setupFooterData made visible.
        binding.timelineType2Container.visibility = GONE
        binding.footerTitleContainer.visibility = GONE
        binding.footerDescription.visibility = GONE
    }

    fun updateExpandedVisibility() {
        binding.headerBottomSeparator.visibility = if (data?.isExpanded == true) VISIBLE else GONE
    }

    fun updateContainerPadding() {
        // Only the second padding value changes: sushi_spacing_base when expanded, otherwise 0.
        ViewUtils2.setPaddingValues(
            binding.timelineType2Container,
            ZERO_FLAG,
            if (data?.isExpanded == true) resources.getDimensionPixelSize(R.dimen.sushi_spacing_base) else ZERO_FLAG,
            ZERO_FLAG,
            ZERO_FLAG
        )
    }

    override fun setData(data: TimelineDataType2?) {
        // The field is stored before the null check, so null data clears it but leaves the
        // previous views on screen.
        this.data = data
        if (data == null) return

        data.content?.let {
            // Copies the card's expanded flag into content, treating null as false.
            it.isExpanded = data.isExpanded ?: false
            setupTimelineData(it.timeline)
        } ?: binding.timelineType2Container.removeAllViews()
        setupHeaderData(data.header)
        setupFooterData(data.footer)
        // This must run after setupFooterData, which may make the footer title container visible;
        // a collapsed card then hides it here.
        updateExpansionState()
        updateContainerPadding()
        updateExpandedVisibility()
    }

    companion object {
        /**
         * Passed as a padding value of 0.
         */
        const val ZERO_FLAG = 0
    }

    /**
     * Extends the row interaction that bindTimeline receives for each row, adding the footer
     * right-icon callback.
     */
    interface Interaction : TimelineType1Interaction {
        fun onTimelineFooterRightIconClicked(actionItemData: ActionItemData?)
    }
}
