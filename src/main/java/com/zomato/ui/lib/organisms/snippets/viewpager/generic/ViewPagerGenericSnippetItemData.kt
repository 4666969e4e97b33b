/*
 * Open page type usable both as a pager item and as recycler-view data.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.generic

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerItemData

open class ViewPagerGenericSnippetItemData: BaseViewPagerItemData(), UniversalRvData
