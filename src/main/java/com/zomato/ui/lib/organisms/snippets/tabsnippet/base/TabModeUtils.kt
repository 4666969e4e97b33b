package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import com.google.android.material.tabs.TabLayout

/**
 * Maps [mode] to the matching [TabLayout] mode constant.
 */
fun toScrollableFlag(mode: TabMode?): Int =
    when (mode) {
        // Only FIXED maps to MODE_FIXED; null and any other mode give MODE_SCROLLABLE.
        TabMode.FIXED -> TabLayout.MODE_FIXED
        else -> TabLayout.MODE_SCROLLABLE
    }
