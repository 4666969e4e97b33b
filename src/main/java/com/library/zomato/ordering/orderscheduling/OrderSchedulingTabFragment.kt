/*
 * Shows one tab's time slots as a vertical, snapping list and keeps the item nearest the list's
 * middle styled as selected. After the first layout it pads the list, attaches a scroll listener
 * and scrolls to the default item. On each scroll the listener finds the child closest to the
 * centre, moves the selected style from the previous item to it and reports the new position
 * through onPositionChanged. Styles are written straight into the shared rvDataList items, which
 * onPause sets back to the unselected style.
 */
package com.library.zomato.ordering.orderscheduling

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.application.zomato.R
import com.application.zomato.genericcart.ScaleUpdateListener
import com.application.zomato.pro.common.snippets.assistedBuying.MultiViewAnimatorUpdateListener
import com.library.zomato.ordering.menucart.rv.viewholders.ClickDispatcher
import com.library.zomato.ordering.orderscheduling.data.SchedulingItemConfig
import com.library.zomato.ordering.orderscheduling.data.SchedulingTimeSelectorData
import com.library.zomato.ordering.orderscheduling.views.OrderSchedulingTimeSelectorVR
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class OrderSchedulingTabFragment(
    val rvDataList: List<UniversalRvData> = emptyList(),
    val onPositionChanged: (Int) -> Unit = {},
    config: SchedulingItemConfig? = null,
    tabPosition: Int = 0
) : BaseFragment() {
    // Assigned in onViewCreated, so it must not be read before the view exists.
    lateinit var timeSlotsRecycler: ZTouchInterceptRecyclerView
    // Uses the configured item only on the tab matching config.defaultTabPosition. With
    // defaultTabPosition 1 and defaultItemPosition 3, tab 1 gets 3 and every other tab gets 0.
    val defaultItemPosition: Int =
        if (config != null && config.defaultTabPosition != null && tabPosition == config.defaultTabPosition &&
            config != null) {
            config.defaultItemPosition ?: 0
        } else 0
    // Each colour falls back to its default when config or its field is null.
    val selectedTitleColor: ColorData = config?.selectedTitleColor ?: ColorData("black", "500")
    val unselectedTitleColor: ColorData = config?.unselectedTitleColor ?: ColorData("grey", "500")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pager_order_scheduling, container,false)
    }

    // Resets every time selector item to size 24 and the unselected colour, so no item stays
    // highlighted while the fragment is paused.
    override fun onPause() {
        super.onPause()
        rvDataList.forEach {
            val data = it as? SchedulingTimeSelectorData
            val textData = data?.textData
            val text = textData?.text
            val textSizeData = 24
            val textColorData = ZColorData.create(unselectedTitleColor)
            data?.textData = ZTextData.copy(
                text,
                textData,
                textSizeData,
                textColorData
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        timeSlotsRecycler = view.findViewById(R.id.rvTimeSlots)
        // Only OrderSchedulingTimeSelectorVR is registered, so the list renders through that view
        // renderer.
        val universalAdapter = UniversalAdapter(listOf(OrderSchedulingTimeSelectorVR(ClickDispatcher(this, 15))))

        // The snap helper settles a fling with one item at the centre, which the scroll listener
        // below then treats as selected.
        val snapHelper: SnapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(timeSlotsRecycler)

        timeSlotsRecycler.layoutManager = LinearLayoutManager(context)
        universalAdapter.setData(rvDataList)
        timeSlotsRecycler.adapter = universalAdapter
        // With no item animator, the notify calls that restyle items redraw them directly and are
        // not cross-faded.
        timeSlotsRecycler.itemAnimator = null

        // Runs after layout because the padding and midpoint depend on the list's measured height,
        // which is zero before then.
        ViewUtils.runOnLayout(timeSlotsRecycler) {
            val halfPaddingSize = ResourceUtils.getDimensionPixelSize(R.dimen.size_30)
            val middleViewPortPosition = timeSlotsRecycler.height / 2
            when {
                // Pad the list so that the first and last items can be snapped to the vertical centre
                rvDataList.size > 1 -> {
                    // With a height of 600 px this is 300 minus size_30 at both top and bottom, so
                    // the end items can reach the middle.
                    val finalPadding = (middleViewPortPosition - halfPaddingSize)
                    timeSlotsRecycler.setPadding(0, finalPadding, 0, finalPadding)
                    Unit
                }
                // A single item needs no padding or scrolling, so it is selected and redrawn at
                // once.
                rvDataList.size == 1 -> {
                    onPositionChanged.invoke(0)
                    applySelectedStyle(0)
                    universalAdapter.notifyItemChanged(0)
                }
            }
            // Holds the last selected position, starting as null, so the first scroll always
            // selects. The posted runnable shares it.
            val previousSelectedPos = Ref.ObjectRef<Int>()
            timeSlotsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Midpoint between the list's top and bottom edges, compared with each visible
                    // child's decorated centre.
                    val midPoint = timeSlotsRecycler.top + ((timeSlotsRecycler.bottom - timeSlotsRecycler.top) / 2)
                    var targetViewPos = 0
                    var differenceFromMiddle = Int.MAX_VALUE
                    // Find the child whose centre is closest to the middle of the list
                    for (i in 0 until (timeSlotsRecycler?.childCount ?: 0)) {
                        val childView = timeSlotsRecycler.getChildAt(i)
                        val startPadding = (timeSlotsRecycler.getLayoutManager() as? LinearLayoutManager)?.getDecoratedTop(childView) ?: 0
                        val endPadding = (timeSlotsRecycler.getLayoutManager() as? LinearLayoutManager)?.getDecoratedBottom(childView) ?: 0
                        val differenceCurrentView = midPoint - (startPadding + ((endPadding - startPadding) / 2))
                        // The smallest absolute distance wins. Centres 50 px above and 40 px below
                        // the midpoint pick the second child. With no children the target stays 0.
                        if (abs(differenceCurrentView) < differenceFromMiddle) {
                            differenceFromMiddle = abs(differenceCurrentView)
                            targetViewPos = timeSlotsRecycler.getChildViewHolder(childView)?.layoutPosition ?: -1
                        }
                    }
                    // Restyles only when the centred item changes, so ordinary scroll ticks over
                    // the same item do nothing.
                    if (previousSelectedPos.element == null || previousSelectedPos.element != targetViewPos) {
                        var element = previousSelectedPos.element
                        if (element != null) {
                            applyUnselectedStyle(element)
                        }
                        applySelectedStyle(targetViewPos)
                        // Refreshes the whole list because both the old and new items have
                        // changed.
                        universalAdapter.notifyDataSetChanged()
                        onPositionChanged.invoke(targetViewPos)
                        previousSelectedPos.element = targetViewPos
                    }
                }
            })
            timeSlotsRecycler.post(PositionUpdateRunnable(this, universalAdapter, previousSelectedPos)
            )
            // This scroll fires onScrolled, which selects the default item through the listener.
            timeSlotsRecycler.smoothScrollToPosition(defaultItemPosition)
        }
    }

    // Gives the item size 35 and the selected colour, then stores an animation for the item's view
    // to run. Positions outside the list, or items of another type, are left unchanged.
    fun applySelectedStyle(position: Int) {
        val textData = (ListUtils.getElementSafely(
            position,
            rvDataList
        ) as? SchedulingTimeSelectorData)?.textData
        val text = textData?.text
        val textSizeData = 35
        val textColorData = ZColorData.create(selectedTitleColor)
        val newData = ZTextData.copy(
            text,
            textData,
            textSizeData,
            textColorData
        )
        (ListUtils.getElementSafely(
            position,
            rvDataList
        ) as? SchedulingTimeSelectorData)?.textData = newData
        (ListUtils.getElementSafely(
            position,
            rvDataList
        ) as? SchedulingTimeSelectorData)?.animation = {
            applyUnselectedStyle(position - 1)
            applyUnselectedStyle(position + 1)
            val startColor =
                context?.let { ViewUtils.resolveColor(it, unselectedTitleColor) } ?: ResourceUtils.getColor(R.color.sushi_grey_500)
            val endColor = context?.let { ViewUtils.resolveColor(it, selectedTitleColor) } ?: ResourceUtils.getColor(R.color.sushi_black)
            val colorAnimator = ValueAnimator.ofArgb(startColor, endColor).apply {
                addUpdateListener(ScaleUpdateListener(it, 2))
            }
            val startSize = ResourceUtils.getDimension(R.dimen.sushi_textsize_400)
            val endSize = ResourceUtils.getDimension(R.dimen.sushi_textsize_500)
            val animator = ValueAnimator.ofFloat(startSize, endSize).apply {
                addUpdateListener(MultiViewAnimatorUpdateListener(it, 1))
            }
            AnimatorSet().apply {
                playTogether(animator, colorAnimator)
                duration = 100
            }.start()
        }
    }

    // Mirrors applySelectedStyle with size 24 and the unselected colour. It replaces the animation
    // with a no-op, so the item no longer carries the selection animation.
    private fun applyUnselectedStyle(position: Int) {
        val textData = (ListUtils.getElementSafely(
            position,
            rvDataList
        ) as? SchedulingTimeSelectorData)?.textData
        val text = textData?.text
        val textSizeData = 24
        val textColorData = ZColorData.create(unselectedTitleColor)
        val newData = ZTextData.copy(
            text,
            textData,
            textSizeData,
            textColorData
        )
        (ListUtils.getElementSafely(
            position,
            rvDataList
        ) as? SchedulingTimeSelectorData)?.textData = newData
        (ListUtils.getElementSafely(position, rvDataList) as? SchedulingTimeSelectorData)?.animation = {}
    }
}
