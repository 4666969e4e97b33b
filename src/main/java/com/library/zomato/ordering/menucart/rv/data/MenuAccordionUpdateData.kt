/*
 * Describes a change to an accordion at a list position.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.io.Serializable

/**
 * Only position and state are required; the updated item, the list and the count are optional.
 */
data class MenuAccordionUpdateData(
    val position: Int,
    val state: AccordionState,
    val updateItemData: UniversalRvData? = null,
    val dataList: List<UniversalRvData>? = null,
    val count: Int? = null
) : Serializable
