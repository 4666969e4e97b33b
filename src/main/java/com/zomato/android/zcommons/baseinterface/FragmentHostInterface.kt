package com.zomato.android.zcommons.baseinterface

import com.zomato.android.zcommons.tabbed.bottomnavigationbar.IndexedTab

/**
 * A host of paged fragments; null when the current page is not a [BaseFragmentInterface].
 */
interface FragmentHostInterface : IndexedTab {
    fun getCurrentFragment(): BaseFragmentInterface?
}
