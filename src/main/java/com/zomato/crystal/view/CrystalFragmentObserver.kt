/*
 * Routes LiveData emissions to views held by a CrystalFragmentV2, and caseId picks how each value
 * is read and applied. Case 0 binds the right-hand button, 1 schedules a tooltip, 2 fills or
 * empties the timeline list, and any other id sends a payload to the first adapter item. Each
 * branch casts t to its own type, so one instance must observe only values of the type its caseId
 * expects, or the cast throws.
 */
package com.zomato.crystal.view

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.tabbed.fragment.ClickDispatcher
import com.library.zomato.jumbo2.ActionRunnable
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.data.TooltipData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.timeline.type1.TimelineDataType1

/**
 * caseId is fixed at construction, so one observer handles a single kind of update for its whole
 * life.
 */
class CrystalFragmentObserver(
    val fragment: CrystalFragmentV2,
    val caseId: Int
) : Observer<Any?> {
    /**
     * Every fragment view is reached through a safe call, so a missing view skips only that step
     * and the rest of the branch still runs.
     */
    override fun onChanged(t: Any?) {
        when (caseId) {
            0 -> {
                val data = t as ButtonData?
                fragment.rightButton?.setButtonData(data, R.dimen.sushi_spacing_micro)
                fragment.rightButton?.let { button ->
                    // Icon tint: prefix icon colour, then suffix icon colour, then button colour, else white
                    val tint = fragment.context?.let { ViewUtils2.resolveColor(it, data?.prefixIcon?.color) }
                        ?: fragment.context?.let { ViewUtils2.resolveColor(it, data?.suffixIcon?.color) }
                        ?: fragment.context?.let { ViewUtils2.resolveColor(it, data?.color) }
                        ?: ResourceUtils.getColor(R.color.sushi_white)
                    // The resolved colour becomes a single-state tint list, so every drawable
                    // state of the button's compound drawables gets the same tint.
                    button.compoundDrawableTintList = ColorStateList.valueOf(tint)
                }
                fragment.rightButton?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fragment.actionButtonTextSize)
                val clickAction = data?.clickAction
                val button = fragment.rightButton
                // A listener is attached only when the data, its click action and the button are
                // all present. Otherwise any listener from an earlier emission is removed, so a
                // stale action cannot fire.
                if (data != null && clickAction != null && button != null) {
                    button.setOnClickListener(ClickDispatcher(data, 10, fragment, clickAction))
                } else {
                    fragment.rightButton?.setOnClickListener(null)
                }
            }
            1 -> {
                // The value arrives wrapped in Event2, and only its data field is used as the
                // tooltip.
                val tData = (t as Event2<*>).data as TooltipData?
                fragment.tooltipAnchorView?.postDelayed(ActionRunnable(
                    10,
                    fragment,
                    tData
                ), fragment.tooltipDelay)
            }
            2 -> {
                val list = t as List<UniversalRvData>?
                if (list.isNullOrEmpty()) {
                    fragment.adapter?.clearItems()
                    fragment.listHeaderView?.visibility = View.GONE
                    fragment.listFooterView?.visibility = View.GONE
                    fragment.topContainer?.outlineProvider = ViewOutlineProvider.BACKGROUND
                } else {
                    fragment.adapter?.replaceItems(list)
                    fragment.listHeaderView?.visibility = View.VISIBLE
                    fragment.listFooterView?.visibility = View.VISIBLE
                    fragment.topContainer?.outlineProvider = null
                    // ObserveLiveDataListener is only scheduled when the list is non-empty and the
                    // timeline RecyclerView exists.
                    fragment.timelineRecyclerView?.let { ViewUtils2.runAfterLayout(it, ObserveLiveDataListener(fragment)) }
                }
            }
            else -> {
                val widgetData = t as TimelineDataType1?
                if (widgetData != null) {
                    // The data is passed as a RecyclerView payload for position 0, so that item
                    // can rebind partially instead of fully. A null value changes nothing.
                    fragment.adapter?.notifyItemChanged(0, widgetData)
                }
            }
        }
    }
}
