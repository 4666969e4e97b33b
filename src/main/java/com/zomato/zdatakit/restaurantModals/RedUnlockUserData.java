/*
 * Holds a user's contact details as Gson reads them: name, phone, country code, country id and
 * profile image URL.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedUnlockUserData implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("phone")
    private String phone;

    @Expose
    @SerializedName("user_profile_image")
    private String userProfileImage;

    /**
     * The phone country code and country id are both kept as strings.
     */
    @Expose
    @SerializedName("phone_country_code")
    private String countryCode;

    @Expose
    @SerializedName("phone_country_id")
    private String countryId;

    public RedUnlockUserData() {
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getCountryId() {
        return this.countryId;
    }

    public String getName() {
        return this.name;
    }

    public String getPhone() {
        return this.phone;
    }

    /**
     * The profile image has a getter but no setter, so only deserialization fills it.
     */
    public String getUserProfileImage() {
        return this.userProfileImage;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
