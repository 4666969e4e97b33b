/*
 * Read-only model of one navigation entry: type, title, an icon flag and an icon image URL, all
 * filled by Gson.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedUnlockNavigationData implements Serializable {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * A boxed Boolean, so it is null rather than false when the "icon" key is missing. Unboxing it
     * directly would fail in that case.
     */
    @Expose
    @SerializedName("icon")
    private Boolean hasIcon;

    @Expose
    @SerializedName("image_url")
    private String iconUrl;

    public RedUnlockNavigationData() {
    }

    public Boolean getHasIcon() {
        return this.hasIcon;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }
}
