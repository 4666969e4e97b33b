package com.zomato.android.zcommons.tabbed.bottomnavigationbar

/**
 * Declares no members, so implementing it just tags a type as a tab marker.
 */
interface TabMarker
