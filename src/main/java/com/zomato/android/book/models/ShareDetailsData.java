package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What sharing a booking sends: the text for messaging apps, the text for social apps, and the
 * share button's label.
 */
public class ShareDetailsData implements Serializable {

    @Expose
    @SerializedName("button_text")
    private String buttonText;

    @Expose
    @SerializedName("share_details_info")
    private String shareDetailsInfo;

    @Expose
    @SerializedName("share_details_info_for_social")
    private String shareDetailsInfoForSocial;

    public String getButtonText() {
        return buttonText;
    }

    public String getShareDetailsInfo() {
        return shareDetailsInfo;
    }

    public String getShareDetailsInfoForSocial() {
        return shareDetailsInfoForSocial;
    }
}
