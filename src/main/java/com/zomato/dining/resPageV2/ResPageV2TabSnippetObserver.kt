/*
 * Builds the restaurant page's tab bar from a snippet response and sends tab clicks back to the
 * fragment. When the response holds TabSnippetType7Data, a new ZTabSnippetType7 is created with a
 * listener, stored in fragment.tabSnippet, given a mode and gravity, bound, and added to the tabs
 * container, which is then shown. Any other response clears the container and hides it. On a tab
 * click, the listener runs the tab's click action through fragment.handleAction. If no list item
 * carries the tab's id, it scrolls to the end of the list and asks the fragment to load more for
 * that id.
 */
package com.zomato.dining.resPageV2

import android.view.View
import com.application.zomato.R
import com.google.android.material.tabs.TabLayout
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabMode
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabSnippetListener
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type7.TabSnippetType7Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type7.ZTabSnippetType7
import com.zomato.ui.lib.snippets.SnippetResponseData

class ResPageV2TabSnippetObserver(private val fragment: ResPageV2Fragment) : (SnippetResponseData?) -> Unit{
    override fun invoke(response: SnippetResponseData?) {
        val data2 = response?.snippetData as? TabSnippetType7Data
        if (data2 != null) {
            // Each matching response creates a new tab view and replaces the reference held by the
            // fragment.
            fragment.tabSnippet =
                ZTabSnippetType7(
                    fragment.requireContext(),
                    attrs = null,
                    defStyleAttr = 0,
                    object : TabSnippetListener {
                        override fun showTooltip(
                            tooltipData: TooltipActionData,
                            tabPosition: Int,
                            view: View?
                        ) {
                            // no-op
                        }

                        override fun onTabSnippetItemClicked(
                            baseTabSnippetData: BaseTabSnippet,
                            tabSnippetItem: BaseTabSnippetItem?,
                            position: Int?
                        ) {
                            // While the fragment disables tab clicks, a click neither runs the
                            // action nor scrolls.
                            if (!fragment.isTabClickEnabled) return
                            fragment.handleAction(
                                tabSnippetItem?.clickAction,
                                fragment.activity,
                                null,
                                null
                            )
                            // Items are matched by Identifiable id, and indexOfLast returns the
                            // last match. A tab with a null id matches any item that is not
                            // Identifiable or has a null id.
                            val trackingId = tabSnippetItem?.id
                            val position =
                                fragment.universalAdapter.items.indexOfLast { item ->
                                    trackingId == (item as? Identifiable)?.id
                                }
                            // The second test only checks that the list is non-empty. For example,
                            // with 10 items and no match, the scroll target is 9 and loadMore
                            // receives the tab id. When a match is found, this method does not
                            // scroll.
                            if (position == -1 && fragment.universalAdapter.items.size - 1 != -1) {
                                fragment.smoothScroller?.targetPosition = fragment.universalAdapter.items.size -1
                                fragment.binding.rvResPage.layoutManager?.startSmoothScroll(fragment.smoothScroller)
                                fragment.loadMore(trackingId)
                            }
                        }

                        override fun onTabSnippetItemUnSelected(baseTabSnippetData: BaseTabSnippet, tabSnippetItem: BaseTabSnippetItem?) {
                            // no-op
                        }

                        override fun onTabLayoutScrolled(state:Int) {
                            // no-op
                        }
                    },
                    layoutConfig =
                    LayoutConfigData(
                        paddingEnd = R.dimen.size_12,
                        paddingStart = R.dimen.size_12
                    )
                )
            // FIXED maps to fixed mode with fill gravity. Any other mode, or a missing one, maps
            // to scrollable mode with start gravity.
            data2.tabConfig?.tabMode.let { tabMode ->
                if (tabMode != null) {
                    when (tabMode) {
                        TabMode.FIXED -> {
                            fragment.tabSnippet?.tabMode = TabLayout.MODE_FIXED
                            fragment.tabSnippet?.tabGravity = TabLayout.GRAVITY_FILL
                        }
                        else -> {
                            fragment.tabSnippet?.tabMode = TabLayout.MODE_SCROLLABLE
                            fragment.tabSnippet?.tabGravity = TabLayout.GRAVITY_START
                        }
                    }
                } else {
                    fragment.tabSnippet?.tabGravity = TabLayout.GRAVITY_START
                    fragment.tabSnippet?.tabMode = TabLayout.MODE_SCROLLABLE
                }
            }
            // Mode and gravity are set before the data is bound.
            fragment.tabSnippet?.setData(data2)
            // The view is added without first removing any tab view from an earlier response.
            fragment.binding.tabs.addView(fragment.tabSnippet)
            fragment.binding.tabs.visibility = View.VISIBLE
        } else {
            // Without tab data, every child of the container is dropped and the bar no longer
            // takes up space.
            fragment.binding.tabs.removeAllViews()
            fragment.binding.tabs.visibility = View.GONE
        }
    }

}
