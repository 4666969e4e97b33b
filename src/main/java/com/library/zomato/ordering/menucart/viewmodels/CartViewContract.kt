/*
 * Declares what a cart view model offers its screen. It has lifecycle and persistence calls such
 * as start, saveCart and getSavedState, and gives access to the cart repositories and a coroutine
 * scope. It also exposes LiveData streams for navigation, messages, actions, dialogs, loaders,
 * snackbars, bottom sheets and scrolling. Because it extends UploadResultListener and
 * LocationFetcherCommunicator, an implementer also receives upload results and location fetch
 * callbacks. The screen drives the model through the call methods and observes the returned
 * streams for everything it must show.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.repo.CartOosRepoAdapter
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.zomato.android.locationkit.fetcher.communicators.LocationFetcherCommunicator
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.baseClasses.ActivityResult
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.uploadManager.UploadResultListener
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.InstructionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

interface CartViewContract : UploadResultListener, LocationFetcherCommunicator {

    fun getResourceStatusEvent(): LiveData<Event2<Resource.Status>>

    fun getProSaveAmount(): Double

    fun onResourceStatusChanged(status: Resource.Status)

    fun start()

    fun saveCart()

    fun getSavedState(): Bundle

    fun getCartMediatorLiveData(): MediatorLiveData<*>

    fun getCartRepo(): CartOosRepoAdapter

    fun getSharedModel(): MenuCartRepository2

    /**
     * Defaults to getSharedModel, so unless it is overridden it returns a non-null repository even
     * though the return type allows null.
     */
    fun getMenuCartRepo(): MenuCartRepository2? = getSharedModel()

    fun getCoroutineScope(): kotlinx.coroutines.CoroutineScope

    fun onActivityResult(result: ActivityResult)

    fun onMenuRefresh(data: MenuRefreshPageData?)

    fun resolveAction(action: ActionItemData)

    fun isCartEmpty(): Boolean

    fun getNavigationEvent(): LiveData<Event2<Any>>

    fun getMessageEvent(): LiveData<Event2<Any>>

    /**
     * This is the only event getter declared nullable, so the screen has to cope with an
     * implementer that offers no action stream.
     */
    fun getActionEvent(): LiveData<Event2<ActionItemData>>?

    fun getUpdateEvent(): LiveData<Event2<Any>>

    /**
     * Dialog contents arrive as a map from string keys to string values rather than as a typed
     * object.
     */
    fun getShowDialogEvent(): SingleLiveEvent<HashMap<String, String>>

    fun getInstructionsLiveData(): LiveData<Event2<List<InstructionData>?>>

    fun getActivityResultEvent(): MutableLiveData<Event2<ActivityResult>>

    fun onErrorMessage(message: String)

    fun resetCart()

    fun refreshCart()

    fun getLocationSearchConfig(): LocationSearchActivityStarterConfig

    fun setProgressVisible(visible: Boolean)

    fun getLoaderEvent(): SingleLiveEvent<Boolean?>

    fun getSnackBarEvent(): SingleLiveEvent<Boolean>

    fun getBottomSheetEvent(): SingleLiveEvent<Void?>

    fun getScrollEvent(): SingleLiveEvent<Void?>

    fun getLoginEvent(): LiveData<Event2<Any>>

    fun isProMembershipAdded(): Boolean

    fun onFreebieItemsUpdated(freebieItems: ArrayList<InstructionData>?)

    fun onGoldPlanFetched(result: GoldPlanResult)
}
