/*
 * Wraps a ViewPagerSnippetType1Data as a recycler row with view type 151. GoldPlanItemDecorator
 * returns early for it, so it keeps zero offsets.
 */
package com.application.zomato.red.screens.search.recyclerview

import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.viewpager.type1.ViewPagerSnippetType1Data

class GoldMembershipBenefitSectionRVData(val data: ViewPagerSnippetType1Data) : RecyclerItemData,UniversalRvData{
    override fun getType(): Int {
        return 151
    }
}
