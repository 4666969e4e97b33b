/*
 * Carries a user's profile-edit data. This covers text fields such as name, handle, contact
 * details and dates, three EditProfileSectionData sections, an ordered list of section names, city
 * and country ids, and a UserProfileTour. Objects are built through the nested Builder. Its
 * constructor takes name and handle, callers set its public fields or call setEmail2 and
 * setPhone2, and build hands it to the constructor, which copies every field across. After that,
 * getters and setters read and change the object. Because it is Serializable, any non-null section
 * or tour object it holds must itself be Serializable for Java serialization to succeed.
 */
package com.zomato.restaurantkit.newRestaurant.data.user;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EditProfileData implements Serializable{
    /**
     * These initializers run before the constructor body, which then overwrites every field from
     * the builder. The Builder's defaults are therefore the ones that actually apply.
     */
    private String name = "";
    private String city = "";
    private String handle = "";
    private String phone = "";
    private String email = "";
    private String image = "";
    private String birthday = "";
    private String anniversary = "";
    private String gender = "";
    /**
     * The three sections default to null, so callers of their getters must handle null.
     */
    private EditProfileSectionData birthdaySection = null;
    private EditProfileSectionData anniversarySection = null;
    private EditProfileSectionData genderSection = null;
    private List<String> profileSections = new ArrayList<>();
    private String description = "";
    private String thumbUrl = "";
    private String triggerPage = "";
    private boolean thumbExists = false;
    /**
     * cityId and countryId default to -1 rather than 0 when the builder never sets them.
     */
    private int cityId = -1;
    private int countryId = -1;
    private String countryISDCode = "";
    private String coverPhotoUrl ="";
    private UserProfileTour userProfileTour = null;


    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAnniversary() {
        return anniversary;
    }

    public void setAnniversary(String anniversary) {
        this.anniversary = anniversary;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public EditProfileSectionData getBirthdaySection() {
        return birthdaySection;
    }

    public void setBirthdaySection(EditProfileSectionData birthdaySection) {
        this.birthdaySection = birthdaySection;
    }

    public EditProfileSectionData getAnniversarySection() {
        return anniversarySection;
    }

    public void setAnniversarySection(EditProfileSectionData anniversarySection) {
        this.anniversarySection = anniversarySection;
    }

    public EditProfileSectionData getGenderSection() {
        return genderSection;
    }

    public void setGenderSection(EditProfileSectionData genderSection) {
        this.genderSection = genderSection;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made through it alter this object and
     * any builder that shares it.
     */
    public List<String> getProfileSections() {
        return profileSections;
    }

    /**
     * Stores the caller's list reference as is. Later changes the caller makes to that list show
     * up here.
     */
    public void setProfileSections(List<String> profileSections) {
        this.profileSections = profileSections;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getTriggerPage() {
        return triggerPage;
    }

    public void setTriggerPage(String triggerPage) {
        this.triggerPage = triggerPage;
    }

    public boolean isThumbExists() {
        return thumbExists;
    }

    public void setThumbExists(boolean thumbExists) {
        this.thumbExists = thumbExists;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryISDCode() {
        return countryISDCode;
    }

    public void setCountryISDCode(String countryISDCode) {
        this.countryISDCode = countryISDCode;
    }

    public String getCoverPhotoUrl() {
        return coverPhotoUrl;
    }

    public void setCoverPhotoUrl(String coverPhotoUrl) {
        this.coverPhotoUrl = coverPhotoUrl;
    }

    public UserProfileTour getUserProfileTour() {
        return userProfileTour;
    }

    public void setUserProfileTour(UserProfileTour userProfileTour) {
        this.userProfileTour = userProfileTour;
    }

    // Builder for EditProfileData
    public static final class Builder {
        /**
         * Any field a caller leaves untouched reaches the built object with the value given here.
         */
        public String name = "";
        public String city = "";
        public String handle = "";
        public String phone = "";
        public String email = "";
        public String image = "";
        public String birthday = "";
        public String anniversary = "";
        public String gender = "";
        public EditProfileSectionData birthdaySection = null;
        public EditProfileSectionData anniversarySection = null;
        public EditProfileSectionData genderSection = null;
        /**
         * Each Builder gets its own new list. The built object keeps that same list rather than a
         * copy.
         */
        public List<String> profileSections = new ArrayList<>();
        public String description = "";
        public String thumbUrl = "";
        public String triggerPage = "";
        public boolean thumbExists = false;
        public int cityId = -1;
        public int countryId = -1;
        public String countryISDCode = "";
        public String coverPhotoUrl = "";
        public UserProfileTour userProfileTour = null;


        /**
         * The only Builder constructor, so name and handle are given up front. No null or empty
         * check is made, and both stay public fields that can be reassigned before build.
         */
        public Builder(String name, String handle) {
            this.name = name;
            this.handle = handle;
        }



        /**
         * Has the same effect as assigning the public email field directly. setPhone2 below does
         * the same for phone.
         */
        public final void setEmail2(String email) {
            this.email = email;
        }

        public final void setPhone2( String phone) {
            this.phone = phone;
        }

        /**
         * Can be called more than once. Each call makes a new EditProfileData, but all of them
         * share the builder's profileSections list and section objects.
         */
        public final EditProfileData build (){
            return new EditProfileData(this);
        }

    }


    /**
     * Copies all 22 builder fields one by one. A new field needs a matching Builder field and a
     * line here, or it keeps its initializer value.
     */
    public EditProfileData(Builder builder) {
        name = builder.name;
        handle = builder.handle;
        city =  builder.city;
        phone = builder.phone;
        email = builder.email;
        image = builder.image;
        birthday = builder.birthday;
        anniversary = builder.anniversary;
        gender = builder.gender;
        birthdaySection = builder.birthdaySection;
        anniversarySection = builder.anniversarySection;
        genderSection = builder.genderSection;
        // Assigns the reference, so the builder and this object hold the same list.
        profileSections = builder.profileSections;
        description = builder.description;
        thumbUrl = builder.thumbUrl;
        triggerPage = builder.triggerPage;
        thumbExists = builder.thumbExists;
        cityId = builder.cityId;
        countryId =  builder.countryId;
        countryISDCode = builder.countryISDCode;
        coverPhotoUrl = builder.coverPhotoUrl;
        userProfileTour = builder.userProfileTour;
    }

}
