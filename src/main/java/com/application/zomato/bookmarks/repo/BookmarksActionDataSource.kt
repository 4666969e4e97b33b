package com.application.zomato.bookmarks.repo

import com.application.zomato.bookmarks.DeleteAllInsideCollectionListener
import com.application.zomato.bookmarks.DeleteBookmarkListener
import com.application.zomato.bookmarks.DeleteCollectionListener
import com.application.zomato.bookmarks.ManageRestaurantCollectionsListener
import com.application.zomato.bookmarks.RemoveRestaurantListener

/**
 * Actions on bookmarks and collections. Every listener parameter is nullable, so each method must
 * accept being called without one.
 */
interface BookmarksActionDataSource {
    fun fetchBookmarks(resId: String, listener: DeleteCollectionListener?)

    fun fetchCollection(resId: String, listener: DeleteAllInsideCollectionListener?)

    fun deleteCollection(postBackParams: String, listener: DeleteBookmarkListener?)

    fun renameCollection(
        collectionId: String, collectionName: String, listener: RemoveRestaurantListener?)

    fun saveBookmarks(body: okhttp3.FormBody, listener: ManageRestaurantCollectionsListener?)
}
