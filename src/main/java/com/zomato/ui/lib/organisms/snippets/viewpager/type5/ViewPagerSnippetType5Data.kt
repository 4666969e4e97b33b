/*
 * Type-5 view pager snippet model, typed to its item data and usable as a UniversalRvData row.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type5

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerSnippetData

class ViewPagerSnippetType5Data : BaseViewPagerSnippetData<ViewPagerSnippetType5ItemData>(), UniversalRvData
