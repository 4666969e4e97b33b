/*
 * Models a user as shown in follow lists: profile text, counters, 0/1 flags for followed and
 * verified, and a nested ProfileImage with thumb and large URLs. The nested Container reads the
 * user from the "user" key and normalizes the name through Strings.normalize whenever it is read.
 * Two Follows are equal when their ids match, and followRunning is local state with no JSON
 * mapping.
 */
package com.zomato.zdatakit.userModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Follow implements Serializable {


    public static class Container implements Serializable {

        @SerializedName("user")
        @Expose
        public Follow followObject;

        public Container() {

        }

        /**
         * followObject must be non-null, as its name is read before any check. A non-null name is
         * normalized and written back into the same object on every call, so the stored Follow is
         * changed, not copied.
         */
        public Follow getFollowObject() {

            if (followObject.get_name() != null) {
                String name = followObject.get_name();
                name = com.zomato.commons.helpers.Strings.normalize(name);
                followObject.name = name;
            }

            return followObject;
        }

        public void setFollowObject(Follow followObject) {
            this.followObject = followObject;
        }

    }

    public static class ProfileImage implements Serializable {
        @SerializedName("thumb_exists")
        @Expose
        public boolean thumbExists;

        @SerializedName("large_exists")
        @Expose
        public boolean largeExists;

        @SerializedName("thumb")
        @Expose
        public String thumbUrl = "";

        @SerializedName("large")
        @Expose
        public String largeUrl = "";


        public String getLargeUrl() {
            return largeUrl;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setLargeUrl(String largeUrl) {
            this.largeUrl = largeUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }
    }

    @SerializedName("name")
    @Expose
    public String name = "";

    @SerializedName("email")
    @Expose
    public String email = "";

    @SerializedName("foodie_level")
    @Expose
    public String level = "";

    @SerializedName("no_of_followers")
    @Expose
    public int follower_count = 0;

    @SerializedName("friendly_joining_date_time")
    @Expose
    public String friendly_joining_date = "";

    @SerializedName("joining_date_time")
    @Expose
    public String joining_date = "";

    @SerializedName("id")
    @Expose
    public int id = 0;

    @SerializedName("no_of_reviews")
    @Expose
    public int reviews_count = 0;

    @SerializedName("no_of_blog_posts")
    @Expose
    public int blogs_count = 0;

    @SerializedName("is_followed")
    @Expose
    public int isFollowed = 0;

    @SerializedName("is_verified")
    @Expose
    public int isVerified = 0;

    @SerializedName("city_name")
    @Expose
    public String city = "";

    @SerializedName("foodie_color")
    @Expose
    public String levelColor = "";

    @SerializedName("profile_image")
    @Expose
    public ProfileImage profileImage = new ProfileImage();

    /**
     * Carries no JSON annotations; it is read and written only through isFollowRunning and
     * setFollowRunning.
     */
    public boolean followRunning;

    public Follow() {

    }

    /**
     * strArray needs at least seven entries in the order name, email, level, city, joining date,
     * friendly joining date, level colour. intArray needs at least three: follower count, reviews
     * count, id. A shorter array throws ArrayIndexOutOfBoundsException.
     */
    public Follow(String[] strArray, int[] intArray, boolean isFollowed, boolean isVerified) {
        this.name = strArray[0];
        this.email = strArray[1];
        this.level = strArray[2];
        this.city = strArray[3];
        this.joining_date = strArray[4];
        this.friendly_joining_date = strArray[5];
        this.levelColor = strArray[6];
        this.follower_count = intArray[0];
        this.reviews_count = intArray[1];
        this.id = intArray[2];
        // The blogs count is optional: intArray {120, 45, 42} leaves blogs_count at 0, while {120,
        // 45, 42, 3} sets it to 3.
        if (intArray.length > 3) {
            this.blogs_count = intArray[3];
        }
        this.isFollowed = isFollowed ? 1 : 0;
        this.isVerified = isVerified ? 1 : 0;
        // A new ProfileImage gives empty thumb and large URLs, so getThumbUrl returns "" for
        // objects built this way.
        this.profileImage = new ProfileImage();
    }

    /**
     * Compares ids only: two Follows with id 42 but different names or emails are equal, and
     * anything that is not a Follow, including null, gives false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isEqual = false;
        if (obj instanceof Follow) {
            isEqual = (this.id == ((Follow) obj).get_id());
        }
        return isEqual;
    }

    public int getBlogs_count() {
        return blogs_count;
    }

    public String getLevelColor() {
        return this.levelColor;
    }

    public ProfileImage getProfileImage() {
        return profileImage;
    }

    public String getThumbUrl() {
        return profileImage.getThumbUrl();
    }

    public String get_city() {
        return city;
    }

    public String get_email() {
        return email;
    }

    public int get_follower_count() {
        return follower_count;
    }

    public String get_friendly_joining_date() {
        return friendly_joining_date;
    }

    public int get_id() {
        return id;
    }

    /**
     * Only the value 1 counts as followed; setIsFollowed stores 1 or 0.
     */
    public boolean get_isFollowed() {
        return this.isFollowed == 1;
    }

    public String get_joining_date() {
        return joining_date;
    }

    public String get_level() {
        return level;
    }

    public String get_name() {
        return name;
    }

    public int get_reviews_count() {
        return reviews_count;
    }

    public boolean isFollowRunning() {
        return followRunning;
    }

    public boolean isVerified() {
        return isVerified == 1;
    }

    public void setBlogs_count(int blogs_count) {
        this.blogs_count = blogs_count;
    }

    public void setFollowRunning(boolean followRunning) {
        this.followRunning = followRunning;
    }

    public void setFollowerCount(int follower_count) {
        this.follower_count = follower_count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsFollowed(boolean isFollowed) {
        this.isFollowed = isFollowed ? 1 : 0;
    }

    public void setLevelColor(String levelColor) {
        this.levelColor = levelColor;
    }

    /**
     * Writes into the current ProfileImage object, so the change is also seen by anyone holding
     * the object from getProfileImage.
     */
    public void setThumbUrl(String thumbUrl) {
        this.profileImage.setThumbUrl(thumbUrl);
    }

    public void setVerified(boolean isVerified) {
        this.isVerified = isVerified ? 1 : 0;
    }
}
