/*
 * Reports the result of removing a menu item from favourites, mirroring MarkFavCallback with the
 * states swapped. Only a String payload, read as the item id, drives per-item updates. Failure
 * restores the toggle to marked, while success clears the item's bookmark id and confirms it as
 * unmarked.
 */
package com.library.zomato.ordering.menucart.repo

import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemFavPayload
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.zomato.android.zcommons.bookmark.BookmarkActionCallback
import com.zomato.android.zcommons.bookmark.data.BookmarkResponseData
import com.zomato.commons.helpers.ResourceUtils

class UnmarkFavCallback(val sharedModel: MenuCartSharedModelImpl, val markFlag: Boolean?) : BookmarkActionCallback {
    override fun onFailure(payload: Any?) {
        sharedModel.errorMessage.value = ResourceUtils.getString(R.string.error_try_again)
        (payload as? String)?.let {
            sharedModel.bookmarkItemLD.value = MenuItemFavPayload(
                toState = ToggleState.STATE_MARKED,
                fromUserInput = true,
                itemId = it
            )
        }
    }

    override fun onSuccess(bookmarkApiResponse: BookmarkResponseData, payload: Any?) {
        (payload as? String)?.let {
            // Cleared before bookmarkItemLD is set, so an observer reading the item sees no
            // bookmark id.
            sharedModel.menuItemsById[it]?.bookmarkId = null
            // Null or false removes the item from the favourites category; true leaves it there.
            if (markFlag != true)
                sharedModel.addOrRemoveItemFromFavCategory.value = Pair(it, false)
            sharedModel.bookmarkItemLD.value = MenuItemFavPayload(
                toState = ToggleState.STATE_UNMARKED,
                fromUserInput = false,
                itemId = it
            )
        }

    }

}
