/*
 * Declares the bookmark actions a data source performs: deleting a collection, emptying one,
 * deleting a bookmark, removing a restaurant from collections, and submitting a form of collection
 * changes. Each action reports back through an optional listener.
 */
package com.application.zomato.bookmarks.repo

import com.application.zomato.bookmarks.DeleteAllInsideCollectionListener
import com.application.zomato.bookmarks.DeleteBookmarkListener
import com.application.zomato.bookmarks.DeleteCollectionListener
import com.application.zomato.bookmarks.ManageRestaurantCollectionsListener
import com.application.zomato.bookmarks.RemoveRestaurantListener

interface BookmarksActionDataSource {
    fun deleteCollection(collectionId: String, listener: DeleteCollectionListener?)

    fun deleteAllInsideCollection(collectionId: String, listener: DeleteAllInsideCollectionListener?)

    fun deleteBookmark(resId: String, listener: DeleteBookmarkListener?)

    fun removeRestaurantFromCollections(
        resId: String, collectionIds: String, listener: RemoveRestaurantListener?)

    fun manageRestaurantCollections(mapPlaceOrder: okhttp3.FormBody, listener: ManageRestaurantCollectionsListener?)
}
