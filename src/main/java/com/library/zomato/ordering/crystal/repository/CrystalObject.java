/*
 * Serializable Gson model for one status step: title, integer state, subtitle, action title,
 * deeplink and footer text. Every field is public and also has a getter and setter. Both
 * constructors fill five of the six fields, from arguments or from a Parcel, and leave footerText
 * null.
 */
package com.library.zomato.ordering.crystal.repository;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CrystalObject implements Serializable {

    @Expose
    @SerializedName("title")
    public String title;


    /**
     * Stays 0 when the state key is absent.
     */
    @Expose
    @SerializedName("state")
    public int state;

    /**
     * The JSON key is sub_title, not subtitle.
     */
    @Expose
    @SerializedName("sub_title")
    public String subtitle;


    @Expose
    @SerializedName("action_title")
    public String actionTitle;

    @Expose
    @SerializedName("deeplink")
    public String deeplink;

    @Expose
    @SerializedName("footer_text")
    public String footerText;

    public String getActionTitle() {
        return actionTitle;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getFooterText() {
        return footerText;
    }

    public int getState() {
        return state;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * footerText is not a parameter; set it with setFooterText when needed.
     */
    public CrystalObject(String title, String subtitle, int state, String actionTitle, String deeplink) {
        this.title = title;
        this.subtitle = subtitle;
        this.state = state;
        this.actionTitle = actionTitle;
        this.deeplink = deeplink;
    }
    /**
     * Reads in a fixed order: string, string, int, string, string. The writer must write title,
     * subtitle, state, actionTitle and deeplink in exactly this order, or values land in the wrong
     * fields. The class does not implement Parcelable, so callers invoke this constructor
     * directly.
     */
    public CrystalObject(Parcel in) {
        title = in.readString();
        subtitle = in.readString();
        state = in.readInt();
        actionTitle = in.readString();
        deeplink = in.readString();
    }


}
