/*
 * Declares the contract between the post-order cart screen and its view model. The view calls the
 * refresh and action methods and observes the LiveData streams, which the implementation fills
 * from background work. Actions the view model does not finish itself come back out through the
 * action item stream for the screen to dispatch.
 */
package com.library.zomato.ordering.postordercart.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.library.zomato.ordering.postordercart.data.POCFooterData
import com.library.zomato.ordering.postordercart.data.POCHeaderData
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface POCViewModel {

    fun refreshForAddress(newAddressId: String?)
    fun refreshCart()
    /**
     * Emits each action the view model did not handle itself, paired with the callback the screen
     * should report the outcome to.
     */
    fun getActionItemDataLD(): LiveData<Pair<ActionItemData, ActionCallback?>>
    val animationLD: MutableLiveData<AnimationData>
    fun getHeaderLD(): LiveData<POCHeaderData>
    fun getNitroOverlayLD(): LiveData<NitroOverlayData>
    fun getRvItemsLD(): LiveData<List<UniversalRvData>>
    val footerLD: MutableLiveData<POCFooterData>
    fun getShowToastLD(): SingleLiveEvent<String>
    val changeLocationLD: MutableLiveData<Event2<Boolean>>
    val alertLD: MutableLiveData<AlertData>
    val apiCallLD: MutableLiveData<ApiCallActionData?>

    /**
     * Null data is ignored; only some actions are resolved inside the view model.
     */
    fun handleAction(data: ActionItemData?, callback: ActionCallback?)
    fun getLocationSearchConfig(): LocationSearchActivityStarterConfig
    fun onButtonTapped(data: ButtonData?)
}
