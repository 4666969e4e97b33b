/*
 * Holds accordion settings parsed by Gson: an icon and two flags.
 */
package com.zomato.ui.lib.organisms.snippets.accordion.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData

import java.io.Serializable

open class AccordionBaseConfigData : Serializable {
    @Expose
    @SerializedName("icon")
    val accordionIcon: IconData? = null

    /**
     * The only mutable field, so the expanded state can change after parsing; it is nullable, so
     * readers must handle null as well as false.
     */
    @Expose
    @SerializedName("is_expanded")
    var isExpanded: Boolean? = false

    @Expose
    @SerializedName("is_collapsible")
    val isCollapsible: Boolean? = false
}
