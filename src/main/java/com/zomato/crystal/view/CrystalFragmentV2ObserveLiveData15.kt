package com.zomato.crystal.view

import com.zomato.crystal.data.HeaderData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * Fills the order status title and subtitle above the timeline; a missing text hides its view.
 */
internal class CrystalFragmentV2ObserveLiveData15(private val fragment: CrystalFragmentV2) : (HeaderData) -> Unit {
    override fun invoke(headerData: HeaderData) {
        fragment.orderStatusTitle?.setTextData(ZTextData.create(23, headerData.title))
        fragment.orderStatusSubtitle?.setTextData(ZTextData.create(23, headerData.subtitle))
    }
}
