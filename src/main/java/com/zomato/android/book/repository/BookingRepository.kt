/*
 * Wraps each call on the injected BookingApi in a suspend function that moves to Dispatchers.IO
 * and turns the Retrofit Response into a Resource. Config and history treat the body itself as the
 * result. Availability casts the body to BookingBaseResponse and uses its isSuccess flag. Add,
 * modify and cancel unwrap the body's nested response field and pass it to toResource from
 * BaseBookingRepository. Each method catches Exception and returns null, so callers must handle
 * three outcomes: a success Resource, an error Resource, or null; the API service is the only
 * state the methods share.
 */
package com.zomato.android.book.repository

import com.zomato.android.book.models.AddBookingRequest
import com.zomato.android.book.models.AddBookingResponse
import com.zomato.android.book.models.BookingBaseResponse
import com.zomato.android.book.models.BookingHistoryResponse
import com.zomato.android.book.models.CancelBookingRequest
import com.zomato.android.book.models.CancelBookingResponse
import com.zomato.android.book.models.CheckAvailabilityRequest
import com.zomato.android.book.models.CheckAvailabilityResponse
import com.zomato.android.book.models.ConfigResponse
import com.zomato.android.book.models.GetBookingHistoryRequest
import com.zomato.android.book.models.ModifyBookingRequest
import com.zomato.android.book.network.BookingApi
import com.zomato.android.book.utils.CommonLib
import com.zomato.commons.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Holds nothing but the API service, so the methods do not depend on each other and can be called
 * in any order.
 */
class BookingRepository(val bookingApiService: BookingApi) : BaseBookingRepository() {

    /**
     * Success needs both a successful HTTP status and a non-null body; a 200 with an empty body
     * falls through to the bare error. A null resId is passed on unchanged.
     */
    suspend fun getBookingConfig(resId: String?): Resource<ConfigResponse>? {

        return withContext(Dispatchers.IO) {
            try {

                // The version and UUID parameters are built again on every call rather than kept
                // in a field.
                val urlParams = CommonLib.getVersionMapWithUuid()

                val response = bookingApiService.getBookingConfig(resId, urlParams)

                if (response.isSuccessful && response.body() != null) {

                    (response).toString()
                    val value = response.body()

                    // If the body is not a ConfigResponse, this cast throws ClassCastException,
                    // which the catch below turns into null.
                    val configResponse = value as ConfigResponse

                    return@withContext Resource.success(configResponse)
                }
                // This error Resource has no message or data, so callers cannot tell a failed
                // status from an empty body.
                return@withContext Resource.error<ConfigResponse>()
            } catch (exception: Exception) {
                val e = exception.message
                // Any exception here, whether from the network or from the cast, gives null
                // instead of an error Resource.
                return@withContext null
            }
        }
    }

    /**
     * Unlike the other methods, this one never checks response.isSuccessful; only the body's own
     * isSuccess() decides between success and error.
     */
    suspend fun checkAvailability(checkAvailabilityRequest: CheckAvailabilityRequest): Resource<CheckAvailabilityResponse>? {
        return withContext(Dispatchers.IO) {
            try {

                // The request fields are copied into locals and passed by position, so their order
                // must match BookingApi.checkAvailability exactly.
                val resId =  checkAvailabilityRequest.resId
                val slotDate =  checkAvailabilityRequest.slotDate
                val slotTime =  checkAvailabilityRequest.slotTime
                val guestCount =  checkAvailabilityRequest.guestCount
                val durationMinutes =  checkAvailabilityRequest.durationMinutes
                val zoneId =  checkAvailabilityRequest.zoneId
                val tableId =  checkAvailabilityRequest.tableId
                val sourceChannel =  checkAvailabilityRequest.sourceChannel
                val userId =  checkAvailabilityRequest.userId
                val deviceId =  checkAvailabilityRequest.deviceId
                val urlParams = CommonLib.getVersionMapWithUuid()

                val response = bookingApiService.checkAvailability(resId,
                    slotDate,
                    slotTime,
                    guestCount,
                    durationMinutes,
                    zoneId,
                    tableId,
                    sourceChannel,
                    userId,
                    deviceId,
                    urlParams)

                // The cast on Response is unchecked because of generic erasure; a body of another
                // type only fails when it is used as BookingBaseResponse, and that failure reaches
                // the catch.
                val responseData = (response as Response<BookingBaseResponse>).body()
                if (responseData != null && responseData.isSuccess()) {
                    responseData.toString()
                    // The Resource is cast to the availability type without a check, so its data
                    // is still the BookingBaseResponse instance.
                    return@withContext Resource.success(responseData) as Resource<CheckAvailabilityResponse>
                }
                // Both the server message and the whole body go into the error so callers can show
                // the server text; if the body is null, both are null.
                return@withContext Resource.error(responseData?.message, responseData) as Resource<CheckAvailabilityResponse>
            } catch (exception: Exception) {
                val e = exception.message
                return@withContext null
            }
        }
    }

    suspend fun addBooking(request: AddBookingRequest): Resource<AddBookingResponse?>? {
        return withContext(Dispatchers.IO) {

            try {
                // Every field after the namespace is passed by position, so adding a request field
                // means changing this call and BookingApi.addBooking in the same order.
                val urlParams = CommonLib.getVersionMapWithUuid()
                // The first argument selects the backend namespace for the booking
                val response = bookingApiService.addBooking(if (request.isFirstBooking) "medio" else "zmezzo",
                    request.reservationId,
                    request.restaurantName,
                    request.phoneNumber,
                    request.customerName,
                    request.specialRequest,
                    request.guestCount,
                    request.tableId,
                    request.slotTime,
                    request.slotDate,
                    request.couponCode,
                    request.durationMinutes,
                    request.seatCount,
                    request.internalNote,
                    request.occasion,
                    request.email,
                    request.sourceChannel,
                    request.deviceId,
                     request.bookingStatus,
                    request.paymentMode,
                    request.priority,
                    request.selectedPrefs,
                    request.userId,
                    request.referralCode,
                        request.toggleSnippetMap,
                    urlParams)

                // The body's nested response, not the body itself, is cast to BookingBaseResponse
                // and handed to toResource to build the Resource.
                if (response.isSuccessful && response.body() != null) {
                    val responseData = response.body()?.response as BookingBaseResponse
                    return@withContext toResource(responseData) as Resource<AddBookingResponse?>
                }
                // This is reached when the HTTP status fails or the body is null.
                val errorBody = response.body()?.response

                return@withContext Resource.error(errorBody?.message, errorBody)
            } catch (exception: Exception) {
                val e = exception.message
            }
            // Every path inside the try returns, so null comes back only after an exception was
            // caught.
            return@withContext null
        }
    }

    /**
     * Follows the same flow as addBooking, but passes orderId as the second argument and sends no
     * referralCode.
     */
    suspend fun modifyBooking(request: ModifyBookingRequest): Resource<AddBookingResponse?>? {
        return withContext(Dispatchers.IO) {

            try {

                // Uses the same isFirstBooking rule as addBooking, so a request sends "medio" when
                // the flag is true and "zmezzo" when it is false.
                val namespace = if (request.isFirstBooking) "medio" else "zmezzo"
                val orderId = request.orderId


                val reservationId = request.reservationId
                val restaurantName = request.restaurantName
                val phoneNumber = request.phoneNumber
                val customerName = request.customerName
                val specialRequest = request.specialRequest
                val guestCount = request.guestCount
                val tableId = request.tableId
                val slotTime = request.slotTime
                val slotDate = request.slotDate
                val couponCode = request.couponCode
                val durationMinutes = request.durationMinutes
                val seatCount = request.seatCount
                val internalNote = request.internalNote
                val occasion = request.occasion
                val email = request.email
                val sourceChannel = request.sourceChannel
                val deviceId = request.deviceId
                val bookingStatus = request.bookingStatus
                val paymentMode = request.paymentMode
                val priority = request.priority
                val selectedPrefs = request.selectedPrefs
                val userId = request.userId
                val toggleSnippetMap = request.toggleSnippetMap

                val urlParams = CommonLib.getVersionMapWithUuid()
                // The arguments are positional and must stay in the parameter order of
                // BookingApi.modifyBooking.
                val response = bookingApiService.modifyBooking(namespace,
                    orderId,
                    reservationId,
                    restaurantName,
                    phoneNumber,
                    customerName,
                    specialRequest,
                    guestCount,
                    tableId,
                    slotTime,
                    slotDate,
                    couponCode,
                   durationMinutes,
                    seatCount,
                    internalNote,
                    occasion,
                    email,
                    sourceChannel,
                    deviceId,
                    bookingStatus,
                    paymentMode,
                    priority,
                    selectedPrefs,
                    userId,
                    toggleSnippetMap,
                    urlParams)

                // On success the nested response goes through toResource, as in addBooking, and
                // the result is cast without a check.
                if (response.isSuccessful && response.body() != null) {

                    val responseData = response.body()?.response as BookingBaseResponse
                    return@withContext toResource(responseData) as Resource<AddBookingResponse?>
                }
                val errorBody = response.body()?.response

                return@withContext Resource.error(errorBody?.message, errorBody)
            } catch (exception: Exception) {
                val e = exception.message
            }
            // Reached only from the catch, because the try block returns on every path.
            return@withContext null
        }
    }

    /**
     * Follows the add and modify flow, but picks the namespace from isMedioSupport instead of
     * isFirstBooking.
     */
    suspend fun cancelBooking(request: CancelBookingRequest): Resource<CancelBookingResponse?>? {

        return withContext(Dispatchers.IO) {

            try {

                val namespace = if (request.isMedioSupport) "medio" else "zmezzo"

                val urlParams = CommonLib.getVersionMapWithUuid()
                // Passes only the order, the cancel reasons and the user, plus the shared URL
                // parameters.
                val response = bookingApiService.cancelBooking(namespace,
                    request.orderId,
                    request.reasonIds,
                    request.reasonText,
                    request.userId,
                    urlParams)

                // The body's nested response is cast to BookingBaseResponse; a response of another
                // type throws, and the catch turns that into null.
                if (response.isSuccessful && response.body() != null) {
                    val responseData = response.body()?.response as BookingBaseResponse
                    return@withContext toResource(responseData) as Resource<CancelBookingResponse?>
                }
                val errorBody = response.body()?.response

                return@withContext Resource.error(errorBody?.message, errorBody)
            } catch (exception: Exception) {
                val e = exception.message
            }
            return@withContext null
        }
    }

    /**
     * Builds its query map from the whole request through getVersionMapForGetBookingHistory,
     * instead of getVersionMapWithUuid, and passes userId as its own argument.
     */
    suspend fun getBookingHistory(request: GetBookingHistoryRequest): Resource<BookingHistoryResponse?>? {

        return withContext(Dispatchers.IO) {

            try {
                val userId = request.userId
                val queryParams = CommonLib.getVersionMapForGetBookingHistory(request)
                val response = bookingApiService.getBookingHistory(userId, queryParams)

                if (response.isSuccessful && response.body() != null) {

                    (response).toString()
                    val value = response.body()

                    // If the body is not a BookingHistoryResponse, this cast throws and the method
                    // returns null.
                    val bookingHistoryResponse = value as BookingHistoryResponse
                    return@withContext Resource.success(bookingHistoryResponse)
                }
                // An empty body or a failed status gives an error Resource with no message or
                // data.
                return@withContext Resource.error<BookingHistoryResponse?>()
            } catch (exception: Exception) {
                val e = exception.message
            }
            // Reached only after an exception was caught, as in the other methods.
            return@withContext null
        }
    }

}
