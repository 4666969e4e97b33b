package com.application.zomato.tabbed.user

/**
 * Host of the profile tab's pages; it decides whether the page shows a back button.
 */
interface UserTabsParent {
    fun showBackButton(): Boolean

    /** Called when the page's back (left) icon is tapped. */
    fun onBackList()

    /** Whether the toolbar actions show even for a user who is not logged in. */
    fun showToolbarActions(): Boolean
}
