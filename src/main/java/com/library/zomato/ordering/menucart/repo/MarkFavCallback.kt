/*
 * Reports the result of marking a menu item as a favourite through the shared model's LiveData
 * fields. The payload must be the item id as a String; any other payload skips every per-item
 * update. Failure sends the toggle back to unmarked, while success confirms it as marked and
 * stores the returned bookmark id on the item.
 */
package com.library.zomato.ordering.menucart.repo

import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemFavPayload
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.zomato.android.zcommons.bookmark.BookmarkActionCallback
import com.zomato.android.zcommons.bookmark.data.BookmarkResponseData
import com.zomato.commons.helpers.ResourceUtils

class MarkFavCallback(val sharedModel: MenuCartSharedModelImpl, val markFlag: Boolean?) : BookmarkActionCallback {
    override fun onFailure(payload: Any?) {
        // Posted even when the payload is not a String.
        sharedModel.errorMessage.value = ResourceUtils.getString(R.string.error_try_again)
        (payload as? String)?.let {
            sharedModel.bookmarkItemLD.value = MenuItemFavPayload(
                toState = ToggleState.STATE_UNMARKED,
                fromUserInput = true,
                itemId = it
            )
        }
    }

    override fun onSuccess(bookmarkApiResponse: BookmarkResponseData, payload: Any?) {
        (payload as? String)?.let {
            // Both null and false add the item to the favourites category; only true skips that
            // update.
            if (markFlag != true)
                sharedModel.addOrRemoveItemFromFavCategory.value = Pair(it, true)
            sharedModel.menuItemsById[it]?.bookmarkId = bookmarkApiResponse.bookmarkId
            sharedModel.bookmarkItemLD.value = MenuItemFavPayload(
                toState = ToggleState.STATE_MARKED,
                fromUserInput = false,
                itemId = it
            )
        }

    }

}
