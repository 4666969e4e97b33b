package com.library.zomato.ordering.orderscheduling

import com.library.zomato.ordering.orderscheduling.data.ConfigData
import com.library.zomato.ordering.orderscheduling.data.ScheduleData
import com.library.zomato.ordering.orderscheduling.data.SchedulingTimeSelectorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Builds the rows of one scheduling tab from that tab's time slots.
 */
object OrderSchedulingDataCurator {

    /**
     * One row per slot, in the unselected style (size 24) with the item config's unselected title
     * colour written onto the slot's title; the tab restyles the selected row itself. A null list
     * gives no rows.
     */
    fun curateTimeSlotsRVDataList(slots: List<ScheduleData?>?, itemConfig: ConfigData?): List<UniversalRvData> {
        val rows = ArrayList<UniversalRvData>()
        slots?.forEach { slot ->
            slot?.title?.color = itemConfig?.unSelectedTitleColor
            rows.add(SchedulingTimeSelectorData(ZTextData.create(24, slot?.title)))
        }
        return rows
    }
}
