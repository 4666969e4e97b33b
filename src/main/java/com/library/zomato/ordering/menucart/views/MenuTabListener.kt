/*
 * A Runnable whose action depends on type, with classObject cast to the class that type expects.
 * Type 0 refreshes a cart fragment's menu button text, 1 scrolls a customization list, 2 starts
 * the activity's view model, and any other value slides the stories fragment's bottom container. A
 * mismatched classObject makes the cast throw.
 */
package com.library.zomato.ordering.menucart.views

import androidx.recyclerview.widget.LinearLayoutManager
import com.library.zomato.ordering.nitro.menu.MenuButton

class MenuTabListener(private val classObject: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                (classObject as BaseCartFragment).fetchMenuButtonTextProvider()?.refresh()
            }
            1 -> {
                (classObject as BaseMenuCustomizationFragment).recyclerView.layoutManager?.let {
                    (it as? LinearLayoutManager)?.scrollToPositionWithOffset(1, 0)
                }
            }
            2 -> {
                (classObject as MenuCartActivity).viewModel?.start()
            }
            else -> {
                (classObject as MenuStoriesFragment).let {
                    // isDismissing makes each slide happen only once. For example, a container
                    // height of 120 raises it by 120, and a later empty selection lowers it by
                    // 120. A null repo or selection counts as non-empty.
                    if (it.menuRepo?.selectedItems?.isEmpty() == true) {
                        if (it.isDismissing) {
                            it.bottomContainer?.animate()
                                ?.translationYBy(it.pendingIndex.toFloat())
                            it.isDismissing = false

                        }
                    } else {
                        it.pendingIndex = (it.menuCartCommunicator?.getMenuButton() as? MenuButton)?.getMenuDataContainerHeight() ?: 0
                        if (!it.isDismissing) {
                            it.bottomContainer?.animate()
                                ?.translationYBy(-it.pendingIndex.toFloat())
                            it.isDismissing = true
                        }
                    }
                }
            }
        }
    }
}
