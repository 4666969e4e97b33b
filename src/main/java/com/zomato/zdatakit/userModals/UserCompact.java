/*
 * Holds a compact user profile that Gson fills from the JSON keys named in each @SerializedName;
 * field initializers act as defaults and stay in place when a key is absent. Several server flags
 * are 0/1 ints that their accessors expose as booleans. The outer image accessors reach into the
 * nested ProfileImage, so they depend on that object being present. toFollow copies a subset of
 * the fields into a Follow, and the nested Container unwraps a payload whose user sits under a
 * "user" key.
 */
package com.zomato.zdatakit.userModals;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.GradientColorData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;

import java.io.Serializable;

public class UserCompact implements Serializable {

    @SerializedName("cover_photo")
    @Expose
    private String coverPhoto = "";

    public String getCoverPhoto() {
        return this.coverPhoto;
    }

    public void setCoverPhoto(final String coverPhoto) {
        this.coverPhoto = coverPhoto;
    }
    @SerializedName("id")
    @Expose
    public int id = 0;

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }
    @SerializedName("name")
    @Expose
    public String name = "";

    /**
     * Returns the name after Strings.normalize and leaves the raw field unchanged. toFollow reads
     * the raw field, not this result.
     */
    public String get_name() {
        return Strings.normalize(this.name);
    }

    public void setName(final String name) {
        this.name = name;
    }
    @SerializedName("phone")
    @Expose
    private String phone = "";

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }
    /**
     * Starts at -1 rather than the int default 0, and stays -1 unless the JSON or the setter sets
     * it.
     */
    @SerializedName("phone_country_id")
    @Expose
    public int phoneCountryId = -1;

    public int getPhoneCountryId() {
        return this.phoneCountryId;
    }

    public void setPhoneCountryId(final int phoneCountryId) {
        this.phoneCountryId = phoneCountryId;
    }
    /**
     * Starts as an empty ProfileImage so the thumb and large accessors below can dereference it
     * until something replaces it.
     */
    @SerializedName("profile_image")
    @Expose
    public ProfileImage profileImage = new ProfileImage();
    @SerializedName("city_name")
    @Expose
    public String city = "";

    public String get_city() {
        return this.city;
    }

    public void setCity(final String city) {
        this.city = city;
    }
    /**
     * Has no initializer, so it is 0 when city_id is absent, unlike phoneCountryId's -1.
     */
    @SerializedName("city_id")
    @Expose
    public int cityId;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(final int cityId) {
        this.cityId = cityId;
    }
    @SerializedName("email")
    @Expose
    public String email = "";

    public String getEmail() {
        return email;
    }

    public void setEmail(final String email) {
        this.email = email;
    }
    @SerializedName("zomato_handle")
    @Expose
    public String vanityUrl = "";

    public String getVanityUrl() {
        return vanityUrl;
    }

    public void setVanityUrl(final String vanityUrl) {
        this.vanityUrl = vanityUrl;
    }
    @SerializedName("no_of_followers")
    @Expose
    public int followersCount;

    public int getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(final int followersCount) {
        this.followersCount = followersCount;
    }
    @SerializedName("no_of_reviews")
    @Expose
    public int reviewsCount = 0;

    public int getReviewsCount() {
        return reviewsCount;
    }

    public void setReviewsCount(final int reviewsCount) {
        this.reviewsCount = reviewsCount;
    }
    @SerializedName("no_of_photos")
    @Expose
    public int photosCount;

    public int getPhotosCount() {
        return photosCount;
    }

    public void setPhotosCount(final int photosCount) {
        this.photosCount = photosCount;
    }
    @SerializedName("no_of_blog_posts")
    @Expose
    public int blogsCount;

    public int getBlogsCount() {
        return blogsCount;
    }

    public void setBlogsCount(final int blogsCount) {
        this.blogsCount = blogsCount;
    }
    /**
     * Holds is_followed as an int. The getter is true only for exactly 1, so 0, 2 or -1 from the
     * server all read as false, and the setter writes back only 1 or 0.
     */
    @SerializedName("is_followed")
    @Expose
    public int followedByBrowser;

    public boolean getFollowedByBrowser() {
        return followedByBrowser == 1;
    }

    public void setFollowedByBrowser(final boolean followedByBrowser) {
        if (followedByBrowser) {
            this.followedByBrowser = 1;
        } else {
            this.followedByBrowser = 0;
        }
    }
    /**
     * Uses the same 0/1 encoding as followedByBrowser, and so does verifiedUser below.
     */
    @SerializedName("is_following_back")
    @Expose
    public int followingBack;

    public boolean isFollowingBack() {
        return followingBack == 1;
    }

    public void setFollowingBack(final boolean followingBack) {
        if (followingBack) {
            this.followingBack = 1;
        } else {
            this.followingBack = 0;
        }
    }
    @SerializedName("is_verified")
    @Expose
    public int verifiedUser;

    public boolean isVerifiedUser() {
        return verifiedUser == 1;
    }

    public void setVerifiedUser(final boolean verifiedUser) {
        if (verifiedUser) {
            this.verifiedUser = 1;
        } else {
            this.verifiedUser = 0;
        }
    }
    @SerializedName("foodie_level")
    @Expose
    public String level = "";

    public String getLevel() {
        return level;
    }

    public void setLevel(final String level) {
        this.level = level;
    }
    @SerializedName("foodie_color")
    @Expose
    public String levelColor = "";

    public String getLevelColor() {
        return this.levelColor;
    }

    public void setLevelColor(final String levelColor) {
        this.levelColor = levelColor;
    }
    @SerializedName("foodie_level_num")
    @Expose
    public int levelNum;

    public int getLevelNum() {
        return levelNum;
    }

    public void setLevelNum(final int levelNum) {
        this.levelNum = levelNum;
    }
    /**
     * In this class only toFollow reads these two date strings, passing both to Follow.
     */
    @SerializedName("joining_date_time")
    @Expose
    public String joining_date = "";
    @SerializedName("friendly_joining_date_time")
    @Expose
    public String friendly_joining_date = "";

    public void setJoining_date(final String joining_date) {
        this.joining_date = joining_date;
    }

    public void setFriendly_joining_date(final String friendly_joining_date) {
        this.friendly_joining_date = friendly_joining_date;
    }
    @SerializedName("profile_deeplink")
    @Expose
    public String profileDeeplink;

    public String getProfileDeeplink() {
        return profileDeeplink;
    }

    public void setProfileDeeplink(final String profileDeeplink) {
        this.profileDeeplink = profileDeeplink;
    }
    /**
     * Unlike the fields above, followStatus, isSubzoneExpert and subzoneExpertText carry no Gson
     * annotations and are changed through their setters.
     */
    private boolean followStatus;

    public boolean getFollowStatus() {
        return followStatus;
    }

    public void setFollowStatus(final boolean followStatus) {
        this.followStatus = followStatus;
    }
    private boolean isSubzoneExpert;

    @Deprecated
    public boolean isSubzoneExpert() {
        return isSubzoneExpert;
    }

    public void setSubzoneExpert(final boolean subzoneExpert) {
        this.isSubzoneExpert = subzoneExpert;
    }
    private String subzoneExpertText = "";

    public String getSubzoneExpertText() {
        return subzoneExpertText;
    }

    public void setSubzoneExpertText(final String subzoneExpertText) {
        this.subzoneExpertText = subzoneExpertText;
    }

    /**
     * Reads through profileImage, so it throws NullPointerException after setProfileImage(null).
     * The same holds for the other thumb and large accessors here.
     */
    public String get_thumb_image() {
        return profileImage.thumbUrl;
    }

    public void setThumbImage(String url) {
        profileImage.thumbUrl = url;
    }

    /**
     * Returns the stored thumb_exists flag, whereas ProfileImage.isThumbExists derives its answer
     * from thumbUrl. The two can differ, e.g. thumbExists false while thumbUrl holds a URL.
     */
    public boolean isThumbExists() {
        return profileImage.thumbExists;
    }

    public void setThumbExists(boolean thumbExists) {
        profileImage.thumbExists = thumbExists;
    }

    public String get_large_image() {
        return profileImage.largeUrl;
    }

    public void setLargeImage(String url) {
        profileImage.largeUrl = url;
    }

    public void setProfileImage(final ProfileImage profileImage) {
        this.profileImage = profileImage;
    }

    public ProfileImage getProfileImage() {
        return profileImage;
    }

    /**
     * Builds a Follow from positional arrays. The strings are the raw (not normalized) name, an
     * empty slot, level, city, joining date, friendly joining date and level color, and the ints
     * are followers, reviews and id. Reordering either array changes which value each slot
     * receives. The thumb URL is set afterwards from profileImage.
     */
    public Follow toFollow() {
        String[] stringsList = {name, "", getLevel(), get_city(), joining_date, friendly_joining_date, getLevelColor()};
        int[] intValues = {getFollowersCount(), getReviewsCount(), getId()};
        Follow follow = new Follow(stringsList, intValues, getFollowedByBrowser(), isVerifiedUser());
        follow.setThumbUrl(get_thumb_image());
        return follow;
    }

    /**
     * Image data nested under profile_image. Besides the URLs it carries optional styling objects
     * (background color, overlay text, overlay image and gradient), which are null unless the JSON
     * supplies them.
     */
    public static class ProfileImage implements Serializable {

        @SerializedName("large")
        @Expose
        public String largeUrl = "";
        @SerializedName("thumb")
        @Expose
        public String thumbUrl = "";
        @SerializedName("thumb_exists")
        @Expose
        public boolean thumbExists;
        @SerializedName("large_exists")
        @Expose
        public boolean largeExists;

        @SerializedName("bg_color")
        @Expose
        public ColorData bgColor;

        @SerializedName("overlay_text_data")
        @Expose
        public TextData profileTextIcon;

        @SerializedName("overlay_image")
        @Expose
        public ImageData overlayImage;

        @SerializedName("gradient")
        @Expose
        public GradientColorData gradient;

        public ImageData getOverlayImage() {
            return overlayImage;
        }

        public TextData getOverlayTextData() { return profileTextIcon; }

        public ColorData getBgColor() {
            return bgColor;
        }

        public GradientColorData getGradient() {
            return gradient;
        }

        /**
         * Ignores the thumbExists field: a null or "" thumbUrl gives false, and any other string
         * gives true.
         */
        public boolean isThumbExists() {
            return !TextUtils.isEmpty(thumbUrl);
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }
    }

    /**
     * Wraps a payload that has the user under a "user" key. getUserCompact returns null when that
     * key was absent.
     */
    public static class Container implements Serializable {
        @SerializedName("user")
        @Expose
        public UserCompact userCompact;

        public UserCompact getUserCompact() {
            return userCompact;
        }
    }
}
