/*
 * Typed view pager data whose pages are combined item pairs, not single items.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type6

import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData

class ViewPagerSnippetType6CombinedMiddleContainer : BaseViewPagerSnippetData<ViewPagerSnippetType6CombinedItemData>()
