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

    @Expose
    @SerializedName("phone_country_id")
    private int phoneCountryId;

    @Expose
    @SerializedName("country_flag_url")
    private String countryFlagUrl;

    @Expose
    @SerializedName("req_params")
    private ArrayList<ConfigOptionGroup> reqParams;

    public String getRestaurantNotice() {
        return restaurantNotice;
    }

    public String getPhoneIsoCode() {
        return phoneIsoCode;
    }

    public int getPhoneCountryId() {
        return phoneCountryId;
    }

    public String getCountryFlagUrl() {
        return countryFlagUrl;
    }

    public ArrayList<ConfigOptionGroup> getReqParams() {
        return reqParams;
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

        @Expose
        @SerializedName("options")
        private ArrayList<ConfigOptionItem> options;

        public String getTitle() {
            return title;
        }

        public ArrayList<ConfigOptionItem> getOptions() {
            return options;
        }

        public static class ConfigOptionItem extends ConfigField.Option {
        }
    }
}
