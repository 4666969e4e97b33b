/*
 * Matches list items to toggle payloads by button id. updateBookmarkToggle writes a toggle's
 * selected state and bookmark id, and isBookmarkToggleMatch checks whether a toast's source and id
 * match an item's toggle. Both check the right toggle button first, then fall back to looking up
 * the id through ToggleButtonProvider.
 */
package com.zomato.android.zcommons.bookmark

import com.zomato.android.zcommons.bookmark.data.BookmarkResponseData
import com.zomato.ui.atomiclib.data.ToastPayload
import com.zomato.ui.atomiclib.data.togglebutton.TogglePayload
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.RightToggleButtonProvider
import com.zomato.ui.lib.organisms.snippets.rescards.ToggleButtonProvider

open class CommonsBookmarkHelper {

    companion object {
        @JvmStatic
        fun updateBookmarkToggle(data: UniversalRvData, payload: TogglePayload): Boolean {
            // The right button is used only when its id equals the payload id. Otherwise the
            // ToggleButtonProvider lookup is tried, and an item that implements neither interface
            // yields null, so the method returns false.
            val toggleData: ToggleButtonData? =
                if (data is RightToggleButtonProvider && data.rightToggleButton?.id == payload.id) {
                    data.rightToggleButton
                } else {
                    (data as? ToggleButtonProvider)?.getToggleButton(payload.id)
                }
            if (toggleData?.id == payload.id) {
                toggleData.isSelected = payload.state
                // The bookmark id comes from the payload's BookmarkResponseData only when the
                // toggle is selected, and unselecting clears it.
                toggleData.bookmarkConfig?.bookmarkId =
                    if (payload.state) ((payload.extraData as? BookmarkResponseData)?.bookmarkId) else null
                return true
            }
            return false
        }

        /**
         * Tells whether [data] and [payload] match.
         * @param data It can instance of [RightToggleButtonProvider] or [ToggleButtonProvider].
         */
        @JvmStatic
        fun isBookmarkToggleMatch(data: UniversalRvData, payload: ToastPayload): Boolean =
            (data is RightToggleButtonProvider && data.rightToggleButton?.uniqueId == payload.sourceId && data.rightToggleButton?.id == payload.id) ||
                    (data as? ToggleButtonProvider)?.getToggleButton(payload.id)?.let {
                        it.uniqueId == payload.sourceId && it.id == payload.id
                    } ?: false
    }
}
