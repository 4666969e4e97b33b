/*
 * Runnable that passes its held fragment to TabsFragment.refreshTabs every time it runs.
 */
package com.application.zomato.tabbed.fragment

class TabsFragmentRunnable(val tabsFragment: TabsFragment) : Runnable {
    override fun run() {
        TabsFragment.refreshTabs(tabsFragment)
    }
}
