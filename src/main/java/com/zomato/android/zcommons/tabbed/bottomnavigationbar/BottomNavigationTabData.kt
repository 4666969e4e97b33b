/*
 * Holds the display, icon, animation and tracking values for one bottom navigation tab. It also
 * declares three nested contracts that a bar can query: one returns a tab by index plus the
 * selected and unselected text sizes, one decides whether two tab ids denote the same tab, and one
 * maps a tab id to its theme data.
 */
package com.zomato.android.zcommons.tabbed.bottomnavigationbar

import com.zomato.android.zcommons.tabbed.data.TabThemeData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData

class BottomNavigationTabData(
        @JvmField val tabId: String,
        @JvmField val trackId: String,
        @JvmField val position: Int,
        @JvmField var title: TextData?,
        @JvmField var subtitle: TextData?,
        @JvmField val activeIcon: String,
        @JvmField val inactiveIcon: String,
        @JvmField val contentDescription: String,
        localActiveIcon: Int,
        localInactiveIcon: Int,
        @JvmField val label: String?,
        TagData: TagData?,
        @JvmField val activeAnimation: AnimationData? = null,
        @JvmField val inactiveAnimation: AnimationData? = null,
        @JvmField val loadingAnimation: AnimationData? = null,
        @JvmField val enabled: Boolean,
        @JvmField val trackingData: String? = null,

    ) {

    interface TabDataProvider {
        /**
         * The result is nullable, so callers must handle an index that has no tab.
         */
        fun getTabAt(tabIndex: Int): BottomNavigationTabData?
        fun getSelectedTextSize(): TextSizeData?
        fun getUnselectedTextSize(): TextSizeData?
    }

    interface TabIdentityChecker {
        /**
         * Both ids are nullable, so each implementation decides how a missing id compares.
         */
        fun isSameTab(
            firstTabId: String?,
            secondTabId: String?
        ): Boolean
    }

    interface TabThemeProvider {
        fun getTheme(tabId: String): TabThemeData?
    }
}
