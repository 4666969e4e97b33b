/*
 * Holds the collection details screen's state: the repository's results, a share title and url,
 * and a stream of one-off bookmark events. It listens for bookmark changes from creation until it
 * is cleared. Each change becomes payloads that the list uses to decide which rows to redraw.
 * Upload listeners are passed straight to the UploadManager singleton.
 */
package com.application.zomato.collections.v14

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.application.zomato.collections.v14.interfaces.CollectionActions
import com.application.zomato.collections.v14.interfaces.CollectionDetailsActions
import com.application.zomato.collections.v14.models.CollectionApiResponseV2
import com.zomato.android.zcommons.bookmark.BookmarkObserver
import com.zomato.android.zcommons.bookmark.BookmarkStateListener
import com.zomato.android.zcommons.bookmark.CommonsBookmarkHelper
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.atomiclib.data.ToastPayload
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import com.zomato.ui.atomiclib.data.togglebutton.TogglePayload
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class CollectionViewModel(val iCollectionRepository: CollectionDetailsActions) : ViewModel(), CollectionActions,
        BookmarkStateListener {

    /**
     * Registered in init and unregistered in onCleared, so bookmark changes arrive for the whole
     * life of this view model.
     */
    val bookmarkHelper: BookmarkObserver = BookmarkObserver(this)
    private val mutableEvents: SingleLiveEvent<Any> = SingleLiveEvent()
    /**
     * events is the same object as mutableEvents, exposed under a public name.
     */
    val events: SingleLiveEvent<Any> = mutableEvents

    init {
        bookmarkHelper.register()
    }

    /**
     * Starts as an empty MutableLiveData with no value until another one is assigned.
     */
    var collectionLiveData: LiveData<Resource<CollectionApiResponseV2>> = MutableLiveData()

    /**
     * The loaded collection's title and url for the share button (ViewClickDispatcher kind 0,
     * which shares only when both are non-empty). Worked out: the title is the repository's.
     * Guess: the url is the response's collection_url field.
     */
    val dataProvider: DataProvider = DataProvider()

    inner class DataProvider {
        fun getCollectionTitle(): String = iCollectionRepository.getTitle()

        // Null until a response with data has been published.
        fun getCollectionUrl(): String? = iCollectionRepository.resultLiveData.value?.data?.collectionUrl
    }

    /**
     * Listeners added here stay on the shared UploadManager until removeCallback is called with
     * the same object.
     */
    override fun addCallback(callback: UploadResultListener) {
        UploadManager.getInstance().addListener(callback)
    }
    override fun onCleared() {
        super.onCleared()
        bookmarkHelper.unregister()
    }
    override fun removeCallback(callback: UploadResultListener) {
        UploadManager.getInstance().removeListener(callback)
    }
    override fun shouldUpdateItem(data: UniversalRvData, payload: Any): Boolean {
        // A toggle payload asks the helper to update the row's bookmark toggle, and a toast
        // payload only checks that it targets this row; any other payload type leaves the row
        // unchanged.
        return payload is TogglePayload && CommonsBookmarkHelper.updateBookmarkToggle(data, payload) ||
                payload is ToastPayload && CommonsBookmarkHelper.isBookmarkToggleMatch(data, payload)
    }

    override fun updateRestaurantBookmarkState(
        isBookmarked: Boolean,
        resId: String,
        bookmarkData: Any?,
        sourceId: String,
        sourceData: Any?
    ) {
        // For a ToastType2ActionData the toast payload is set before the toggle payload, so
        // observers get them in that order; otherwise only the toggle payload is set.
        if (bookmarkData is ToastType2ActionData) {
            val eventData = ToastPayload(bookmarkData, resId, sourceId)
            mutableEvents.value = eventData
        }
        val eventData = TogglePayload(isBookmarked, resId, bookmarkData)
        mutableEvents.value = eventData
    }
}
