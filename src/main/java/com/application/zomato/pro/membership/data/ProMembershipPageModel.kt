/*
 * Holds the membership page state: the overlay data, the list items, and index-item pairs that
 * update single rows.
 */
package com.application.zomato.pro.membership.data

import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ProMembershipPageModel(
    val nitroOverlayData: NitroOverlayData,
    val rvItems: List<UniversalRvData> = emptyList(),
    val rvUpdateItemPayload: List<kotlin.Pair<Int, UniversalRvData>> = emptyList()
) {
    /**
     * These flags are declared in the body, so the data class leaves them out of equals, hashCode,
     * copy and toString.
     */
    var isLoading: Boolean = false
    var isVisible: Boolean = false
    var isEnabled: Boolean = false
}
