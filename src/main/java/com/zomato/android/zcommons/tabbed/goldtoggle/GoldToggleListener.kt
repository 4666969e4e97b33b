/*
 * Callback that receives the new page type, which may be null, when it changes.
 */
package com.zomato.android.zcommons.tabbed.goldtoggle

import com.zomato.ui.lib.data.tab.PageTypeEnum

public interface GoldToggleListener {
    public fun onPageTypeChanged(pageType: PageTypeEnum?)
}
