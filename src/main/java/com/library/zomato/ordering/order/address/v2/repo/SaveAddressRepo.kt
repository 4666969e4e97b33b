/*
 * Backs the save-address screen: it holds the LiveData the screen observes, records one audio note
 * of up to a minute into a single file, collects tag names and form values into a map, and sends
 * them in one save request. Recording runs startRecording, then optionally pauseRecording, then
 * stopRecording, which publishes the file path through setRecordedFile only when the stop
 * succeeds; clearRecording and resetRecorder undo that state. saveAddressWithName and
 * submitRequest share the extras map and the tagNames list, and submitRequest reads both to build
 * the request. saveState goes to LOADING, then LOADED or FAILED, and resultModel is filled just
 * before LOADED.
 */
package com.library.zomato.ordering.order.address.v2.repo

import android.location.Location
import android.media.MediaRecorder
import android.os.Handler
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.location.newuser.repo.address.AddressRepo
import com.library.zomato.ordering.location.newuser.repo.address.UploadManagerAddressRepo
import com.library.zomato.ordering.location.newuser.repo.address.models.SaveAddressRequestData
import com.library.zomato.ordering.location.newuser.repo.address.models.SaveAddressResult
import com.library.zomato.ordering.location.tracking.LocationTracking
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.SavedLocationType
import com.library.zomato.ordering.order.address.v2.models.AddressTag
import com.zomato.android.locationkit.utils.LocationFlow
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.LoadState
import com.zomato.restaurantkit.newRestaurant.utils.AddressEndpointConfig
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Repository of the save-address screen: records the audio note with a MediaRecorder (as
 * InstructionRepoImpl does), keeps the address fields and posts the save state.
 */
class SaveAddressRepo(
    private val config: LocationSearchActivityStarterConfig,
    private val locationTracker: LocationTracking?,
    private val isLocationTrackingEnabled: Boolean,
    basePath: String?
) : AddressRecordingViewModel {

    /** State of the address save: LOADED once the server saved it, FAILED otherwise. */
    val saveState = MutableLiveData<LoadState>()
    private val loadState = MutableLiveData<LoadState>()
    private val serviceability = MutableLiveData<Boolean?>()
    private val configLiveData = MutableLiveData(config)
    private val rvData = MutableLiveData<Pair<UniversalRvData, Int>>()
    private val rvDataList = MutableLiveData<List<UniversalRvData>>()
    private val recordingStatusText = MutableLiveData<String>()
    private val recordingTime = MutableLiveData<String>()
    private val placeholderText = MutableLiveData<String?>()
    private val actionButton = MutableLiveData<ButtonData>()
    private val recordingProgress = MutableLiveData<Int?>()
    private val recordingVisibility = MutableLiveData(View.GONE)
    private val recordingLabel = MutableLiveData<String?>()
    private val recordingLiveData = MutableLiveData(false)
    private val recordedFileLD = SingleLiveEvent<String>()
    private val fileLiveData = MutableLiveData<String?>()
    private val audioLiveData = MutableLiveData<ArrayList<String>?>()
    private val singleEvent = SingleLiveEvent<ActionItemData?>()
    /**
     * A single flag that starts false, so hasPermission is false until setPermissionGranted(true)
     * runs.
     */
    private val permissionLiveDataList = listOf(MutableLiveData(false))
    /**
     * Keyed by tag slug or address string, plus any keys merged in by submitRequest; the whole map
     * is sent as JSON with each save.
     */
    private val extras = HashMap<String, Any?>()
    private val addressFields = HashMap<String, Boolean>()
    /**
     * Keeps insertion order without duplicates; submitRequest takes the last entry to pick the
     * alias.
     */
    private val tagNames = ArrayList<String>()

    private var currentLocation: Location? = null
    private var resultModel: AddressResultModel? = null
    private var recordedFile: String? = null
    private var recordingEnabled = false
    private var recording = false
    /**
     * Counts timer ticks since the last start or reset and drives both the time text and the
     * progress value.
     */
    private var recordedTimeInSeconds = 0L
    private var audioRecorder: MediaRecorder? = null
    /**
     * Handler() binds to the Looper of the thread that first reads this property, so the timer
     * ticks run on that thread.
     */
    private val timerHandler: Handler by lazy { Handler() }
    private val addressRepo: AddressRepo = UploadManagerAddressRepo()
    /**
     * The save coroutine runs on the main dispatcher, so its LiveData value writes happen on the
     * main thread.
     */
    private val scope = MainScope()

    /** Every recording goes to this single path, so a new recording replaces the previous file. */
    private val file = File(basePath + "/address_audio.aac")

    /**
     * Each tick publishes the current count and then increments it, so the first tick shows 00:00
     * and the tick for second 60 stops the recording without publishing.
     */
    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            // Stops after one minute, as the instructions recorder does.
            if (recordedTimeInSeconds == MAX_RECORDING_SECONDS) {
                stopRecording()
                return
            }
            recordingTime.value = getTimeString(recordedTimeInSeconds)
            // Integer percent of the minute, e.g. 30 seconds gives 30 * 100 / 60 = 50.
            recordingProgress.value = (recordedTimeInSeconds * 100 / MAX_RECORDING_SECONDS).toInt()
            ++recordedTimeInSeconds
            timerHandler.postDelayed(this, 1000L)
        }
    }

    init {
        // Removes a file left at the path earlier, so onRecordingComplete only finds audio written
        // after this instance started recording.
        if (file.exists()) file.delete()
    }

    /**
     * Zero-pads both parts, e.g. 75 gives "01:15" and 5 gives "00:05"; minutes of 100 or more
     * print in full.
     */
    private fun getTimeString(seconds: Long): String {
        val min = seconds / 60
        val sec = seconds % 60
        return (if (min < 10) "0$min" else min.toString()) + ":" + (if (sec < 10) "0$sec" else sec.toString())
    }

    override fun getLoadStateLiveData(): LiveData<LoadState> = loadState

    override fun getRecordedFileLD(): LiveData<String> = recordedFileLD

    override fun getConfigLiveData(): LiveData<LocationSearchActivityStarterConfig> = configLiveData

    override fun setCurrentLocation(location: Location) {
        currentLocation = location
    }

    override fun getResultModel(): AddressResultModel? = resultModel

    override fun getRvDataLiveData(): LiveData<Pair<UniversalRvData, Int>> = rvData

    override fun getRvDataListLiveData(): LiveData<List<UniversalRvData>> = rvDataList

    override fun getRecordingStatusText(): LiveData<String> = recordingStatusText

    override fun getRecordingTime(): LiveData<String> = recordingTime

    override fun isPlaying(): Boolean = recordingEnabled

    override fun getPlaceholderText(): LiveData<String?> = placeholderText

    override fun getActionButtonLiveData(): LiveData<ButtonData> = actionButton

    override fun getRecordingProgress(): LiveData<Int?> = recordingProgress

    override fun getRecordingVisibility(): LiveData<Int> = recordingVisibility

    override fun getRecordingLabel(): LiveData<String?> = recordingLabel

    override fun getRecordingLiveData(): MutableLiveData<Boolean> = recordingLiveData

    override fun getRecordedFile(): String? = recordedFile

    /**
     * True only when every flag in the list is true.
     */
    override fun hasPermission(): Boolean = permissionLiveDataList.all { it.value == true }

    override fun getLocationSearchConfig(): LocationSearchActivityStarterConfig = config

    /**
     * Switches the recording section between VISIBLE and GONE along with the flag.
     */
    override fun setRecordingEnabled(enabled: Boolean) {
        recordingEnabled = enabled
        recordingVisibility.value = if (enabled) View.VISIBLE else View.GONE
    }

    override fun startRecording() {
        // Any previous recorder is released first, so only one MediaRecorder holds the microphone.
        audioRecorder?.release()
        audioRecorder = null
        audioRecorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOutputFile(file.absolutePath)
            // If prepare or start throws, the recorder is released and the exception propagates;
            // audioRecorder stays null and the recording state is not changed.
            try {
                prepare()
                start()
            } catch (e: Exception) {
                release()
                throw e
            }
        }
        recordedTimeInSeconds = 0L
        recording = true
        recordingLiveData.value = true
        // The first tick runs at once, on the caller's thread, and each later tick is posted a
        // second apart.
        timerRunnable.run()
    }

    /**
     * Stops the ticks but keeps the elapsed count, and leaves recordingLiveData as it is.
     */
    override fun pauseRecording() {
        timerHandler.removeCallbacksAndMessages(null)
        audioRecorder?.pause()
        recording = false
    }

    override fun stopRecording() {
        // Returns early when no recorder is active, so a second call or a call after release does
        // nothing.
        val recorder = audioRecorder ?: return
        timerHandler.removeCallbacksAndMessages(null)
        // The state is cleared before stop() is called, so a throwing stop still leaves the repo
        // marked as not recording.
        audioRecorder = null
        recording = false
        recordingLiveData.value = false
        try {
            recorder.stop()
            recorder.release()
            onRecordingComplete()
        } catch (e: RuntimeException) {
            recorder.release()
        }
    }

    override fun updateTagName(activeTag: AddressTag, text: String) {
        extras[activeTag.tagSlug] = text
    }

    override fun getFileLiveData(): MutableLiveData<*> = fileLiveData

    override fun isRecording(): Boolean = recording

    /**
     * Publishes the file's absolute path, and only if the recorder produced a file at the path.
     */
    override fun onRecordingComplete() {
        if (file.exists()) setRecordedFile(file.absolutePath)
    }

    /**
     * Deletes the audio and clears the path from every holder that setRecordedFile filled, then
     * zeroes the timer.
     */
    override fun clearRecording() {
        if (file.exists()) file.delete()
        recordedFile = null
        fileLiveData.value = null
        audioLiveData.value = null
        resetTimer()
    }

    override fun updateAddressField(field: String, selected: Boolean) {
        addressFields[field] = selected
    }

    /**
     * Cancels any pending tick and shows 00:00 with zero progress.
     */
    override fun resetTimer() {
        timerHandler.removeCallbacksAndMessages(null)
        recordedTimeInSeconds = 0L
        recordingTime.value = getTimeString(0L)
        recordingProgress.value = 0
    }

    override fun getPermissionLiveDataList(): List<MutableLiveData<Boolean>> = permissionLiveDataList

    override fun setPermissionGranted(granted: Boolean) {
        permissionLiveDataList.forEach { it.value = granted }
    }

    override fun saveAddressWithName(address: String, name: String, isSilent: Boolean) {
        // A name that is already present keeps its position. For example, adding "home", then
        // "work", then "home" leaves [home, work], so the alias is still extras["work"].
        if (!tagNames.contains(address)) tagNames.add(address)
        extras[address] = name
        // A silent save only stores the value, and a later non-silent call sends it.
        if (!isSilent) submitRequest(null, false)
    }

    override fun saveAddressTag(tagInfo: AddressTag, isSilent: Boolean) {
        saveAddressWithName(tagInfo.tagSlug, tagInfo.tagText, isSilent)
    }

    override fun setRecordingActive(active: Boolean) {
        if (active) startRecording() else stopRecording()
    }

    /**
     * The same value goes to four holders: a field, two LiveData and a one-item list for the audio
     * list.
     */
    override fun setRecordedFile(fileUuid: String) {
        recordedFile = fileUuid
        fileLiveData.value = fileUuid
        recordedFileLD.value = fileUuid
        audioLiveData.value = arrayListOf(fileUuid)
    }

    override fun getSingleEvent(): SingleLiveEvent<ActionItemData?> = singleEvent

    override fun setLocationNames(address: String, city: String) {
        extras[address] = city
    }

    /**
     * Releases the recorder without stopping it, so no file path is published.
     */
    override fun release() {
        timerHandler.removeCallbacksAndMessages(null)
        audioRecorder?.release()
        audioRecorder = null
        recording = false
    }

    override fun getAudioLiveData(): MutableLiveData<ArrayList<String>?> = audioLiveData

    override fun submitRequest(params: HashMap<*, *>?, shouldDelete: Boolean) {
        // A delete request only removes the recording and sends nothing to the server.
        if (shouldDelete) {
            clearRecording()
            return
        }
        // Keys are converted to strings and overwrite existing entries in extras with the same
        // name.
        params?.forEach { (k, v) -> extras[k.toString()] = v }
        val location = config.mapConfig?.zomatoLocation
        val latLng = location?.latLng
        // LOADING is set right away, before the coroutine runs.
        saveState.value = LoadState.LOADING
        // Saved through the shared address save (UploadManager), as the new-user address flow
        // does; the form input goes as the address template and the picked tag as the alias.
        scope.launch {
            // Any exception from the save is turned into an error result, so the state always ends
            // at FAILED rather than staying at LOADING.
            val result = try {
                addressRepo.saveAddress(
                    SaveAddressRequestData(
                        null, null, tagNames.lastOrNull()?.let { extras[it] as? String }, config.resId, null,
                        config.currentAddressId, null, config.source?.source, latLng?.latitude, latLng?.longitude,
                        location?.place, false, location?.locationId?.toString(), null,
                        CommonsKitHelper.getGson2().toJson(extras), currentLocation?.latitude?.toString(),
                        currentLocation?.longitude?.toString(), currentLocation?.accuracy, false,
                        LocationHelper.isLocationModeOn(), LocationHelper.hasLocationPermission(), false, "map_flow",
                        LocationFlow.LOCATION_FLOW_SEARCH, latLng?.latitude ?: 0.0, latLng?.longitude ?: 0.0, null,
                        AddressEndpointConfig.DONT_FORCE
                    )
                )
            } catch (e: Exception) {
                SaveAddressResult.SaveAddressError(null)
            }
            when (result) {
                is SaveAddressResult.SaveAddressSuccess -> {
                    // The result model is set before LOADED is posted, so an observer of saveState
                    // can read getResultModel right away.
                    resultModel = AddressResultModel(SavedLocationType.TYPE_ADDRESS, result.addressId, result.userAddress, location)
                    saveState.value = LoadState.LOADED
                }
                is SaveAddressResult.SaveAddressError -> saveState.value = LoadState.FAILED
            }
        }
    }

    override fun getExtras(): HashMap<String, Any?> = extras

    /**
     * Like release, plus resets the observed recording flag and the timer display.
     */
    override fun resetRecorder() {
        release()
        recordingLiveData.value = false
        resetTimer()
    }

    /**
     * Returns -1 when the tag was never saved through saveAddressWithName.
     */
    override fun getTagPosition(initialTag: String): Int = tagNames.indexOf(initialTag)

    override fun getServiceabilityLiveData(): LiveData<Boolean?> = serviceability

    override fun getSaveLoadState(): LiveData<LoadState> = saveState

    companion object {
        private const val MAX_RECORDING_SECONDS = 60L
    }
}
