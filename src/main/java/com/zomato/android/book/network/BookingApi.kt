/*
 * Retrofit builds the implementation of this interface; each method declares one HTTP call, its
 * path and how each argument is sent. The config, availability, add, modify, cancel and history
 * calls are suspend functions that return Response, exposing the status code and the body. The
 * details, dining preference, seated and rating calls return Call, which the caller must execute
 * or enqueue.
 */
package com.zomato.android.book.network

import com.zomato.android.book.models.AddBookingResponse
import com.zomato.android.book.models.BookingBaseResponse
import com.zomato.android.book.models.BookingDetails
import com.zomato.android.book.models.BookingHistoryResponse
import com.zomato.android.book.models.CancelBookingResponse
import com.zomato.android.book.models.CheckAvailabilityResponse
import com.zomato.android.book.models.ConfigResponse
import com.zomato.android.book.models.DiningPreference
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Table booking endpoints. Booking changes go to the provider's namespace ("medio" or "zmezzo");
 * the common params travel in the query string.
 */
interface BookingApi {

    /**
     * A GET, so res_id and each map entry become query pairs; Retrofit omits res_id when resId is
     * null.
     */
    @GET("bookings/config")
    suspend fun getBookingConfig(
        @Query("res_id") resId: String?,
        @QueryMap urlParams: Map<String, String>
    ): Response<ConfigResponse>

    @FormUrlEncoded
    @POST("bookings/availability")
    suspend fun checkAvailability(
        @Field("res_id") resId: String?,
        @Field("slot_date") slotDate: String?,
        @Field("slot_time") slotTime: String?,
        @Field("guest_count") guestCount: Int,
        @Field("duration_minutes") durationMinutes: Int,
        @Field("zone_id") zoneId: Int,
        @Field("table_id") tableId: Int,
        @Field("source_channel") sourceChannel: String?,
        @Field("user_id") userId: String?,
        @Field("device_id") deviceId: String?,
        @QueryMap urlParams: Map<String, String>
    ): Response<CheckAvailabilityResponse>

    /**
     * namespace fills the path, so "medio" gives medio/add_booking. selected_prefs is sent as one
     * repeated field per element, and an empty list sends none. toggle_snippets is one field
     * holding the map converted to a string, not separate keys.
     */
    @FormUrlEncoded
    @POST("{namespace}/add_booking")
    suspend fun addBooking(
        @Path("namespace") namespace: String,
        @Field("reservation_id") reservationId: String?,
        @Field("restaurant_name") restaurantName: String?,
        @Field("phone_number") phoneNumber: String?,
        @Field("customer_name") customerName: String?,
        @Field("special_request") specialRequest: String?,
        @Field("guest_count") guestCount: Int,
        @Field("table_id") tableId: Int,
        @Field("slot_time") slotTime: String?,
        @Field("slot_date") slotDate: String?,
        @Field("coupon_code") couponCode: String?,
        @Field("duration_minutes") durationMinutes: Int,
        @Field("seat_count") seatCount: Int,
        @Field("internal_note") internalNote: String?,
        @Field("occasion") occasion: String?,
        @Field("email") email: String,
        @Field("source_channel") sourceChannel: String?,
        @Field("device_id") deviceId: String?,
        @Field("booking_status") bookingStatus: String?,
        @Field("payment_mode") paymentMode: String?,
        @Field("priority") priority: Int,
        @Field("selected_prefs") selectedPrefs: List<String>,
        @Field("user_id") userId: String,
        @Field("referral_code") referralCode: String?,
        @Field("toggle_snippets") toggleSnippetMap: HashMap<String, Boolean>,
        @QueryMap urlParams: Map<String, String>
    ): Response<AddBookingResponse.Container>

    /**
     * Takes the fields of addBooking plus a non-null order_id naming the booking to change,
     * without referral_code, and returns the same response type.
     */
    @FormUrlEncoded
    @POST("{namespace}/modify_booking")
    suspend fun modifyBooking(
        @Path("namespace") namespace: String,
        @Field("order_id") orderId: String,
        @Field("reservation_id") reservationId: String?,
        @Field("restaurant_name") restaurantName: String?,
        @Field("phone_number") phoneNumber: String?,
        @Field("customer_name") customerName: String?,
        @Field("special_request") specialRequest: String?,
        @Field("guest_count") guestCount: Int,
        @Field("table_id") tableId: Int,
        @Field("slot_time") slotTime: String?,
        @Field("slot_date") slotDate: String?,
        @Field("coupon_code") couponCode: String?,
        @Field("duration_minutes") durationMinutes: Int,
        @Field("seat_count") seatCount: Int,
        @Field("internal_note") internalNote: String?,
        @Field("occasion") occasion: String?,
        @Field("email") email: String,
        @Field("source_channel") sourceChannel: String?,
        @Field("device_id") deviceId: String?,
        @Field("booking_status") bookingStatus: String?,
        @Field("payment_mode") paymentMode: String?,
        @Field("priority") priority: Int,
        @Field("selected_prefs") selectedPrefs: List<String>,
        @Field("user_id") userId: String,
        @Field("toggle_snippets") toggleSnippetMap: HashMap<String, Boolean>,
        @QueryMap urlParams: Map<String, String>
    ): Response<AddBookingResponse.Container>

    /**
     * reason_ids is a single string, so several ids must be joined into it before the call; a null
     * order_id or reason_text is left out.
     */
    @FormUrlEncoded
    @POST("{namespace}/cancel_booking")
    suspend fun cancelBooking(
        @Path("namespace") namespace: String,
        @Field("order_id") orderId: String?,
        @Field("reason_ids") reasonIds: String?,
        @Field("reason_text") reasonText: String?,
        @Field("user_id") userId: String,
        @QueryMap urlParams: Map<String, String>
    ): Response<CancelBookingResponse.Container>

    /**
     * A null userId leaves out user_id, and only the map's pairs are sent.
     */
    @GET("bookings/history")
    suspend fun getBookingHistory(
        @Query("user_id") userId: String?,
        @QueryMap queryParams: Map<String, String>
    ): Response<BookingHistoryResponse>

    /**
     * Nothing is sent until the returned Call is executed or enqueued, and each Call instance runs
     * only once.
     */
    @GET("bookings/details")
    fun getBookingDetails(
        @Query("order_id") bookingId: String?,
        @Query("search_id") searchId: String?,
        @Query("user_id") uid: String?,
        @QueryMap params: Map<String, String>
    ): Call<BookingDetails.ResponseContainer>

    /**
     * res_id and order_id are Ints and are always sent, 0 included; day and time are dropped when
     * null.
     */
    @GET("bookings/dining_preferences")
    fun getDiningPreferences(
        @Query("res_id") resId: Int,
        @Query("day") day: String?,
        @Query("time") time: String?,
        @Query("order_id") orderId: Int,
        @QueryMap params: Map<String, String>
    ): Call<DiningPreference.Container>

    /**
     * is_seated travels as a string, so the caller decides its text; reason_ids is one joined
     * string, as in cancelBooking.
     */
    @FormUrlEncoded
    @POST("{namespace}/seated")
    fun submitSeatedStatus(
        @Path("namespace") namespace: String,
        @Field("order_id") orderId: String?,
        @Field("user_id") uid: String?,
        @Field("reason_ids") reasonIds: String?,
        @Field("is_seated") isSeated: String?,
        @QueryMap params: Map<String, String>
    ): Call<BookingBaseResponse>

    /**
     * Every field is a nullable String, so any left null is dropped from the body and only the set
     * ones reach the server.
     */
    @FormUrlEncoded
    @POST("{namespace}/rate_booking")
    fun rateRestaurant(
        @Path("namespace") namespace: String,
        @Field("order_id") orderId: String?,
        @Field("no_show") noShow: String?,
        @Field("rating") rating: String?,
        @Field("reason_id") reasonId: String?,
        @Field("reason_text") reasonText: String?,
        @QueryMap params: Map<String, String>
    ): Call<BookingBaseResponse>
}
