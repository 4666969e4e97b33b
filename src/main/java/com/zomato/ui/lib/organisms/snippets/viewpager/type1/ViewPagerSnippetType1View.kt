/*
 * Shows a horizontally paged snippet in which setData copies the items into an inner PagerAdapter.
 * That adapter inflates, reuses by position tag and binds each page, and an indicator is attached
 * whose dot colors and margin depend on whether the first item has a background image. A
 * java.util.Timer runs AutoScrollTask at a fixed interval, and that task posts from the timer
 * thread onto the view's UI thread. restartAutoScroll replaces the timer: it is called with true
 * on attach when there are several pages and by PageChangeListener on each page selection, and
 * with false on detach.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type1

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import androidx.core.graphics.ColorUtils
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.TouchFeedbackListener
import com.library.zomato.ordering.views.actionBar.ViewActionRunnable
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator.OverflowPagerIndicator
import com.zomato.zimageloader.ZImageLoader
import java.util.Timer
import java.util.TimerTask

class ViewPagerSnippetType1View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: ViewPagerSnippetType1Listener? = null
    ) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<ViewPagerSnippetType1Data> {
    
    // Timer driving the automatic scrolling of pages.
    private var autoScrollTimer: Timer? = null

    /**
     * Cleared whenever the indicator is attached, here in setData or by PageChangeListener when it
     * finds the flag set on a page selection.
     */
    var indicatorPending: Boolean = false
    var viewPager: ViewPager? = null
    var indicator: OverflowPagerIndicator? = null
    private var logoImage: ImageView? = null
    private var offsetSpace: Space? = null

    // viewpager adapter
    val pagerAdapter: ItemsPagerAdapter = ItemsPagerAdapter()
    /**
     * Last non-null data given to setData; its autoScrollDuration sets the timer interval.
     */
    var data: ViewPagerSnippetType1Data? = null
        private set

    init {
        View.inflate(context, R.layout.layout_viewpager_type1, this)
        indicator = findViewById(R.id.indicator)
        viewPager = findViewById(R.id.view_pager)
        logoImage = findViewById(R.id.logo_image)
        offsetSpace = findViewById(R.id.view_pager_offset)
        viewPager?.adapter = pagerAdapter
        viewPager?.addOnPageChangeListener(PageChangeListener(this))
        viewPager?.setOnTouchListener(TouchFeedbackListener(this, 4))
    }

    /**
     * The current timer is always cancelled and purged first, so at most one runs. With
     * startScroll a new Timer is created, because a cancelled Timer cannot be scheduled again. Its
     * first run and its period both equal autoScrollDuration, or 4000 ms when data or that value
     * is null.
     */
    fun restartAutoScroll(startScroll: Boolean) {
        val scrollInterval = data?.autoScrollDuration ?: 4000L

        // Cancel previous timer tasks.
        autoScrollTimer?.cancel()
        autoScrollTimer?.purge()
        autoScrollTimer = null

        if (startScroll) {
            // Prepare the auto-scroller task.
            val autoScrollTimer = Timer()
            this.autoScrollTimer = autoScrollTimer

            autoScrollTimer.scheduleAtFixedRate(
                AutoScrollTask(this@ViewPagerSnippetType1View),
                scrollInterval,
                scrollInterval,
            )
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // With zero or one page, attaching starts no timer.
        restartAutoScroll(startScroll = pagerAdapter.count > 1)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Stops the timer so it no longer posts to a detached view.
        restartAutoScroll(startScroll = false)
    }
    
    override fun setData(data: ViewPagerSnippetType1Data?) {
        // Null data is ignored and the pages already bound stay as they are.
        if (data == null) {
            return
        }
        this.data = data
        logoImage?.let { ViewUtils2.loadImageOrHide(it, data.logo, null) }
        // A limit equal to the item count keeps every page instantiated off screen; when items is
        // null the limit is 3.
        viewPager?.offscreenPageLimit = data.items?.size ?: 3
        // True if any item, not only the first, has a non-blank header image URL: items [none,
        // header] give true, and then every item shows its bottom space.
        val showFirstItemHeaderImage = data.items
                ?.firstOrNull { it.headerImage?.url?.isNotBlank() == true } != null
        data.items?.forEach { it.alwaysShowBottomSpace = showFirstItemHeaderImage }
        val items = data.items?: emptyList()
        // The adapter's list is refilled in place. Because getItemPosition returns POSITION_NONE,
        // notifyDataSetChanged makes the pager rebuild every page.
        pagerAdapter.items.clear()
        pagerAdapter.items.addAll(items)
        pagerAdapter.notifyDataSetChanged()

        // Dots show only when there are at least two pages.
        indicator?.visibility = if (pagerAdapter.count > 1) View.VISIBLE else View.GONE
        val hasBgImage = data.items?.getOrNull(0)?.bgImage?.url?.isNotBlank() == true
        // The indicator is lifted by size_20 only when the first item has a background image;
        // otherwise the margin is 0.
        val indicatorMarginBottom = if(hasBgImage) resources?.getDimensionPixelOffset(R.dimen.size_20) ?: 0 else 0
        ((indicator?.layoutParams) as? ViewGroup.MarginLayoutParams)?.bottomMargin = indicatorMarginBottom
        val hasLogo = data.logo?.url?.isNotBlank() == true
        // The offset space shows only for a logo with no first-item background image.
        offsetSpace?.visibility = if (!hasBgImage && hasLogo) View.VISIBLE else View.GONE
        if(hasBgImage){
            val dotColor = resources.getColor(R.color.sushi_white)
            // Alpha 76 of 255 gives the unselected white dots about 30% opacity.
            indicator?.setDefaultDotColor(ColorUtils.setAlphaComponent(dotColor, 76))
            indicator?.setSelectedDotColor(resources.getColor(R.color.sushi_white))
        } else {
            indicator?.setDefaultDotColor(resources.getColor(R.color.sushi_grey_400))
            indicator?.setSelectedDotColor(resources.getColor(R.color.sushi_grey_900))
        }
        // The indicator is attached again after the items change. The pending flag is cleared
        // whenever a pager exists, even if there is no indicator.
        val pager = viewPager
        if (pager != null) {
            val pagerIndicator = this@ViewPagerSnippetType1View.indicator
            if (pagerIndicator != null) {
                pagerIndicator.attachToViewPager(pager, 0)
            }
            indicatorPending = false
        }
        // Each setData returns the pager to the first page.
        viewPager?.setCurrentItem(DEFAULT_PAGE)
    }

    /**
     * Each page object is the page view itself, which isViewFromObject relies on.
     */
    inner class ItemsPagerAdapter : androidx.viewpager.widget.PagerAdapter() {
        val items: MutableList<ViewPagerSnippetType1ItemData> = ArrayList()

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Once the view is removed, a later instantiateItem for this position inflates a fresh
            // one.
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {

            val itemView: View
            // Views are tagged with their position, so a view for this position that is still in
            // the container is reused rather than added twice.
            val itemViewTag = container.findViewWithTag<View>(position)
            if (itemViewTag == null) {
                // No view for this position yet: inflate and add it
                itemView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_viewpager_type1_item, null)
                // Inflating with a null root drops the layout's own root params, so width
                // MATCH_PARENT and height WRAP_CONTENT are set here.
                itemView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                itemView.tag = position
                container.addView(itemView)
            } else {
                // Use an existing view itself
                itemView = itemViewTag
            }

            // A new holder is built on every call, so item and bitmap start null, and the click
            // listener and background sizing are set up again.
            val holder = ViewPagerItemHolder(itemView, interaction)
            items.getOrNull(position)
                .let { item ->

                    // clear bitmap for the title of the holder when image is no longer same
                    val prevTitleImage = holder.item?.titleImage?.url

                    val newTitleImage = item?.titleImage?.url
                    holder.item = item
                    // As the holder is new, prevTitleImage is null, so any non-blank title image
                    // URL takes the second branch and starts a load. A blank or null URL only
                    // drops the bitmap.
                    when {
                        newTitleImage.isNullOrBlank() -> {
                            holder.bitmap = null
                        }

                        newTitleImage != prevTitleImage -> {
                            holder.bitmap = null
                            val imgUrl = ListUtils2.orEmptyString(holder.item?.titleImage?.url)
                            if (imgUrl.isNotBlank()) {
                                // The image is requested as a square of size_26, or 0 when
                                // resources are missing.
                                val size = holder.itemView.resources?.getDimensionPixelSize(R.dimen.size_26) ?: 0
                                // The callback stores the bitmap and rewrites the title only when
                                // the load finishes, so until then the title is plain text.
                                val imageLoadCallback = TitleImageLoadCallback(imgUrl, holder)
                                ZImageLoader.loadUrlWithSize(
                                    imgUrl,
                                    0,
                                    size,
                                    size,
                                    imageLoadCallback,
                                    null
                                )
                            }
                        }
                    }

                    ViewUtils2.setTextData(
                        holder.titleView,
                        ZTextData.create(
                            25,
                            item?.title,
                            null,
                            null,
                            null,
                            null,
                            null,
                            android.R.attr.textColorPrimary
                        )
                    )

                    // Replaces the text just set with getTitleText, which adds the title image in
                    // front if a bitmap is already held.
                    holder.titleView?.text = holder.getTitleText()

                    ViewUtils2.setTextData(
                        holder.subtitleView,
                        ZTextData.create(
                            13,
                            item?.subtitle,
                            null,
                            null,
                            null,
                            null,
                            null,
                            android.R.attr.textColorPrimary
                        )
                    )

                    // Pages without a clickAction are not clickable.
                    holder.itemView.isClickable = item?.clickAction != null
                    holder.bgImageView?.let { ViewUtils2.loadImageOrHide(it, item?.bgImage, null) }
                    holder.headerImageView?.let { ViewUtils2.loadImageOrHide(it, item?.headerImage, null) }
                    // Follows the flag computed for all items in setData.
                    holder.bottomSpace?.visibility = if (item?.alwaysShowBottomSpace == true) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }


            return itemView
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // The check holds because instantiateItem returns the page view itself.
            return view == `object`
        }

        override fun getItemPosition(`object`: Any): Int {
            // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys
            // and recreates them all.
            return PagerAdapter.POSITION_NONE
        }
    }

    // Automatic scrolling task, running at the auto-scroll interval.
    private class AutoScrollTask(val view: View) : TimerTask() {
        /**
         * Runs on the Timer's background thread, so it posts a ViewActionRunnable to the view's UI
         * thread rather than touching the view.
         */
        override fun run() {
            view.post(ViewActionRunnable(view, 19))
        }
    }

    /**
     * Listener handed to each page holder for item clicks.
     */
    interface ViewPagerSnippetType1Listener : ViewPagerItemHolder.ItemClickListener

    companion object {

        /**
         * Page selected after each setData.
         */
        private const val DEFAULT_PAGE = 0
    }
}
