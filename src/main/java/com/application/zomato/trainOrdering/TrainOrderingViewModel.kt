/*
 * Contract a page view model exposes to its screen: observable header, overlay, list items and
 * footer, the page id, and a loadData call that fills them.
 */
package com.application.zomato.trainOrdering

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface TrainOrderingViewModel {
    val headerDataLD: MutableLiveData<HeaderData?>
    val nitroOverlayLD: MutableLiveData<NitroOverlayData?>
    val rvItemsLD: LiveData<List<UniversalRvData>?>
    val currentPageId: String?
    fun loadData()
    fun getFooterData(): MutableLiveData<TrainFooterData?>
}
