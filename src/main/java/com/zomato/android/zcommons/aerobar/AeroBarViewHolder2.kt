package com.zomato.android.zcommons.aerobar

import android.animation.Animator
import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils

/**
 * The single-row aerobar (not type 2): a pager with one [AeroBarView] page for each bar on the
 * stack. The bar slides in from below; state hears the show animation either way.
 */
class AeroBarViewHolder2(@JvmField val itemView: View) : BaseAeroBarViewHolder() {

    val viewPager: ViewPager? = itemView.findViewById(R.id.viewpager_aerobar)
    val adapter = AeroBarPagerAdapter(itemView.context)

    init {
        viewPager?.adapter = adapter
    }

    override fun bind(
        context: Context?,
        animate: Boolean,
        state: Animator.AnimatorListener?,
        isMovedToBack: Boolean,
        isMovedToFront: Boolean
    ) {
        adapter.items = AeroBarManager.instance.copyAeroBarData()
        adapter.notifyDataSetChanged()
        // Without animate the bar already sits at rest, so the show animation only reports to state.
        if (animate) {
            itemView.translationY = ResourceUtils.h(R.dimen.aerobar_height).toFloat()
        }
        itemView.post(AeroBarShowAnimator(this, false, state))
    }

    override fun onViewAttached(container: View) {}

    /**
     * Goes back to the first bar, as the stack position does.
     */
    override fun onViewDetached(container: View) {
        AeroBarManager.instance.stackPosition = 0
        if (adapter.count > 0) viewPager?.setCurrentItem(0, true)
    }
}
