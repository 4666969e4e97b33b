/*
 * Holds one story entry's heading, subheading, link and image; Gson writes the private fields by
 * reflection, so they are filled without setters.
 */
package com.application.zomato.red.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StorySectionItem {
    @Expose
    @SerializedName("heading")
    private String heading;

    @Expose
    @SerializedName("subheading")
    public String subheading;

    @Expose
    @SerializedName("deeplink")
    private String deeplink;

    @Expose
    @SerializedName("image")
    private String image;

}
