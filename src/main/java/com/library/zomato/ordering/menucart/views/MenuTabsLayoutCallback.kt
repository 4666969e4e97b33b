/*
 * Rebuilds the menu tab pager on each call: a new MenuTabsPagerAdapter goes on the fragment's view
 * pager, the tabs layout is optionally recolored, linked to the pager, then shown or hidden. A
 * page-change listener built from the same tabs is attached, replacing the one from the previous
 * call so only the latest stays registered.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.menucart.models.MenuTabsLayoutUiData
import com.library.zomato.ordering.menucart.providers.MenuTabsPagerAdapter
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

internal class MenuTabsLayoutCallback(private val fragment: MenuFragment) : (MenuTabsLayoutUiData) -> Unit {
    /**
     * Held between calls so the next invocation can detach it before adding its own.
     */
    private var lastPageChangeListener: MenuTabPageChangeListener? = null

    override fun invoke(uiData: MenuTabsLayoutUiData) {
        val menuTabs = uiData.menuTabs
        val disableStickyHeader = uiData.disableStickyHeader

        val adapter = MenuTabsPagerAdapter(
            fragment.getTabsLayout()?.context,
            fragment.childFragmentManager,
            menuTabs,
            disableStickyHeader
        )
        val binding = fragment.binding
        binding.viewPager.adapter = adapter
        // If getTabsLayout returns null, coloring and pager linking are skipped, but the adapter
        // is still set.
        fragment.getTabsLayout()?.let { tabsLayout ->
            uiData.menuTabColorConfig?.apply {
                // Colors apply only when a color config exists; any color that does not resolve
                // falls back to a fixed resource color.
                tabsLayout.setTabTextColors(
                    ViewUtils2.resolveColor(tabsLayout.context, inactiveTextColor) ?: ResourceUtils.getColor(R.color.sushi_grey_500),
                    ViewUtils2.resolveColor(tabsLayout.context, activeTextColor) ?: ResourceUtils.getColor(R.color.sushi_red_500)
                )
                tabsLayout.setBackgroundColor(ViewUtils2.resolveColor(tabsLayout.context, bgColor) ?: ResourceUtils.getColor(R.color.sushi_white))
                tabsLayout.setSelectedTabIndicatorColor(
                    ViewUtils2.resolveColor(tabsLayout.context, indicatorColor) ?: ResourceUtils.getColor(R.color.sushi_red_500)
                )
            }

            tabsLayout.setupWithViewPager(binding.viewPager)
        }
        // Keeps every page except the current one alive offscreen; for example, 4 tabs give a
        // limit of 3, and no tabs give -1.
        binding.viewPager.offscreenPageLimit = menuTabs.size - 1
        val shouldHideTabs = MenuFragment.shouldHideTabs(uiData)

        if (shouldHideTabs.not()) {
            fragment.getTabsLayout()?.visibility = View.VISIBLE

            // pre-select a tab
            val index = menuTabs.indexOfFirst { it.isSelected }
            // With no tab flagged as selected, the pager keeps its current item.
            if (index != -1) {
                binding.viewPager.currentItem = index
            }
        } else {
            fragment.getTabsLayout()?.visibility = View.GONE
        }

        val menuTabPageChangeListener = MenuTabPageChangeListener(fragment, menuTabs)

        // The listener from the previous call is replaced by the new one.
        lastPageChangeListener?.let { binding.viewPager.removeOnPageChangeListener(it) }
        binding.viewPager.addOnPageChangeListener(menuTabPageChangeListener)
        lastPageChangeListener = menuTabPageChangeListener
    }
}
