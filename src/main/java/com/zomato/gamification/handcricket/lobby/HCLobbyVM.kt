/*
 * Holds the lobby screen's state as LiveData streams. getData shows a loader, then fetches through
 * the repo on the view model scope. A response is fanned out to the toolbar, header, background,
 * gradient and curated item streams; no response gives an error overlay instead. Click actions are
 * sorted by their data type into alert, api-call and generic streams for the fragment to act on.
 * Bookmark toggles go through the bookmark repository, and their results come back through the
 * Communicator.
 */
package com.zomato.gamification.handcricket.lobby

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.pro.membership.data.ActionClickListener
import com.library.zomato.ordering.home.BookmarkRepository
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.android.zcommons.bookmark.BookmarkCallbackExtended
import com.zomato.android.zcommons.bookmark.data.BookmarkResponseData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.gamification.GamificationCurator
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * The hand cricket lobby: loads the page once and splits it into the streams the fragment draws
 * (toolbar, header, background, items), and passes bookmark results back to the screen.
 */
class HCLobbyVM(
    private val initModel: HCLobbyInitModel?,
    private val curator: GamificationCurator,
    private val repo: HCLobbyRepo,
    private val communicator: Communicator?,
    val interactionProvider: SnippetInteractionProvider
) : ViewModel() {

    /**
     * Supplied by the screen and nullable, so with no communicator bookmark results are dropped.
     */
    interface Communicator {
        fun updateBookmarkState(resId: String, bookmarkResponse: Any?, sourceId: String, isBookmarked: Boolean)

        /**
         * The lobby's snippet interactions, with the lobby's interaction source and page type.
         */
        fun getSnippetInteractionProvider(activity: FragmentActivity): SnippetInteractionProvider =
            SnippetInteractionProvider(activity, "key_interaction_source_hand_cricket", "hand_cricket_lobby_page")
    }

    /**
     * Holds the whole response, while the streams below hold its parts.
     */
    val currentResponse = MutableLiveData<HCLobbyResponse?>()
    val itemsLD = MutableLiveData<List<UniversalRvData>?>()
    val headerLD = MutableLiveData<HCLobbyHeaderData?>()
    val navigationData = MutableLiveData<TriviaToolbarData?>()
    val backgroundImagesLD = MutableLiveData<List<ImageData>?>()
    val bgGradientLD = MutableLiveData<GradientColorData?>()
    /**
     * getData sets overlay type 2 before the request and 0 after a response; handlePageAPIFailure
     * sets type 1.
     */
    val overlayLD = MutableLiveData<NitroOverlayData>()
    val customAlertLD = MutableLiveData<AlertData?>()
    /**
     * Each pair keeps the caller's callback next to its action, so both reach the fragment
     * together.
     */
    val actionItemDataLD = MutableLiveData<Pair<ActionItemData?, ActionCallback?>?>()
    val apiCallActionLD = MutableLiveData<Pair<ApiCallActionData?, ActionCallback?>?>()

    fun getData() {
        // This uses value rather than postValue, so the loader shows at once; getData must
        // therefore be called on the main thread.
        overlayLD.value = NitroOverlayData().apply {
            overlayType = 2
            progressBarType = 1
            sizeType = 1
        }
        // Runs in the view model scope, so the request is cancelled when the view model is
        // cleared.
        viewModelScope.launch(HCLobbyVMErrorHandler(CoroutineExceptionHandler, this)) {
            val response = repo.getData(initModel)
            // Null comes both from an empty lobby URL in the repo and from a call whose body has
            // no response.
            if (response == null) {
                handlePageAPIFailure()
            } else {
                // Results are posted because this may run off the main thread; the overlay is
                // cleared only after every content stream has been posted.
                currentResponse.postValue(response)
                navigationData.postValue(response.toolbarData)
                headerLD.postValue(response.headerData)
                backgroundImagesLD.postValue(response.backgroundImages)
                bgGradientLD.postValue(response.bgGradient)
                // The curator turns null items into an empty list, so itemsLD gets a list even
                // when the response has none.
                itemsLD.postValue(curator.curate(response.items))
                overlayLD.postValue(NitroOverlayData().apply { overlayType = 0 })
            }
        }
    }

    fun handlePageAPIFailure() {
        overlayLD.postValue(NitroOverlayData().apply {
            overlayType = 1
            sizeType = 1
            // The no-content view type follows connectivity: 1 when the network is available, 0
            // when it is not.
            setNcvType(if (NetworkUtils.isNetworkAvailable()) 1 else 0)
            setNcvRefreshClickListener(ActionClickListener(0, HCLobbyVMHandlePageAPIFailure1(this@HCLobbyVM)))
        })
    }

    /** Alerts, api calls and every other action go to the fragment through their own streams. */
    fun handleActionItemData(actionItemData: ActionItemData?, callback: ActionCallback? = null) {
        // A null action item, or one with null action data, falls to the generic stream, for
        // example as Pair(null, callback).
        when (val data = actionItemData?.actionData) {
            is AlertData -> customAlertLD.postValue(data)
            is ApiCallActionData -> apiCallActionLD.postValue(Pair(data, callback))
            else -> actionItemDataLD.postValue(Pair(actionItemData, callback))
        }
    }

    /**
     * On failure the screen gets the toggle's previous state back.
     */
    fun checkAndUpdateBookmarkState(data: ToggleButtonData?, sourceId: String) {
        // With null toggle data there is no request and nothing is reported.
        data ?: return
        // A missing id becomes an empty string, so the communicator always gets a non-null id.
        val resId = data.id.orEmpty()
        BookmarkRepository.toggleBookmark(data, sourceId, null, object : BookmarkCallbackExtended {
            override fun onBookmarkSuccess(bookmarkApiResponse: BookmarkResponseData, extra: Any?) {
                // On success the toggle's selection at callback time is reported as the new state.
                communicator?.updateBookmarkState(resId, bookmarkApiResponse, sourceId, data.isSelected)
            }

            override fun onBookmarkFailed(failure: Any?) {
                communicator?.updateBookmarkState(resId, failure, sourceId, !data.isSelected)
            }
        })
    }
}
