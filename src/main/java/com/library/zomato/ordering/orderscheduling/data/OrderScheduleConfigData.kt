/*
 * Gson model pairing a header ConfigData and an item ConfigData, read from header_config and
 * item_config.
 */
package com.library.zomato.ordering.orderscheduling.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class OrderScheduleConfigData : Serializable{

    /**
     * The private setter blocks writes from other code, while Gson still fills the field by
     * reflection.
     */
    @Expose
    @SerializedName("header_config")
    var headerConfigData: ConfigData? = null
        private set

    @Expose
    @SerializedName("item_config")
    var itemConfigData: ConfigData? = null
        private set

}
