package com.library.zomato.ordering.order.address.v2.viewmodels

import android.animation.ObjectAnimator
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.views.AddressSearchListener
import com.library.zomato.ordering.order.address.v2.views.LocationHeaderView
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.formfieldtype2.ZFormFieldType2VH

/**
 * Contract for the address screen's view model, combining the text, tag, search, header, audio and
 * form-field interactions one fragment needs.
 */
interface AddressViewModel :
    AddressScreenSource,
    AddressTextFieldViewModel.TextInteraction,
    AddressTagFieldViewModel.TagInteraction,
    LocationHeaderView.ChangeButtonListener,
    AddressSearchListener,
    AudioRecordingViewModel2,
    ZFormFieldType2VH.Interaction,
    ActionCallback {
    val headerText: LiveData<String>
    /**
     * Receives an animator that may be null; callers build it from the current button text.
     */
    fun playShineAnimation(op: ObjectAnimator?)
    fun setCurrentLocation(currentLocation: Location)
    fun setLocality(locality: String)
    fun recordShineTimestamp(shineStartTimestamp: Long)
    fun hasLocationPermission(): Boolean
    /**
     * Marks the entry with the given id selected or not; the result reports whether the selection
     * was applied.
     */
    fun updateSelection(
        id: String?,
        isSelected: Boolean
    ): Boolean
    fun setEnabledState(enabled: Boolean)
    val rvItem: LiveData<UniversalRvData>
    val rvItems: LiveData<List<UniversalRvData>>
    val resolveClickAction: LiveData<ActionItemData>
    val buttonData: LiveData<ButtonData>
    val buttonContainerVisibility: LiveData<Int>
    val shineAnimator: ObjectAnimator?
    val headerLocationText: LiveData<String>
    val mapVisibility: LiveData<Int>
    val searchUIVisibility: LiveData<Boolean>
    /**
     * Fires once per emission, so a config is not reused to reopen search after a configuration
     * change.
     */
    val openSearchEvent: SingleLiveEvent<LocationSearchActivityStarterConfig?>
    /**
     * Emits once per result, so a recreated observer does not deliver the same address twice.
     */
    val addressResultEvent: SingleLiveEvent<AddressResultModel?>
    val searchConfig: LiveData<LocationSearchActivityStarterConfig?>
    val locationName: String?
    val addressText: MutableLiveData<String>
    val isAddressValid: Boolean
    fun showProgress()
    fun hideProgress()
    val toastEvent: SingleLiveEvent<*>
    val formState: MediatorLiveData<*>
    val combinedState: MediatorLiveData<*>
}
