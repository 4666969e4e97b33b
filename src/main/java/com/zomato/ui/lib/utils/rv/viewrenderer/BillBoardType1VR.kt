/*
 * Renders ZViewPagerV2Data items as a BillBoardType1ViewPager. On bind, it replaces the item
 * view's layout params: full width, and a height derived from screen width when the bottom dots
 * background is shown. On partial rebind, a TogglePayload is forwarded to every page of the inner
 * pager's adapter, and other payloads are ignored.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.atomiclib.data.togglebutton.TogglePayload
import com.zomato.ui.lib.organisms.snippets.viewpager2.ZViewPagerV2Data
import com.zomato.ui.lib.organisms.snippets.viewpager2.vh.BillBoardType1ViewPager

class BillBoardType1VR(val interaction: BillBoardType1ViewPager.BillBoardType1Interaction? = null, ): BaseViewRenderer<ZViewPagerV2Data>(ZViewPagerV2Data::class.java) {

    /**
     * Width-to-height ratio used to derive the pager height from the screen width.
     */
    val aspectRatio = 1.8f

    override fun bindView(
        item: ZViewPagerV2Data,
        holder: BaseTypedViewRenderer<ZViewPagerV2Data>?
    ) {
        super.bindView(item, holder)
        // Screen width divided by 1.8; for example, 1080 px gives 600. The result is null when the
        // holder or its context is null.
        val calculatedHeight = (holder?.itemView?.context?.let { ViewUtils.getScreenWidth(it) / aspectRatio})?.toInt()
        // When the dots background is hidden, the height is WRAP_CONTENT instead of the computed
        // value.
        val height = if (item.shouldShowBottomDotsIndicatorBg) calculatedHeight else ViewGroup.LayoutParams.WRAP_CONTENT
        holder?.itemView?.layoutParams = height?.let {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, it)
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = BillBoardType1ViewPager(parent.context, interaction = interaction)
        return BaseTypedViewRenderer<ZViewPagerV2Data>(view)
    }

    override fun rebindView(
        item: ZViewPagerV2Data,
        viewHolder: BaseTypedViewRenderer<ZViewPagerV2Data>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, viewHolder, payloads)
        // Each TogglePayload triggers notifyItemRangeChanged over all pages, from 0 to itemCount,
        // with the payload attached. Pages can therefore rebind partially instead of fully.
        payloads.forEach {
            val viewPagerAtom = (viewHolder?.itemView as? BillBoardType1ViewPager)
            if (viewPagerAtom != null) {
                if (it is TogglePayload) {
                    viewPagerAtom.viewPager2?.adapter?.let { pagerAdapter ->
                        pagerAdapter.notifyItemRangeChanged(0, pagerAdapter.itemCount, it)
                    }
                }
            }
        }
    }
}
