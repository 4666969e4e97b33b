/*
 * Declares what a cart screen's host must provide: commands that navigate or change screen state,
 * such as handling URIs and actions, opening pickers and sheets, showing loading and closing, plus
 * getters for the LiveData streams the view observes.
 */
package com.library.zomato.ordering.menucart.views

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.CartOosRecommendationData
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.models.SpecialInstructionResult
import com.library.zomato.ordering.menucart.rv.data.cart.CartNextActionData
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.library.zomato.ordering.data.CustomCartPopupData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.InstructionData
import com.zomato.ui.atomiclib.data.action.ActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

interface CartNavigator {
    fun handleUri(uri: Uri)
    fun handleAction(action: ActionData?)
    fun dismissSheet()
    fun handleNextAction(nextAction: CartNextActionData)
    /**
     * Navigation, general and message events are each typed as Event2<Any>, so an observer must
     * check the payload's type itself.
     */
    fun getNavigationEvents(): LiveData<Event2<Any>>
    fun getEvents(): LiveData<Event2<Any>>
    fun getInstructions(): LiveData<Event2<List<InstructionData>>>
    fun refreshCart()
    /**
     * The listener is nullable, so the selector can be opened with nothing receiving its button
     * clicks.
     */
    fun openScheduleSelector(
        model: OrderScheduleSelectorFragment.InitModel,
        listener: OrderScheduleSelectorFragment.ButtonClickListener?)
    fun openLocationSearch(config: LocationSearchActivityStarterConfig)
    fun resetState()
    /**
     * These two getters return MutableLiveData, unlike the other stream getters, so a caller
     * holding the navigator can post popup and special-instruction results into them.
     */
    fun getPopupEvents(): MutableLiveData<Event2<CustomCartPopupData>>
    fun getSpecialInstructionResult(): MutableLiveData<Event2<SpecialInstructionResult>>
    fun openNewUserLocation(config: NewUserLocationInitConfig)
    fun getResourceStatus(): LiveData<Event2<Resource.Status>>
    fun getActionItemEvents(): LiveData<Event2<ActionItemData>>
    fun showProgress()
    /**
     * messageId is nullable, so a loading state can be set without a message.
     */
    fun setLoadingState(isLoading: Boolean, messageId: Int?)
    fun openGoldPlanPage(initModel: GoldPlanBottomSheetFragment.InitModel)
    fun close()
    /**
     * The refresh event carries no payload, so only the fact that it was emitted matters.
     */
    fun getRefreshEvent(): SingleLiveEvent<Void?>
    fun showOosRecommendation(data: CartOosRecommendationData)
    fun getMessages(): LiveData<Event2<Any>>
}
