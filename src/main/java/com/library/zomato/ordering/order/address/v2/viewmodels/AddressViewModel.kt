/*
 * Declares what a save-address screen's view model must provide. It inherits the callback
 * interfaces of the text fields, the tag field, the location header, address search, audio
 * recording, the form field and action handling, so one object can serve as the listener for all
 * of those views. State flows out to the fragment as LiveData and MediatorLiveData streams.
 * One-shot requests go out as SingleLiveEvent fields. The fragment calls back in through setters
 * and click handlers such as onSaveAddressClicked and handleAddAddressTap.
 */
package com.library.zomato.ordering.order.address.v2.viewmodels

import android.animation.ObjectAnimator
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.location.search.ui.LocationSearchActivityViewModel
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.views.AddressSearchListener
import com.library.zomato.ordering.order.address.v2.views.LocationHeaderView
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.formfieldtype2.ZFormFieldType2VH

interface AddressViewModel :
    AddressScreenSource,
    AddressTextFieldViewModel.TextInteraction,
    AddressTagFieldViewModel.TagInteraction,
    LocationHeaderView.ChangeButtonListener,
    AddressSearchListener,
    AudioRecordingViewModel2,
    ZFormFieldType2VH.Interaction,
    ActionCallback {
    fun getHeaderText(): LiveData<String?>
    /**
     * Stores a nullable animator that getAnimator hands back later, so the same instance can be
     * reached again, for example to stop it.
     */
    fun setAnimator(q: ObjectAnimator?)
    fun setCurrentLocation(currentLocation: Location)
    fun onActionTriggered(data: String)
    fun setGlowTapValue(glowTapTimeStamp: Long)
    val editable: Boolean
    fun handleButtonAction(
        actionType: String?,
        needToInvalidate: Boolean
    ): Boolean
    fun setAutoSaveEnabled(enabled: Boolean)
    /**
     * Pairs a list item with an Int, so the observer gets both from one emission.
     */
    val footerItem: LiveData<Pair<UniversalRvData, Int>>
    fun getItems(): LiveData<List<UniversalRvData>>
    fun getResolveClickAction(): LiveData<ActionItemData>
    val saveButton: LiveData<ButtonData>
    fun getAnimator(): ObjectAnimator?
    val serviceability: LiveData<Boolean>
    val remainingTags: LiveData<Int?>
    val locationSearchEvent: SingleLiveEvent<LocationSearchActivityStarterConfig>
    val addressResultEvent: SingleLiveEvent<AddressResultModel>
    val locationSearchConfig: LiveData<LocationSearchActivityStarterConfig>
    /**
     * These four fields are MutableLiveData, so any holder of the interface can post to them,
     * unlike the read-only LiveData members.
     */
    val recordedText: MutableLiveData<String>
    val addressHint: MutableLiveData<String>
    val recordingText: String?
    val selectedTagPosition: MutableLiveData<Int>
    val submitEnabled: MutableLiveData<Boolean>
    val editLocationEvent: SingleLiveEvent<Void>
    val dismissEvent: SingleLiveEvent<Unit>
    /**
     * MediatorLiveData lets the implementation derive the dialog and loading state from other
     * sources. The dialog value is wrapped in Event2 and may be null.
     */
    val alertDialogData: MediatorLiveData<Event2<ActionItemData>?>
    val loadingVisible: MediatorLiveData<Boolean?>
    fun getSectionTitle(): LiveData<String>
    fun resetVoiceInput()
    fun onSaveAddressClicked()
    fun onLocationEditRequested()
    fun handleAddAddressTap(): Boolean
    fun trackAddressScreenImpression()
    fun getAddressResult(): SingleLiveEvent<AddressResultModel>
    /**
     * Declared var, so callers can reassign it directly. The other properties are read-only
     * references.
     */
    var locationName: String?
    val isAddressValid: Boolean
    fun showProgress()
    fun hideProgress()
    /**
     * Star-projected, so code holding this type can observe it but cannot post a value without a
     * cast.
     */
    val toastEvent: SingleLiveEvent<*>

    /**
     * Asks the screen to open the location search for a result; the value is the res id the
     * search is for (SaveAddressFragment builds LocationSearchActivityStarterConfig(resId) from it).
     * Guess from that observer: an event holding a nullable res id.
     */
    val searchText2: LiveData<Int?>

    /** Fills the form's location text from a location picked on the search screen. */
    fun setLocation(address: LocationSearchActivityViewModel.SearchResultAddress?)
}
