package com.zomato.ui.android.tabs.customtablayout

import androidx.fragment.app.Fragment
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * One tab of a custom tab strip: its title, the image shown above it and whether it starts
 * selected.
 */
class CustomTabItem(
    val title: TextData?,
    val tabTopImageData: ImageData?,
    val isSelected: Boolean
) {
    /**
     * Supplies the pages behind the tabs: the fragment and stable id of a position, and where a
     * page object now sits (for the pager's refresh).
     */
    interface TabLayoutListener {
        fun getFragmentPosition(obj: Any): Int
        fun getFragment(position: Int): Fragment
        fun getFragmentId(position: Int): Long
    }

    /**
     * Builds the tab item shown at a position; ZSwitcherTabLayout reads it as its TabItemData.
     */
    interface TabItemProvider : TabItemData.TabItemDataProvider {
        fun getTabItem(position: Int): CustomTabItem

        override fun getTabItemData(position: Int): TabItemData =
            getTabItem(position).let { TabItemData(it.title, it.tabTopImageData, it.isSelected) }
    }
}
