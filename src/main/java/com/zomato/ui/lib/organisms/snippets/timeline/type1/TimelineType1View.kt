/*
 * Shows a list of timeline items and switches between a collapsed state, where only the item
 * flagged isCollapsedState stays visible, and an expanded state that shows every item. setData
 * inflates one item view per entry into timelineContainer, binds each through TimelineViewHelper,
 * and sets first visibilities from the data's isExpanded flag. A tap on the whole view or on the
 * bound right icon calls toggleExpanded. toggleExpanded flips the flag on the stored data object,
 * starts a delayed transition, applies the expanded or collapsed visibilities, and reports the new
 * state to the interaction. Container children must stay in the same order as the timeline list,
 * because both state paths look children up by list index.
 */
package com.zomato.ui.lib.organisms.snippets.timeline.type1

import android.content.Context
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.accordion.type1.Timeline
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineViewHelper

class TimelineType1View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: TimelineType1Interaction? = null,
    val rvType: String? = null
) : FrameLayout(ctx, attrs, defStyleAttr), DataHolder<TimelineDataType1> {

    /**
     * Same object passed to setData, so toggleExpanded writes isExpanded straight onto the
     * caller's data and a later setData with that object rebuilds in the toggled state.
     */
    private var timelineData: TimelineDataType1? = null
    var timelineContainer: LinearLayout?
    var rightIcon: ZIconFontTextView?
    var rightIconContainer: FrameLayout?
    private val collapsedSpacing: Int = resources.getDimensionPixelSize(R.dimen.size_28)
    private val expandedSpacing: Int = resources.getDimensionPixelSize(R.dimen.size_50)

    init {

        val timelineTypeView = inflate(context, R.layout.layout_timeline_type_1, this)
        rightIcon = timelineTypeView.findViewById(R.id.right_icon)
        rightIconContainer = timelineTypeView.findViewById(R.id.right_icon_container)
        timelineContainer = timelineTypeView.findViewById(R.id.timeline_container)
        // Tapping anywhere on the snippet toggles it, just like the right icon bound in setData.
        setOnClickListener {
            toggleExpanded()
        }
    }

    interface TimelineType1Interaction {
        fun onTimelineType1RightIconClicked(
            clickAction: ActionItemData?,
            timelineData: TimelineDataType1?,
            isExpanded: Boolean,
            rvType: String?

        )
        fun onTimelineContainerButtonClicked(buttonData: ButtonData?)
    }

    /**
     * Hides every child except the collapsed-state item. When several items are flagged, the last
     * one wins. For example, with items [A, B*, C] index is 1, so children 0 and 2 go GONE. If
     * none is flagged, index stays -1 and every child is hidden.
     */
    private fun setCollapsedView(timelineData: TimelineDataType1?) {
        // Stays -1 when no item is in the collapsed state
        var index = -1
        timelineData?.timeline?.apply {
            forEachIndexed { i, timelineTypeData ->
                if (timelineTypeData.isCollapsedState) {
                    index = i
                }
            }
        }

        for (i in 0 until (timelineContainer?.childCount ?: 0)) {
            val child = timelineContainer?.getChildAt(i)
            if (i != index && child != null && child.visibility != GONE) {
                child.visibility = GONE
            }
        }

        // The kept item loses its bottom link entirely, and its top link turns INVISIBLE so it
        // still holds its space.
        val animationContainer = (timelineContainer?.getChildAt(index) as? ConstraintLayout)
        ((animationContainer)?.findViewById(R.id.bottom_connecting_link) as? View)?.visibility = GONE
        ((animationContainer)?.findViewById(R.id.top_connecting_link) as? View)?.visibility =
            INVISIBLE
    }

    /**
     * Restores the links that setCollapsedView hid before showing all children. The bottom link
     * shows unless connectingLink is null or the item is last. The top link shows unless
     * connectingLink is null or the item is first. For a collapsed item at index 2 of 3, the
     * bottom link stays GONE.
     */
    private fun setExpandedView(timelineData: TimelineDataType1?) {
        timelineData?.timeline?.forEachIndexed { index, timelineItemData ->
            if (timelineItemData.isCollapsedState) {
                val animationContainer =
                    timelineContainer?.getChildAt(index) as? ConstraintLayout
                (animationContainer?.findViewById(R.id.bottom_connecting_link) as? View)?.visibility =
                    if (timelineItemData.connectingLink != null && index != timelineData.timeline?.size?.minus(1)) VISIBLE else GONE
                (animationContainer?.findViewById(R.id.top_connecting_link) as? View)?.visibility =
                    if (timelineItemData.connectingLink != null && index != DEFAULT_INDEX) VISIBLE else INVISIBLE
            }
        }
        for (i in 0 until (timelineContainer?.childCount ?: 0)) {
            val child = timelineContainer?.getChildAt(i)
            if (child != null && child.visibility != VISIBLE) {
                child.visibility = VISIBLE
            }
        }
    }

    fun toggleExpanded() {
        // Null becomes false here, so the first toggle from an unset state collapses, and after
        // that the value alternates.
        timelineData?.apply { isExpanded = isExpanded?.not() ?: false }
        rightIcon?.let {
            TimelineViewHelper.rotateIcon(
                it,
                timelineData?.isExpanded ?: false
            )
        }

        val transition = TransitionSet()
        transition.addTransition(ChangeBounds())
        // Expanding fades new items in after a 200 ms delay, so they appear once the bounds change
        // is underway; collapsing fades out at once.
        transition.addTransition(
            if (timelineData?.isExpanded == true) Fade(Fade.IN).setStartDelay(
                200
            ) else Fade(
                Fade.OUT
            )
        )
        transition.ordering = TransitionSet.ORDERING_TOGETHER
        transition.interpolator = if (timelineData?.isExpanded == true) {
            LinearInterpolator()
        } else {
            FastOutSlowInInterpolator()
        }
        transition.duration = 300
        (rootView as? FrameLayout)?.let { TransitionManager.beginDelayedTransition(it, transition) }
        // The transition begins above before any visibility change so the framework can capture
        // both states. If rootView is not a FrameLayout, the change happens without animation.
        if (timelineData?.isExpanded == true) {
            setExpandedView(timelineData)
        } else {
            setCollapsedView(timelineData)
        }
        // Called after the views are updated and passes the already flipped isExpanded value.
        interaction?.onTimelineType1RightIconClicked(
            timelineData?.rightIcon?.clickAction,
            timelineData,
            timelineData?.isExpanded ?: false,
            rvType
        )
    }

    override fun setData(data: TimelineDataType1?) {
        timelineData = data
        val itemList = data?.timeline
        val isExpanded = timelineData?.isExpanded ?: false
        // The container is rebuilt from scratch on every bind, so child indexes line up with list
        // indexes.
        timelineContainer?.removeAllViews()
        TimelineViewHelper.equalizeTimelineWidths(itemList)

        itemList?.let {
            itemList.forEachIndexed { index, item ->
                val timelineItemView =
                    LayoutInflater.from(context)
                        .inflate(
                            R.layout.layout_timeline_type_1_item,
                            null,
                            false
                        ) as ConstraintLayout
                val isLast = (index == itemList.size - 1)
                TimelineViewHelper.bindTimeline(
                    context,
                    item,
                    timelineItemView,
                    index,
                    isLast,
                    interaction,
                    expandedSpacing,
                    collapsedSpacing
                )

                // Items are hidden at first unless the snippet is expanded or the item is the one
                // shown when collapsed.
                timelineItemView.visibility =
                    if (isExpanded || item.isCollapsedState) VISIBLE else GONE

                timelineContainer?.addView(timelineItemView)
                if (item.isCollapsedState && !isExpanded) {
                    // Deferred with post so the constraint adjustment runs after the item has been
                    // added to the container.
                    timelineItemView.post {
                        TimelineViewHelper.adjustCenterConstraint(
                            context,
                            timelineItemView
                        )
                    }
                }
                // Collapsed-state items always get their links aligned; other items only when they
                // hold exactly one entry.
                if (!item.isCollapsedState) {
                    if (item.items?.size == 1) TimelineViewHelper.alignConnectingLinks(
                        context,
                        timelineItemView
                    )
                } else TimelineViewHelper.alignConnectingLinks(context, timelineItemView)
                // Applies the same link visibilities as setCollapsedView, so a snippet bound
                // collapsed matches one collapsed by toggle.
                if (!isExpanded && item.isCollapsedState) {
                    ((timelineItemView.findViewById(R.id.bottom_connecting_link)) as? View)?.visibility =
                        GONE
                    ((timelineItemView.findViewById(R.id.top_connecting_link)) as? View)?.visibility =
                        INVISIBLE
                }
            }
        }

        TimelineViewHelper.bindIcon(
            context,
            timelineData?.rightIcon,
            rightIcon
        ) {
            toggleExpanded()
        }
    }

    companion object {
        /**
         * Index of the first item, whose top connecting link stays INVISIBLE when expanded.
         */
        const val DEFAULT_INDEX = 0
    }

}
