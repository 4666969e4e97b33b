/*
 * Drives one history tab. fetch posts the tab's api params, plus a start offset for later pages,
 * through the repository's service, and resultObserver turns each repository result into a screen
 * status. Bookmark changes arrive through updateRestaurantBookmarkState and go out on
 * updateItemEvent, where shouldUpdateItem decides which rows they touch. The result observer and
 * the bookmark registration made in init are released only in onCleared.
 */
package com.application.zomato.gold.newgold.history

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.home.BookmarkRepository
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.ZUtil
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
import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * One history tab: loads the tab's page by its api params, pages on with next_start while the
 * server reports has_more, and forwards snippet interactions to the fragment's provider.
 */
class GoldHistoryFragmentViewModel(
    val repo: GoldHistoryTabRepository,
    interactionProvider: SnippetInteractionProvider
) : ViewModel(), BaseSnippetInteractionProvider by interactionProvider, BookmarkStateListener {

    /**
     * Goes from INIT to LOADING on a first-page fetch, then to ERROR_HIDDEN on success or
     * ERROR_SHOWN on error.
     */
    val responseStatusLD = MutableLiveData<ResponseStatus>(ResponseStatus.INIT)

    /**
     * Bookmark toggle and toast payloads for the items on screen.
     */
    val updateItemEvent = SingleLiveEvent<Any>()

    private val bookmarkHelper = BookmarkObserver(this)

    /**
     * A null resource and any status other than success or error leave the screen status
     * unchanged.
     */
    private val resultObserver = Observer<Resource<GenericTabResponse>> {
        when (it?.status) {
            Resource.Status.SUCCESS -> responseStatusLD.value = ResponseStatus.ERROR_HIDDEN
            Resource.Status.ERROR -> responseStatusLD.value = ResponseStatus.ERROR_SHOWN
            else -> {
            }
        }
    }

    init {
        bookmarkHelper.register()
        // observeForever is used because a view model has no lifecycle owner, which makes the
        // removal in onCleared required.
        repo.resultLiveData.observeForever(resultObserver)
    }

    /**
     * Reloads from the first page.
     */
    fun refresh() = fetch(null)

    /**
     * A null start loads the first page.
     */
    fun fetch(start: Int?) {
        // Later pages keep the current status, so paging does not put the whole screen back into
        // loading.
        if (start == null) responseStatusLD.value = ResponseStatus.LOADING
        // The same map is sent both as the request body and as the call's second argument.
        val params = hashMapOf("api_params" to repo.params)
        // For example, start 20 is sent as "20".
        start?.let { params["start"] = it.toString() }
        repo.dataFetcher.service.fetchTabData(ZUtil.getRequestBodyBuilder(params).build(), params)
            .enqueue(GenericTabCallback(repo))
    }

    /**
     * The server marks more pages with has_more 1. Any other value, or no response yet, stops
     * paging.
     */
    fun shouldfetchMoreData(): Boolean = repo.response?.hasMore == 1

    /**
     * Null until the first page has arrived.
     */
    fun getNextStartPoint(): Int? = repo.response?.nextStart

    fun handleToggleInteraction(toggleButtonData: ToggleButtonData, sourceId: String) {
        BookmarkRepository.toggleBookmark(toggleButtonData, sourceId, this, bookmarkHelper)
    }

    /**
     * Same rule as the other bookmark lists: only toggle or toast payloads that match the item.
     */
    fun shouldUpdateItem(data: UniversalRvData, payload: Any): Boolean {
        // && binds tighter than ||, so this is true for a toggle payload that updates the item or
        // a toast payload that matches it.
        return payload is TogglePayload && CommonsBookmarkHelper.updateBookmarkToggle(data, payload) ||
                payload is ToastPayload && CommonsBookmarkHelper.isBookmarkToggleMatch(data, payload)
    }

    override fun addCallback(callback: UploadResultListener) {
        UploadManager.getInstance().addListener(callback)
    }

    override fun removeCallback(callback: UploadResultListener) {
        UploadManager.getInstance().removeListener(callback)
    }

    override fun updateRestaurantBookmarkState(
        isBookmarked: Boolean,
        resId: String,
        bookmarkData: Any?,
        sourceId: String,
        sourceData: Any?
    ) {
        // The event can be set twice in a row: first a toast payload when the bookmark data is
        // ToastType2ActionData, then always the toggle payload. Setting value directly requires
        // the main thread.
        if (bookmarkData is ToastType2ActionData) {
            updateItemEvent.value = ToastPayload(bookmarkData, resId, sourceId)
        }
        updateItemEvent.value = TogglePayload(isBookmarked, resId, bookmarkData)
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches from the repository and bookmark updates, which would otherwise outlive this
        // view model.
        repo.resultLiveData.removeObserver(resultObserver)
        bookmarkHelper.unregister()
    }

    class Factory(
        private val repo: GoldHistoryTabRepository,
        private val interactionProvider: SnippetInteractionProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * The cast is unchecked: this class is returned whatever modelClass asks for.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            GoldHistoryFragmentViewModel(repo, interactionProvider) as T
    }
}
