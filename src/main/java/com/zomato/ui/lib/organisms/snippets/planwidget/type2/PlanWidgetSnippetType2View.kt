/*
 * A FrameLayout that shows a title, a subtitle, a tab row linked to a ViewPager with one page of
 * items per tab, a notice line and an action button that follows the selected item. setData
 * rebuilds the per-tab item selection from the data, then rebuilds the pages and the custom tab
 * views. Page swipes and item callbacks from HelperCellRendererAdapter both go through
 * selectTabById, which writes the choice back into the current data object. The button and notice
 * are then refreshed from the chosen item. Item choices and button taps are reported through
 * PlanWidgetInteraction.
 */
package com.zomato.ui.lib.organisms.snippets.planwidget.type2

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.defaultBackgroundColor
import com.zomato.ui.atomiclib.utils.defaultIndicatorColor
import com.zomato.ui.atomiclib.utils.orEmptyString
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout

/**
 * The interaction listener may be null, in which case selections and taps still update the view
 * but are reported to no one.
 */
class PlanWidgetSnippetType2View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: PlanWidgetInteraction? = null
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
    HelperCellRendererAdapter.StatusCallback,
    DataHolder<PlanWidgetSnippetType2Data> {

    /**
     * Transparent when there are fewer than two tabs, including when no data is set, so a single
     * tab shows no indicator; otherwise the configured indicator colour is used, falling back to
     * the default.
     */
    private val indicatorColor: Int
        get() {
            val data = currentData
            if ((data?.tabs?.size ?: 0) < 2) {
                return ContextCompat.getColor(context, R.color.color_transparent)
            }
            return resolveColor(context, getColorConfiguration()?.indicatorColor)
                ?: defaultIndicatorColor(context)
        }

    // Selected item id for each tab id
    private val selectedItemIdsByTab = HashMap<String, String>()
    /**
     * Reads the stored item id for the selected tab and looks it up in that tab's items; null when
     * no tab matches selectedTabId or no item carries that id.
     */
    private val selectedItem: PlanWidgetSnippetType2ItemData?
        get() = getSelectedItemIdForTab(selectedTabId).let { itemId ->
            getSelectedTab()?.items?.find { it.id == itemId }
        }

    /**
     * Returns an empty string, not null, for a tab with no recorded selection.
     */
    override fun getSelectedItemIdForTab(tabId: String): String {
        return selectedItemIdsByTab[tabId].orEmptyString()
    }

    var viewPager: ViewPager?
    var tabLayout: ZTabsLayout?
    var actionButton: ZButton?
    var root: LinearLayout?
    var notice: ZTextView?
    var title: ZTextView?
    var subtitle: ZTextView?
    var topSpace: Space?
    var titleSpace: Space?
    var bottomStrip: View?
    private val pagerAdapter = TabPagerAdapter()
    /**
     * Empty until setData runs, so no tab matches and selectedItem stays null.
     */
    private var selectedTabId = ""

    private var currentData: PlanWidgetSnippetType2Data? = null

    init {
        View.inflate(context, R.layout.layout_viewpager_type2, this)
        viewPager = findViewById(R.id.view_pager)
        tabLayout = findViewById(R.id.tab_layout)
        actionButton = findViewById(R.id.action_button)
        root = findViewById(R.id.root)
        notice = findViewById(R.id.notice)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        topSpace = findViewById(R.id.top_space)
        titleSpace = findViewById(R.id.title_space)
        bottomStrip = findViewById(R.id.bottom_strip)
        // Keeps up to three pages on each side of the current one attached, so swiping does not
        // tear down their item lists.
        viewPager?.offscreenPageLimit = 3
        viewPager?.adapter = pagerAdapter
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // A position beyond the tab list selects the empty tab id.
                selectTabById(currentData?.tabs?.getOrNull(position)?.id.orEmptyString())
                actionButton?.setButtonData(selectedItem?.button)
                // Only titles stored in sectionViews are dimmed; the selected tab shows at full
                // alpha and the others at 0.7.
                for (i in 0 until pagerAdapter.count)
                    pagerAdapter.sectionViews[i]
                        ?.findViewById<ZTextView>(R.id.tab_title)
                        ?.alpha = if (i == position) 1f else 0.7f
            }
        })
        // Tab titles come from the adapter's getPageTitle; setCurrentData replaces them with
        // custom views afterwards.
        tabLayout?.setupWithViewPager(viewPager)
        actionButton?.setOnClickListener { notifyButtonTapped() }
    }

    /**
     * Mirrors the choice into currentData, so passing the same data object to setData again
     * restores this tab and its item.
     */
    private fun selectTabById(tabId: String) {
        selectedTabId = tabId
        currentData?.selectedTabId = selectedTabId
        currentData?.selectedItemId = getSelectedItemIdForTab(selectedTabId)
    }

    inner class TabPagerAdapter : PagerAdapter() {

        val tabs = mutableListOf<PlanWidgetSnippetType2TabData>()
        /**
         * Holds the custom tab views by index, not the pages, despite the name.
         */
        val sectionViews = SparseArray<View>()

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = container.removeView(obj as View)

        override fun getCount() = tabs.size

        override fun getPageTitle(position: Int) = tabs.getOrNull(position)?.title?.text.orEmptyString()

        /**
         * Reuses a view in the container already tagged with this position, otherwise inflates and
         * adds a new one. Either way a fresh HelperCellRendererAdapter is bound to it, with the
         * tab's item count (1 when the tab has no item list) and its items.
         */
        override fun instantiateItem(container: ViewGroup, position: Int) = (container.findViewWithTag<View>(position)
            ?: LayoutInflater.from(context)
                .inflate(R.layout.layout_viewpager_type2_section, null)
                .also { view ->
                    view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    view.tag = position
                    container.addView(view)
                }).apply {
                    HelperCellRendererAdapter(
                        this,
                        this@PlanWidgetSnippetType2View,
                        tabs.getOrNull(position)?.items?.size ?: 1
                    ).apply {
                        adapter.replaceItems(tabs.getOrNull(position)?.items ?: emptyList())
                        dataHolder = tabs.getOrNull(position)
                    }
                }

        override fun isViewFromObject(view: View, obj: Any) = view == obj

        override fun notifyDataSetChanged() {
            // Because this clears the map, the loop in setCurrentData that follows always inflates
            // new tab views.
            sectionViews.clear()
            super.notifyDataSetChanged()
        }

        // Forces every page to be recreated when the data set changes
        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }
    }

    /**
     * Called for an item choice; a null tabId becomes the empty id. For example, tab "a" with item
     * "x" stores a→x, switches the button and notice to that item and reports ("a", "x").
     */
    override fun onItemSelected(data: PlanWidgetSnippetType2ItemData, tabId: String?) {
        selectTabById(tabId.orEmptyString())
        selectedItemIdsByTab[selectedTabId] = data.id.orEmptyString()
        currentData?.selectedItemId = data.id.orEmptyString()
        actionButton?.setButtonData(data.button)
        notice?.setTextData(
            ZTextData.create(
                noticeTextSize,
                data.notice,
                colorData = android.R.attr.textColorSecondary
            )
        )
        interaction?.onZPlanWidgetSnippetType2ItemSelected(selectedTabId, selectedItemIdsByTab[selectedTabId])
    }

    override fun getColorConfiguration(): PlanWidgetSnippetType2ColorConfigurationData? = currentData?.colorConfigurationData

    /**
     * Null data is ignored, leaving the previous content on screen.
     */
    override fun setData(data: PlanWidgetSnippetType2Data?) {
        data?.let {
            if (context != null) {
                setCurrentData(it)
            }
        }
    }

    private fun setCurrentData(data: PlanWidgetSnippetType2Data) {
        // The map is rebuilt from scratch, so selections from earlier data are dropped.
        selectedItemIdsByTab.clear()
        currentData = data
        ZTextData.Companion.apply {
            currentData?.tabs?.forEach { tab ->
                selectedItemIdsByTab[tab.id.orEmptyString()] = if (currentData?.selectedTabId == tab.id) {
                    when {
                        currentData?.selectedItemId.isNullOrBlank().not() -> currentData?.selectedItemId.orEmptyString()
                        else -> tab.defaultItemId.orEmptyString()
                    }
                } else {
                    tab.defaultItemId.orEmptyString()
                }
            }
            // Falls back to defaultTabId only when selectedTabId is null, not when it is blank.
            selectTabById(currentData?.selectedTabId ?: currentData?.defaultTabId.orEmptyString())
            root?.setBackgroundColor(
                resolveColor(context, getColorConfiguration()?.bgColor)
                    ?: defaultBackgroundColor(context)
            )
            title?.setTextData(
                create(
                    titleTextSize,
                    currentData?.title,
                    colorData = android.R.attr.textColorPrimary
                )
            )
            subtitle?.setTextData(
                create(
                    subtitleTextSize,
                    currentData?.subtitle,
                    colorData = android.R.attr.textColorSecondary
                )
            )
            actionButton?.setButtonData(selectedItem?.button)
            // The gap under the title shows only when a title exists and the subtitle is blank.
            titleSpace?.visibility = if (currentData?.subtitle?.text.isNullOrBlank() && currentData?.title?.text.isNullOrBlank().not()) View.VISIBLE else View.GONE
            // The top gap is hidden only when the title and subtitle are both blank and there are
            // fewer than two tabs.
            topSpace?.visibility = if (currentData?.title?.text.isNullOrBlank() && currentData?.subtitle?.text.isNullOrBlank() && (currentData?.tabs?.size ?: 0) < 2) View.GONE else View.VISIBLE
            // Used both for the initial tab alpha and for the pager position.
            val selectedIndex = (currentData?.tabs?.indexOfFirst { it.id == selectedTabId } ?: 0)
            pagerAdapter.apply {
                tabs.clear()
                tabs.addAll(currentData?.tabs ?: emptyList())
                notifyDataSetChanged()
                // Each tab gets a new view with its title and its tag, which is hidden when the
                // tag text is blank. The title gets alpha 1 on the selected tab and 0.7 elsewhere,
                // and the view is stored in sectionViews so onPageSelected can restyle it.
                currentData?.tabs?.forEachIndexed { i, tab ->
                    tabLayout?.getTabAt(i)?.customView = sectionViews[i]
                        ?: LayoutInflater.from(context)
                            .inflate(R.layout.layout_viewpager_type2_tab_item, null)
                            .apply {
                                val tabData = tabs.getOrNull(i)
                                findViewById<ZTextView>(R.id.tab_title)?.setTextData(
                                    create(
                                        tabTextSize,
                                        tabData?.title,
                                        colorData = android.R.attr.textColorPrimary
                                    )
                                )
                                findViewById<ZTag>(R.id.tab_tag)?.setZTagData(
                                    ZTagData.create(
                                        tagData = tabData?.tag,
                                        tagColorRes = android.R.attr.colorAccent
                                    )
                                )
                                findViewById<ZTag>(R.id.tab_tag)?.visibility =
                                    (if (tabData?.tag?.tagText?.text.isNullOrBlank()) View.GONE else View.VISIBLE)
                                findViewById<ZTextView>(R.id.tab_title)?.alpha = if (selectedIndex == i) 1f else 0.7f
                                sectionViews.put(i, this)
                            }
                }
            }
            tabLayout?.apply {
                // Set after the tabs are rebuilt, so a single tab gets the transparent indicator.
                setSelectedTabIndicatorColor(indicatorColor)
                // The tab row is hidden with fewer than two tabs.
                visibility = if ((currentData?.tabs?.size ?: 0) < 2) View.GONE else View.VISIBLE
            }
            viewPager?.setCurrentItem(selectedIndex)
            // Uses the configured indicator background colour, or the pink resource when none
            // resolves.
            bottomStrip?.setBackgroundColor(resolveColor(context, currentData?.colorConfigurationData?.indicatorBgColor) ?: ContextCompat.getColor(context, R.color.sushi_pink_100))
            // The strip shows only when there is more than one page.
            bottomStrip?.visibility = if (pagerAdapter.count > 1) View.VISIBLE else View.GONE
        }
    }

    private val noticeTextSize: Int = 24
    private val titleTextSize: Int = 27
    private val subtitleTextSize: Int = 14
    private val tabTextSize: Int = 24

    private fun getSelectedTab(): PlanWidgetSnippetType2TabData? {
        // Null when no data is set or no tab id matches.
        return currentData?.tabs?.find { it.id == selectedTabId }
    }

    /**
     * selectedTabId is never null, while the item id may be null when the tab has no stored entry.
     */
    interface PlanWidgetInteraction {

        fun onZPlanWidgetSnippetType2ButtonTapped(actionItemData: ActionItemData, tabId: String, itemId: String?)

        fun onZPlanWidgetSnippetType2ItemSelected(tabId: String, itemId: String?)
    }

    /**
     * Reports only when the selected item has a button with a click action. It passes that action
     * with the current tab id and the tab's stored item id.
     */
    fun notifyButtonTapped() {
        selectedItem?.button?.clickAction?.let { clickAction ->
            interaction?.onZPlanWidgetSnippetType2ButtonTapped(clickAction, selectedTabId, selectedItemIdsByTab[selectedTabId])
        }
    }
}
