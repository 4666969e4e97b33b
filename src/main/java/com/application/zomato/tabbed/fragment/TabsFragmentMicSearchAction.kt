/*
 * Forwards a mic tap to the fragment's onMicClicked.
 */
package com.application.zomato.tabbed.fragment

internal class TabsFragmentMicSearchAction(private val fragment: TabsFragment) : () -> Unit {
    override fun invoke() {
        fragment.onMicClicked()
    }
}
