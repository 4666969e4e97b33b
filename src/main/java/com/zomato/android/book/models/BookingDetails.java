/*
 * Gson fills a BookingDetails from JSON by the @SerializedName keys; a missing key leaves its
 * field at the Java default, so strings and objects become null, numbers 0 and booleans false.
 * Only the restaurant, the three status fields, the polling pair and the modifiable, modified,
 * cancellable and past flags have setters, so they alone can change after parsing.
 * BookingRequestStatus describes a request still pending, and ResponseContainer unwraps a body
 * that holds one booking under "booking_details". Java serialization of a booking carries its
 * nested objects along with it.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.lib.snippets.SnippetResponseData;

import java.io.Serializable;
import java.util.List;

/**
 * One table booking: the restaurant, time and party, the diner's details and choices (the is*
 * flags are 1 when set), its status as shown and polled, and what may still be done with it
 * (modifiable and cancellable are 1 when allowed).
 */
public class BookingDetails implements Serializable {

    /**
     * May be null; BookingsFragment's poll joins the non-null order ids of its bookings with
     * commas and skips any booking without one.
     */
    @Expose
    @SerializedName("order_id")
    private String orderId;

    /**
     * An int, so a missing or null "res_id" reads as 0 rather than null.
     */
    @Expose
    @SerializedName("res_id")
    private int resId;

    @Expose
    @SerializedName("restaurant")
    private Restaurant restaurant;

    @Expose
    @SerializedName("booking_time")
    private BookingTime bookingTime;

    /**
     * An absent key leaves 0, which is not a real party size.
     */
    @Expose
    @SerializedName("party_size")
    private int partySize;

    @Expose
    @SerializedName("booking_provider_name")
    private String bookingProviderName;

    @Expose
    @SerializedName("booking_provider_image")
    private String bookingProviderImage;

    @Expose
    @SerializedName("booking_source")
    private String bookingSource;

    @Expose
    @SerializedName("diner_first_name")
    private String dinerFirstName;

    @Expose
    @SerializedName("diner_last_name")
    private String dinerLastName;

    @Expose
    @SerializedName("diner_email")
    private String dinerEmail;

    @Expose
    @SerializedName("diner_phone")
    private String dinerPhone;

    /**
     * The numeric country code stays a String while the country id below is an int, so an absent
     * code reads as null but an absent id as 0.
     */
    @Expose
    @SerializedName("diner_country_code_numeric")
    private String dinerCountryCodeNumeric;

    @Expose
    @SerializedName("diner_country_id_numeric")
    private int dinerCountryIdNumeric;

    /**
     * Like the other is* flags, an absent key leaves 0, which reads as not set.
     */
    @Expose
    @SerializedName("is_birthday")
    private int isBirthday;

    @Expose
    @SerializedName("is_anniversary")
    private int isAnniversary;

    @Expose
    @SerializedName("is_firsttime")
    private int isFirsttime;

    @Expose
    @SerializedName("notes")
    private String notes;

    @Expose
    @SerializedName("booking_preferences")
    private String bookingPreferences;

    @Expose
    @SerializedName("message_from_restaurant")
    private String messageFromRestaurant;

    /**
     * These three status fields have setters, so what is shown can be replaced without building a
     * new BookingDetails.
     */
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("status_color")
    private String statusColor;

    @Expose
    @SerializedName("status_description")
    private String statusDescription;

    /**
     * Null when the response carries no "booking_request_status".
     */
    @Expose
    @SerializedName("booking_request_status")
    private BookingRequestStatus bookingRequestStatus;

    /**
     * This booking's own polling pair; absent keys leave false and 0.
     */
    @Expose
    @SerializedName("continue_polling")
    private boolean continuePolling;

    @Expose
    @SerializedName("polling_frequency")
    private int pollingFrequency;

    /**
     * 1 when the booking may be modified; modified_flag below is a separate string.
     */
    @Expose
    @SerializedName("modifiable")
    private int modifiable;

    @Expose
    @SerializedName("modified_flag")
    private String modifiedFlag;

    /**
     * 1 when cancelling is allowed; an absent key leaves 0.
     */
    @Expose
    @SerializedName("cancellable")
    private int cancellable;

    @Expose
    @SerializedName("past_booking_flag")
    private int pastBookingFlag;

    /**
     * May be null; CancelBookFragment, which receives a CancelReasons as its "cancel_reasons"
     * argument, stops after wiring the submit button when it gets null.
     */
    @Expose
    @SerializedName("cancellation_reasons")
    private CancelReasons cancellationReasons;

    @Expose
    @SerializedName("share_details")
    private ShareDetailsData shareDetailsData;

    /**
     * Null when the response has no "snippets" key, so callers check before iterating.
     */
    @Expose
    @SerializedName("snippets")
    private List<SnippetResponseData> bookingSnippetsList;

    public String getOrderId() {
        return orderId;
    }

    public int getResId() {
        return resId;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void setRestaurant(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public BookingTime getBookingTime() {
        return bookingTime;
    }

    public int getPartySize() {
        return partySize;
    }

    public String getBookingProviderName() {
        return bookingProviderName;
    }

    public String getBookingProviderImage() {
        return bookingProviderImage;
    }

    public String getBookingSource() {
        return bookingSource;
    }

    public String getDinerFirstName() {
        return dinerFirstName;
    }

    public String getDinerLastName() {
        return dinerLastName;
    }

    public String getDinerEmail() {
        return dinerEmail;
    }

    public String getDinerPhone() {
        return dinerPhone;
    }

    public String getDinerCountryCodeNumeric() {
        return dinerCountryCodeNumeric;
    }

    public int getDinerCountryIdNumeric() {
        return dinerCountryIdNumeric;
    }

    public int getIsBirthday() {
        return isBirthday;
    }

    public int getIsAnniversary() {
        return isAnniversary;
    }

    public int getIsFirsttime() {
        return isFirsttime;
    }

    public String getNotes() {
        return notes;
    }

    public String getBookingPreferences() {
        return bookingPreferences;
    }

    public String getMessageFromRestaurant() {
        return messageFromRestaurant;
    }

    /**
     * Returns whatever setStatus last stored, or the parsed value if it was never called.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public BookingRequestStatus getBookingRequestStatus() {
        return bookingRequestStatus;
    }

    /**
     * Named get rather than is, the same as the boolean getter in BookingHistoryResponse.
     */
    public boolean getContinuePolling() {
        return continuePolling;
    }

    public void setContinuePolling(boolean continuePolling) {
        this.continuePolling = continuePolling;
    }

    public int getPollingFrequency() {
        return pollingFrequency;
    }

    public void setPollingFrequency(int pollingFrequency) {
        this.pollingFrequency = pollingFrequency;
    }

    /**
     * Returns the raw int; comparing with 1 tells whether modifying is allowed.
     */
    public int getModifiable() {
        return modifiable;
    }

    public void setModifiable(int modifiable) {
        this.modifiable = modifiable;
    }

    public String getModifiedFlag() {
        return modifiedFlag;
    }

    public void setModifiedFlag(String modifiedFlag) {
        this.modifiedFlag = modifiedFlag;
    }

    public int getCancellable() {
        return cancellable;
    }

    public void setCancellable(int cancellable) {
        this.cancellable = cancellable;
    }

    public int getPastBookingFlag() {
        return pastBookingFlag;
    }

    public void setPastBookingFlag(int pastBookingFlag) {
        this.pastBookingFlag = pastBookingFlag;
    }

    public CancelReasons getCancellationReasons() {
        return cancellationReasons;
    }

    public ShareDetailsData getShareDetailsData() {
        return shareDetailsData;
    }

    public List<SnippetResponseData> getBookingSnippetsList() {
        return bookingSnippetsList;
    }

    /**
     * The state of a booking request still waiting on the restaurant; requestStatusIconType 1 and
     * 2 pick the icon shown with it.
     */
    public static class BookingRequestStatus implements Serializable {

        /**
         * The JSON keys "text" and "description" differ from the field names requestStatusText and
         * requestStatusDesc.
         */
        @Expose
        @SerializedName("text")
        private String requestStatusText;

        @Expose
        @SerializedName("description")
        private String requestStatusDesc;

        /**
         * An absent key leaves 0, which matches neither icon.
         */
        @Expose
        @SerializedName("icon_type")
        private int requestStatusIconType;

        public String getRequestStatusText() {
            return requestStatusText;
        }

        public String getRequestStatusDesc() {
            return requestStatusDesc;
        }

        public int getRequestStatusIconType() {
            return requestStatusIconType;
        }
    }

    /**
     * getBookingDetails returns null when the body has no "booking_details" key.
     */
    public static class ResponseContainer implements Serializable {

        @Expose
        @SerializedName("booking_details")
        private BookingDetails bookingDetails;

        public BookingDetails getBookingDetails() {
            return bookingDetails;
        }
    }
}
