/*
 * Defines the contract between an address screen and the state behind its audio recording step and
 * address saving. Read-only streams flow out as LiveData: load state, recording status text, time,
 * progress, visibility, label, list rows and serviceability. Commands come in as plain calls:
 * start, pause, stop, clear or reset the recording, update tags and fields, and save or submit.
 * Every member is abstract, so threading, timing and the order of calls are left to each
 * implementation.
 */
package com.library.zomato.ordering.order.address.v2.repo

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.LoadState
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface AddressRecordingViewModel {

    fun getLoadStateLiveData(): LiveData<LoadState>

    fun getRecordedFileLD(): LiveData<String>

    fun getConfigLiveData(): LiveData<LocationSearchActivityStarterConfig>

    fun setCurrentLocation(location: Location)

    fun getResultModel(): AddressResultModel?

    fun getRvDataLiveData(): LiveData<Pair<UniversalRvData, Int>>

    fun getRvDataListLiveData(): LiveData<List<UniversalRvData>>

    fun getRecordingStatusText(): LiveData<String>

    fun getRecordingTime(): LiveData<String>

    fun isPlaying(): Boolean

    fun getPlaceholderText(): LiveData<String?>

    fun getActionButtonLiveData(): LiveData<ButtonData>

    fun getRecordingProgress(): LiveData<Int?>

    fun getRecordingVisibility(): LiveData<Int>

    fun getRecordingLabel(): LiveData<String?>

    /**
     * Unlike most getters here, this returns MutableLiveData, so callers can also write to it as
     * well as observe it.
     */
    fun getRecordingLiveData(): MutableLiveData<Boolean>

    fun getRecordedFile(): String?

    fun hasPermission(): Boolean

    fun getLocationSearchConfig(): LocationSearchActivityStarterConfig

    fun setRecordingEnabled(enabled: Boolean)

    fun startRecording()

    fun pauseRecording()

    fun stopRecording()

    fun updateTagName(activeTag: AddressTag, text: String)

    /**
     * The star projection lets callers read values only as Any?, and they cannot set them without
     * a cast.
     */
    fun getFileLiveData(): MutableLiveData<*>

    fun isRecording(): Boolean

    fun onRecordingComplete()

    fun clearRecording()

    fun updateAddressField(field: String, selected: Boolean)

    fun resetTimer()

    fun getPermissionLiveDataList(): List<MutableLiveData<Boolean>>

    fun setPermissionGranted(granted: Boolean)

    fun saveAddressWithName(address: String, name: String, isSilent: Boolean)

    fun saveAddressTag(tagInfo: AddressTag, isSilent: Boolean)

    fun setRecordingActive(active: Boolean)

    fun setRecordedFile(fileUuid: String)

    fun getSingleEvent(): SingleLiveEvent<ActionItemData?>

    fun setLocationNames(address: String, city: String)

    fun release()

    fun getAudioLiveData(): MutableLiveData<ArrayList<String>?>

    /**
     * Both the map and its key and value types are left open: params may be null and its entries
     * are untyped.
     */
    fun submitRequest(params: HashMap<*, *>?, shouldDelete: Boolean)

    fun getExtras(): HashMap<String, Any?>

    fun resetRecorder()

    fun getTagPosition(initialTag: String): Int

    fun getServiceabilityLiveData(): LiveData<Boolean?>

    fun getSaveLoadState(): LiveData<LoadState>
}
