/*
 * Shows a list of items as a ViewPager carousel that moves to the next page by itself. setData
 * splits the items into pages of sectionCount items and gives them to CarouselPagerAdapter. It
 * then starts a Timer whose AutoScrollTask posts a page-advance runnable through a Handler, first
 * after INITIAL_DELAY_MS and then every PERIOD_MS. The shouldAutoScroll flag on the data object is
 * shared: the touch listener clears it, and the task checks it before each post. currentPage is
 * the cursor the runnable advances, and it is reset, along with the timer, when the view leaves
 * the window.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.multiCarouselTypes

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type1.ImageTextSnippetView
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator.OverflowPagerIndicator

import java.util.Timer

class ZMultiScrollCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), DataHolder<ZMultiScrollViewRvData> {

    companion object {
        /**
         * Page index that auto scroll starts from and wraps back to, and the indicator's starting
         * position.
         */
        const val initialPosition = 0

        const val INITIAL_DELAY_MS = 500L
        const val PERIOD_MS = 3000L
    }

    lateinit var viewPager: ViewPager
    lateinit var pageIndicator: OverflowPagerIndicator
    var currentPage = initialPosition
    /**
     * Background timer that drives auto scroll; it is replaced on each setData and cancelled on
     * detach.
     */
    private var autoScrollTimer: Timer? = null
    /**
     * Must be set before setData, because each adapter captures the listener when it is built;
     * later changes do not reach an existing adapter.
     */
    var interaction:  OnItemClickListener? = null

    init {
        inflate(context, R.layout.layout_carousel_gallery, this)
        pageIndicator = findViewById(R.id.dotsIndicator)
        viewPager = findViewById(R.id.viewPager)
        viewPager.setClipToPadding(false)
        viewPager.pageMargin = ViewUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side, viewPager.context)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancel stops future runs and purge drops the cancelled tasks; otherwise the timer thread
        // would keep firing for a detached view.
        autoScrollTimer?.cancel()
        autoScrollTimer?.purge()
        // setData never resets the cursor, so this is what makes the next binding start from the
        // first page.
        currentPage = initialPosition
        autoScrollTimer = null
    }

    override fun setData(data: ZMultiScrollViewRvData?) {
        data?.data?.let {
            if (it.isNotEmpty()) {
                val multiData = data.data
                val boxCount = data.sectionCount
                val multiDataList: MutableList<MutableList<ZMultiScrollViewRvDataItem>> =
                    mutableListOf()

                val currentList: MutableList<ZMultiScrollViewRvDataItem> = mutableListOf()

                // Split the items into pages of sectionCount items each
                multiData?.forEachIndexed { index, item ->
                    if (currentList.size != boxCount) {
                        currentList.add(item)
                    }
                    else {
                        multiDataList.add(ArrayList(currentList))
                        currentList.clear()
                        currentList.add(item)
                    }
                    if (index == multiData.size - 1) {
                        multiDataList.add(ArrayList(currentList))
                    }
                }

                // A new adapter is built on every call and replaces the old one, along with its
                // pages.
                val adapter =
                    CarouselPagerAdapter(multiDataList, interaction, data.sectionCount)
                viewPager.adapter = adapter

                // Any existing timer is cancelled before a new one replaces it.
                autoScrollTimer?.cancel()
                autoScrollTimer = Timer()
                // This counts items, not pages, so two items with sectionCount 2 still show the
                // indicator for a single page.
                if (it.size > 1) {
                    pageIndicator.attachToViewPager(viewPager, initialPosition)
                    pageIndicator.setVisibility(View.VISIBLE)
                }

                val items = data.data

                // Touching the pager stops the auto scroll
                viewPager.setOnTouchListener { _, _ ->
                    data.shouldAutoScroll = false
                    false
                }

                // Bound to the Looper of the thread calling setData, so setCurrentItem runs there
                // and not on the timer thread.
                val handler = Handler()

                val update = Runnable {
                    // The wrap compares against the page count, so after the last page the pager
                    // returns to the first.
                    if (currentPage == multiDataList.size) {
                        currentPage = initialPosition
                    }
                    // The post-increment shows the current page and then moves the cursor; with 3
                    // pages the order is 0, 1, 2, then the cursor value 3 resets to 0.
                    viewPager.setCurrentItem(currentPage++, true)
                }

                autoScrollTimer?.schedule(
                    AutoScrollTask(data, handler, update),
                    INITIAL_DELAY_MS,
                    PERIOD_MS
                )
            }
        }
    }

    /**
     * Builds one horizontal row per page, with equal-width snippet views.
     */
    class CarouselPagerAdapter(
        var pages: List<List<ZMultiScrollViewRvDataItem>>,
        val listener: OnItemClickListener?,
        val itemsPerPage: Int
    ) : PagerAdapter() {
        override fun getCount(): Int = pages.size

        override fun isViewFromObject(
            view: View,
            obj: Any
        ): Boolean = view == obj

        /**
         * Returning POSITION_NONE makes the ViewPager rebuild every page whenever the adapter
         * reports a data change.
         */
        override fun getItemPosition(obj: Any): Int = POSITION_NONE

        override fun instantiateItem(
            container: ViewGroup,
            position: Int
        ): Any {
            // Only the first item's type picks the layout. Any other type gets a bare View that is
            // never added to the container.
            if (pages[position][0].type == "image_text_snippet_type_1") {
                val box = LinearLayout(container.context)
                box.layoutParams = ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Each child has width 0 and weight 1, so with itemsPerPage 3 a page holding 2
                // items fills two thirds of the row.
                box.weightSum = itemsPerPage.toFloat()
                box.setPadding(ViewUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini, box.context), 0, ViewUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini, box.context), 0)

                pages[position].forEach { item ->
                    val data = item.itemData as? ImageTextSnippetDataType1
                    val view = ImageTextSnippetView(container.context).apply {
                        val params = LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            1f
                        )
                        setPadding(ViewUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini, this.context), 0, ViewUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini, this.context), 0)
                        layoutParams = params
                        setData(data)
                        setOnClickListener { listener?.onItemClicked(item) }
                    }
                    box.addView(view)
                }
                container.addView(box)
                return box
            }

            return View(container.context)
        }

        override fun destroyItem(
            container: ViewGroup,
            position: Int,
            view: Any
        ) {
            container.removeView(view as? View)
        }
    }

    interface OnItemClickListener {
        fun onItemClicked(item: ZMultiScrollViewRvDataItem)
    }
}
