package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.material.tabs.TabLayout
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * Base snippet widget that uses [TabLayout].
 *
 * @param context context
 * @param attrs optional attribute set
 * @param interaction data bound to this snippet calls this listener when a user interacts with it
 */
abstract class AbstractTabSnippetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int,
    open var interaction: TabSnippetListener? = null,
    val tabConfig: TabConfig? = null
) : TabLayout(context, attrs, defStyleAttr), TabLayout.OnTabSelectedListener {

    open var currentData: BaseTabSnippet? = null
    /**
     * -1 means no tab is selected yet; getTabAt(-1) returns null, so nothing gets selected.
     */
    var currentSelectedIdx: Int = -1

    var marginVertical: Int = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
    open var marginStart: Int = context.resources.getDimensionPixelOffset(R.dimen.dimen_11)
    var defaultMarginEnd: Int = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
    open var marginEnd: Int = defaultMarginEnd

    abstract fun initialize()

    /**
     * Registers this layout as its own tab listener, applies the tab config and lets subclasses initialize
     */
    init {
        Handler(Looper.getMainLooper())
        // Listens to its own tab events so selection changes drive setTabSelectedState and the
        // interaction callbacks.
        this.addOnTabSelectedListener(this)
        setTabUIConfig(tabConfig)
        // Runs during base-class construction, so subclass property initializers have not run yet
        // when it is called.
        initialize()
    }

    /**
     * function to set tab ui
     * @param config
     */
    private fun setTabUIConfig(config: TabConfig?) {
        if (config != null) {
            // A config with a null tabMode gives FIXED, while a null config gives SCROLLABLE.
            when (config.tabMode) {
                (TabMode.SCROLLABLE) -> {
                    setTabIndicatorFullWidth(true)
                    tabMode = TabLayout.MODE_SCROLLABLE
                }
                (TabMode.FIXED) -> {
                    setTabIndicatorFullWidth(false)
                    tabMode = TabLayout.MODE_FIXED
                }
                null -> {
                    setTabIndicatorFullWidth(false)
                    tabMode = TabLayout.MODE_FIXED
                }
                else -> {
                }
            }
            // Falls back to z_red when the indicator color can't be resolved from data.
            setSelectedTabIndicatorColor(
                ViewUtils.getColorFromData(context, config.indicatorColor)
                    ?: ContextCompat.getColor(context, R.color.z_red))
        } else {
            setTabIndicatorFullWidth(false)
            tabMode = TabLayout.MODE_SCROLLABLE
            setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.z_red))
        }
    }

    override fun onTabSelected(tab: Tab?) {
        if (tab == null) {
            return
        }
        setTabSelectedState(tab, true)
        // The tab's visual state is updated even without data, but the listener is only called
        // once data is bound.
        if (currentData == null) {
            return
        }

        // item is null when items is null; position is still the tab's own index.
        interaction?.let { interaction ->
            interaction.onTabSnippetItemClicked(
                tabSnippetData = currentData!!,
                item = currentData?.let { snippetData ->
                    snippetData.items?.let { interactionDataItems ->
                        ListUtils.getSafely(tab.position, interactionDataItems)
                    }
                },
                position = tab.position
            )
        }

        //resetting the saved scroll position once a tab is selected
        currentData?.scrollX = null

    }

    override fun onTabUnselected(tab: Tab) {
        setTabSelectedState(tab, false)
        if (currentData == null) {
            return
        }

        interaction?.let { interaction ->
            interaction.onTabSnippetItemUnSelected(
                tabSnippetData = currentData!!,
                item = currentData?.let { snippetData ->
                    snippetData.items?.let { interactionDataItems ->
                        ListUtils.getSafely(tab.position, interactionDataItems)
                    }
                }
            )
        }
    }

    override fun onTabReselected(tab: Tab) {
    }

    /**
     * This method has to be called to build the snippet with data.
     *
     * @param snippet data for the snippet.
     */
    fun setupTabs(snippet: BaseTabSnippet?) {
        // Assigned before the null check, so a null snippet clears the data and later tab events
        // stop reaching the listener, while the old tabs stay.
        currentData = snippet
        if (snippet == null) return
        this.removeAllTabs()
        snippet.items?.forEachIndexed { index, it ->
            updateSelectedIndex(index, it)
            bindTabItem(index, it, snippet.tabConfig)

            // The flag lives on the item, so an item object that is reused across rebinds is
            // tracked only once.
            if (!it.isTracked) {
                it.isTracked = true
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(it)
            }

        }
        // Runs after all tabs are bound because the selected index may point at a later tab. If
        // several items are selected, the last one wins.
        selectCurrentTab()
        currentData?.areChildViewsAlreadyCreated = false
    }

    /**
     * Binds the tab at [index] to [item] using [tabConfig]
     *
     * @param index
     * @param item
     */
    abstract fun bindTabItem(index: Int, item: BaseTabSnippetItem, tabConfig: TabConfig?)

    /**
     *
     * This method selects the tab on currentSelectedIndex
     */
    fun selectCurrentTab() {
        // A failed selection is logged instead of crashing the layout.
        try {
            // Skips the call when the tab is already selected, so no callback fires for it.
            if (selectedTabPosition != currentSelectedIdx) {
                this.getTabAt(currentSelectedIdx)?.select()
            }
        } catch (e: IllegalArgumentException) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(e)
        }
    }

    /**
     *
     * Remembers [index] as the selected index when [item] is marked as selected.
     *
     */
    fun updateSelectedIndex(index: Int, item: BaseTabSnippetItem?) {
        // Only selected items change the index. With none selected, the previous index is kept.
        if (item?.isSelected == true) {
            currentSelectedIdx = index
            (currentData as? SnippetsTabIndexHolder)?.let {
                // Copies the index into the data when it implements SnippetsTabIndexHolder.
                it.currentSnippetsTabIndex = currentSelectedIdx
            }
        }
    }

    abstract fun setTabSelectedState(tab: Tab?, isSelected: Boolean)
}
