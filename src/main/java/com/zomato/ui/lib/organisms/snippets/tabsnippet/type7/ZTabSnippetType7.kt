/*
 * Renders a horizontal pill-style tab strip from TabSnippetType7Data. setData stores the data,
 * clears old tabs, styles the background and selection indicator from tabConfig (falling back to
 * resource colors and sizes), then adds one custom tab view per item through addTabItem. Selection
 * events from the TabLayout listener go through setTabSelectedState, which writes isSelected back
 * into the item, updates the selected index and restyles the title color. Tab positions index
 * directly into currentData.items, so tabs must be added in item order.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.type7

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.tabs.TabLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.data.TooltipPresenter
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener

class ZTabSnippetType7 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.tabStyle,
    override var interaction: TabSnippetListener? = null,
    var layoutConfig: LayoutConfigData? = null
) : BaseTabSnippetView(context, attrs, defStyleAttr),
    TooltipPresenter {

    /**
     * Pixel value used both as vertical padding on the tab parent and as horizontal padding on
     * each tab view in addTab.
     */
    var size4: Int =
        context.resources.getDimensionPixelSize(R.dimen.size_4)

    /**
     * Sets the title text and picks its color from the item's isSelected flag. Null item data
     * leaves the view untouched.
     */
    fun applyTitleStyle(
        tabItemView: View,
        snippetItemData: TabSnippetItemDataType7?
    ) {
        if (snippetItemData == null) return

        val titleTextView = tabItemView.findViewById<ZTextView>(R.id.title)
        titleTextView?.let {
            ViewUtils.setTextData(
                it,
                ZTextData.Companion.create(22, snippetItemData.titleData)
            )
        }

        // Only an explicit true counts as selected, so a null isSelected gets the unselected
        // color. Colors come from currentData's tabConfig, so setData must have stored the data
        // before this runs.
        val color = if (snippetItemData.isSelected == true) {
            ViewUtils.getColorFromData(
                this.context,
                currentData?.tabConfig?.selectedTextColor
            ) ?: ContextCompat.getColor(context, R.color.sushi_white)
        } else {
            ViewUtils.getColorFromData(
                this.context,
                currentData?.tabConfig?.unselectedTextColor
            ) ?: ContextCompat.getColor(context, R.color.sushi_grey_900)
        }
        titleTextView?.setTextColor(color)
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) return
        val snippetData = currentData ?: return
        // Listener notification and click tracking happen only when the TabLayout's selected
        // position differs from currentSelectedIdx. For example, with currentSelectedIdx 2 and a
        // tap on tab 0, the position is 0, so tab 0 is marked selected, the click is reported and
        // tracked.
        if (this.selectedTabPosition != this.currentSelectedIdx) {
            setTabSelectedState(tab, true)
            interaction?.onTabSnippetItemClicked(
                snippetData,
                currentData?.items?.let { ListUtils.getOrNull(tab.position, it) },
                tab.position
            )

            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                ?.trackClick(currentData?.items?.let { ListUtils.getOrNull(tab.position, it) })
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        setTabSelectedState(tab, false)
        val snippetData = currentData ?: return
        interaction?.onTabSnippetItemUnSelected(
            snippetData,
            currentData?.items?.let { ListUtils.getOrNull(tab!!.position, it) }
        )
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    /**
     * Pads the tab's parent vertically by size4. Clears the tab view's minimum width so each tab
     * can shrink to its content. Horizontal padding is applied only when the tab view's layout
     * params are LinearLayout params.
     */
    override fun addTab(tab: TabLayout.Tab, position: Int, selected: Boolean) {
        super.addTab(tab, position, selected)
        tab.parent?.setPadding(0, size4, 0, size4)
        val tabView = tab.customView?.parent as? LinearLayout
        tabView?.run {
            minimumWidth = 0
            (layoutParams as? LinearLayout.LayoutParams)?.run {
                tabView.setPadding(size4, 0, size4, 0)
            }
        }
    }

    override fun showTooltip(data: TooltipActionData, position: Int, view: View?) {
        throw NullPointerException()
    }

    override fun addTabItem(position: Int, item: BaseTabSnippetItem?, config: TabConfig?) {
        // Inflated with no parent, because the view is attached later as the tab's customView.
        val tabItemView =
            LayoutInflater.from(context).inflate(R.layout.layout_tab_snippet_type_7, null, false)
        // Forces this whole tab strip to wrap-content width and size_34 height. The params are
        // reassigned so the change is applied.
        layoutParams?.run {
            this.width = ViewGroup.LayoutParams.WRAP_CONTENT
            this.height = context.resources.getDimensionPixelOffset(R.dimen.size_34)
            this@ZTabSnippetType7.layoutParams = this
        }

        layoutConfig?.let { layoutConfig ->
            tabItemView.findViewById<ZTextView>(R.id.title)?.let {
                ViewUtils.setLayoutConfig(it, layoutConfig)
            }
        }

        val casteItem = item as? TabSnippetItemDataType7
        applyTitleStyle(tabItemView, casteItem)
        val tab = newTab().apply {
            customView = tabItemView
            // A generated id gives the tooltip below a unique key for this tab.
            id = ViewCompat.generateViewId()
        }
        // An item with a null isSelected is added unselected.
        addTab(tab, position, item?.isSelected ?: false)

        this.selectCurrentTab()
        casteItem?.tooltipData?.let {
            interaction?.showTooltip(it, tab.id, null)
        }
    }

    /**
     * Registering this view as its own listener is what makes onTabSelected and onTabUnselected
     * run. A stretched indicator fills the tab height, which produces the pill look.
     */
    override fun setupTabLayout() {
        tabMode = MODE_FIXED
        tabGravity = GRAVITY_START
        addOnTabSelectedListener(this)
        setSelectedTabIndicatorGravity(INDICATOR_GRAVITY_STRETCH)
    }

    override fun setTabSelectedState(tab: TabLayout.Tab?, selected: Boolean) {
        // A null tab maps to NO_POSITION and is ignored. A position with no matching item also
        // returns without changes.
        val position = tab?.position ?: RecyclerView.NO_POSITION
        if (position == RecyclerView.NO_POSITION) return

        tab?.getCustomView()?.let { tabView ->
            val snippetItemData =
                currentData?.items?.let { ListUtils.getOrNull(position, it) } ?: return
            // Selection is stored in the item data itself, so later restyling reads it from there.
            snippetItemData.isSelected = selected
            updateSelectedIndex(position, snippetItemData)
            applyTitleStyle(
                tabItemView = tabView,
                snippetItemData as? TabSnippetItemDataType7
            )
        }
    }

    fun setData(data: TabSnippetType7Data?) {
        // Null data clears every tab and skips all styling.
        this.currentData = data
        removeAllTabs()
        if (data == null) return
        this.setSelectedTabIndicatorColor(this.resources.getColor(R.color.color_transparent))
        ViewUtils.setRoundedBackground(
            this,
            ViewUtils.getColor(
                context,
                (currentData as? TabSnippetType7Data)?.tabConfig?.bgColor
            ) ?: context.resources.getColor(R.color.sushi_grey_100),
            currentData?.tabConfig?.cornerRadius?.run { ViewUtils.dpToPx(this).toFloat() }
                ?: context.resources.getDimension(R.dimen.size_40),
            ViewUtils.getColor(
                context,
                currentData?.tabConfig?.borderColor
            ) ?: ContextCompat.getColor(context, R.color.color_transparent),
            currentData?.tabConfig?.borderWidth?.run { ViewUtils.dpToPx(this) } ?: context.resources.getDimensionPixelOffset(
                R.dimen.dimen_0
            )
        )

        setSelectedTabIndicator(
            ViewUtils.getRoundedRectDrawable(
                ViewUtils.getColor(
                    context,
                    currentData?.tabConfig?.indicatorColor
                ) ?: context.resources.getColor(R.color.sushi_red_500),
                currentData?.tabConfig?.cornerRadius?.run { ViewUtils.dpToPx(this).toFloat() }
                    ?: context.resources.getDimension(R.dimen.size_40),
                ViewUtils.getColor(
                    context,
                    currentData?.tabConfig?.selectedBorderColor
                ) ?: ContextCompat.getColor(context, R.color.sushi_red_500),
                currentData?.tabConfig?.selectedBorderWidth?.run { ViewUtils.dpToPx(this) }
                    ?: context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
            )
        )


        data.items?.forEachIndexed { index, item ->
            val tabItemData = item as TabSnippetItemDataType7
            if (tabItemData.isSelected == true) {
                currentSelectedIdx = index
            }
            addTabItem(index, tabItemData, null)
        }

        // Re-runs selection for the chosen index. getTabAt returns null for an out-of-range index,
        // and onTabSelected ignores null.
        onTabSelected(getTabAt(currentSelectedIdx))
    }

}
