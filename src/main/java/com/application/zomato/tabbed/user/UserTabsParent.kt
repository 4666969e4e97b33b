package com.application.zomato.tabbed.user

/**
 * Host of the profile tab's pages; it decides whether the page shows a back button.
 */
interface UserTabsParent {
    fun showBackButton(): Boolean
}
