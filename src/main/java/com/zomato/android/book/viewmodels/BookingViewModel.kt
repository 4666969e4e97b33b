/*
 * Drives the table-booking screens. Each public method stamps the stored user id onto its request
 * where the request has one, publishes a loading Resource, calls BookingRepository inside
 * viewModelScope, and publishes the result to a LiveData the UI observes. Add and modify share
 * addBookingLiveData and wrap their call in upload started and finished events on
 * UploadManagerObservable, while cancel sends only the finished event. Availability checks choose
 * one of six LiveData by call type, run on the IO dispatcher, and cache each dated response in
 * preferences. The companion builds "tableRes" analytics records and logs them through Jumbo.
 */
package com.zomato.android.book.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.book.checkavailability.fragments.CheckAvailabilityFragment.CheckAvailabilityCallType
import com.zomato.android.book.models.AddBookingRequest
import com.zomato.android.book.models.AddBookingResponse
import com.zomato.android.book.models.BookingHistoryResponse
import com.zomato.android.book.models.CancelBookingRequest
import com.zomato.android.book.models.CancelBookingResponse
import com.zomato.android.book.models.CheckAvailabilityRequest
import com.zomato.android.book.models.CheckAvailabilityResponse
import com.zomato.android.book.models.ConfigResponse
import com.zomato.android.book.models.GetBookingHistoryRequest
import com.zomato.android.book.models.ModifyBookingRequest
import com.zomato.android.book.repository.BookingRepository
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.Resource
import com.zomato.ui.android.snippets.network.observable.UploadFinishedEvent
import com.zomato.ui.android.snippets.network.observable.UploadManagerObservable
import com.zomato.ui.android.snippets.network.observable.UploadStartedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Keeps no request state between calls, so the latest completed call of a kind replaces the
 * earlier result in its LiveData.
 */
class BookingViewModel(val bookingRepository: BookingRepository) : ViewModel() {

    /**
     * Written by both addBooking and modifyBooking, so the field alone does not tell observers
     * which kind of request produced a value.
     */
    var addBookingLiveData = MutableLiveData<Resource<AddBookingResponse?>>()
    var cancelBookingLiveData = MutableLiveData<Resource<CancelBookingResponse?>>()
    /**
     * Each of the six availability fields receives only the loading state and response for its own
     * call type in checkAvailability.
     */
    var sessionAvailabilityLiveData = MutableLiveData<Resource<CheckAvailabilityResponse>>()
    var dateAvailabilityLiveData = MutableLiveData<Resource<CheckAvailabilityResponse>>()
    var dateSlotsAvailabilityLiveData = MutableLiveData<Resource<CheckAvailabilityResponse>>()
    var partyAvailabilityLiveData = MutableLiveData<Resource<CheckAvailabilityResponse>>()
    var timeAvailabilityLiveData = MutableLiveData<Resource<CheckAvailabilityResponse>>()
    var timeSlotsAvailabilityLiveData = MutableLiveData<Resource<CheckAvailabilityResponse>>()
    var bookingHistoryLiveData = MutableLiveData<Resource<BookingHistoryResponse?>>()
    var bookingConfigLiveData = MutableLiveData<Resource<ConfigResponse>>()

    // Names the availability screens observe; each is the same LiveData as the one above it names.
    @JvmField val configLiveData = bookingConfigLiveData
    @JvmField val configResponse = bookingConfigLiveData
    /**
     * bookingLiveData and bookingSlots both point at sessionAvailabilityLiveData, so a SESSION
     * check reaches observers of either name.
     */
    @JvmField val bookingLiveData = sessionAvailabilityLiveData
    @JvmField val partySlotsLiveData = partyAvailabilityLiveData
    @JvmField val availabilityLiveData = timeAvailabilityLiveData
    @JvmField val notesLiveData = timeSlotsAvailabilityLiveData
    @JvmField val bookingSlots = sessionAvailabilityLiveData
    @JvmField val dateSlots = dateSlotsAvailabilityLiveData

    fun addBooking(addBookingRequest: AddBookingRequest) {
        // With no stored "uid" the default 0 gives userId "0", so the toInt calls below get a
        // numeric string in that case.
        addBookingRequest.userId = BasePreferencesManager.getInt("uid", 0).toString()
        // Assigning value directly requires the caller to be on the main thread, and observers see
        // loading before the request starts.
        addBookingLiveData.value = Resource.loading()
        // Sent before the repository call, carrying the request's priority as a string; the
        // finished event below uses the same 9001 id.
        UploadManagerObservable.notifyUploadStarted(
            UploadStartedEvent(
                9001,
                addBookingRequest.userId.toInt(),
                addBookingRequest.priority.toString(),
                addBookingRequest
            )
        )
        // viewModelScope runs on the main thread by default, which lets the coroutine assign value
        // directly after the suspend call returns.
        viewModelScope.launch {
            addBookingLiveData.value = bookingRepository.addBooking(addBookingRequest)
            sendAddBookingJumboEvent(this@BookingViewModel, addBookingRequest)
            // Reads the LiveData only after the assignment above, so the event carries the
            // repository result's data, or null when that Resource holds none.
            UploadManagerObservable.notifyUploadFinished(
                UploadFinishedEvent(
                    9001,
                    addBookingRequest.userId.toInt(),
                    -1,
                    addBookingLiveData.value?.data,
                    -1,
                    true,
                    addBookingRequest.priority.toString(),
                    null
                )
            )
        }
    }

    fun modifyBooking(modifyBookingRequest: ModifyBookingRequest) {
        // Same flow as addBooking, but the result lands in addBookingLiveData and the events use
        // 9002.
        modifyBookingRequest.userId = BasePreferencesManager.getInt("uid", 0).toString()
        addBookingLiveData.value = Resource.loading()
        UploadManagerObservable.notifyUploadStarted(
            UploadStartedEvent(
                9002,
                modifyBookingRequest.userId.toInt(),
                "",
                modifyBookingRequest
            )
        )
        viewModelScope.launch {
            addBookingLiveData.value = bookingRepository.modifyBooking(modifyBookingRequest)
            // Passing a ModifyBookingRequest here compiles only because it is an
            // AddBookingRequest, so the same "add_booking_request" analytics record is logged for
            // modifications.
            sendAddBookingJumboEvent(this@BookingViewModel, modifyBookingRequest)
            // Priority is sent as an empty string for modifications, unlike the add path.
            UploadManagerObservable.notifyUploadFinished(
                UploadFinishedEvent(
                    9002,
                    modifyBookingRequest.userId.toInt(),
                    -1,
                    addBookingLiveData.value?.data,
                    -1,
                    true,
                    "",
                    null
                )
            )
        }
    }

    fun cancelBooking(cancelBookingRequest: CancelBookingRequest) {
        // Unlike add and modify, no started event is sent; only the 9004 finished event follows
        // the repository call.
        cancelBookingRequest.userId = BasePreferencesManager.getInt("uid", 0).toString()
        cancelBookingLiveData.value = Resource.loading()
        viewModelScope.launch {
            cancelBookingLiveData.value = bookingRepository.cancelBooking(cancelBookingRequest)
            UploadManagerObservable.notifyUploadFinished(
                UploadFinishedEvent(
                    9004,
                    cancelBookingRequest.userId.toInt(),
                    -1,
                    cancelBookingLiveData.value?.data,
                    -1,
                    true,
                    "",
                    null
                )
            )
        }
    }

    fun checkAvailability(checkAvailabilityRequest: CheckAvailabilityRequest) {
        // A call type outside these six branches gets no loading state and no LiveData update, but
        // its response is still cached below when it has a date.
        when (checkAvailabilityRequest.callType) {
            CheckAvailabilityCallType.SESSION -> sessionAvailabilityLiveData.value = Resource.loading()
            CheckAvailabilityCallType.DATE ->  dateAvailabilityLiveData.value = Resource.loading()
            CheckAvailabilityCallType.DATESLOTS -> dateSlotsAvailabilityLiveData.value = Resource.loading()
            CheckAvailabilityCallType.PARTY -> partyAvailabilityLiveData.value = Resource.loading()
            CheckAvailabilityCallType.TIME -> timeAvailabilityLiveData.value = Resource.loading()
            CheckAvailabilityCallType.TIMESLOTS -> timeSlotsAvailabilityLiveData.value = Resource.loading()
            else -> {}
        }
        // Runs on the IO dispatcher, so results must go through postValue rather than value.
        viewModelScope.launch(Dispatchers.IO) {
            val response = bookingRepository.checkAvailability(checkAvailabilityRequest)
            when (checkAvailabilityRequest.callType) {
                CheckAvailabilityCallType.SESSION -> sessionAvailabilityLiveData.postValue(response)
                CheckAvailabilityCallType.DATE -> dateAvailabilityLiveData.postValue(response)
                CheckAvailabilityCallType.DATESLOTS -> dateSlotsAvailabilityLiveData.postValue(response)
                CheckAvailabilityCallType.PARTY -> partyAvailabilityLiveData.postValue(response)
                CheckAvailabilityCallType.TIME -> timeAvailabilityLiveData.postValue(response)
                CheckAvailabilityCallType.TIMESLOTS -> timeSlotsAvailabilityLiveData.postValue(response)
                else -> {}
            }
            // Cache the response per date and keep a comma-separated list of the cached keys
            if (!checkAvailabilityRequest.date.isNullOrEmpty()) {
                // For date "d1" the key is "date_d1" and the serialized response data is stored
                // under it.
                val key = "date_" + checkAvailabilityRequest.date
                BasePreferencesManager.putString(
                    key,
                    CommonsKitHelper.toJson(response?.data)
                )
                // The "dates" entry grows by one key per dated call: empty becomes "date_d1", then
                // "date_d1,date_d2" on the next call.
                val prevKeys = BasePreferencesManager.getString("dates", "")
                if (prevKeys.isEmpty()) {
                    BasePreferencesManager.putString("dates", key)
                } else {
                    BasePreferencesManager.putString("dates", "$prevKeys,$key")
                }
            }
        }
    }

    fun getBookingHistory(getBookingHistoryRequest: GetBookingHistoryRequest) {
        // The user id is set before loading is published, so the repository always receives the
        // stored id or "0".
        getBookingHistoryRequest.userId = BasePreferencesManager.getInt("uid", 0).toString()
        bookingHistoryLiveData.value = Resource.loading()
        viewModelScope.launch {
            bookingHistoryLiveData.value = bookingRepository.getBookingHistory(getBookingHistoryRequest)
        }
    }

    /**
     * Alias for getBookingConfig; both publish to bookingConfigLiveData, which configLiveData and
     * configResponse also expose.
     */
    fun fetchConfig(resId: String?) = getBookingConfig(resId)

    /**
     * resId is passed to the repository unchanged, including when it is null.
     */
    fun getBookingConfig(resId: String?) {
        bookingConfigLiveData.value = Resource.loading()
        viewModelScope.launch {
            bookingConfigLiveData.value = bookingRepository.getBookingConfig(resId)
        }
    }

    companion object {
        /**
         * The model parameter is not read; the record carries the reservation id and the user id
         * set by addBooking or modifyBooking.
         */
        private fun sendAddBookingJumboEvent(model: BookingViewModel, request: AddBookingRequest) {
            val builder = EventRecord.builder()
            builder.eventName = "tableRes"
            builder.var1 = "add_booking_request"
            builder.var2 = request.reservationId
            builder.var3 = request.userId
            Jumbo.logEvent(builder.build())
        }

        /**
         * Not called within this class; callers log it when a cancellation fails, with order and
         * restaurant ids.
         */
        fun sendCancelBookingFailedEvent(cancelBookingRequest: CancelBookingRequest) {
            val builder = EventRecord.builder()
            builder.eventName = "tableRes"
            builder.var1 = "cancelBookingFailed"
            builder.var2 = cancelBookingRequest.orderId
            builder.var3 = cancelBookingRequest.resId
            // The flag only picks which of two labels goes into var4.
            builder.var4 = if (cancelBookingRequest.isMedioSupport) "MEDIO" else "MEZZO"
            builder.var5 = "cancelBookingFailed"
            builder.var6 = "cancelBooking"
            Jumbo.logEvent(builder.build())
        }

        /**
         * JvmStatic lets Java callers invoke it on the class without the Companion reference.
         */
        @JvmStatic
        fun sendModifyBookingSuccessEvent(orderId: String, resId: String, isMedio: Boolean) {
            val builder = EventRecord.builder()
            builder.eventName = "tableRes"
            builder.var1 = "modifyBooking"
            builder.var2 = orderId
            builder.var3 = resId
            builder.var4 = if (isMedio) "MEDIO" else "MEZZO"
            builder.var5 = "JumboModifyBookingSuccess"
            builder.var6 = "bookATableModifyClicked"
            Jumbo.logEvent(builder.build())
        }

        @JvmStatic
        fun sendModifyBookingFailedEvent(orderId: String, resId: String, isMedio: Boolean) {
            val builder = EventRecord.builder()
            builder.eventName = "tableRes"
            builder.var1 = "modifyBooking"
            builder.var2 = orderId
            builder.var3 = resId
            builder.var4 = if (isMedio) "MEDIO" else "MEZZO"
            builder.var5 = "JumboModifyBookingFailed"
            builder.var6 = "bookATableClicked"
            Jumbo.logEvent(builder.build())
        }
    }
}
