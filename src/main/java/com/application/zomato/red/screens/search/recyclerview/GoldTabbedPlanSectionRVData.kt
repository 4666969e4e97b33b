/*
 * Wraps a ViewPagerSnippetType2Data as a recycler row with view type 152. GoldPlanItemDecorator
 * returns early for it, so it keeps zero offsets.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.viewpager.type2.ViewPagerSnippetType2Data

class GoldTabbedPlanSectionRVData(val data: ViewPagerSnippetType2Data) : RecyclerItemData,UniversalRvData{
    override fun getType(): Int {
        return 152
    }
}
