/*
 * Shows a row of tabs above a scrollable list of snippet views, where each tab has its own list of
 * snippets. setData turns each itemsList entry into a tab item, binds the tabs, loads the first
 * entry's snippets through the tab listener and gives every tab an equal share of the screen
 * width. A tab click goes through tabInteractionListener to setupItems, which rebuilds
 * itemsContainer from that tab's snippets and footer and then limits the scroll view's height. The
 * data field is state that the listener and the companion read later. A host can forward touch
 * events to handleTouch, which turns intercepted taps into tab selections and passes all other
 * events to the scroll view.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.type12

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.accordion.type12.AccordionSnippetDataType12.AccordionSnippetDataType12Tab
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type7.TabSnippetItemDataType7
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type7.TabSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type7.ZTabSnippetType7
import com.zomato.ui.lib.utils.UiViewUtils

class AccordionSnippetType12 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val itemClickListener: AccordionSnippetListener? = null,
) : LinearLayout(
    context,
    attrs,
    defStyleAttr,
),
    DataHolder<AccordionSnippetDataType12> {
    private val tabSnippetView: ZTabSnippetType7
    private val itemsContainer: LinearLayout
    private val scrollView: NestedScrollView
    /**
     * Stays null until setData runs; tab clicks look up the clicked tab's content here, so it must
     * be set before any tab is clicked.
     */
    private var data: AccordionSnippetDataType12? = null

    private val tabInteractionListener = object : TabSnippetListener {
        override fun onTabSnippetItemClicked(
            baseTabSnippetData: BaseTabSnippet,
            item: BaseTabSnippetItem?,
            integer: Int?,
        ) {
            // A null index falls back to 0, and setupItems runs only when the lookup returns a
            // tab, so a failed lookup leaves the current items on screen.
            data?.itemsList?.let { ListUtils2.getSafely(integer ?: 0, it) }?.let(
                ::setupItems
            )
        }

        // Unselecting, tooltips and tab-strip scrolling change nothing here; only a click changes
        // which items are shown.
        override fun onTabSnippetItemUnSelected(
            baseTabSnippetData: BaseTabSnippet,
            item: BaseTabSnippetItem?,
        ) {
        }

        override fun showTooltip(tooltipData: TooltipActionData, position: Int, view: View?) {}

        override fun onTabLayoutScrolled(position: Int) {
        }
    }

    /**
     * Rebuilds the item list from scratch for one tab. Snippets come first, then the optional
     * footer, and the scroll height is set only after layout.
     */
    private fun setupItems(data: AccordionSnippetDataType12Tab) {
        // removing all the previous views
        itemsContainer.removeAllViews()
        // A snippet with bgImageData is shown only as an image; any other snippet gets a full item
        // view. Both kinds forward clickAction to itemClickListener through a tracked click.
        data.snippets?.forEachIndexed { index, item ->
            val childView: View = if (item.bgImageData != null) {
                ZRoundedImageView(context).apply {
                    ViewUtils2.loadImageOrHide(this, item.bgImageData, 1f)
                }
            } else {
                AccordionSnippetType12ItemView(context).apply {
                    setData(item)
                }
            }.apply {
                ViewUtils2.setTrackedClickListener(this, item) {
                    itemClickListener?.onAccordionSnippetType12ItemClicked(item.clickAction)
                }
                itemsContainer.addView(this)
            }
            // Only children after the first get the top margin, so the list starts flush and
            // adjacent items are spaced evenly.
            if (index > 0) {
                ViewUtils2.setOptionalMarginsFromResources(
                    childView,
                    topMargin = R.dimen.size_8,
                )
            }
        }

        // adding footer text
        data.footerTitleData?.let {
            // Footer text uses type 12 with a default of yellow 800, and is centred when the data
            // gives no alignment.
            val footerTextView = ZTextView(context).apply {
                ViewUtils2.bindMarkdownTextWithDefaults(
                    this,
                    ZTextData.create(
                        typeInt = 12,
                        textData = it,
                        defaultTextColor = R.color.sushi_yellow_800,
                    ),
                )

                gravity = ViewUtils2.parseGravity(
                    it.alignment ?: TextData.ALIGNMENT.center.name,
                )
            }
            itemsContainer.addView(footerTextView)
            // The full-width params are set before the margin call; doing it the other way round
            // would replace the params and drop the top margin.
            footerTextView.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            )
            ViewUtils2.setOptionalMarginsFromResources(
                footerTextView,
                topMargin = R.dimen.size_8,
            )
        }

        // updating the scroll container height
        itemsContainer.post {
            // The post defers this until after a layout pass so that measuredHeight is known.
            // Example: 7 children of 100px give a height of 500, so five show and the rest scroll;
            // 5 or fewer children use wrap content. The footer counts as a child, and margins are
            // not part of the sum.
            UiViewUtils.setViewHeight(
                height = when {
                    itemsContainer.childCount > 5 -> {
                        (0 until 5).sumOf { idx ->
                            itemsContainer.getChildAt(idx).measuredHeight
                        }
                    }
                    else -> {
                        LayoutParams.WRAP_CONTENT
                    }
                },
                view = scrollView,
            )
        }
    }

    /**
     * The layout must be inflated into this view before the findViewById calls below can find the
     * tabs, container and scroll view.
     */
    init {
        View.inflate(context, R.layout.accordion_snippet_type_12, this)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL

        tabSnippetView = findViewById(R.id.tabs)
        itemsContainer = findViewById(R.id.items_container)
        scrollView = findViewById(R.id.scrollview)

        // The same 12dp radius is used for the scroll view's top and bottom corners, drawn over a
        // blue 100 fill.
        val cornerRadius = ViewUtils2.dimenToPixels(
            R.dimen.dimen_12,
            context,
        ).toFloat()

        ViewUtils2.setTopBottomCornerRadius(
            cornerRadius,
            cornerRadius,
            ContextCompat.getColor(context, R.color.sushi_blue_100),
            scrollView,
        )
    }

    /**
     * The value is stored even when it is null; a null value then returns without touching the
     * views, so the previous tabs and items stay on screen.
     */
    override fun setData(data: AccordionSnippetDataType12?) {
        this.data = data
        if (data == null) {
            return
        }

        // With no entries, only the tab strip is hidden; itemsContainer is not cleared.
        if (data.itemsList.isNullOrEmpty()) {
            tabSnippetView.visibility = View.GONE
        } else {
            tabSnippetView.visibility = View.VISIBLE

            val tabList = ArrayList<BaseTabSnippetItem>()
            val itemList = data.itemsList
            // Each tab copies the entry's selection state and title, plus its tracking data.
            itemList?.forEach { item ->
                val currTabData = TabSnippetItemDataType7(
                    isSelected = item.isSelected,
                    titleData = item.titleData,
                )
                currTabData.extractAndSaveBaseTrackingData(item)
                tabList.add(currTabData)
            }

            // The listener is attached before the tabs are bound, so clicks on the new tabs reach
            // setupItems.
            tabSnippetView.interaction = tabInteractionListener

            val tabsData = TabSnippetType7Data(
                items = tabList,
                tabConfig = data.tabConfig,
            )
            tabSnippetView.setData(tabsData)

            // Updating Tab widths
            if (tabSnippetView.tabCount > 0) {
                // The listener reads only the index, so INITIAL_INDEX decides which entry's
                // snippets load first; tabList[0] is passed only to satisfy the signature.
                tabInteractionListener.onTabSnippetItemClicked(tabsData, tabList[0], INITIAL_INDEX)
                val screenWidth = ViewUtils2.getAppScreenWidth()
                val horizontalPadding = 2 * ViewUtils2.dimenToPixels(R.dimen.dimen_12, context)
                val tabGap = 2 * ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_micro, context)

                // The width left after padding and gaps is split evenly, and integer division
                // truncates. Example: 1080 − 72 − 3×8 = 984, divided by 3 tabs gives 328px each.
                val allowedWidth = (screenWidth - horizontalPadding - (tabSnippetView.tabCount * tabGap)) / tabSnippetView.tabCount
                for (i in 0 until tabSnippetView.tabCount) {
                    // A tab with no custom view, or whose view has no layout params, keeps its own
                    // size.
                    tabSnippetView.getTabAt(i)?.customView?.let { tabView ->
                        tabView.layoutParams = tabView.layoutParams?.apply {
                            width = allowedWidth
                            height = LayoutParams.WRAP_CONTENT
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when the event was used. An intercepted ACTION_UP picks a tab; any other event
     * goes to the scroll view.
     */
    fun handleTouch(event: MotionEvent, isInterceptTouchEvent: Boolean): Boolean {
        return try {
            // Only the x coordinate is hit-tested against each tab's x and measured width, and the
            // first tab that matches is selected.
            if (isInterceptTouchEvent && event.action == MotionEvent.ACTION_UP) {
                for (i in 0 until tabSnippetView.tabCount) {
                    val tabLayout = tabSnippetView.getTabAt(i)
                    if (tabLayout?.view?.x != null &&
                        event.x >= tabLayout.view.x &&
                        event.x <= tabLayout.view.x + tabLayout.view.measuredWidth
                    ) {
                        tabSnippetView.selectTab(tabLayout, true)
                        return true
                    }
                }
                false
            } else {
                if (scrollView.height == LayoutParams.WRAP_CONTENT) {
                    false
                } else {
                    // Any event not treated as a tab tap goes to the scroll view's own touch
                    // handling, and its result is returned.
                    scrollView.onTouchEvent(event)
                }
            }
        } catch (exception: Exception) {
            // Any exception thrown while handling the touch is logged and reported as not
            // consumed.
            AtomicLibGlobals.logThrowable(exception)
            false
        }
    }

    /**
     * Called with the tapped snippet's clickAction, which may be null.
     */
    interface AccordionSnippetListener {
        fun onAccordionSnippetType12ItemClicked(actionItemData: ActionItemData?)
    }

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Posted once the view is laid out: re-applies the header (tabs, their widths and the
         * first tab's items) from the bound data.
         */
        fun setupAccordionHeaderData(view: AccordionSnippetType12) {
            // It reads the private data field, so if no data was bound this only stores null again
            // and returns.
            view.setData(view.data)
        }
    }
}
