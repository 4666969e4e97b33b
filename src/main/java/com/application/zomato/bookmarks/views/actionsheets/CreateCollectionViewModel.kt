/*
 * Backs the bottom sheet that creates a bookmark collection, exposing its UI state as LiveData and
 * its one-shot outcomes as SingleLiveEvents. `sendCreateRequest` builds a form body from the
 * action's postback params, starts the repository request, then observes
 * `repository.createLiveData` with an observer given branch 0, this model and the action.
 * `showShimmer` and `showNoContent` both post the same `defaultOverlayData` instance after
 * changing it in place. `updateButtonState` enables submit only once `paramBuilder.params` differs
 * from its defaults.
 */
package com.application.zomato.bookmarks.views.actionsheets

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.bookmarks.data.CreateCollectionActionData
import com.application.zomato.bookmarks.repo.BookmarkCollectionRepository
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionPrivateSnippetData
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionTextInputSnippetData
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.ToastType2ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class CreateCollectionViewModel(val curator: BottomSheetBookmarkCollectionCurator,
        val repository: BookmarkCollectionRepository,
        val lifecycleOwner: LifecycleOwner) : ViewModel() {

    val overlayData = MutableLiveData<NitroOverlayData>()
    val titleText = MutableLiveData<ZTextData?>()
    val loading = MutableLiveData<Boolean>()
    val submitButtonData = MutableLiveData<ButtonData?>()
    val snippetList = MutableLiveData<List<UniversalRvData>>()
    val textInputData = MutableLiveData<BookmarkCollectionTextInputSnippetData?>()
    val privateData = MutableLiveData<BookmarkCollectionPrivateSnippetData?>()
    /**
     * One-shot events, so a re-subscribing view (for example after rotation) does not replay an
     * error, toast or reset.
     */
    val errorMessage = SingleLiveEvent<String?>()
    val actionEvent = SingleLiveEvent<ActionItemData>()
    val resetEvent = SingleLiveEvent<Boolean>()
    val messageEvent = SingleLiveEvent<String?>()
    val toastEvent = SingleLiveEvent<ToastType2ActionData?>()
    val actionResultEvent = SingleLiveEvent<ActionItemData?>()
    /** Id of the collection a create request made, when the reply carries no follow-up action. */
    val createdCollectionIdEvent = SingleLiveEvent<String>()
    /**
     * Holds both the current selection (`params`) and the starting one (`defaultParams`);
     * `updateButtonState` compares them and `sendCreateRequest` turns the postback params into the
     * request body.
     */
    val paramBuilder = BookmarkSaveCollectionParamBuilder()

    /**
     * Single overlay object reused by `showShimmer` and `showNoContent`; its no-content refresh
     * click goes to a `CollectionActionSheet` built with this model and 2.
     */
    val defaultOverlayData = NitroOverlayData().apply {
        setOverlayType(3)
        setSizeType(1)
        setShimmerLayoutID(R.layout.bookmarks_bottomsheet_shimmer)
        setProgressBarType(1)
        setNcvRefreshClickListener(CollectionActionSheet(this@CreateCollectionViewModel, 2))
    }

    fun sendCreateRequest(item: ActionItemData, owner: LifecycleOwner = lifecycleOwner) {
        // An action whose data is not a `CreateCollectionActionData` yields null here, and that
        // null is what `buildFormBody` receives.
        val data = (item.actionData as? CreateCollectionActionData)?.postBackParams
        val body = paramBuilder.buildFormBody(data)

        repository.createCollection(body)

        // Observation starts after the request is fired; `owner` defaults to the lifecycle owner
        // given at construction.
        repository.createLiveData.observe(owner, SwitchingObserver(0, this, item))
    }

    fun showNoContent(errorMessage: String?) {
        // Keeps the overlay visible while it shows the no-content state instead of the shimmer.
        loading.value = true
        // Changes the shared overlay in place, so a later `showShimmer` has to set the overlay
        // type back to 3.
        overlayData.value = defaultOverlayData.apply {
            setOverlayType(1)
            setSizeType(1)
            setProgressBarType(1)
            val ncvData = NoContentViewData()
            // Offline gives 0 and online with an empty message gives 1; otherwise the message
            // becomes the title over the default image with type -1. Example: online with message
            // "Timeout" gives -1 and title "Timeout".
            ncvData.contentType =
                    if (!NetworkUtils.isNetworkAvailable()) 0
                    else {
                        if (TextUtils.isEmpty(errorMessage)) {
                            1
                        } else {
                            ncvData.imageUrl = NoContentViewDefaults.DEFAULT_IMAGE
                            ncvData.title = errorMessage ?: ResourceUtils.getString(R.string.nothing_here_yet)
                            -1
                        }
                    }
            setNoContentViewData(ncvData)
        }
    }

    // Disables the button while the selection still matches the initial one.
    fun updateButtonState() {
        // Map entry sets are equal when they hold the same key/value pairs in any order; defaults
        // {a=1} against params {a=1} count as unchanged and disable the button (1).
        val areParamsChanged = paramBuilder.params.entries !=
                paramBuilder.defaultParams.entries
        submitButtonData.value?.isActionDisabled = if (areParamsChanged) 0 else 1
        // The button data was changed in place, which LiveData cannot see, so it is set again to
        // notify observers.
        submitButtonData.value = submitButtonData.value
    }

    fun showShimmer() {
        loading.value = true
        overlayData.value = defaultOverlayData.apply {
            setOverlayType(3)
        }
    }

    class BookmarkCollectionViewModelFactory(val curator: BottomSheetBookmarkCollectionCurator,
            val repository: BookmarkCollectionRepository, val lifecycleOwner: LifecycleOwner)
        : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds a `CreateCollectionViewModel` whatever `modelClass` is asked for, through an
            // unchecked cast.
            return CreateCollectionViewModel(curator, repository, lifecycleOwner) as T
        }
    }
}
