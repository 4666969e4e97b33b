/*
 * Holds the state of a generic listing screen as one LiveData per screen part and forwards loading
 * and polling to the repository. fetchData asks the repository for a listing, and the repository's
 * response and polling streams are mapped into listingMediator and pollingMediator. handleAction
 * routes an action to a screen event by its type or data class. Polling has an order: onRetry
 * restarts it and onCleared stops it when the view model is discarded.
 */
package com.zomato.android.zcommons.genericlisting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitViewModel
import com.zomato.android.zcommons.genericlisting.data.PostBackParamsData
import com.zomato.android.zcommons.genericlisting.repo.GenericListingRepository
import com.zomato.android.zcommons.genericlisting.utils.GenericListingPollingModel
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.data.action.OpenGenericListingPageAction
import com.zomato.ui.lib.data.action.ToastActionData
import com.zomato.ui.lib.utils.rv.pulltorefresh.PullToRefreshModel

/**
 * The repository is passed in, so screens and tests can give their own repository through the
 * factory.
 */
class GenericListingViewModel(private var repository: GenericListingRepository):
    BaseCommonsKitViewModel(), GenericListingViewModelContract {

    /**
     * Builds the view model with the repository given here, so ViewModelProvider can create it
     * with a constructor argument.
     */
    class GenericListingViewModelFactory(private val genericListingRepo: GenericListingRepository) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * isAssignableFrom accepts GenericListingViewModel and its supertypes, so asking for the
         * base type also yields this class; any other class throws.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (modelClass.isAssignableFrom(GenericListingViewModel::class.java))
                GenericListingViewModel(
                    genericListingRepo
                ) as T
            else
                throw IllegalArgumentException("Unknown Class Name!")
    }

    override val rvLiveData: MutableLiveData<List<UniversalRvData>?> = MutableLiveData()

    override val headerLiveData: MutableLiveData<HeaderData?> = MutableLiveData()

    override val buttonLiveData: MutableLiveData<ButtonData?> = MutableLiveData()

    override val overlayLiveData: MutableLiveData<NitroOverlayData?> = MutableLiveData()

    override val pullToRefreshLiveData: MutableLiveData<PullToRefreshModel> = MutableLiveData()

    override val pollingLiveData: MutableLiveData<GenericListingPollingModel?> = MutableLiveData()

    override val openListingPageEvent: SingleLiveEvent<OpenGenericListingPageAction?> = SingleLiveEvent()

    override val actionLiveData: MutableLiveData<Pair<String?, ActionItemData?>> = MutableLiveData()

    /**
     * Kept private and mutable; screens read it only through nativeAlertDialogEventLiveData, so
     * only handleAction can emit alerts.
     */
    private val alertDialogEvent: MutableLiveData<Event<AlertActionData>> = MutableLiveData()

    override val dismissPageEvent: SingleLiveEvent<Event<Any?>?> = SingleLiveEvent()

    override val alertLiveData: MutableLiveData<Event<AlertData?>?> = MutableLiveData()

    override val toastEvent: SingleLiveEvent<Event<String?>> = SingleLiveEvent()

    /**
     * Reads the repository's own LiveData once, at construction, with no copy.
     */
    override val actionItemLiveData: LiveData<ActionItemData?> = repository.getActionLiveData()

    override val blockerItemsLiveData: MutableLiveData<List<BlockerItemData>?> = MutableLiveData()

    /**
     * Starts a listing load; the result reaches screens only through listingMediator, not through
     * a return value.
     */
    override fun fetchData() {
        repository.fetchListing()
    }

    // Exposes the data of each listing response; ResMenuResultMapper's listing case fills the
    // overlay, header, button and rows on the way
    override val listingMediator: MediatorLiveData<*> = repository.getResponseLiveData().map {
        // Builds a new mapper for each emitted response, and apply's result becomes the mediator's
        // value.
        com.application.zomato.newRestaurant.viewmodel.ResMenuResultMapper(this, 4).apply(it)
    } as MediatorLiveData<*>

    // Exposes the polling data, or null when there is no response
    override val pollingMediator: MediatorLiveData<*> = repository.getPollingLiveData().map {
        // A null response emits null instead of being skipped, so observers also see the empty
        // case.
        if (it != null) {
            it.data
        } else null
    } as MediatorLiveData<*>

    override val nativeAlertDialogEventLiveData: LiveData<Event<AlertActionData>>
        get() = alertDialogEvent

    /**
     * Stopping polling here keeps repository polling from going on after the screen's view model
     * is gone.
     */
    override fun onCleared() {
        super.onCleared()
        repository.stopPolling()
    }

    /**
     * postValue lets any thread call this; the postback key travels with its action in one Pair.
     */
    override fun postActionData(actionItemData: ActionItemData?, postbackKey: String?){
        actionLiveData.postValue(Pair(postbackKey, actionItemData))
    }

    /**
     * Returns true when one branch handled the action and false otherwise, null included. The
     * "dismiss_page" type is checked before the data class, so an action of that type that also
     * carries AlertActionData only dismisses the page.
     */
    override fun handleAction(actionItemData: ActionItemData?): Boolean {
        if(actionItemData?.actionType == "dismiss_page"){
            dismissPageEvent.postValue(Event(true))
            return true
        } else when(actionItemData?.actionData){
            is OpenGenericListingPageAction -> {
                openListingPageEvent.postValue(actionItemData.actionData as? OpenGenericListingPageAction)
                return true
            }
            is AlertActionData -> {
                alertDialogEvent.postValue(Event((actionItemData.actionData as AlertActionData)))
                return true
            }
            is PostBackParamsData -> {
                // Hands only the postback params to the repository's deleteDocument.
                repository.deleteDocument((actionItemData.actionData as? PostBackParamsData)?.postBackParams)
                return true
            }
            is AlertData -> {
                // Uses setValue, unlike the postValue branches above, so this branch and the toast
                // branch must run on the main thread.
                alertLiveData.value = Event(actionItemData.actionData as? AlertData)
                return true
            }
            is ToastActionData -> {
                // Only the title text is sent, so a toast with no title emits an Event holding
                // null.
                toastEvent.value = Event((actionItemData.actionData as? ToastActionData)?.title?.text)
                return true
            }
        }
        return false
    }

    /**
     * A retry restarts polling rather than calling fetchData again.
     */
    override fun onRetry() {
        repository.startPolling()
    }

    /**
     * Intentionally does nothing on resume.
     */
    override fun onPageResumed() {

    }
}
