/*
 * Gson model for a single notification. Flags are stored as ints and read through boolean
 * accessors. Accessors such as getName and getType read and write the nested Subject. Fields
 * without @SerializedName, such as objectId, photoId and imageUrl, have no JSON key of their own
 * and have setters here. Container wraps one notification, and Payload carries a type plus untyped
 * data.
 */
package com.zomato.zdatakit.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;
import com.zomato.zdatakit.restaurantModals.ActivityObject;

import java.io.Serializable;
import java.util.ArrayList;

public class ZNotification implements Serializable {

    @Expose
    @SerializedName("icon")
    public String icon;

    @Expose
    @SerializedName("title")
    public String title = "";

    @Expose
    @SerializedName("summary")
    public String summary = "";

    @Expose
    @SerializedName("group_id")
    public String groupId = "";

    @Expose
    @SerializedName("time")
    public String time = "";

    /**
     * isValid is true only when this equals 1; any other value, including the default 0, reads as
     * invalid.
     */
    @Expose
    @SerializedName("valid")
    public int valid;

    @Expose
    @SerializedName("action")
    public String action = "";

    /**
     * Kept as parsed from JSON; nothing here checks it against the size of the objects list.
     */
    @Expose
    @SerializedName("objects_count")
    public int associatedObjectsCount = 0;

    /**
     * Defaults to an empty list, so getAssociatedObjects returns an empty list instead of failing
     * when the JSON omits "objects".
     */
    @Expose
    @SerializedName("objects")
    public ArrayList<ActivityObject.ObjectContainer> associatedObjectContainers = new ArrayList<>();

    /**
     * Only the value 1 reads as unread, but for isUnseen any nonzero value reads as unseen.
     * isUnseen defaults to 1, so a notification without an "unseen" key counts as unseen.
     */
    @Expose
    @SerializedName("unread")
    public int isUnread = 0;

    @Expose
    @SerializedName("unseen")
    public int isUnseen = 1;

    @Expose
    @SerializedName("payload")
    public Payload payload;

    private String notificationType;

    /**
     * The user or entity a notification is about. isFollowing and isVerified are read as true only
     * when they equal 1.
     */
    public static class Subject implements Serializable {

        @Expose
        @SerializedName("is_following")
        public int isFollowing;

        @Expose
        @SerializedName("is_verified")
        public int isVerified;

        @Expose
        @SerializedName("id")
        public String id = "";

        @Expose
        @SerializedName("name")
        public String name = "";

        @Expose
        @SerializedName("user_type")
        public String userType = "";

        @Expose
        @SerializedName("type")
        public String type = "";

        @Expose
        @SerializedName("thumb")
        public String thumb = "";
    }

    public int getObjectId() {
        return objectId;
    }

    public int objectId = 0;

    public String orderSDKObjectId = "";

    public String objectName = "";

    public String objectType = "";

    public String templateText = "";

    @Expose
    @SerializedName("template")
    public String template = "";

    public String photoId = "";

    @Expose
    @SerializedName("action_buttons")
    public ArrayList<ZNotificationActionButton> actionButtons = new ArrayList<>();

    @Expose
    @SerializedName("target")
    public String deepLinkUri = "";

    public boolean notToBeGrouped = false;

    public String tabType = "";

    /**
     * Defaults to an empty Subject, so the accessors that use it work when the JSON has no
     * "subject" key.
     */
    @Expose
    @SerializedName("subject")
    public Subject subject = new Subject();

    public String imageUrl = "";

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isValid() {
        return valid == 1;
    }

    public void setValid(boolean isValid) {
        // Stores the boolean as 1 or 0 to match the int wire format of "valid".
        if (isValid) this.valid = 1;
        else this.valid = 0;
    }

    public boolean isUnread() {
        return isUnread == 1;
    }

    public void setUnread(boolean isUnread) {
        this.isUnread = isUnread ? 1 : 0;
    }

    public ArrayList<ActivityObject> getAssociatedObjects() {
        // Builds a new list on each call by unwrapping every container, so changing the returned
        // list does not change this notification.
        ArrayList<ActivityObject> associatedObjects = new ArrayList<>();
        for (ActivityObject.ObjectContainer o : associatedObjectContainers)
            associatedObjects.add(o.getObject());

        return associatedObjects;
    }

    public boolean isUnseen() {
        return isUnseen != 0;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        // A null argument is ignored and the previous group id is kept.
        if (groupId != null) this.groupId = groupId;
    }

    public boolean isBrowserFollowing() {
        return subject.isFollowing == 1;
    }

    public void setBrowserFollowing(boolean following) {
        subject.isFollowing = following ? 1 : 0;
    }

    public String getSubjectId() {
        return subject.id;
    }

    public String getName() {
        return subject.name;
    }

    public void setName(String name) {
        subject.name = name;
    }

    public boolean isVerifiedUser() {
        return subject.isVerified == 1;
    }

    public String getType() {
        return subject.type;
    }

    public void setType(String type) {
        subject.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        // A null or empty summary falls back to the raw template, which is returned without
        // formatting. For example, summary "" with template "T" returns "T". A non-empty summary
        // goes through Strings.formatText.
        if (summary == null || (summary != null && summary.isEmpty()))
            return template;
        return Strings.formatText(summary);
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getDeepLinkUri() {
        return deepLinkUri;
    }

    public boolean isAdminNotification() {
        // The trim check rejects a null or blank action. After that the action must exactly match
        // one of four codes, with case counting: "admin_notif" returns false, while "ADMIN_NOTIF"
        // returns true.
        return getAction() != null && getAction().trim().length() > 0 &&
                (getAction().equals("ADMIN_NOTIF") || getAction().equals("BOOKING_ALERT")
                        || getAction().equals("WFAB") || getAction().equals("FoodieLevelUp"));
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getThumb_url() {
        return subject.thumb;
    }

    public Payload getPayload() {
        return payload;
    }

    public void setPayload(Payload payload) {
        this.payload = payload;
    }

    /**
     * Wrapper for a response whose "notification" key holds a single notification.
     */
    public static class Container implements Serializable {

        @Expose
        @SerializedName("notification")
        public ZNotification notification;

        public ZNotification getNotification() {
            return notification;
        }

        public void setNotification(ZNotification notification) {
            this.notification = notification;
        }
    }

    public static class Payload implements Serializable {

        @Expose
        @SerializedName("type")
        public String type;

        /**
         * Declared as Object, so Gson fills it with generic structures such as maps and lists, not
         * a typed model; callers must inspect it by its "type".
         */
        @Expose
        @SerializedName("data")
        public Object data;

    }

}
