/*
 * Holds the texts of a renewal prompt, an action label, and a deeplink string for the action.
 * Every field maps one-to-one to a JSON key and has a getter and a setter.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RenewalData implements Serializable {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("subtitle")
    private String subtitle;

    @Expose
    @SerializedName("action_text")
    private String actionText;

    @Expose
    @SerializedName("deeplink")
    private String deeplink;

    public RenewalData() {
    }

    public String getActionText() {
        return this.actionText;
    }

    public String getDeeplink() {
        return this.deeplink;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
