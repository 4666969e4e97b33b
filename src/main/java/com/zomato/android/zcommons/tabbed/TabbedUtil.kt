/*
 * Chooses which sub-tab source serves a given position of a tab, by comparing that position with
 * the sizes of the legacy subtabs list and the subTabsV2 items.
 */
package com.zomato.android.zcommons.tabbed

import com.zomato.android.zcommons.tabbed.data.Tab
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet

object TabbedUtil {
    enum class SubTabVersion {
        SUBTAB,
        SUBTAB_V2,
        FALLBACK,
        INVALID
    }

    fun getSubTabVersion(tab: Tab?, position: Int): SubTabVersion {

        val subTabLength: Int = tab?.subtabs?.size ?: 0
        val subTabV2Data = tab?.subTabsV2?.data
        // subTabsV2 counts only when its data is a BaseTabSnippet; any other data gives length 0.
        val subTabV2Length: Int =
            if (subTabV2Data is BaseTabSnippet) {
                subTabV2Data.items?.size ?: 0
            } else {
                0
            }
        val shouldUseSubTab: Boolean = tab?.subtabs != null
        val shouldUseSubTabV2: Boolean = tab?.subTabsV2 != null

        // Order matters: both sources covering the position gives FALLBACK. With 3 subtabs and 2
        // V2 items, position 1 gives FALLBACK and position 2 gives SUBTAB.
        return when {
            shouldUseSubTab && subTabLength > position
                && (shouldUseSubTabV2 && subTabV2Length > position) -> SubTabVersion.FALLBACK

            shouldUseSubTabV2 && subTabV2Length > position -> SubTabVersion.SUBTAB_V2

            shouldUseSubTab && subTabLength > position -> SubTabVersion.SUBTAB

            else -> SubTabVersion.INVALID
        }
    }
}
