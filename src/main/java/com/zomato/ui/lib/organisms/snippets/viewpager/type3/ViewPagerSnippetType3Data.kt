/*
 * Type 3 view pager snippet model whose pages are ViewPagerSnippetType3ItemData; UniversalRvData
 * lets it sit in adapter lists.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type3

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData

class ViewPagerSnippetType3Data : BaseViewPagerSnippetData<ViewPagerSnippetType3ItemData>(), UniversalRvData
