/*
 * Supplies aerobar pages to a ViewPager from items. An item with multiCardAeroBarData gets a
 * MultiCardAeroBarView and any other item gets a V2AeroBarItemViewWrapper. Each view is tagged
 * with its position and reused when the container already holds one with that tag. Because
 * getItemPosition returns POSITION_NONE, notifyDataSetChanged re-instantiates every page, so
 * changes to items appear after that call.
 */
package com.zomato.android.zcommons.aerobar

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.zomato.commons.helpers.CollectionUtils
import java.lang.ref.WeakReference

class AeroBarPagerAdapterV2 : PagerAdapter() {
    /**
     * getCount reads this list directly; call notifyDataSetChanged after changing it.
     */
    var items: ArrayList<AeroBarData> = ArrayList()

    /**
     * Handed to every newly built page, and held weakly so the pages don't keep the handler
     * reachable.
     */
    var interactionRef: WeakReference<AeroBarAnimationHandler>? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // An out-of-range position gives null, which takes the single-item branch and yields a
        // wrapper with no data bound.
        val data = CollectionUtils.getOrNull(position, items)
        if (data?.multiCardAeroBarData != null) {
            // A view already tagged with this position is reused and rebound. It is only passed
            // to addView when it has no parent yet.
            val multiCardAeroBarView = (container.findViewWithTag<View>(position) as? MultiCardAeroBarView ?: MultiCardAeroBarView(
                container.context,
                null,
                0,
                interactionRef
            )).apply {
                tag = position
                setData(MultiCardAeroBarData().getMultiCardDataFromAeroBarData(data))
            }
            if (multiCardAeroBarView.parent == null) {
                container.addView(multiCardAeroBarView)
            }
            return multiCardAeroBarView
        } else {
            val aeroBarView = (container.findViewWithTag<View>(position) as? V2AeroBarItemViewWrapper ?: V2AeroBarItemViewWrapper(
                container.context,
                null,
                0
            ).apply { setInteraction(interactionRef) }).apply {
                tag = position
                if (data != null) {
                    bindData(data)
                }
            }
            if (aeroBarView.parent == null) {
                container.addView(aeroBarView)
            }
            return aeroBarView
        }
    }
}
