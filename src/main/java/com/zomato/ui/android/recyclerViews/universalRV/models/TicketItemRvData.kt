/*
 * Immutable universal list row data holding a ticket's id and five display texts.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class TicketItemRvData(
    val id: Int,
    val titleText: String,
    val subtitleText: String,
    val dateText: String,
    val guestText: String,
    val buttonText: String
) : UniversalRvData
