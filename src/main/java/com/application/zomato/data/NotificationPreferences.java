/*
 * Gson model for notification settings, read from a "response" object that holds a status, a
 * message and a "settings" object split into "Device" and "Email" groups. Each group stores one
 * int per notification type under the same upper-case keys, so the same type name appears once per
 * channel. The outer class gives flat getters and setters that reach through notifResponse, then
 * settingsPreferences, then emailPrefs or deviceNotifPrefs. Every nested object is created by a
 * field initializer or constructor, so a fresh instance already has the full chain with each value
 * at 0.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NotificationPreferences implements Serializable {

    @Expose
    @SerializedName("response")
    public NotificationPreferencesResponse notifResponse;

    /**
     * Builds the whole nested chain up front, so the getters and setters below can run on a new
     * instance before any JSON is loaded.
     */
    public NotificationPreferences() {
        notifResponse = new NotificationPreferencesResponse();
    }

    /**
     * Each getter walks three public references; if any of them was set to null, for example by a
     * JSON "settings" value of null, the call throws NullPointerException.
     */
    public int getEmailFollow() {
        return notifResponse.settingsPreferences.emailPrefs.emailFollow;
    }

    public int getEmailJoin() {
        return notifResponse.settingsPreferences.emailPrefs.emailJoin;
    }

    public int getEmailMiscellaneous() {
        return notifResponse.settingsPreferences.emailPrefs.emailMiscellaneous;
    }

    public int getEmailPhotoActivity() {
        return notifResponse.settingsPreferences.emailPrefs.emailPhotoActivity;
    }

    public int getEmailReviewActivity() {
        return notifResponse.settingsPreferences.emailPrefs.emailReviewActivity;
    }

    /**
     * For example, a response of {"settings":{"Email":{"WEEKLY_NEWSLETTER":1}}} makes this return
     * 1, while getEmailJoin stays 0 and the Device group keeps its defaults.
     */
    public int getEmailWeeklyNewsLetter () {
        return notifResponse.settingsPreferences.emailPrefs.emailWeeklyNewsLetter;
    }

    public int getEmailZUpdate() {
        return notifResponse.settingsPreferences.emailPrefs.emailZUpdate;
    }

    public int getPushNotificationFollow() {
        return notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationFollow;
    }

    public int getPushNotificationJoin() {
        return notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationJoin;
    }

    public int getPushNotificationMiscellaneous() {
        return notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationMiscellaneous;
    }

    public int getPushNotificationPhotoActivity() {
        return notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationPhotoActivity;
    }

    public int getPushNotificationReviewActivity() {
        return notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationReviewActivity;
    }

    public int getPushNotificationZUpdate() {
        return notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationZUpdate;
    }

    /**
     * Returns the status string from the response body, which is "" until the JSON supplies one.
     */
    public String getResponseStatus() {
        return notifResponse.status;
    }



    /**
     * Setters write into the nested objects in place, so the change shows through every reference
     * to the same settingsPreferences or emailPrefs object.
     */
    public void setEmailFollow(int emailFollow) {
        notifResponse.settingsPreferences.emailPrefs.emailFollow = emailFollow;
    }

    public void setEmailJoin(int emailJoin) {
        notifResponse.settingsPreferences.emailPrefs.emailJoin = emailJoin;
    }

    public void setEmailMiscellaneous(int emailMiscellaneous) {
        notifResponse.settingsPreferences.emailPrefs.emailMiscellaneous = emailMiscellaneous;
    }

    public void setEmailPhotoActivity(int emailPhotoActivity) {
        notifResponse.settingsPreferences.emailPrefs.emailPhotoActivity = emailPhotoActivity;
    }

    public void setEmailReviewActivity(int emailReviewActivity) {
        notifResponse.settingsPreferences.emailPrefs.emailReviewActivity = emailReviewActivity;
    }

    public void setEmailWeeklyNewsLetter(int emailWeeklyNewsLetter) {
        notifResponse.settingsPreferences.emailPrefs.emailWeeklyNewsLetter = emailWeeklyNewsLetter;
    }

    public void setEmailZUpdate(int emailZUpdate) {
        notifResponse.settingsPreferences.emailPrefs.emailZUpdate = emailZUpdate;
    }

    /**
     * Device setters change only the push group; the email value for the same key keeps its own
     * value.
     */
    public void setPushNotificationFollow(int pushNotificationFollow) {
        notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationFollow = pushNotificationFollow;
    }

    public void setPushNotificationJoin(int pushNotificationJoin) {
        notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationJoin = pushNotificationJoin;
    }

    public void setPushNotificationMiscellaneous(int pushNotificationMiscellaneous) {
        notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationMiscellaneous = pushNotificationMiscellaneous;
    }

    public void setPushNotificationPhotoActivity(int pushNotificationPhotoActivity) {
        notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationPhotoActivity = pushNotificationPhotoActivity;
    }

    public void setPushNotificationReviewActivity(int pushNotificationReviewActivity) {
        notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationReviewActivity = pushNotificationReviewActivity;
    }

    public void setPushNotificationZUpdate(int pushNotificationZUpdate) {
        notifResponse.settingsPreferences.deviceNotifPrefs.pushNotificationZUpdate = pushNotificationZUpdate;
    }

    /**
     * Body of the "response" key; status and message default to "" and settings to a full
     * SettingsPrefs, so absent keys leave non-null values.
     */
    public static class NotificationPreferencesResponse implements Serializable {

        @Expose
        @SerializedName("status")
        public String status = "";

        @Expose
        @SerializedName("message")
        public String message = "";

        @Expose
        @SerializedName("settings")
        public SettingsPrefs settingsPreferences = new SettingsPrefs();

        }

    /**
     * Splits settings into the capitalised "Device" and "Email" keys; both groups start as fresh
     * objects with all values at 0.
     */
    public static class SettingsPrefs implements Serializable {
        @Expose
        @SerializedName("Device")
        public DeviceNotifPreferences deviceNotifPrefs = new DeviceNotifPreferences();

        @Expose
        @SerializedName("Email")
        public EmailPreferences emailPrefs = new EmailPreferences();

        }

    /**
     * Push-notification settings keyed by upper-case type names; each int defaults to 0 when its
     * key is absent.
     */
    public static class DeviceNotifPreferences implements Serializable {
        @Expose
        @SerializedName("REVIEW_ACTIVITY")
        public int pushNotificationReviewActivity = 0;

        @Expose
        @SerializedName("PHOTO_ACTIVITY")
        public int pushNotificationPhotoActivity = 0;

        @Expose
        @SerializedName("USER_FOLLOW")
        public int pushNotificationFollow = 0;

        @Expose
        @SerializedName("FRIEND_JOINED")
        public int pushNotificationJoin = 0;

        @Expose
        @SerializedName("ZOMATO_UPDATES")
        public int pushNotificationZUpdate = 0;

        @Expose
        @SerializedName("ACTIVITY_ACTIVITY")
        public int pushNotificationMiscellaneous = 0;

        /**
         * Read from the same "WEEKLY_NEWSLETTER" key as the email group, but kept only in this
         * device object.
         */
        @Expose
        @SerializedName("WEEKLY_NEWSLETTER")
        public int pushNotificationWeeklyNewsLetter = 0;
        }

    /**
     * Email settings under the same keys as the device group, each stored as an int that defaults
     * to 0.
     */
    public static class EmailPreferences implements Serializable {

        @Expose
        @SerializedName("REVIEW_ACTIVITY")
        public int emailReviewActivity = 0;

        @Expose
        @SerializedName("PHOTO_ACTIVITY")
        public int emailPhotoActivity = 0;

        @Expose
        @SerializedName("USER_FOLLOW")
        public int emailFollow = 0;

        @Expose
        @SerializedName("ZOMATO_UPDATES")
        public int emailZUpdate = 0;

        @Expose
        @SerializedName("ACTIVITY_ACTIVITY")
        public int emailMiscellaneous = 0;

        @Expose
        @SerializedName("WEEKLY_NEWSLETTER")
        public int emailWeeklyNewsLetter = 0;

        /**
         * Has no explicit initializer, but as an int field it still starts at 0 like the others.
         */
        @Expose
        @SerializedName("FRIEND_JOINED")
        public int emailJoin;


        }

}
