package com.library.zomato.ordering.order.history.recyclerview.data

import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler

/**
 * The empty-list card of the order history: the overlay to show and the optional refresh click.
 */
class NoContentViewCardData(
    type: Int,
    val nitroOverlayData: NitroOverlayData?,
    val listener: ClickActionHandler?
) : CustomRecyclerViewData(type)
