/*
 * Sends bookmark add and remove requests through a service built from BookmarkApi, and routes
 * toggle-button taps either to those requests or to a wishlist upload. toggleBookmark is the entry
 * point. For dish bookmarks it builds a request config from the button's bookmark config and sends
 * a remove when the button is now unselected and a bookmark id exists; otherwise it sends an add.
 * It then reports the new state to the interaction listener. Both request methods encode their
 * parameters as a form body and enqueue the call, so results arrive only through the wrapped
 * callback.
 */
package com.library.zomato.ordering.home

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.api.BookmarkApi
import com.library.zomato.ordering.data.BoomarkRequestConfig
import com.library.zomato.ordering.menucart.network.FavoriteCallbackWrapper
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.bookmark.BookmarkCallbackExtended
import com.zomato.android.zcommons.bookmark.BookmarkInteraction
import com.zomato.android.zcommons.bookmark.CommonsBookmarkHelper
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.lib.data.button.ToggleButtonData

object BookmarkRepository : CommonsBookmarkHelper() {
    /**
     * Created once, when the object is first touched, and shared by every request.
     */
    val apiService = CommonsKitHelper.createService(BookmarkApi::class.java)

    fun addBookmark(
        entityId: String,
        bookmarkRequestConfig: BoomarkRequestConfig,
        tag: Any,
        bookmarkApiCallBack: FavoriteCallbackWrapper
    ) {
        val queryParams = HashMap<String, String>()
        queryParams["entity_id"] = entityId
        // Null config fields are sent as empty strings rather than left out, so the form always
        // carries all five keys.
        queryParams["source"] = bookmarkRequestConfig.source ?: ""
        queryParams["search_index"] = bookmarkRequestConfig.searchIndex ?: ""
        queryParams["entity_type"] = bookmarkRequestConfig.entityType ?: ""
        queryParams["metadata"] = bookmarkRequestConfig.metadata ?: ""
        // enqueue returns at once; success or failure reaches the caller only through
        // bookmarkApiCallBack.
        apiService.createBookmark(
            ZUtil.getFormBodyBuilder(queryParams).build(), tag
        ).enqueue(bookmarkApiCallBack)
    }

    fun removeBookmark(
        bookmarkId: String,
        bookmarkRequestConfig: BoomarkRequestConfig,
        tag: Any,
        bookmarkApiCallBack: FavoriteCallbackWrapper
    ) {
        val queryParams = HashMap<String, String>()
        queryParams["bookmark_id"] = bookmarkId
        // Removal sends only the bookmark id and metadata; the source, search index and entity
        // type in the config are not used here.
        queryParams["metadata"] = bookmarkRequestConfig.metadata ?: ""
        apiService.deleteBookmark(
            ZUtil.getFormBodyBuilder(queryParams).build(), tag
        ).enqueue(bookmarkApiCallBack)
    }

    fun toggleBookmark(
        data: ToggleButtonData,
        sourceId: String,
        bookmarkInteraction: BookmarkInteraction?,
        callback: BookmarkCallbackExtended?
    ) {
        // Any other toggle type, including null, takes the wishlist branch below.
        if (data.toggleType == "dish_bookmark") {
            data.bookmarkConfig?.let { bookmarkConfig ->
                callback?.takeIf {
                    // If the callback, the entity id or the button id is null, nothing is sent and
                    // the interaction listener is not told either.
                    bookmarkConfig.entityId != null && data.id != null
                }?.let { nonNullCallback ->
                    val source = bookmarkConfig.source
                    val searchIndex = bookmarkConfig.searchIndex
                    val entityType = bookmarkConfig.entityType
                    val metaData = bookmarkConfig.metadata
                    val requestConfig =
                        BoomarkRequestConfig(source, entityType, searchIndex, metaData)
                    // Example: isSelected false with bookmarkId "b1" removes b1, while isSelected
                    // false with a null bookmarkId falls through to an add.
                    if (!data.isSelected && bookmarkConfig.bookmarkId != null) {
                        removeBookmark(
                            bookmarkConfig.bookmarkId!!,
                            requestConfig,
                            Pair(data.id!!, data.isSelected),
                            FavoriteCallbackWrapper(nonNullCallback)
                        )
                    } else {
                        addBookmark(
                            bookmarkConfig.entityId!!,
                            requestConfig,
                            Pair(data.id!!, data.isSelected),
                            FavoriteCallbackWrapper(nonNullCallback)
                        )
                    }
                    // Runs right after the request is enqueued, so the listener sees the new state
                    // before the server replies.
                    bookmarkInteraction?.updateRestaurantBookmarkState(
                        data.isSelected,
                        bookmarkConfig.entityId!!
                    )
                }
            }
        } else {
            // A null id becomes "0"; toInt throws NumberFormatException for any id that is not a
            // decimal integer.
            val id = data.id ?: "0"
            UploadManager.addToWishlist(
                data.source ?: "",
                sourceId,
                id.toInt(),
                data.isSelected
            )
        }
    }
}
