/*
 * Runs the bookmark write actions over Retrofit and reports each result to a listener. Every
 * method cancels any earlier call of the same kind held by this fetcher, then builds a new call
 * from apiService. It stores that call in the matching field and enqueues it with a callback that
 * wraps the listener. So at most one request per action is in flight from one instance, and the
 * latest request replaces any earlier one.
 */
package com.application.zomato.bookmarks.repo

import com.application.zomato.bookmarks.DeleteAllInsideCollectionListener
import com.application.zomato.bookmarks.DeleteBookmarkListener
import com.application.zomato.bookmarks.DeleteCollectionListener
import com.application.zomato.bookmarks.ManageRestaurantCollectionsListener
import com.application.zomato.bookmarks.RemoveRestaurantListener
import com.application.zomato.bookmarks.data.CreateUserCollectionResponse
import com.application.zomato.bookmarks.data.UserCollectionResponse
import com.library.zomato.commonskit.CommonsKitHelper
import okhttp3.FormBody
import retrofit2.Call

class BookmarksActionDataFetcher : BookmarksActionDataSource {
    /**
     * One field per action holds that action's latest call, so the next request of that kind can
     * cancel it; the fields are public to Java callers through JvmField.
     */
    @JvmField
    var deleteCollectionCall: Call<UserCollectionResponse>? = null
    @JvmField
    var removeRestaurantCall: Call<UserCollectionResponse>? = null
    @JvmField
    var deleteAllInsideCollectionCall: Call<UserCollectionResponse>? = null
    @JvmField
    var deleteBookmarkCall: Call<UserCollectionResponse>? = null
    @JvmField
    var manageRestaurantCollectionsCall: Call<CreateUserCollectionResponse>? = null

    /**
     * Built once per fetcher instance by CommonsKitHelper from the Retrofit interface.
     */
    @JvmField
    val apiService: BookmarksApiService = CommonsKitHelper.createService(BookmarksApiService::class.java)

    override fun deleteAllInsideCollection(collectionId: String, listener: DeleteAllInsideCollectionListener?) {
        // Cancelling first means a quick second tap on the same action leaves only the newest
        // request running.
        deleteAllInsideCollectionCall?.cancel()
        deleteAllInsideCollectionCall = apiService.deleteAllInsideCollection(collectionId)
        deleteAllInsideCollectionCall?.enqueue(DeleteAllInsideCollectionApiCallback(listener))
    }

    override fun deleteCollection(collectionId: String, listener: DeleteCollectionListener?) {
        deleteCollectionCall?.cancel()
        deleteCollectionCall = apiService.deleteCollection(collectionId)
        deleteCollectionCall?.enqueue(DeleteCollectionApiCallback(listener))
    }

    /**
     * The caller builds the whole form body; it is sent as-is without any field added here.
     */
    override fun manageRestaurantCollections(
        mapPlaceOrder: FormBody,
        listener: ManageRestaurantCollectionsListener?
    ) {
        manageRestaurantCollectionsCall?.cancel()
        manageRestaurantCollectionsCall = apiService.manageRestaurantCollections(mapPlaceOrder)
        manageRestaurantCollectionsCall?.enqueue(ManageRestaurantCollectionsApiCallback(listener))
    }

    override fun deleteBookmark(resId: String, listener: DeleteBookmarkListener?) {
        deleteBookmarkCall?.cancel()
        deleteBookmarkCall = apiService.deleteBookmark(resId)
        deleteBookmarkCall?.enqueue(DeleteBookmarkApiCallback(listener))
    }

    /**
     * collectionIds goes out as one collection_id form field, in whatever format the caller built
     * it.
     */
    override fun removeRestaurantFromCollections(resId: String, collectionIds: String, listener: RemoveRestaurantListener?) {
        removeRestaurantCall?.cancel()
        removeRestaurantCall = apiService.removeRestaurantFromCollections(resId, collectionIds)
        removeRestaurantCall?.enqueue(RemoveRestaurantApiCallback(listener))
    }
}
