/*
 * Gson reads a restaurant's booking setup into flat fields plus two nested types: ConfigField
 * holds a field's name and label, and ConfigOptionGroup extends it with a title and its option
 * items, so one JSON object per group carries name, label, title and options side by side.
 * reqParams lists these groups, with the party size defaults and slot sessions beside them. Absent
 * keys leave null or 0.
 */
package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Booking setup of a restaurant: a notice to show, the phone country defaults, and the extra
 * choices (reqParams) a booking must carry, each a field with its options.
 */
public class ConfigResponse extends BookingBaseResponse implements Serializable {

    @Expose
    @SerializedName("restaurant_notice")
    private String restaurantNotice;

    @Expose
    @SerializedName("phone_iso_code")
    private String phoneIsoCode;

    /**
     * An Integer rather than an int, so a missing country id reads as null and callers check
     * before unboxing.
     */
    @Expose
    @SerializedName("phone_country_id")
    private Integer phoneCountryId;

    @Expose
    @SerializedName("country_flag_url")
    private String countryFlagUrl;

    @Expose
    @SerializedName("req_params")
    private ArrayList<ConfigOptionGroup> reqParams;

    /**
     * Kept as the raw string the server sends; nothing here parses it.
     */
    @Expose
    @SerializedName("max_advance_reservation")
    private String maxAdvanceReservation;

    /**
     * A plain string; the values it may take are not checked here.
     */
    @Expose
    @SerializedName("slot_type")
    private String slotType;

    /**
     * Both defaults are 0 when their keys are absent.
     */
    @Expose
    @SerializedName("default_min_party_size")
    private int defaultMinPartySize;

    @Expose
    @SerializedName("default_max_party_size")
    private int defaultMaxPartySize;

    @Expose
    @SerializedName("slot_sessions")
    private ArrayList<SlotSession> slotSessions;

    public String getRestaurantNotice() {
        return restaurantNotice;
    }

    public String getPhoneIsoCode() {
        return phoneIsoCode;
    }

    public Integer getPhoneCountryId() {
        return phoneCountryId;
    }

    public String getCountryFlagUrl() {
        return countryFlagUrl;
    }

    public ArrayList<ConfigOptionGroup> getReqParams() {
        return reqParams;
    }

    public String getMaxAdvanceReservation() {
        return maxAdvanceReservation;
    }

    public String getSlotType() {
        return slotType;
    }

    public int getDefaultMinPartySize() {
        return defaultMinPartySize;
    }

    public int getDefaultMaxPartySize() {
        return defaultMaxPartySize;
    }

    public ArrayList<SlotSession> getSlotSessions() {
        return slotSessions;
    }

    /**
     * A booking field (name and label) whose value is one of its options.
     */
    public static class ConfigField implements Serializable {

        @Expose
        @SerializedName("name")
        private String name;

        @Expose
        @SerializedName("label")
        private String label;

        public String getName() {
            return name;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Option is not a member field of ConfigField; ConfigOptionItem below reuses it.
         */
        public static class Option implements Serializable {

            @Expose
            @SerializedName("value")
            private String value;

            @Expose
            @SerializedName("label")
            private String label;

            public String getValue() {
                return value;
            }

            public String getLabel() {
                return label;
            }
        }
    }

    /**
     * A field asked in a dialog under its title.
     */
    public static class ConfigOptionGroup extends ConfigField {

        @Expose
        @SerializedName("title")
        private String title;

        /**
         * Null when the group has no "options" key.
         */
        @Expose
        @SerializedName("options")
        private ArrayList<ConfigOptionItem> options;

        public String getTitle() {
            return title;
        }

        public ArrayList<ConfigOptionItem> getOptions() {
            return options;
        }

        /**
         * Adds nothing to Option; Gson still reads the inherited value and label keys into it.
         */
        public static class ConfigOptionItem extends ConfigField.Option {
        }
    }
}
