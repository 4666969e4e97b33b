package com.zomato.android.zcommons.tabbed.bottomnavigationbar

/**
 * Adds nothing beyond IndexedTab's index lookup and serves as a tab-specific type name.
 */
interface NavigationTab : IndexedTab
