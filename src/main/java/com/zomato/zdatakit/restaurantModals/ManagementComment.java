/*
 * Holds a management reply to a review, mapped from JSON by Gson through the annotated fields. The
 * author's name and id are not stored directly but live in a nested UserCompact, so getName and
 * getUid read from that object. Container wraps one comment under the "management_comment" key of
 * a response body.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;

public class ManagementComment implements Serializable {

    @Expose
    @SerializedName("user")
    private UserCompact mUserCompactData;

    @Expose
    @SerializedName("text")
    private String reply;

    @Expose
    @SerializedName("friendly_time")
    private String mFriendlyTime;

    @Expose
    @SerializedName("id")
    private long mManagementCommentId;

    /**
     * Builds the nested UserCompact from the given name and uid. The friendly time and comment id
     * stay at their defaults (null and 0) until Gson or setFriendlyTime fills them.
     */
    public ManagementComment(String userName, String reply, int uid) {
        mUserCompactData = new UserCompact();
        mUserCompactData.setName(userName);
        mUserCompactData.setId(uid);
        this.reply = reply;
    }

    public String getFriendlyTime() {
        return mFriendlyTime;
    }

    public long getId() {
        return mManagementCommentId;
    }

    /**
     * Needs a user to be present, because it calls straight into mUserCompactData; the same holds
     * for getUid.
     */
    public String getName() {
        return mUserCompactData.get_name();
    }

    /**
     * Passes the stored text through Strings.normalize on every call rather than keeping a
     * normalized copy.
     */
    public String getReply() {
        return Strings.normalize(this.reply);
    }

    public int getUid() {
        return mUserCompactData.getId();
    }

    public UserCompact getUserCompact() {
        return mUserCompactData;
    }

    public void setFriendlyTime(String friendlyTime) {
        this.mFriendlyTime = friendlyTime;
    }

    /**
     * Replaces the whole user object, so the name and uid returned later come from the new
     * instance.
     */
    public void setUserCompact(UserCompact userCompact) {
        this.mUserCompactData = userCompact;
    }

    public static class Container implements Serializable {

        @Expose
        @SerializedName("management_comment")
        private ManagementComment managementComment;

        public Container() {
        }

        public ManagementComment getManagementComment() {
            return managementComment;
        }

        public void setManagementComment(ManagementComment managementComment) {
            this.managementComment = managementComment;
        }
    }
}
