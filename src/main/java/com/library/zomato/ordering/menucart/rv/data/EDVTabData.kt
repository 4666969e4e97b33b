package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * One group tab of the everyday value (EDV) combo page: its title, the choice made (subtitle),
 * the check icon once a choice is made, and the colours of its state.
 */
class EDVTabData(
    val index: Int,
    val title: String?,
    val subtitle: String?,
    val icon: String?,
    val iconColor: String?,
    val tabDetails: TabDetails?,
    val clickable: Boolean,
    val selected: Boolean
) : UniversalRvData, Serializable {

    /**
     * Colours of a tab in one state.
     */
    class TabDetails(val txtColor: String? = null, val bgColor: String? = null, val borderColor: String? = null) : Serializable
}
