/*
 * Gson model for one notification action button with an icon type, a title and a deep link; its
 * fields are private and have no accessors in this class.
 */
package com.zomato.zdatakit.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ZNotificationActionButton {

    @Expose
    @SerializedName("icon_type")
    private String iconType;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("deeplink")
    private String deeplink;

}
