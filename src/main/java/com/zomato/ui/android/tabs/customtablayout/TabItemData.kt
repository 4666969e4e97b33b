/*
 * Holds the title, subtitle, icon and selected flag for one tab. The nested TabItemDataProvider is
 * what ZSwitcherTabLayout requires of its pager adapter, queried once per added tab by position.
 */
package com.zomato.ui.android.tabs.customtablayout

import androidx.fragment.app.Fragment
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

class TabItemData(var title: TextData? = null, var icon: ImageData?, var selected: Boolean, var subtitle: TextData?=null  ) {
    interface TabItemDataProvider {
        fun getTabItemData(position: Int): TabItemData
    }

    interface TabLayoutListener {
        fun getItemPosition(`object`: Any): Int
        fun getItemId(position: Int): Long
        fun getFragment(position: Int): Fragment
    }

}
