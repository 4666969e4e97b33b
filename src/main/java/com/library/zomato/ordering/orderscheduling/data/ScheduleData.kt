/*
 * Gson model for one schedule entry: a selection flag, a title, a subtitle, a slot id and child
 * entries.
 */
package com.library.zomato.ordering.orderscheduling.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

open class ScheduleData : Serializable{

    /**
     * This starts as false, but an explicit JSON null sets it to null.
     */
    @Expose
    @SerializedName("is_selected")
    val isSelected: Boolean? = false

    @Expose
    @SerializedName("title")
    var title: TextData? = null
        private set

    @Expose
    @SerializedName("subtitle")
    var subTitle: TextData? = null
        private set

    /**
     * The children use the same ScheduleData type, so entries can nest to any depth.
     */
    @Expose
    @SerializedName("items")
    var data: ArrayList<ScheduleData>? = null
        private set

    @Expose
    @SerializedName("order_scheduling_slot_id")
    var slotId: String? = null
        private set
}
