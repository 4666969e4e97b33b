package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data with a title and a second subtitle.
 */
interface TicketDataProvider {
    val titleData: TextData?

    val subtitle2Data: TextData?
}
