package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reason a user can give with a booking rating.
 */
public class FeedbackReasons implements Serializable {

    @Expose
    @SerializedName("reason_id")
    private int reasonId;

    @Expose
    @SerializedName("reason_description")
    private String reasonDescription;

    public int getReasonId() {
        return reasonId;
    }

    public String getReasonDescription() {
        return reasonDescription;
    }

    // Same key and meaning as Reason's reason_type: "normal" needs no more text.
    @Expose
    @SerializedName("reason_type")
    private String reasonType;

    public boolean isReasonTypeNormal() {
        return "normal".equalsIgnoreCase(reasonType);
    }
}
